/*
 * Message with command id 8002 naming the player who moves first; its info is that player's id as
 * decimal text.
 */
package inet.game.pdu;

import java.math.BigDecimal;

public class GameStart extends Message {

    private BigDecimal firstPlayerId;

    public GameStart() {
        super(8002);
    }

    public GameStart(BigDecimal firstPlayerId) {
        super(8002);
        setFirstPlayerId(firstPlayerId);
        setInfo(toInfo());
    }

    public GameStart(String info) throws InvalidFormatException {
        super(8002);
        parseInfo(info);
        setInfo(toInfo());
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        if (getStatus() == 0) {
            String[] fields = info.split(SEPERATOR);
            // Only the first field is read, and it is not trimmed, so surrounding spaces make the
            // BigDecimal constructor throw NumberFormatException.
            setFirstPlayerId(new BigDecimal(fields[0]));
        }
    }

    /**
     * @return the firstPlayerId
     */
    public BigDecimal getFirstPlayerId() {
        return firstPlayerId;
    }

    /**
     * @param firstPlayerId
     *            the firstPlayerId to set
     */
    public void setFirstPlayerId(BigDecimal firstPlayerId) {
        this.firstPlayerId = firstPlayerId;
    }

    @Override
    public String toInfo() {
        // firstPlayerId is dereferenced directly, so it must be set before this is called.
        return getFirstPlayerId().toString();
    }
}
