/*
 * Pool names that GenericDaoImpl.setPool passes to DBPoolX for each database code.
 */
package inet.game.dao.v2;

public class Const {
	public static final String DB_NAME_APPDB = "appdb";
	public static final String DB_NAME_APP = "app";
	public static final String DB_NAME_CORE = "game";
}
