/*
 * A RecordDAO whose procedure names start with LIVESCORE_USER_FEED, in the given package and pool.
 */
package inet.game.livescore.dao;

import inet.game.dao.RecordDAO;

/**
 * The LIVESCORE_USER_FEED table.
 */
public class LivescoreUserFeedDao extends RecordDAO {

	public LivescoreUserFeedDao(String packageName, int dbPool) {
		super("LIVESCORE_USER_FEED", packageName, dbPool);
	}
}
