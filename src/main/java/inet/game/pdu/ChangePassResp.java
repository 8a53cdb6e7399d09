/*
 * Holds only a status and, on failure, error text; parseInfo keeps nothing and toInfo returns the
 * info unchanged.
 */
package inet.game.pdu;

/**
 * Command 2005. Answers a ChangePassReq: status 0 on success, otherwise the info is the error text.
 */
public class ChangePassResp extends Message {

    public ChangePassResp() {
        super(2005);
    }

    @Override
    public void parseInfo(String info) {
    }

    @Override
    public String toInfo() {
        return getInfo();
    }
}
