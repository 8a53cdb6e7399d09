/*
 * A RecordDAO whose procedure names start with LIVESCORE_USER_FOLLOW, in the given package and
 * pool.
 */
package inet.game.livescore.dao;

import inet.game.dao.RecordDAO;

/**
 * The LIVESCORE_USER_FOLLOW table.
 */
public class LivescoreUserFollowDao extends RecordDAO {

	public LivescoreUserFollowDao(String packageName, int dbPool) {
		super("LIVESCORE_USER_FOLLOW", packageName, dbPool);
	}
}
