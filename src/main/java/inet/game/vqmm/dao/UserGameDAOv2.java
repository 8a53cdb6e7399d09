/*
 * RecordDAO over GAME_USER under GAMECMS, on whichever database pool the caller passes.
 */
package inet.game.vqmm.dao;

import inet.game.dao.RecordDAO;

/**
 * The GAME_USER table.
 */
public class UserGameDAOv2 extends RecordDAO {

	public UserGameDAOv2(int dbPool) {
		super("GAME_USER", "GAMECMS", dbPool);
	}
}
