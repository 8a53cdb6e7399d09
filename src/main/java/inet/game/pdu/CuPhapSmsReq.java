/*
 * Request message with command id 1034 that carries no fields; parsing ignores its input.
 */
package inet.game.pdu;

public class CuPhapSmsReq extends Message {

	public CuPhapSmsReq() {
		super(1034);
	}

	@Override
	public void parseInfo(String info) throws InvalidFormatException {

	}

	@Override
	public String toInfo() {
		return null;
	}
}
