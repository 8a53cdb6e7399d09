/*
 * Tracks every open player session in one static list so a message can reach all sessions at the
 * same table. A session joins the list when constructed, is matched to a table by setTable, and
 * leaves the list on close. Sending writes the message's toString text to the connection given at
 * construction.
 */
package inet.game.pdu;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The server's session of one connected player: it writes messages to that player's connection,
 * and to every player seated at the same table.
 */
public class UserPoint {

    /**
     * Copy-on-write lets sendToTable walk the list while sessions are added or closed, without a
     * ConcurrentModificationException.
     */
    private static final List<UserPoint> points = new CopyOnWriteArrayList<UserPoint>();

    private final Consumer<String> connection;
    private Table table;

    /** connection takes the text of each message sent to this player. */
    public UserPoint(Consumer<String> connection) {
        this.connection = connection;
        points.add(this);
    }

    public void setTable(Table table) {
        this.table = table;
    }

    public void send(Message message) {
        connection.accept(message.toString());
    }

    /** Sends the message to every session at this session's table, this one included. */
    public void sendToTable(Message message) {
        for (UserPoint point : points) {
            // Tables are compared by identity. A session with no table sends nothing, since a null
            // table would otherwise match every other session without one.
            if (table != null && point.table == table) {
                point.send(message);
            }
        }
    }

    /** Ends the session: it leaves its table and gets no more messages. */
    public void close() {
        // Clearing the table means this session matches no table even before it leaves the list.
        table = null;
        points.remove(this);
    }
}
