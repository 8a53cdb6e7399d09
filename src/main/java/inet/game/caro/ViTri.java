/*
 * A Point under another name; x is the row and y the column.
 */
package inet.game.caro;

import inet.game.caro.bean.Point;

/**
 * A cell of the caro board, read through getX() (row) and getY() (column).
 */
public class ViTri extends Point {

    public ViTri(int x, int y) {
        super(x, y);
    }
}
