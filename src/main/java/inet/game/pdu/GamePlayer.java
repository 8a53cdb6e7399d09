/*
 * Per-player result, an id and a gold amount, written as id!gold (for example 7!100) and parsed
 * back from that form.
 */
package inet.game.pdu;

import java.math.BigDecimal;

public class GamePlayer {

    private BigDecimal id;
    private int goldWin;

    public GamePlayer(BigDecimal id, int goldWin) {
        setId(id);
        setGoldWin(goldWin);
    }

    public GamePlayer(String info) throws InvalidFormatException {
        parseInfo(info);
    }

    public void parseInfo(String info) throws InvalidFormatException {
        String[] fields = info.split("!");
        // Fewer than two "!"-separated parts is rejected; parts after the second are ignored.
        if (fields.length < 2)
            throw new InvalidFormatException("Invalid GamePlayer: " + info);

        // A malformed id propagates as NumberFormatException from BigDecimal, while a malformed
        // gold value is rewrapped below as InvalidFormatException.
        setId(new BigDecimal(fields[0].trim()));
        try {
            setGoldWin(Integer.parseInt(fields[1].trim()));
        }
        catch (Exception e) {
            throw new InvalidFormatException("Invalid GoldWin: "
                + fields[1].trim());
        }
    }

    public void setId(BigDecimal id) {
        this.id = id;
    }

    public BigDecimal getId() {
        return id;
    }

    public int getGoldWin() {
        return goldWin;
    }

    public void setGoldWin(int goldWin) {
        this.goldWin = goldWin;
    }

    @Override
    public String toString() {
        return getId() + "!" + getGoldWin();
    }
}
