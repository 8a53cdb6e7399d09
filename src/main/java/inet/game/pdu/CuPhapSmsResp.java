/*
 * Response with command id 2034 holding two strings, tongDai and cuPhap, exchanged as JSON.
 * parseInfo reads the JSON as a whole CuPhapSmsResp and copies only those two fields into this
 * instance. On any failure it prints the error, sets status 10 and stores an error text in info.
 * toInfo serializes this object itself.
 */
package inet.game.pdu;

import com.google.gson.reflect.TypeToken;

import inet.game.util.JsonUtil;

import java.lang.reflect.Type;

public class CuPhapSmsResp extends Message {
	private String tongDai;
	private String cuPhap;

	public CuPhapSmsResp() {
		super(2034);
	}

	public CuPhapSmsResp(String info) {
		super(2034);
		try {
			parseInfo(info);
		} catch (InvalidFormatException e) {
			e.printStackTrace();
		}
	}

	public String getTongDai() {
		return tongDai;
	}

	public void setTongDai(String tongDai) {
		this.tongDai = tongDai;
	}

	public String getCuPhap() {
		return cuPhap;
	}

	public void setCuPhap(String cuPhap) {
		this.cuPhap = cuPhap;
	}

	@Override
	public void parseInfo(String info) throws InvalidFormatException {
		Type type = new TypeToken<CuPhapSmsResp>() {
		}.getType();
		try {
			// Decoding into a separate instance means only the two copied values come from the
			// input; this instance's status is not taken from it.
			CuPhapSmsResp dataInput = (CuPhapSmsResp) JsonUtil.fromJson(info, type);
			setTongDai(dataInput.getTongDai());
			setCuPhap(dataInput.getCuPhap());
		} catch (Exception ex) {
			System.out.println("Error" + ex.toString());
			setStatus(10);
			setInfo("Parse info ChargeCardReq error" + ex.getMessage());
		}

	}

	@Override
	public String toInfo() {
		return JsonUtil.toJson(this);
	}

}
