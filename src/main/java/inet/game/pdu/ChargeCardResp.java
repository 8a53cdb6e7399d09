/*
 * Response message that carries a ChargeResponseBean as JSON, with command id 2030 unless another
 * is given. The string constructors parse at once. A parse failure sets status 10 and an error
 * text, and toInfo then returns that text in place of the JSON.
 */
package inet.game.pdu;

import com.google.gson.reflect.TypeToken;

import inet.game.bean.ChargeResponseBean;
import inet.game.util.JsonUtil;

import java.lang.reflect.Type;

public class ChargeCardResp extends Message {

	private ChargeResponseBean chargeInfo;

	public ChargeCardResp(int commandId) {
		super(commandId);

	}

	public ChargeCardResp() {
		this(2030);
	}

	public ChargeCardResp(String strInfo) {
		this(2030);
		parseInfo(strInfo);
	}

	public ChargeCardResp(int commandId, String strInfo) {
		this(commandId);
		parseInfo(strInfo);
	}

	public ChargeResponseBean getChargeInfo() {
		return chargeInfo;
	}

	public void setChargeInfo(ChargeResponseBean chargeInfo) {
		this.chargeInfo = chargeInfo;
	}

	@Override
	public void parseInfo(String strInfo) {
		Type type = new TypeToken<ChargeResponseBean>() {
		}.getType();
		try {
			setChargeInfo((ChargeResponseBean) JsonUtil.fromJson(strInfo, type));
		} catch (Exception ex) {
			// Any exception, including malformed JSON, sets status 10, so toInfo returns the error
			// text instead of serializing a bean that was never set.
			setStatus(10);
			setInfo("Parse info ChargeCardReq error" + ex.getMessage());
		}
	}

	@Override
	public String toInfo() {
		return getStatus() != 0 ? getInfo() : JsonUtil.toJson(getChargeInfo());
	}
}
