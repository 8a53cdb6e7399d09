package inet.game.cotuong.bean;

import inet.game.pdu.BindResp;

/**
 * The defaults are a fresh BindResp, a sachVersion of 0 and an empty appVersion, so the getters
 * never return null before a setter runs.
 */
public class CotuongBindRespBean {
	private BindResp coreBindResp = new BindResp();
	private int sachVersion = 0;
	private String appVersion = "";

	/**
	 * @return the coreBindResp
	 */
	public BindResp getCoreBindResp() {
		return coreBindResp;
	}

	/**
	 * @param coreBindResp
	 *            the coreBindResp to set
	 */
	public void setCoreBindResp(BindResp coreBindResp) {
		// This stores a new BindResp built from status and info, not the caller's instance. If
		// anything throws, including on a null argument, the old value is kept.
		try {
			this.coreBindResp = new BindResp(coreBindResp.getStatus(), coreBindResp.getInfo());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return the sachVersion
	 */
	public int getSachVersion() {
		return sachVersion;
	}

	/**
	 * @param sachVersion
	 *            the sachVersion to set
	 */
	public void setSachVersion(int sachVersion) {
		this.sachVersion = sachVersion;
	}

	/**
	 * @return the appVersion
	 */
	public String getAppVersion() {
		return appVersion;
	}

	/**
	 * @param appVersion
	 *            the appVersion to set
	 */
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

}
