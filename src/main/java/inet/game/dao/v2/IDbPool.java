/*
 * Integer pool codes; GenericDaoImpl.setPool maps only the first three to names.
 */
package inet.game.dao.v2;

public interface IDbPool {
		public static final int CORE_DB = 0;
		public static final int APP_DB = 1;
		public static final int APPDB_v2 = 2;
		public static final int CORE_DB_THONT = 3; 
		public static final int APP_DB_v2 = 4;
}
