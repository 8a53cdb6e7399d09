/*
 * A RecordDAO whose procedure names start with LIVE_SCORE_COMMENT, in the given package and pool.
 */
package inet.game.livescore.dao;

import inet.game.dao.RecordDAO;

/**
 * The LIVE_SCORE_COMMENT table.
 */
public class LivescoreCommentDao extends RecordDAO {

	public LivescoreCommentDao(String packageName, int dbPool) {
		super("LIVE_SCORE_COMMENT", packageName, dbPool);
	}
}
