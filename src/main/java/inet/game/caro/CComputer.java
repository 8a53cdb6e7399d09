/*
 * Chooses and plays the computer's move on the CGoban it was built with, reading that board live.
 * Think tries every empty cell and adds the score for its own colour to the score for the rival's;
 * score rates each of the four lines through the cell with lineWorth. Think then writes the best
 * stone into goban.Area and reports the result. getWinPonits lists the cells of a five through a
 * given stone.
 */
package inet.game.caro;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

/**
 * The computer player. It scores every empty cell by the lines it would make for itself and the
 * lines it would break for its rival, and plays the best: a five first, then a block of the
 * rival's five, its own open four, a block of the rival's open four or three, and otherwise the
 * cell that builds its longest lines, nearest the centre on a tie.
 */
public class CComputer {

    /** Think: the move is played and play goes on. */
    public static final int PLAY_ON = 0;
    /** Think: the game ends with no winner. */
    public static final int NO_WINNER = 1;
    /** Think: the computer made five. */
    public static final int COMPUTER_WINS = 2;

    /**
     * Right, down and both diagonals; scanning each of them both ways covers all eight neighbours.
     */
    static final int[][] DIRECTIONS = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};

    private final CGoban goban;

    public CComputer(CGoban goban) {
        this.goban = goban;
    }

    public int Think(int colour, GPos move) {
        // The two colours are 1 and 2.
        int rival = 3 - colour;
        // Every empty cell scores at least 0, so bestScore stays -1 only when no cell is empty.
        int bestScore = -1;
        int bestDistance = Integer.MAX_VALUE;
        int centre = goban.size / 2;
        for (int row = 0; row < goban.size; row++) {
            for (int col = 0; col < goban.size; col++) {
                if (goban.Area[row][col] != 0) {
                    continue;
                }
                // Blocking a rival five (100000) outweighs every other cell except the computer's
                // own five (1000000).
                int score = score(row, col, colour, true) + score(row, col, rival, false);
                int distance = Math.abs(row - centre) + Math.abs(col - centre);
                // A tie goes to the cell nearest the centre, counted in rows plus columns. On an
                // empty 16 board every interior cell scores 8, so (8, 8) is chosen.
                if (score > bestScore || (score == bestScore && distance < bestDistance)) {
                    bestScore = score;
                    bestDistance = distance;
                    move.x = row;
                    move.y = col;
                }
            }
        }
        if (bestScore < 0) {
            return NO_WINNER;
        }
        // The stone is placed here, so callers must not place it again.
        goban.Area[move.x][move.y] = colour;
        if (goban.lineLength(move.x, move.y) >= 5) {
            return COMPUTER_WINS;
        }
        return goban.isFull() ? NO_WINNER : PLAY_ON;
    }

    /**
     * The worth of a stone of colour at the empty cell (row, col), summed over the four lines
     * through it. Attacking lines are worth a little more than the same lines blocked.
     */
    private int score(int row, int col, int colour, boolean attack) {
        int total = 0;
        for (int[] d : DIRECTIONS) {
            int forward = goban.run(row, col, d[0], d[1], colour);
            int backward = goban.run(row, col, -d[0], -d[1], colour);
            int stones = forward + backward;
            // A cell off the board counts as a closed end, since isEmpty is false there.
            int openEnds = (goban.isEmpty(row + d[0] * (forward + 1), col + d[1] * (forward + 1)) ? 1 : 0)
                + (goban.isEmpty(row - d[0] * (backward + 1), col - d[1] * (backward + 1)) ? 1 : 0);
            total += lineWorth(stones, openEnds, attack);
        }
        return total;
    }

    private static int lineWorth(int stones, int openEnds, boolean attack) {
        if (stones >= 4) {
            return attack ? 1000000 : 100000;
        }
        if (openEnds == 0) {
            return 0;
        }
        switch (stones) {
            case 3:
                // Three own stones on one side, with empty cells at both ends of the run, give
                // stones 3 and openEnds 2: worth 20000, an open four.
                return openEnds == 2 ? (attack ? 20000 : 10000) : (attack ? 1000 : 500);
            case 2:
                return openEnds == 2 ? (attack ? 1500 : 1000) : (attack ? 100 : 50);
            case 1:
                return openEnds == 2 ? (attack ? 100 : 50) : (attack ? 10 : 5);
            default:
                // With no neighbouring stones only attacking counts, one point per open end.
                return attack ? openEnds : 0;
        }
    }

    /**
     * The cells of the line of five or more through (row, col), in order; x is the row and y the
     * column. Empty when no such line passes there.
     */
    public ArrayList<Vector2> getWinPonits(int row, int col) {
        ArrayList<Vector2> points = new ArrayList<Vector2>();
        int colour = goban.Area[row][col];
        for (int[] d : DIRECTIONS) {
            int backward = goban.run(row, col, -d[0], -d[1], colour);
            int length = 1 + backward + goban.run(row, col, d[0], d[1], colour);
            if (colour != 0 && length >= 5) {
                // i goes from the back end of the line to the front end. A five in columns 3 to 7,
                // asked at column 5, gives backward 2 and the cells of columns 3 through 7.
                for (int i = -backward; i < length - backward; i++) {
                    points.add(new Vector2(row + d[0] * i, col + d[1] * i));
                }
                return points;
            }
        }
        return points;
    }
}
