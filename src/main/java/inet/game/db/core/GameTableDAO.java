/*
 * A RecordDAO for GAME_TABLE on the core database, adding a call that sets a table's playing flag.
 */
package inet.game.db.core;

import inet.game.dao.IDbPool;
import inet.game.dao.RecordDAO;

import java.math.BigDecimal;
import java.sql.Types;

/**
 * The game tables of the server's database (GAMECMS.GAME_TABLE).
 */
public class GameTableDAO extends RecordDAO {

	public GameTableDAO() {
		super("GAME_TABLE", "GAMECMS", IDbPool.CORE_DB);
	}

	/** Marks the table as playing or not; true when the database took it. */
	public boolean updatePlaying(BigDecimal tableId, boolean isPlaying) {
		// Sends the id, 1 or 0 for the flag, and an OUT integer; any positive result from update
		// counts as success.
		return update("GAME_TABLE_UPDATE_PLAYING", new Param[] {
				new Param(ParamDirection.IN, Types.DECIMAL, tableId),
				new Param(ParamDirection.IN, Types.INTEGER, isPlaying ? 1 : 0),
				new Param(ParamDirection.OUT, Types.INTEGER, null) }) > 0;
	}
}
