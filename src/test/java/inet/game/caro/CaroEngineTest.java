/*
 * Tests the caro engine without a screen. Each test starts a fresh CGoban with Sakiyomi and
 * Kinjite on and a CComputer passed to Initialize. Stones are placed either through Check or by
 * writing Area directly, and Think is asked for black's move. The cases cover the opening square,
 * winning before blocking, blocking a four and an open three, Check's return codes with
 * getWinPonits' lines, a full board, and BanCoLG's diagonal win check.
 */
package inet.game.caro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

/** The engine as PlayWithRobotSCR drives it: the human is WHITE (1), the computer BLACK (2). */
public class CaroEngineTest {

    static final int WHITE = 1;
    static final int BLACK = 2;

    CGoban goban;
    CComputer computer;

    @Before
    public void newGame() {
        goban = new CGoban();
        goban.Sakiyomi = true;
        goban.Kinjite = true;
        computer = new CComputer(goban);
        goban.Initialize(computer);
    }

    private GPos think() {
        GPos move = new GPos();
        // Any status other than PLAY_ON fails here, so this helper is only for positions where no
        // win or end is expected.
        assertEquals(CComputer.PLAY_ON, computer.Think(BLACK, move));
        return move;
    }

    @Test
    public void theComputerOpensAtTheCentreAndAnswersAHumanMove() {
        GPos open = think();
        // The default board opens at (8, 8), and a CGoban(20) opens at (10, 10): half the board
        // size in each case.
        assertEquals(8, open.x);
        assertEquals(8, open.y);
        assertEquals(BLACK, goban.Area[8][8]);
        // Check returns 0 for an accepted move that neither wins nor fills the board.
        assertEquals(0, goban.Check(WHITE, 7, 7));
        GPos answer = think();
        assertEquals(BLACK, goban.Area[answer.x][answer.y]);
        CGoban offline = new CGoban(20);
        GPos offlineOpen = new GPos();
        new CComputer(offline).Think(BLACK, offlineOpen);
        assertEquals(10, offlineOpen.x);
        assertEquals(10, offlineOpen.y);
    }

    @Test
    public void theComputerCompletesItsFourBeforeBlocking() {
        // Row 5 gets four black stones and row 9 four white, both in columns 3 to 6. Black can win
        // at (5, 2) or (5, 7), and the engine must take that over blocking white.
        for (int c = 3; c < 7; c++) {
            goban.Area[5][c] = BLACK;
            goban.Area[9][c] = WHITE;
        }
        GPos move = new GPos();
        assertEquals(CComputer.COMPUTER_WINS, computer.Think(BLACK, move));
        assertEquals(5, move.x);
        assertTrue(move.y == 2 || move.y == 7);
        // From the winning move, getWinPonits returns the five cells of the line, all black.
        ArrayList<Vector2> five = computer.getWinPonits(move.x, move.y);
        assertEquals(5, five.size());
        for (Vector2 cell : five) {
            assertEquals(BLACK, goban.Area[(int) cell.x][(int) cell.y]);
        }
    }

    @Test
    public void theComputerBlocksTheHumansFourAndOpenThree() {
        // White holds column 4 from row 2 to row 5, and black at (1, 4) closes the top end, so (6,
        // 4) is the only block.
        for (int r = 2; r < 6; r++) {
            goban.Area[r][4] = WHITE;
        }
        goban.Area[1][4] = BLACK;
        GPos block = think();
        assertEquals(6, block.x);
        assertEquals(4, block.y);

        newGame();
        // A white diagonal three from (8, 6) to (10, 8) is open at both ends, so black must take
        // an end: (7, 5) or (11, 9).
        goban.Area[8][6] = WHITE;
        goban.Area[9][7] = WHITE;
        goban.Area[10][8] = WHITE;
        goban.Area[0][0] = BLACK;
        GPos end = think();
        assertTrue((end.x == 7 && end.y == 5) || (end.x == 11 && end.y == 9));
    }

    @Test
    public void checkPlacesRefusesAndReportsFive() {
        assertEquals(0, goban.Check(WHITE, 3, 3));
        // The occupied cell is refused with 1, and the white stone stays.
        assertEquals(1, goban.Check(BLACK, 3, 3));
        assertEquals(WHITE, goban.Area[3][3]);
        // (16, 0) lies off the default board and is refused with 1.
        assertEquals(1, goban.Check(WHITE, 16, 0));
        for (int i = 4; i < 7; i++) {
            // (4, 2), (5, 1) and (6, 0) join white's (3, 3) on one anti-diagonal, and each is
            // accepted with 0. (2, 4) then makes five, and Check returns 4.
            assertEquals(0, goban.Check(WHITE, i, 6 - i));
        }
        assertEquals(4, goban.Check(WHITE, 2, 4));
        ArrayList<Vector2> five = computer.getWinPonits(2, 4);
        assertEquals(5, five.size());
        // The five are listed from the move's end, (2, 4), to the far end, (6, 0).
        assertEquals(new Vector2(2, 4), five.get(0));
        assertEquals(new Vector2(6, 0), five.get(4));
        assertEquals(WHITE, goban.Area[2][4]);

        // After Remove empties (2, 4), (3, 3) is on no five, and getWinPonits returns an empty
        // list.
        goban.Remove(2, 4);
        assertEquals(0, goban.Area[2][4]);
        assertEquals(0, computer.getWinPonits(3, 3).size());
    }

    @Test
    public void aFullBoardEndsWithNoWinner() {
        CGoban small = new CGoban(16);
        for (int r = 0; r < 16; r++) {
            for (int c = 0; c < 16; c++) {
                // ((r / 2 + c) % 2) + 1 alternates colour along each row and flips every two rows,
                // so no row, column or diagonal has more than two alike.
                small.Area[r][c] = ((r / 2 + c) % 2) + 1;
            }
        }
        small.Area[15][15] = 0;
        // The last empty cell takes the pattern's own colour, ((7 + 15) % 2) + 1 = 1. With no five
        // on the board, Check reports 3 for the filled board.
        assertEquals(3, small.Check(((7 + 15) % 2) + 1, 15, 15));
    }

    @Test
    public void banCoLGCountsOnlyRealDiagonalFives() {
        BanCoLG board = new BanCoLG();
        // Three cells lie on the anti-diagonal r + c = 2 and two on r + c = 5, so no single line
        // holds five and CheckWin must say no.
        int[][] scattered = {{2, 0}, {1, 1}, {0, 2}, {2, 3}, {1, 4}};
        for (int[] cell : scattered) {
            board.banco[cell[0]][cell[1]] = 1;
        }
        assertFalse(board.CheckWin(1));

        BanCoLG down = new BanCoLG();
        for (int i = 0; i < 5; i++) {
            // Five stones run down-right from (10, 11) to (14, 15); a win for 2 but not for 1.
            down.banco[10 + i][11 + i] = 2;
        }
        assertTrue(down.CheckWin(2));
        assertFalse(down.CheckWin(1));

        BanCoLG up = new BanCoLG();
        for (int i = 0; i < 5; i++) {
            // Five stones run up-right from (15, 0) to (11, 4), and isGameOver(1) returns 1 for
            // that win.
            up.banco[15 - i][i] = 1;
        }
        assertTrue(up.CheckWin(1));
        assertEquals(1, up.isGameOver(1));
    }
}
