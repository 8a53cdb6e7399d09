/*
 * Holds the caro position and its rules. Check places a stone and judges it, Remove takes one
 * back, and run and lineLength measure lines for both Check and CComputer. Initialize links a
 * computer and starts a fresh board.
 */
package inet.game.caro;

/**
 * The rules board of a caro game against the computer. Area[row][col] is 0 when empty, otherwise
 * the colour of the stone on it. Five or more in a line wins.
 */
public class CGoban {

    /** Check: the stone is placed and play goes on. */
    public static final int ACCEPTED = 0;
    /** Check: the cell is taken or off the board; nothing changes. */
    public static final int REFUSED = 1;
    /** Check: the stone filled the board without a five. */
    public static final int FULL = 3;
    /** Check: the stone made five in a line; it stays on the board. */
    public static final int FIVE = 4;

    /** Whether the computer looks ahead; the screens set it. */
    public boolean Sakiyomi;
    /** Whether forbidden moves apply to the first colour; the screens set it. */
    public boolean Kinjite;
    public int[][] Area;
    /**
     * The side length; Area is always size by size, 16 by default.
     */
    final int size;
    CComputer computer;

    public CGoban() {
        this(16);
    }

    public CGoban(int size) {
        this.size = size;
        Area = new int[size][size];
    }

    public void Initialize(CComputer computer) {
        this.computer = computer;
        // A new array replaces the old one rather than clearing it in place, so code still holding
        // the old Area keeps the old position.
        Area = new int[size][size];
    }

    public int Check(int colour, int row, int col) {
        // isEmpty also refuses cells off the board, so an out-of-range click never indexes outside
        // Area.
        if (!isEmpty(row, col)) {
            return REFUSED;
        }
        // The stone stays in place whatever the result, so Remove is the only way to take it back.
        Area[row][col] = colour;
        if (lineLength(row, col) >= 5) {
            return FIVE;
        }
        return isFull() ? FULL : ACCEPTED;
    }

    public void Remove(int row, int col) {
        Area[row][col] = 0;
    }

    boolean isEmpty(int row, int col) {
        return row >= 0 && col >= 0 && row < size && col < size && Area[row][col] == 0;
    }

    boolean isFull() {
        for (int[] line : Area) {
            for (int cell : line) {
                if (cell == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The longest line of the stone at (row, col) through that cell, in any direction. */
    int lineLength(int row, int col) {
        int longest = 0;
        for (int[] d : CComputer.DIRECTIONS) {
            // The stone counts once, plus its runs in both directions: two stones on each side
            // give 5. It must be measured after placing, since on an empty cell it would count
            // runs of empty cells.
            longest = Math.max(longest, 1 + run(row, col, d[0], d[1], Area[row][col])
                + run(row, col, -d[0], -d[1], Area[row][col]));
        }
        return longest;
    }

    /** How many stones of colour follow (row, col) in the direction (dr, dc). */
    int run(int row, int col, int dr, int dc, int colour) {
        int count = 0;
        // The count stops at the edge or at the first cell of another colour; dr and dc must not
        // both be 0.
        for (int r = row + dr, c = col + dc; r >= 0 && c >= 0 && r < size && c < size
            && Area[r][c] == colour; r += dr, c += dc) {
            count++;
        }
        return count;
    }
}
