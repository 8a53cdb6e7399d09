/*
 * A RecordDAO whose procedure names start with LIVESCORE_USER_JOIN, fixed to package PKG_APPDB and
 * pool APPDB_v2.
 */
package inet.game.livescore.dao;

import inet.game.dao.IDbPool;
import inet.game.dao.RecordDAO;

/**
 * The LIVESCORE_USER_JOIN table.
 */
public class LivescoreUserProfileDao extends RecordDAO {

	public LivescoreUserProfileDao() {
		super("LIVESCORE_USER_JOIN", "PKG_APPDB", IDbPool.APPDB_v2);
	}
}
