/*
 * A mutable cell; CComputer.Think writes the move it chose into one.
 */
package inet.game.caro;

/**
 * A cell of the caro board: x is the row, y the column.
 */
public class GPos {
    public int x;
    public int y;
}
