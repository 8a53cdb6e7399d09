/*
 * Carries a profile update as six SEPERATOR-joined fields: Facebook id, name, email, mobile,
 * birthday and gender. parseInfo reads them and toInfo writes them in that order. The strings
 * start empty rather than null, so a request filled in only partly writes empty fields.
 */
package inet.game.pdu;

/**
 * Command 1004. Updates the bound user's profile. Email and mobile are only set when they change;
 * an empty field leaves the stored value as it is.
 */
public class UpdateUserReq extends Message {

    private String facebookId = "";
    private String name = "";
    private String email = "";
    private String mobile = "";
    private String birthday = "";
    private int gender;

    public UpdateUserReq() {
        super(1004);
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        if (getStatus() == 0) {
            // The -1 limit keeps empty trailing fields, so an update that changes only the name
            // still has six parts, e.g. "|Bob||||1" with SEPERATOR shown as |.
            String[] fields = info.split(SEPERATOR, -1);

            // Fields past the sixth are ignored.
            if (fields.length < 6)
                throw new InvalidFormatException(
                    "Not enought fields in UpdateUserReq Info: " + info);

            setFacebookId(fields[0]);
            setName(fields[1]);
            setEmail(fields[2]);
            setMobile(fields[3]);
            // The birthday is kept as text, and its format is not checked here.
            setBirthday(fields[4]);
            try {
                // Gender must be a whole number after trimming. An empty field fails with
                // InvalidFormatException instead of meaning no change, so gender must always be
                // sent.
                setGender(Integer.parseInt(fields[5].trim()));
            }
            catch (NumberFormatException e) {
                throw new InvalidFormatException("Invalid gender: " + fields[5]);
            }
        }
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public String toInfo() {
        return getFacebookId() + SEPERATOR + getName() + SEPERATOR + getEmail() + SEPERATOR
            + getMobile() + SEPERATOR + getBirthday() + SEPERATOR + getGender();
    }
}
