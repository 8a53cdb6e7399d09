/*
 * Has no fields: parseInfo ignores any info, and toInfo always writes an empty string, so the wire
 * text ends in an empty info field.
 */
package inet.game.pdu;

/**
 * Command 1002. Ends the session's binding to its account; it carries no info.
 */
public class UnBind extends Message {

    public UnBind() {
        super(1002);
    }

    @Override
    public void parseInfo(String info) {
    }

    @Override
    public String toInfo() {
        return "";
    }
}
