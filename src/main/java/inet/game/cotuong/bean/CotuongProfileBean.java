/*
 * Holds one user's profile and statistics for a game as plain get/set fields. processResult builds
 * a new bean from the current ResultSet row by column position rather than filling the receiver,
 * so any instance can serve as a factory. The query's column order must match the reads exactly,
 * and the last column is optional.
 */
package inet.game.cotuong.bean;

import inet.game.dao.v2.IBean;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CotuongProfileBean implements IBean {

	private int userId;
	private int gameId;
	private int gold;
	private int levels;
	private int wins;
	private int loses;
	private int total;
	private String avatar;
	private String uploadServer;

	/**
	 * Read from column 9, before uploadServer, so the column order does not follow this
	 * declaration order.
	 */
	private int isFriend;
	private int giveup;
	private String mobile;

	private String birthday;
	private int gender;
	private String address;
	private String email;
	private String displayName;
	private int draw;
	private int dailyFreeSpin;
	/**
	 * Stays 0 when the row has no column for it, because processResult ignores a failure reading
	 * that column.
	 */
	private int inboxCount;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getLevels() {
		return levels;
	}

	public void setLevels(int levels) {
		this.levels = levels;
	}

	public int getWins() {
		return wins;
	}

	public void setWins(int wins) {
		this.wins = wins;
	}

	public int getLoses() {
		return loses;
	}

	public void setLoses(int loses) {
		this.loses = loses;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(int isFriend) {
		this.isFriend = isFriend;
	}

	public String getUploadServer() {
		return uploadServer;
	}

	public void setUploadServer(String uploadServer) {
		this.uploadServer = uploadServer;
	}

	public int getGiveup() {
		return giveup;
	}

	public void setGiveup(int giveup) {
		this.giveup = giveup;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public int getDraw() {
		return draw;
	}

	public void setDraw(int draw) {
		this.draw = draw;
	}

	/**
	 * Reads columns 1 to 20 in fixed order: userId, gameId, gold, levels, wins, loses, total,
	 * avatar, isFriend, uploadServer, giveup, mobile, birthday, gender, address, email,
	 * displayName, draw, dailyFreeSpin, inboxCount; an SQL NULL in an int column comes back as 0
	 * from JDBC getInt.
	 */
	@Override
	public IBean processResult(ResultSet rs) throws SQLException {
		CotuongProfileBean bean = new CotuongProfileBean();
		// JDBC column indexes start at 1, and each read advances index so the order of these calls
		// is the column order.
		int index = 1;
		bean.setUserId(rs.getInt(index++));
		bean.setGameId(rs.getInt(index++));
		bean.setGold(rs.getInt(index++));
		bean.setLevels(rs.getInt(index++));
		bean.setWins(rs.getInt(index++));
		bean.setLoses(rs.getInt(index++));
		bean.setTotal(rs.getInt(index++));
		bean.setAvatar(rs.getString(index++));
		bean.setIsFriend(rs.getInt(index++));
		bean.setUploadServer(rs.getString(index++));
		bean.setGiveup(rs.getInt(index++));
		bean.setMobile(rs.getString(index++));
		bean.setBirthday(rs.getString(index++));
		bean.setGender(rs.getInt(index++));
		bean.setAddress(rs.getString(index++));
		bean.setEmail(rs.getString(index++));
		bean.setDisplayName(rs.getString(index++));
		bean.setDraw(rs.getInt(index++));
		bean.setDailyFreeSpin(rs.getInt(index++));
		// A row with only 19 columns makes getInt(20) throw, which is caught here so the first 19
		// values are still returned with inboxCount left at 0.
		try {
			bean.setInboxCount(rs.getInt(index++));
		} catch (Exception e) {
		}
		return bean;
	}

	public int getDailyFreeSpin() {
		return dailyFreeSpin;
	}

	public void setDailyFreeSpin(int dailyFreeSpin) {
		this.dailyFreeSpin = dailyFreeSpin;
	}

	public int getInboxCount() {
		return inboxCount;
	}

	public void setInboxCount(int inboxCount) {
		this.inboxCount = inboxCount;
	}
}
