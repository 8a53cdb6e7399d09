/*
 * End-of-game message with command id 8004 carrying a winner id and a list of GamePlayer results.
 * The info is the winner id, SEPERATOR, then the players joined as Vector.toString prints them,
 * without brackets. parseInfo splits that list back on "," and hands each item to GamePlayer.
 */
package inet.game.pdu;

import java.math.BigDecimal;
import java.util.Vector;

public class GameOver extends Message {

    private BigDecimal winnerId;
    private Vector<GamePlayer> players = new Vector<GamePlayer>();

    public GameOver() {
        super(8004);
    }

    public GameOver(String info) throws InvalidFormatException {
        super(8004);
        parseInfo(info);
        setInfo(toInfo());
    }

    public GameOver(BigDecimal winerId) {
        super(8004);
        setWinnerId(winerId);
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        if (getStatus() == 0) {
            // The limit -1 keeps a trailing empty field. So winner 5 with no players, written as
            // 5, SEPERATOR, then empty text, still parses into two fields instead of failing the
            // length check.
            String[] fields = info.split(SEPERATOR, -1);

            if (fields.length < 2)
                throw new InvalidFormatException(
                    "Not enought fields in GameOver Info: " + info);

            setWinnerId(new BigDecimal(fields[0]));
            setGamePlayers(fields[1].trim());
            setInfo(toInfo());
        }
    }

    /**
     * @return the winnerId
     */
    public BigDecimal getWinnerId() {
        return winnerId;
    }

    /**
     * @param winnerId
     *            the winnerId to set
     */
    public void setWinnerId(BigDecimal winnerId) {
        this.winnerId = winnerId;
    }

    /**
     * Adds to the existing players rather than replacing them. An item such as " 9!-100" keeps the
     * space left after the comma, which GamePlayer trims away.
     */
    public void setGamePlayers(String value) throws InvalidFormatException {
        if (value.length() > 0) {
            String[] items = value.split(",");
            for (int i = 0; i < items.length; i++) {
                getGamePlayers().add(new GamePlayer(items[i]));
            }
        }
    }

    public void setGamePlayers(Vector<GamePlayer> value) {
        players = value;
    }

    public void addGamePlayer(GamePlayer user) {
        players.add(user);
    }

    public Vector<GamePlayer> getGamePlayers() {
        return players;
    }

    public String getGamePlayersAsString() {
        // For two players Vector.toString gives "[7!100, 9!-100]"; dropping the first and last
        // character leaves "7!100, 9!-100", and an empty "[]" becomes empty text.
        String text = players.toString();
        return text.substring(1, text.length() - 1);
    }

    @Override
    public String toInfo() {
        return getWinnerId() + SEPERATOR + getGamePlayersAsString();
    }

}
