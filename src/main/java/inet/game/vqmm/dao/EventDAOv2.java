/*
 * RecordDAO over NEW_EVENTS under GAMECMS, on whichever database pool the caller passes.
 */
package inet.game.vqmm.dao;

import inet.game.dao.RecordDAO;

/**
 * The NEW_EVENTS table.
 */
public class EventDAOv2 extends RecordDAO {

	public EventDAOv2(int dbPool) {
		super("NEW_EVENTS", "GAMECMS", dbPool);
	}
}
