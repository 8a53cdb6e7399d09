/*
 * Maps a comment row by the column names ID, MATCH_ID, USER_ID and CONTENT.
 */
package inet.game.dao.v2;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A match comment, a row of LS_CMT_PROC_FILTER_MID.
 */
public class MyBean implements IBean {
	private int id;
	private int matchId;
	private int userId;
	private String content;

	@Override
	public IBean processResult(ResultSet rs) throws SQLException {
		// Each row gets a new bean, so the instance called stays unchanged and serves only as the
		// factory.
		MyBean bean = new MyBean();
		bean.id = rs.getInt("ID");
		bean.matchId = rs.getInt("MATCH_ID");
		bean.userId = rs.getInt("USER_ID");
		bean.content = rs.getString("CONTENT");
		return bean;
	}

	public int getId() {
		return id;
	}

	public int getMatchId() {
		return matchId;
	}

	public int getUserId() {
		return userId;
	}

	public String getContent() {
		return content;
	}
}
