/*
 * RecordDAO over USER_LIKE_EVENT under GAMECMS, on whichever database pool the caller passes.
 */
package inet.game.vqmm.dao;

import inet.game.dao.RecordDAO;

/**
 * The USER_LIKE_EVENT table.
 */
public class UserLikeEventDAOv2 extends RecordDAO {

	public UserLikeEventDAOv2(int dbPool) {
		super("USER_LIKE_EVENT", "GAMECMS", dbPool);
	}
}
