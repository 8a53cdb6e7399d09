package inet.game.caro;

/**
 * A cell of the caro board, read through getX() (row) and getY() (column).
 */
public class ViTri {
    private int x;
    private int y;

    public ViTri(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
