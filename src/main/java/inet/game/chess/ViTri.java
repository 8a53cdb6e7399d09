/*
 * A mutable pair of row and column that names one square.
 */
package inet.game.chess;

/**
 * A square of the board.
 */
public class ViTri {
    public int row;
    public int col;

    public ViTri(int row, int col) {
        this.row = row;
        this.col = col;
    }
}
