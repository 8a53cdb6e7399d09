/*
 * Request with command id 1006 whose info is just a username. The username constructor fills info
 * right away, and parsing keeps the first separator-delimited field, trimmed.
 */
package inet.game.pdu;

public class ForgetPassReq extends Message {

    private String username;

    public ForgetPassReq() {
        super(1006);
    }

    public ForgetPassReq(String username) {
        super(1006);
        setUsername(username);
        setInfo(toInfo());
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        String[] fields = info.split(SEPERATOR);

        if (fields.length < 1)
            throw new InvalidFormatException(
                "Not enought fields in ForgetPassReq Info: " + info);

        // Fields after the first are ignored.
        setUsername(fields[0].trim());

    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        username = value;
    }

    @Override
    public String toInfo() {
        return getUsername();
    }
}
