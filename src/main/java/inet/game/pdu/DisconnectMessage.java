/*
 * Message with command id 1404 whose payload is a single text: the first SEPERATOR-delimited field
 * of the info, trimmed.
 */
package inet.game.pdu;

public class DisconnectMessage extends Message {

    private String msg;

    public DisconnectMessage() {
        super(1404);
    }

    public DisconnectMessage(String info) {
        super(1404);
        try {
            parseInfo(info);
        } catch (InvalidFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        String[] fields = info.split(SEPERATOR);

        // split treats SEPERATOR as a regular expression and drops trailing empty pieces, so this
        // check fires only when info is non-empty and made entirely of separator matches; an empty
        // string still splits into one empty field.
        if (fields.length < 1)
            throw new InvalidFormatException(
                    "Not enought fields in ForgetPassReq Info: " + info);

        setMsg(fields[0].trim());

    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toInfo() {
        // Returns only the stored message, so anything after the first separator in parsed info is
        // lost when it is written back out.
        return getMsg();
    }

}
