/*
 * Pool names that GenericDAOImpl.setPool(int) looks up for each IDbPool code.
 */
package inet.game.dao;

public class Const {
	
	public final static String DB_NAME_CORE = "game";
	public final static String DB_NAME_APP = "app";
	public final static String DB_NAME_APPDB = "appdb";

}
