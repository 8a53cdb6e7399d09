/*
 * Pool codes that GenericDAOImpl.setPool(int) maps to Const pool names.
 */
package inet.game.dao;

public interface IDbPool {
	
	int CORE_DB = 0;
	int APP_DB = 1;
	int APPDB_v2 = 2;
		
}
