/*
 * Encodes and decodes the login request, command 1001. Each of the two constructors fills one kind
 * of credentials and sets the message body at once with toInfo. On the receiving side parseInfo
 * splits the body into seven fields in the same order and fills every field.
 */
package inet.game.pdu;

import java.math.BigDecimal;

/**
 * Command 1001. Binds a session to an account: by account name and password, or by Facebook id
 * with its mail, mobile and display name.
 */
public class BindReq extends Message {

    /**
     * The text fields start empty rather than null, so toInfo writes an empty field for any value
     * that was not set.
     */
    private String userName = "";
    private String password = "";
    private String faceBookId = "";
    private String fbMail = "";
    private String fbMobile = "";
    private String displayName = "";
    private int partnerID;

    public BindReq() {
        super(1001);
    }

    public BindReq(BigDecimal gameId, String userName, String password) {
        super(1001);
        setGameId(gameId);
        setUserName(userName);
        setPassword(password);
        // The body is built after the fields are set. For name "bob" and password "pw" it holds
        // bob, pw, four empty fields and a partner id of 0.
        setInfo(toInfo());
    }

    public BindReq(BigDecimal gameId, String faceBookId, String fbMail, String fbMobile,
        String displayName) {
        super(1001);
        setGameId(gameId);
        setFaceBookId(faceBookId);
        setFbMail(fbMail);
        setFbMobile(fbMobile);
        setDisplayName(displayName);
        // Here the name and password stay empty, so the body starts with two empty fields.
        setInfo(toInfo());
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        // Only a status of 0 is parsed; with any other status every field keeps its current value.
        if (getStatus() == 0) {
            // The -1 limit keeps trailing empty strings, so an empty partner id still gives seven
            // fields and is reported as an invalid partnerID.
            String[] fields = info.split(SEPERATOR, -1);

            if (fields.length < 7)
                throw new InvalidFormatException(
                    "Not enought fields in BindReq Info: " + info);

            setUserName(fields[0]);
            setPassword(fields[1]);
            setFaceBookId(fields[2]);
            setFbMail(fields[3]);
            setFbMobile(fields[4]);
            setDisplayName(fields[5]);
            try {
                setPartnerID(Integer.parseInt(fields[6].trim()));
            }
            catch (NumberFormatException e) {
                throw new InvalidFormatException("Invalid partnerID: " + fields[6]);
            }
        }
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFaceBookId() {
        return faceBookId;
    }

    public void setFaceBookId(String faceBookId) {
        this.faceBookId = faceBookId;
    }

    public String getFbMail() {
        return fbMail;
    }

    public void setFbMail(String fbMail) {
        this.fbMail = fbMail;
    }

    public String getFbMobile() {
        return fbMobile;
    }

    public void setFbMobile(String fbMobile) {
        this.fbMobile = fbMobile;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getPartnerID() {
        return partnerID;
    }

    public void setPartnerID(int partnerID) {
        this.partnerID = partnerID;
    }

    @Override
    public String toInfo() {
        // Field order must match parseInfo.
        return getUserName() + SEPERATOR + getPassword() + SEPERATOR + getFaceBookId() + SEPERATOR
            + getFbMail() + SEPERATOR + getFbMobile() + SEPERATOR + getDisplayName() + SEPERATOR
            + getPartnerID();
    }
}
