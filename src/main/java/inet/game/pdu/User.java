/*
 * Represents a player with id, name, gold, wins, losses and game state, and converts it to and
 * from ';'-joined text. toString writes the six fields in order and the String constructor reads
 * them in the same order, so one User's text rebuilds the same field values. UserIN sends this
 * text as its first field.
 */
package inet.game.pdu;

import java.math.BigDecimal;

/**
 * A player as the server keeps and sends it. Its text joins id, name, gold, wins, loses and game
 * state with ";", so that lists of users can be joined by SEPERATOR.
 */
public class User {

    /**
     * A separator distinct from SEPERATOR keeps a whole user inside one field of a message.
     */
    private static final String FIELD_SEPERATOR = ";";

    private BigDecimal id;
    private String name;
    private int gold;
    private int wins;
    private int lose;
    private int gameState;

    public User(BigDecimal id, String name) {
        setId(id);
        setName(name);
    }

    public User(String info) throws InvalidFormatException {
        // The -1 limit keeps trailing empty fields, so "1;bob;10;2;3;" still has six parts, and
        // the empty game state then fails the number check.
        String[] fields = info.split(FIELD_SEPERATOR, -1);

        if (fields.length < 6)
            throw new InvalidFormatException("Not enought fields in User: " + info);

        try {
            setId(new BigDecimal(fields[0].trim()));
            setName(fields[1]);
            // Gold, wins, losses and state must be ints after trimming, so "5;ann; 20;1;0;2" gives
            // gold 20; any bad number fails the whole user.
            setGold(Integer.parseInt(fields[2].trim()));
            setWins(Integer.parseInt(fields[3].trim()));
            setLose(Integer.parseInt(fields[4].trim()));
            setGameState(Integer.parseInt(fields[5].trim()));
        }
        catch (NumberFormatException e) {
            throw new InvalidFormatException("Invalid number in User: " + info);
        }
    }

    public BigDecimal getId() {
        return id;
    }

    public void setId(BigDecimal id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getWins() {
        return wins;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public int getLose() {
        return lose;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }

    public int getGameState() {
        return gameState;
    }

    public void setGameState(int gameState) {
        this.gameState = gameState;
    }

    @Override
    public String toString() {
        return getId() + FIELD_SEPERATOR + getName() + FIELD_SEPERATOR + getGold() + FIELD_SEPERATOR
            + getWins() + FIELD_SEPERATOR + getLose() + FIELD_SEPERATOR + getGameState();
    }
}
