/*
 * Maps a user row by the column names ID, NAME and GOLD.
 */
package inet.game.dao.v2;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A user, a row of USER_PROC_GET_ALL_RECORD.
 */
public class UserBean implements IBean {
	private int id;
	private String name;
	private int gold;

	@Override
	public IBean processResult(ResultSet rs) throws SQLException {
		// Each call returns a new bean; the instance it is called on is not changed.
		UserBean bean = new UserBean();
		bean.id = rs.getInt("ID");
		bean.name = rs.getString("NAME");
		bean.gold = rs.getInt("GOLD");
		return bean;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getGold() {
		return gold;
	}
}
