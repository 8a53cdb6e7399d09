/*
 * Reports that a user left a table as two ids, the user and who removed it, joined by SEPERATOR.
 * The two-id constructor fills the info from toInfo so the message is ready to send, and parseInfo
 * reads both ids back from received text.
 */
package inet.game.pdu;

import java.math.BigDecimal;

/**
 * Command 1012. userId left the table; byUserId is who made it leave (the user itself when it
 * leaves on its own).
 */
public class UserOUT extends Message {

    private BigDecimal userId;
    private BigDecimal byUserId;

    public UserOUT() {
        super(1012);
    }

    public UserOUT(BigDecimal userId, BigDecimal byUserId) {
        super(1012);
        setUserId(userId);
        setByUserId(byUserId);
        setInfo(toInfo());
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        if (getStatus() == 0) {
            // With no limit, trailing empty fields are dropped, so "5|" gives one field and fails
            // the field check; fields past the second are ignored.
            String[] fields = info.split(SEPERATOR);

            if (fields.length < 2)
                throw new InvalidFormatException(
                    "Not enought fields in UserOUT Info: " + info);

            try {
                setUserId(new BigDecimal(fields[0].trim()));
                // Both ids are required; a blank one fails the BigDecimal parse, and the message
                // is rejected.
                setByUserId(new BigDecimal(fields[1].trim()));
            }
            catch (NumberFormatException e) {
                throw new InvalidFormatException("Invalid id in UserOUT Info: " + info);
            }
        }
    }

    public BigDecimal getUserId() {
        return userId;
    }

    public void setUserId(BigDecimal userId) {
        this.userId = userId;
    }

    public BigDecimal getByUserId() {
        return byUserId;
    }

    public void setByUserId(BigDecimal byUserId) {
        this.byUserId = byUserId;
    }

    @Override
    public String toInfo() {
        return getUserId() + SEPERATOR + getByUserId();
    }
}
