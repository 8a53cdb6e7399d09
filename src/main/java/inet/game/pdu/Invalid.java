/*
 * Error reply with command id 2000. The text constructor sets status 10 and keeps the text as
 * info, which toInfo returns.
 */
package inet.game.pdu;

public class Invalid extends Message {

    public Invalid() {
        super(2000);
    }

    public Invalid(String text) {
        super(2000);
        setStatus(10);
        setInfo(text);
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
    }

    @Override
    public String toInfo() {
        return getInfo();
    }
}
