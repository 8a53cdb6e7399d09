/*
 * Carries a registration as five SEPERATOR-joined fields: Facebook id, account name, mobile,
 * password and partner id. parseInfo reads them in that order and toInfo writes them back in the
 * same order. The string fields start as empty strings rather than null, so a request filled in
 * only partly by hand writes "" rather than "null" for the fields left unset.
 */
package inet.game.pdu;

import java.math.BigDecimal;

/**
 * Command 1003. Registers an account with its name, mobile, password, Facebook id and partner.
 */
public class NewUserReq extends Message {

    private String facebookId = "";
    private String accountName = "";
    private String mobile = "";
    private String password = "";
    private int partnerId;

    public NewUserReq() {
        super(1003);
    }

    /**
     * Only forwards to setGameId; both set the same header field.
     */
    public void setGameID(BigDecimal gameId) {
        setGameId(gameId);
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        if (getStatus() == 0) {
            // The -1 limit keeps empty trailing fields, so a request with no Facebook id or mobile
            // still splits into five parts.
            String[] fields = info.split(SEPERATOR, -1);

            // Only the first five fields are read; any further ones are ignored.
            if (fields.length < 5)
                throw new InvalidFormatException(
                    "Not enought fields in NewUserReq Info: " + info);

            setFacebookId(fields[0]);
            setAccountName(fields[1]);
            setMobile(fields[2]);
            setPassword(fields[3]);
            try {
                // The partner id is trimmed and must be a whole int, so " 3" gives 3, while "3a"
                // or an empty field becomes an InvalidFormatException.
                setPartnerId(Integer.parseInt(fields[4].trim()));
            }
            catch (NumberFormatException e) {
                throw new InvalidFormatException("Invalid partnerId: " + fields[4]);
            }
        }
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    @Override
    public String toInfo() {
        return getFacebookId() + SEPERATOR + getAccountName() + SEPERATOR + getMobile() + SEPERATOR
            + getPassword() + SEPERATOR + getPartnerId();
    }
}
