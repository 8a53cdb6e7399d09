/*
 * A RecordDAO whose procedure names start with LIVESCORE_USER_ACTIVITY, in the package and pool
 * the caller gives.
 */
package inet.game.livescore.dao;

import inet.game.dao.RecordDAO;

/**
 * The LIVESCORE_USER_ACTIVITY table.
 */
public class LivescoreUserActivityDao extends RecordDAO {

	public LivescoreUserActivityDao(String packageName, int dbPool) {
		super("LIVESCORE_USER_ACTIVITY", packageName, dbPool);
	}
}
