/*
 * A HashMap of text to text, with a lookup by row and column and a copy method.
 */
package inet.game.chess;

import java.util.HashMap;

/**
 * A map of text to text; squares are keyed "row;col".
 */
public class StringMap extends HashMap<String, String> {

    /**
     * get(2, 5) looks up the key "2;5".
     */
    public String get(int row, int col) {
        return get(row + ";" + col);
    }

    public StringMap makeClone() {
        StringMap clone = new StringMap();
        clone.putAll(this);
        return clone;
    }
}
