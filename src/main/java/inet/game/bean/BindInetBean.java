/*
 * A plain mutable holder for account-binding and profile data, with no checks in any accessor.
 * Whether a field starts as an empty string or as null depends on which constructor built the
 * object. Callers that read a field may therefore get either value, and should know how the object
 * was created.
 */
package inet.game.bean;

import java.math.BigDecimal;

public class BindInetBean {
	private String userId;
	private String faceBookId;
	private BigDecimal gameId;
	private String fbMail;
	private String fbMobile;
	private int partnerID;
	private String deviceTokent;
	private int platform;
	private String version;

	private String avatar;
	private int gender;
	private String birthday;
	private String displayName;

	/**
	 * Starts every String field as an empty string and gameId as zero, so these getters return
	 * non-null values. platform is never assigned here and stays 0 by Java's default.
	 */
	public BindInetBean() {
		userId = "";
		faceBookId = "";
		gameId = new BigDecimal(0);
		fbMail = "";
		fbMobile = "";
		partnerID = 0;
		deviceTokent = "";
		version = "";

		avatar = "";
		gender = 0;
		birthday = "";
		displayName = "";

	}

	/**
	 * Sets only these three fields. Every other String and gameId stays null and the ints stay 0,
	 * so getFbMail or getGameId on such an object returns null rather than "" or zero.
	 */
	public BindInetBean(String userId, String faceBookId, String displayName) {
		this.userId = userId;
		this.faceBookId = faceBookId;
		this.displayName = displayName;

	}

	/**
	 * Copies each argument into the field of the same name with no checks. A null passed in is
	 * stored as null, and gameId keeps the caller's BigDecimal reference.
	 */
	public BindInetBean(String userId, String faceBookId, BigDecimal gameId, String fbMail,
			String fbMobile, int partnerID, String deviceTokent, int platform, String version,String avatar,int gender,String birthday,String displayName) {
		this.userId = userId;
		this.faceBookId = faceBookId;
		this.gameId = gameId;
		this.fbMail = fbMail;
		this.fbMobile = fbMobile;
		this.partnerID = partnerID;
		this.deviceTokent = deviceTokent;
		this.platform = platform;
		this.version = version;

		this.avatar = avatar;
		this.gender = gender;
		this.birthday = birthday;
		this.displayName = displayName;

	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getFaceBookId() {
		return faceBookId;
	}

	public void setFaceBookId(String faceBookId) {
		this.faceBookId = faceBookId;
	}

	public BigDecimal getGameId() {
		return gameId;
	}

	public void setGameId(BigDecimal gameId) {
		this.gameId = gameId;
	}

	public String getFbMail() {
		return fbMail;
	}

	public void setFbMail(String fbMail) {
		this.fbMail = fbMail;
	}

	public String getFbMobile() {
		return fbMobile;
	}

	public void setFbMobile(String fbMobile) {
		this.fbMobile = fbMobile;
	}

	public int getPartnerID() {
		return partnerID;
	}

	public void setPartnerID(int partnerID) {
		this.partnerID = partnerID;
	}

	public String getDeviceTokent() {
		return deviceTokent;
	}

	public void setDeviceTokent(String deviceTokent) {
		this.deviceTokent = deviceTokent;
	}

	public int getPlatform() {
		return platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
