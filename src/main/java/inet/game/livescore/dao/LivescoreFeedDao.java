/*
 * A RecordDAO for the LIVESCORE_FEED procedures, in the given package and pool.
 */
package inet.game.livescore.dao;

import inet.game.dao.RecordDAO;

/**
 * The LIVESCORE_FEED table.
 */
public class LivescoreFeedDao extends RecordDAO {

	public LivescoreFeedDao(String packageName, int dbPool) {
		super("LIVESCORE_FEED", packageName, dbPool);
	}
}
