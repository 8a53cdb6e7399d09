/*
 * A RecordDAO for the LIVESCORE_TIP procedures, in the given package and pool.
 */
package inet.game.livescore.dao;

import inet.game.dao.RecordDAO;

/**
 * The LIVESCORE_TIP table.
 */
public class LivescoreTipDao extends RecordDAO {

	public LivescoreTipDao(String packageName, int dbPool) {
		super("LIVESCORE_TIP", packageName, dbPool);
	}
}
