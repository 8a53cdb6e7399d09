/*
 * Announces a user at a table as the User's ';'-joined text and a player flag, joined by
 * SEPERATOR. The constructor with arguments fills the info from toInfo so the message is ready to
 * send. parseInfo rebuilds the User and the flag from received text.
 */
package inet.game.pdu;

/**
 * Command 1011. A user joined the table, as a player or as a viewer.
 */
public class UserIN extends Message {

    private User user;
    private boolean player;

    public UserIN() {
        super(1011);
    }

    public UserIN(User user, boolean player) {
        super(1011);
        setUser(user);
        setPlayer(player);
        setInfo(toInfo());
    }

    @Override
    public void parseInfo(String info) throws InvalidFormatException {
        if (getStatus() == 0) {
            String[] fields = info.split(SEPERATOR);

            if (fields.length < 2)
                throw new InvalidFormatException(
                    "Not enought fields in UserIN Info: " + info);

            setUser(new User(fields[0]));
            // Boolean.parseBoolean gives true only for "true" in any letter case, so any other
            // text reads as false.
            setPlayer(Boolean.parseBoolean(fields[1].trim()));
        }
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isPlayer() {
        return player;
    }

    public void setPlayer(boolean player) {
        this.player = player;
    }

    @Override
    public String toInfo() {
        return getUser() + SEPERATOR + isPlayer();
    }
}
