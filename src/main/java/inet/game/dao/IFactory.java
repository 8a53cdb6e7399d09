/*
 * Contract for getting a DAO from a key and pool code.
 */
package inet.game.dao;

public interface IFactory {

	<T> IGenericDAO<T> getDao(String tableName, int dbPool);
}
