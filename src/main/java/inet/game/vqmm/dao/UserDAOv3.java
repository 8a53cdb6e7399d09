/*
 * RecordDAO over USER under GAMECMS, always on IDbPool.CORE_DB; no pool is chosen by the caller.
 */
package inet.game.vqmm.dao;

import inet.game.dao.IDbPool;
import inet.game.dao.RecordDAO;

/**
 * The USER table.
 */
public class UserDAOv3 extends RecordDAO {

	public UserDAOv3() {
		super("USER", "GAMECMS", IDbPool.CORE_DB);
	}
}
