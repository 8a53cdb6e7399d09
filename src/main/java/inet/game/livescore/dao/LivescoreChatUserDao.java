/*
 * A RecordDAO whose procedure names start with LIVESCORE_CHAT_USER, in the given package and pool.
 */
package inet.game.livescore.dao;

import inet.game.dao.RecordDAO;

/**
 * The LIVESCORE_CHAT_USER table.
 */
public class LivescoreChatUserDao extends RecordDAO {

	public LivescoreChatUserDao(String packageName, int dbPool) {
		super("LIVESCORE_CHAT_USER", packageName, dbPool);
	}
}
