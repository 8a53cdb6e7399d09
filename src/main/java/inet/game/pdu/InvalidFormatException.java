/*
 * Checked exception the parseInfo methods throw when info text has the wrong shape.
 */
package inet.game.pdu;

public class InvalidFormatException extends Exception {

    public InvalidFormatException(String value) {
        super(value);
    }
}
