/*
 * Subclass that adds nothing; its pool comes from the base code mapping.
 */
package inet.game.dao.v2;

public class MyDao2 extends GenericDaoImpl {

	public MyDao2(String packageName, int dbPool) {
		super(packageName, dbPool);
	}

}
