/*
 * RecordDAO over GAME under GAMECMS, on whichever database pool the caller passes.
 */
package inet.game.vqmm.dao;

import inet.game.dao.RecordDAO;

/**
 * The GAME table.
 */
public class GameDAOv2 extends RecordDAO {

	public GameDAOv2(int dbPool) {
		super("GAME", "GAMECMS", dbPool);
	}
}
