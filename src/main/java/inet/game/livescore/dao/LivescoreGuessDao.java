/*
 * A RecordDAO for the LIVESCORE_GUESS procedures, in the given package and pool.
 */
package inet.game.livescore.dao;

import inet.game.dao.RecordDAO;

/**
 * The LIVESCORE_GUESS table.
 */
public class LivescoreGuessDao extends RecordDAO {

	public LivescoreGuessDao(String packageName, int dbPool) {
		super("LIVESCORE_GUESS", packageName, dbPool);
	}
}
