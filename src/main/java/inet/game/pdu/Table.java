package inet.game.pdu;

/**
 * A game table as the server keeps it.
 */
public class Table {
}
