/*
 * A RecordDAO whose procedure names start with LIVESCORE_FEED_WITH_LIKE_CMT, in the package and
 * pool the caller gives.
 */
package inet.game.livescore.dao;

import inet.game.dao.RecordDAO;

/**
 * The LIVESCORE_FEED_WITH_LIKE_CMT table.
 */
public class LivescoreFeedWithLikeCmtDao extends RecordDAO {

	public LivescoreFeedWithLikeCmtDao(String packageName, int dbPool) {
		super("LIVESCORE_FEED_WITH_LIKE_CMT", packageName, dbPool);
	}
}
