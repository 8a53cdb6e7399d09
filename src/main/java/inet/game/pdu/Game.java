package inet.game.pdu;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Plain serializable data holder for one game entry, not a Message, so it has no command id or
 * text form. Object fields start null and numbers start at 0 until set.
 */
public class Game implements Serializable {
	private BigDecimal id = null;
	private String name = null;
	private String className = null;
	private String urlAndroid = null;
	private String urlIOS = null;
	private String urlWP = null;
	private int goldBonus;
	private int maxPlayers;
	private String config = null;

	/**
	 * This status belongs to the game entry and is separate from any Message status; it defaults
	 * to 0.
	 */
	private int status = 0;

	/**
	 * @return the id
	 */
	public BigDecimal getId() {
		return id;
	}

	/**
	 * @param value
	 *            the id to set
	 */
	public void setId(BigDecimal value) {
		id = value;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param value
	 *            the name to set
	 */
	public void setName(String value) {
		name = value;
	}

	/**
	 * @return the urlAndroid
	 */
	public String getUrlAndroid() {
		return urlAndroid;
	}

	/**
	 * @param urlAndroid
	 *            the urlAndroid to set
	 */
	public void setUrlAndroid(String urlAndroid) {
		this.urlAndroid = urlAndroid;
	}

	/**
	 * @return the urlIOS
	 */
	public String getUrlIOS() {
		return urlIOS;
	}

	/**
	 * @param urlIOS
	 *            the urlIOS to set
	 */
	public void setUrlIOS(String urlIOS) {
		this.urlIOS = urlIOS;
	}

	/**
	 * @return the urlWP
	 */
	public String getUrlWP() {
		return urlWP;
	}

	/**
	 * @param urlWP
	 *            the urlWP to set
	 */
	public void setUrlWP(String urlWP) {
		this.urlWP = urlWP;
	}

	/**
	 * @return the className
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setClassName(String value) {
		className = value;
	}

	public void setGoldBonus(int value) {
		goldBonus = value;
	}

	public int getGoldBonus() {
		return goldBonus;
	}

	public void setMaxPlayers(int value) {
		maxPlayers = value;
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}

	public String getConfig() {
		return config;
	}

	public void setConfig(String value) {
		config = value;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int value) {
		status = value;
	}

}
