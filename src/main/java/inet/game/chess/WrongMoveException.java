/*
 * A checked exception, so callers must catch or declare it.
 */
package inet.game.chess;

/**
 * A move that the board refuses; the message says why.
 */
public class WrongMoveException extends Exception {

    public WrongMoveException(String message) {
        super(message);
    }
}
