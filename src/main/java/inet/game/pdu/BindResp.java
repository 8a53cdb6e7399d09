/*
 * Carries the server's answer to a bind. When status is 0, parseInfo splits the info on SEPERATOR
 * into user id, account name, display name and avatar, and toInfo joins them back in that order.
 * The status must be set before parseInfo runs, because any other status leaves the info as plain
 * error text. The second constructor and Message.parseString both set the status first.
 */
package inet.game.pdu;

import java.math.BigDecimal;

/**
 * Command 2001. Answers a BindReq: with status 0 the bound user's id, account name, display name
 * and avatar; otherwise the info is the error text.
 */
public class BindResp extends Message {

    private BigDecimal userId;
    private String accountName;
    private String displayName;
    private String avatar;

    public BindResp() {
        super(2001);
    }

    public BindResp(int status, String info) throws InvalidFormatException {
        super(2001);
        setStatus(status);
        setInfo(info);
        // Runs after setStatus and setInfo so that a status-0 reply is split into fields; for any
        // other status parseInfo does nothing and the info stays as given.
        parseInfo(info);
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        if (getStatus() == 0) {
            // The -1 limit keeps trailing empty fields, so "5|acc|name|" (SEPERATOR shown as |)
            // gives four fields with an empty avatar rather than three; fields past the fourth are
            // accepted and dropped.
            String[] fields = info.split(SEPERATOR, -1);

            if (fields.length < 4)
                throw new InvalidFormatException(
                    "Not enought fields in BindResp Info: " + info);

            try {
                setUserId(new BigDecimal(fields[0].trim()));
            }
            catch (NumberFormatException e) {
                throw new InvalidFormatException("Invalid userId: " + fields[0]);
            }
            setAccountName(fields[1]);
            setDisplayName(fields[2]);
            setAvatar(fields[3]);
            // Rebuilds the info from the parsed fields, so extra fields are dropped and the id
            // appears in BigDecimal form, e.g. " 05" comes back as "5".
            setInfo(toInfo());
        }
    }

    public BigDecimal getUserId() {
        return userId;
    }

    public void setUserId(BigDecimal userId) {
        this.userId = userId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toInfo() {
        if (getStatus() != 0)
            return getInfo();
        return getUserId() + SEPERATOR + getAccountName() + SEPERATOR + getDisplayName()
            + SEPERATOR + getAvatar();
    }
}
