/*
 * Holds only a status and, on failure, error text; it keeps no fields, so toInfo returns the info
 * exactly as received.
 */
package inet.game.pdu;

/**
 * Command 2003. Answers a NewUserReq: status 0 on success, otherwise the info is the error text.
 */
public class NewUserResp extends Message {

    public NewUserResp() {
        super(2003);
    }

    @Override
    public void parseInfo(String info) {
    }

    @Override
    public String toInfo() {
        return getInfo();
    }
}
