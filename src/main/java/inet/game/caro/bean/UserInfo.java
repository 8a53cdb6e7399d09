/*
 * Holds one player record from the server. All nineteen values come through the constructor, and
 * only id, name, level and avatar can be read back.
 */
package inet.game.caro.bean;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A player's account and score as the server sends it in user lists.
 */
public class UserInfo {
	BigDecimal id;
	int emailVerified;
	int mobileVerified;
	int status;
	int gender;
	int gold;
	int level;
	int total;
	int wins;
	int loses;
	String fbId;
	String name;
	String email;
	String mobile;
	String createSource;
	String avatar;
	String userName;
	Date birthDay;
	Date createDate;

	/**
	 * The arguments follow the field order, and several ints sit side by side, so swapping two of
	 * them, such as wins and loses, still compiles.
	 */
	public UserInfo(BigDecimal id, int emailVerified, int mobileVerified, int status, int gender, int gold,
			int level, int total, int wins, int loses, String fbId, String name, String email, String mobile,
			String createSource, String avatar, String userName, Date birthDay, Date createDate) {
		this.id = id;
		this.emailVerified = emailVerified;
		this.mobileVerified = mobileVerified;
		this.status = status;
		this.gender = gender;
		this.gold = gold;
		this.level = level;
		this.total = total;
		this.wins = wins;
		this.loses = loses;
		this.fbId = fbId;
		this.name = name;
		this.email = email;
		this.mobile = mobile;
		this.createSource = createSource;
		this.avatar = avatar;
		this.userName = userName;
		this.birthDay = birthDay;
		this.createDate = createDate;
	}

	public BigDecimal getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getLevel() {
		return level;
	}

	public String getAvatar() {
		return avatar;
	}
}
