/*
 * Response with command id 2006 that adds no fields; toInfo returns whatever info was set on it.
 */
package inet.game.pdu;

public class ForgetPassResp extends Message {

    public ForgetPassResp() {
        super(2006);
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
    }

    @Override
    public String toInfo() {
        return getInfo();
    }
}
