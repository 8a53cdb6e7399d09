/*
 * A RecordDAO for the LIVESCORE procedures, fixed to package PKG_APPDB and pool APPDB_v2.
 */
package inet.game.livescore.dao;

import inet.game.dao.IDbPool;
import inet.game.dao.RecordDAO;

/**
 * The LIVESCORE table.
 */
public class LivescoreDao extends RecordDAO {

	public LivescoreDao() {
		super("LIVESCORE", "PKG_APPDB", IDbPool.APPDB_v2);
	}
}
