/*
 * Request for the SachCo command that carries no body: parseInfo ignores its input and toInfo
 * returns null.
 */
package inet.game.cotuong.pdu;

import inet.game.cotuong.util.KeyWordUtil;
import inet.game.pdu.InvalidFormatException;
import inet.game.pdu.Message;

public class SachCoReq extends Message {

    public SachCoReq() {
        super(KeyWordUtil.COMMAND_SACH_CO_REQ);
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
    }

    @Override
    public String toInfo() {
        return null;
    }
}
