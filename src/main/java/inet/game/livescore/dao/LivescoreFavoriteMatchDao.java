/*
 * A RecordDAO whose procedure names start with LIVESCORE_FAVORITE_MATCH, in the package and pool
 * the caller gives.
 */
package inet.game.livescore.dao;

import inet.game.dao.RecordDAO;

/**
 * The LIVESCORE_FAVORITE_MATCH table.
 */
public class LivescoreFavoriteMatchDao extends RecordDAO {

	public LivescoreFavoriteMatchDao(String packageName, int dbPool) {
		super("LIVESCORE_FAVORITE_MATCH", packageName, dbPool);
	}
}
