/*
 * Table invitation with command id 1014 carrying seven fields in a fixed order: inviter id,
 * inviter name, table id, table name, table gold, table password and invited user id. parseInfo
 * and toInfo use the same order, so toInfo output parses back to the same values apart from
 * trimming. The toUserId constructor fills every other field with placeholders so that info can be
 * built at once.
 */
package inet.game.pdu;

import java.math.BigDecimal;

public class Invite extends Message {

    /**
     * userId: user wants to invite toUserId: user invited
     */
    private BigDecimal userId;
    private String userName;
    private BigDecimal tableId;
    private String tableName;
    private int tableGold;
    private String tablePass;
    private BigDecimal toUserId;

    public Invite() {
        super(1014);
    }

    public Invite(BigDecimal toUserId) {
        super(1014);
        setToUserId(toUserId);

        // The zero inviter id is needed because toInfo calls toString on it, and a null there
        // would throw; null text fields would only print as "null".
        setUserId(new BigDecimal(0));
        // Single-space placeholders become empty strings when parsed, since parseInfo trims every
        // field.
        setUserName(" ");
        setTableId(new BigDecimal(0));
        setTableName(" ");
        setTableGold(0);
        setTablePass(" ");
        setInfo(toInfo());
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        // Nothing is parsed while status is nonzero.
        if (getStatus() == 0) {
            String[] fields = info.split(SEPERATOR);

            // All seven fields are required. A name or password containing a separator match
            // shifts every later field and breaks the numeric parses.
            if (fields.length < 7)
                throw new InvalidFormatException(
                    "Not enought fields in Invite Info: " + info);

            setUserId(new BigDecimal(fields[0].trim()));
            setUserName(fields[1].trim());
            setTableId(new BigDecimal(fields[2].trim()));
            setTableName(fields[3].trim());
            // A non-numeric gold value or id throws NumberFormatException, which is not converted
            // to InvalidFormatException.
            setTableGold(Integer.parseInt(fields[4].trim()));
            setTablePass(fields[5].trim());
            setToUserId(new BigDecimal(fields[6].trim()));

            setInfo(toInfo());
        }
    }

    /**
     * @param value
     *            the userId to set
     */
    public void setUserId(BigDecimal value) {
        userId = value;
    }

    /**
     * @return the userId
     */
    public BigDecimal getUserId() {
        return userId;
    }

    /**
     * @param value
     *            the userName to set
     */
    public void setUserName(String value) {
        userName = value;
    }

    /**
     * @return the userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param value
     *            the tableId to set
     */
    public void setTableId(BigDecimal value) {
        tableId = value;
    }

    /**
     * @return the tableId
     */
    public BigDecimal getTableId() {
        return tableId;
    }

    /**
     * @param value
     *            the tableName to set
     */
    public void setTableName(String value) {
        tableName = value;
    }

    /**
     * @return the tableName
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * @return the tableGold
     */
    public int getTableGold() {
        return tableGold;
    }

    /**
     * @param tableGold
     *            the tableGold to set
     */
    public void setTableGold(int tableGold) {
        this.tableGold = tableGold;
    }

    public BigDecimal getToUserId() {
        return toUserId;
    }

    public void setToUserId(BigDecimal toUserId) {
        this.toUserId = toUserId;
    }

    /**
     * @return the tablePass
     */
    public String getTablePass() {
        return tablePass;
    }

    /**
     * @param tablePass
     *            the tablePass to set
     */
    public void setTablePass(String tablePass) {
        this.tablePass = tablePass;
    }

    @Override
    public String toInfo() {
        return getUserId().toString() + SEPERATOR + getUserName() + SEPERATOR
            + getTableId() + SEPERATOR + getTableName() + SEPERATOR
            + getTableGold() + SEPERATOR + getTablePass() + SEPERATOR
            + getToUserId();
    }
}
