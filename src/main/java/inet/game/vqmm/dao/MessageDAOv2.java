/*
 * RecordDAO over INBOX_MESSAGE under GAMECMS, on whichever database pool the caller passes.
 */
package inet.game.vqmm.dao;

import inet.game.dao.RecordDAO;

/**
 * The INBOX_MESSAGE table.
 */
public class MessageDAOv2 extends RecordDAO {

	public MessageDAOv2(int dbPool) {
		super("INBOX_MESSAGE", "GAMECMS", dbPool);
	}
}
