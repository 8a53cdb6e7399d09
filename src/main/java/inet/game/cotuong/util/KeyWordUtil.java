/*
 * Fixed identifiers for the CO_TUONG processor: a version setting and numeric command codes for
 * requests and responses.
 */
package inet.game.cotuong.util;

public class KeyWordUtil {

	public static final String PROC_PACKAGE_CO_TUONG = "CO_TUONG";
	public static final int COTUONG_VERSION_APP_CONF = 401;
	/**
	 * Each request code in the 3000s has a response code 1000 higher with the same last digit;
	 * 4004 has no request code.
	 */
	public static final int COMMAND_RANDOM_USER_REQ = 3001;
	public static final int COMMAND_RANDOM_USER_RES = 4001;
	public static final int COMMAND_SACH_CO_REQ = 3002;
	public static final int COMMAND_SACH_CO_RESP = 4002;
	public static final int COMMAND_TRAN_CO_REQ = 3003;
	public static final int COMMAND_TRAN_CO_RESP = 4003;
	public static final int COTUONG_BIND_RESP = 4004;
	
}
