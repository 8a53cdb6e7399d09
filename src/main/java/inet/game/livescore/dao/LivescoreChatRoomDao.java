/*
 * A RecordDAO whose procedure names start with LIVESCORE_CHAT_ROOM, in the given package and pool.
 */
package inet.game.livescore.dao;

import inet.game.dao.RecordDAO;

/**
 * The LIVESCORE_CHAT_ROOM table.
 */
public class LivescoreChatRoomDao extends RecordDAO {

	public LivescoreChatRoomDao(String packageName, int dbPool) {
		super("LIVESCORE_CHAT_ROOM", packageName, dbPool);
	}
}
