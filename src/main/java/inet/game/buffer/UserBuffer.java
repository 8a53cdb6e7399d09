/*
 * Stores users in one shared map under the text key "gameId/userId". A second map keeps each
 * user's game, so update can rebuild the key from the user alone.
 */
package inet.game.buffer;

import inet.game.pdu.User;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server's online users, by game and user id.
 */
public class UserBuffer {

    private static final Map<String, User> users = new ConcurrentHashMap<String, User>();
    private static final Map<BigDecimal, BigDecimal> games = new ConcurrentHashMap<BigDecimal, BigDecimal>();

    /** Stores the user as a player of the game gameId. */
    public static void put(User user, BigDecimal gameId) {
        games.put(user.getId(), gameId);
        // put records the game before update builds the key from it, which is why these two lines
        // come in this order.
        update(user);
    }

    public static User lookup(BigDecimal userId, BigDecimal gameId) {
        return users.get(gameId + "/" + userId);
    }

    /** Stores the user over the one with its id, in the game it was put in. */
    public static void update(User user) {
        // For game 5 and user 12 the key is "5/12", the same text that lookup builds.
        users.put(games.get(user.getId()) + "/" + user.getId(), user);
    }
}
