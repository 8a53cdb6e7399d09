/*
 * Carries a chat line as sender id, optional recipient id and content joined by SEPERATOR.
 * parseInfo and toInfo use the same order, and a missing recipient is written as an empty field.
 */
package inet.game.pdu;

import java.math.BigDecimal;

/**
 * Command 1015. A chat line from userId to the table, or to toUserId when that is set. The content
 * comes last, so it is read whole.
 */
public class TableChat extends Message {

    private BigDecimal userId;
    private BigDecimal toUserId;
    private String content;

    public TableChat() {
        super(1015);
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        if (getStatus() == 0) {
            // The limit 3 leaves every separator after the second inside the content, so
            // "7||hi|there" (SEPERATOR shown as |) gives sender 7, no recipient and content
            // "hi|there".
            String[] fields = info.split(SEPERATOR, 3);

            if (fields.length < 3)
                throw new InvalidFormatException(
                    "Not enought fields in TableChat Info: " + info);

            try {
                setUserId(new BigDecimal(fields[0].trim()));
                // A blank recipient field is stored as null and written back empty, so the round
                // trip keeps it blank.
                setToUserId(fields[1].trim().isEmpty() ? null : new BigDecimal(fields[1].trim()));
            }
            catch (NumberFormatException e) {
                // A bad sender or recipient number fails the whole message, and the content is not
                // set.
                throw new InvalidFormatException("Invalid id in TableChat Info: " + info);
            }
            setContent(fields[2]);
        }
    }

    public BigDecimal getUserId() {
        return userId;
    }

    public void setUserId(BigDecimal userId) {
        this.userId = userId;
    }

    public BigDecimal getToUserId() {
        return toUserId;
    }

    public void setToUserId(BigDecimal toUserId) {
        this.toUserId = toUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toInfo() {
        return getUserId() + SEPERATOR + (getToUserId() == null ? "" : getToUserId()) + SEPERATOR
            + getContent();
    }
}
