/*
 * Carries a password change as two fields, old then new, joined by SEPERATOR. The two-argument
 * constructor fills its fields by parsing the joined text, which checks that the pair splits back
 * into exactly two parts before the info is set.
 */
package inet.game.pdu;

/**
 * Command 1005. Changes the bound user's password from oldPass to newPass.
 */
public class ChangePassReq extends Message {

    private String oldPass;
    private String newPass;

    public ChangePassReq() {
        super(1005);
    }

    public ChangePassReq(String oldPass, String newPass) throws InvalidFormatException {
        super(1005);
        // A password holding the separator could not be read back from the wire.
        parseInfo(oldPass + SEPERATOR + newPass);
        setInfo(toInfo());
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        if (getStatus() == 0) {
            String[] fields = info.split(SEPERATOR, -1);

            // Exactly two fields are required, so "a|b|c" is rejected rather than read as old "a"
            // and new "b"; the -1 limit lets an empty password still count as a field.
            if (fields.length != 2)
                throw new InvalidFormatException(
                    "Wrong field count in ChangePassReq Info: " + info);

            setOldPass(fields[0]);
            setNewPass(fields[1]);
        }
    }

    public String getOldPass() {
        return oldPass;
    }

    public void setOldPass(String oldPass) {
        this.oldPass = oldPass;
    }

    public String getNewPass() {
        return newPass;
    }

    public void setNewPass(String newPass) {
        this.newPass = newPass;
    }

    @Override
    public String toInfo() {
        return getOldPass() + SEPERATOR + getNewPass();
    }
}
