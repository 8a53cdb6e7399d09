/*
 * Records one move on the board screen: the CellIM touched, with its row and column. All three
 * fields are public and settable, and getters give the position.
 */
package inet.game.caro;

import inet.game.screen.view.CellIM;

/**
 * One move on a caro board screen: the cell clicked and its row and column, kept for undo and for
 * turning the last move's highlight off.
 */
public class UserClick {
    public CellIM lastClick;
    public int lastClickRow;
    public int lastClickCol;

    /**
     * Leaves lastClick null and both indices at 0.
     */
    public UserClick() {
    }

    public UserClick(CellIM lastClick, int lastClickRow, int lastClickCol) {
        this.lastClick = lastClick;
        this.lastClickRow = lastClickRow;
        this.lastClickCol = lastClickCol;
    }

    public int getLastClickRow() {
        return lastClickRow;
    }

    public int getLastClickCol() {
        return lastClickCol;
    }
}
