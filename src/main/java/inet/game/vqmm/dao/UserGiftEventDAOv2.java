/*
 * RecordDAO over USER_GIFT_EVENT under GAMECMS, on whichever database pool the caller passes.
 */
package inet.game.vqmm.dao;

import inet.game.dao.RecordDAO;

/**
 * The USER_GIFT_EVENT table.
 */
public class UserGiftEventDAOv2 extends RecordDAO {

	public UserGiftEventDAOv2(int dbPool) {
		super("USER_GIFT_EVENT", "GAMECMS", dbPool);
	}
}
