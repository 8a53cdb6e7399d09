/*
 * RecordDAO over XOSO under GAMECMS, always on IDbPool.CORE_DB.
 */
package inet.game.xoso.dao;

import inet.game.dao.IDbPool;
import inet.game.dao.RecordDAO;

/**
 * The XOSO table.
 */
public class XosoDao extends RecordDAO {

	public XosoDao() {
		super("XOSO", "GAMECMS", IDbPool.CORE_DB);
	}
}
