/*
 * Pairs a table id with a UserInfo built from the same constructor arguments, and prints itself as
 * JSON.
 */
package inet.game.caro.bean;

import inet.game.util.JsonUtil;

import java.math.BigDecimal;
import java.util.Date;

public class RandomUserInfo {
	int tableId;
	UserInfo user;
	
	public RandomUserInfo(BigDecimal id, int emailVerified, int mobileVerified, int status, int gender, int gold,
			int level, int total, int wins, int loses, String fbId, String name, String email, String mobile,
			String createSource, String avatar, String userName, Date birthDay, Date createDate, int tableId) {
		this.tableId = tableId;
		// Every argument except tableId goes, in the same order, into a new UserInfo.
		user = new UserInfo(id, emailVerified, mobileVerified, status, gender, gold, level, total, wins, loses, fbId, name, email, mobile, createSource, avatar, userName, birthDay, createDate);
	}

	public int getTableId() {
		return tableId;
	}
	
	public void setTableId(int tableId) {
		this.tableId = tableId;
	}
	
	public UserInfo getUser() {
		return user;
	}
	
	public void setUser(UserInfo user) {
		this.user = user;
	}
	
	@Override
	public String toString() {
		// Serialises the whole object through JsonUtil, including the table id and the nested
		// user.
		return JsonUtil.toJson(this);
	}
}
