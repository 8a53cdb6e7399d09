package inet.game.caro.pdu;

import inet.game.caro.util.KeyUtil;
import inet.game.pdu.Message;

/*
 * L&#7899;p n&#224;y d&#249;ng &#273;&#7875; parse d&#7841;ng string c&#7911;a MessageId
 * 
 */
public class TopUserReq extends Message {

	/**
	 * The request carries only its command id and no info payload.
	 */
	public TopUserReq() {
		super(KeyUtil.COMMAND_GET_TOP_USER_REQ);
	}

	@Override
	public void parseInfo(String strInfo) {}

	@Override
	public String toInfo() {
		return null;
	}

}
