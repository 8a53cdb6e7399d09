/*
 * Tests BanCo, a Chinese-chess board. It covers the opening setup and its toInfo text read back
 * through BanCo(String), each piece's generated moves, move's refusals and captures, moves that
 * would expose the own king, and check and mate. board empties the opening and places only the
 * listed pieces, so each position is minimal. moves turns getMoves into a set of "row;col"
 * strings, so results compare without regard to order.
 */
package inet.game.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class BanCoTest {

    /** A board holding only the given pieces: piece, row, col, piece, row, col, ... */
    private static BanCo board(Team turn, Object... pieces) {
        BanCo banCo = new BanCo();
        // Both maps, piece to square and square to piece, are cleared so that no opening piece
        // stays behind in only one of them.
        banCo.quanCo_vitri.clear();
        banCo.vitri_quanCo.clear();
        banCo.turn = turn;
        for (int i = 0; i < pieces.length; i += 3) {
            // The arguments come as triples of piece, row, col, while put takes row, col, piece.
            banCo.put((Integer) pieces[i + 1], (Integer) pieces[i + 2], (QuanCo) pieces[i]);
        }
        return banCo;
    }

    private static Set<String> moves(BanCo banCo, QuanCo quanCo) {
        Set<String> squares = new HashSet<String>();
        ArrayList<ViTri> moves = banCo.getMoves(quanCo);
        for (ViTri viTri : moves) {
            squares.add(viTri.row + ";" + viTri.col);
        }
        return squares;
    }

    private static Set<String> squares(String... squares) {
        return new HashSet<String>(java.util.Arrays.asList(squares));
    }

    @Test
    public void theOpeningPositionIsWrittenAndReadBack() {
        BanCo banCo = new BanCo();
        assertEquals(Team.red, banCo.turn);
        assertEquals(QuanCo.vua0, banCo.getQuanCo(0, 4));
        assertEquals(QuanCo.phao3, banCo.getQuanCo(7, 7));
        // The opening places all 32 pieces.
        assertEquals(32, banCo.quanCo_vitri.size());
        String info = banCo.toInfo();
        assertTrue(info.startsWith("red;xe0;ma0;voi0;sy0;vua0"));
        // Writing with toInfo and reading back through BanCo(String) must reproduce the same text,
        // and the side to move survives the round trip.
        assertEquals(info, new BanCo(info).toInfo());
        assertEquals(8005, new BanCo(info).getCommandId());

        BanCo blueToMove = board(Team.blue, QuanCo.vua0, 0, 4, QuanCo.vua1, 9, 3);
        assertEquals(Team.blue, new BanCo(blueToMove.toInfo()).turn);
        try {
            // An unknown side name must fail with some RuntimeException.
            new BanCo("green;xe0");
            fail("a bad side was read");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void eachPieceMovesByItsRule() {
        BanCo opening = new BanCo();
        assertEquals(squares("2;0", "2;2"), moves(opening, QuanCo.ma0));
        Set<String> cannon = moves(opening, QuanCo.phao0);
        // On column 1 the cannon cannot stop on the piece at (7, 1) or on (8, 1) behind it. It can
        // capture at (9, 1) by jumping that one piece, and it still slides sideways to (2, 0).
        assertTrue(cannon.contains("9;1"));
        assertFalse(cannon.contains("7;1"));
        assertFalse(cannon.contains("8;1"));
        assertTrue(cannon.contains("2;0"));
        // A pawn that has not crossed the river only steps forward, from (3, 0) to (4, 0).
        assertEquals(squares("4;0"), moves(opening, QuanCo.tot0));

        BanCo leg = board(Team.red, QuanCo.vua0, 0, 4, QuanCo.vua1, 9, 3, QuanCo.ma0, 4, 4,
            QuanCo.tot2, 5, 4, QuanCo.tot7, 4, 5);
        // Pieces at (5, 4) and (4, 5) block the horse's legs, removing jumps on those sides, while
        // (3, 2) and (2, 5), reached past empty legs, remain.
        Set<String> horse = moves(leg, QuanCo.ma0);
        assertFalse(horse.contains("6;3"));
        assertFalse(horse.contains("6;5"));
        assertFalse(horse.contains("5;6"));
        assertTrue(horse.contains("3;2"));
        assertTrue(horse.contains("2;5"));

        BanCo elephant = board(Team.red, QuanCo.vua0, 0, 4, QuanCo.vua1, 9, 3, QuanCo.voi0, 4, 2,
            QuanCo.tot2, 3, 3);
        // The piece at (3, 3) blocks the step to (2, 4), and (6, 0) and (6, 4) lie across the
        // river, which leaves (2, 0) as the elephant's only move.
        assertEquals(squares("2;0"), moves(elephant, QuanCo.voi0));

        BanCo palace = board(Team.red, QuanCo.vua0, 0, 3, QuanCo.vua1, 9, 5, QuanCo.sy0, 1, 4);
        // The king at (0, 3) may step to (1, 3) and (0, 4), but not to (0, 2), outside the palace.
        // Its advisor at (1, 4) moves diagonally inside the palace to every square except the
        // king's own.
        assertEquals(squares("1;3", "0;4"), moves(palace, QuanCo.vua0));
        assertEquals(squares("0;5", "2;3", "2;5"), moves(palace, QuanCo.sy0));

        BanCo river = board(Team.red, QuanCo.vua0, 0, 4, QuanCo.vua1, 9, 3, QuanCo.tot2, 5, 4,
            QuanCo.tot7, 4, 0);
        // Past the river the pawn also moves sideways, never back. Red's pawn at (5, 4) reaches
        // (6, 4), (5, 3) and (5, 5), and blue's pawn at (4, 0) reaches (3, 0) and (4, 1), since
        // the board's edge removes the other sideways square.
        assertEquals(squares("6;4", "5;3", "5;5"), moves(river, QuanCo.tot2));
        river.turn = Team.blue;
        assertEquals(squares("3;0", "4;1"), moves(river, QuanCo.tot7));
    }

    @Test
    public void moveRefusesEmptySquaresTheWrongSideAndIllegalTargets() throws Exception {
        BanCo banCo = new BanCo();
        String[] refused = new String[3];
        // The three refused tries are an empty square (4, 4), a blue piece at (6, 4) on red's
        // turn, and a chariot from (0, 0) to a square it cannot reach.
        int[][] tries = {{4, 4, 5, 4}, {6, 4, 5, 4}, {0, 0, 5, 5}};
        for (int i = 0; i < tries.length; i++) {
            try {
                banCo.move(tries[i][0], tries[i][1], tries[i][2], tries[i][3]);
                fail("accepted a refused move");
            } catch (WrongMoveException e) {
                refused[i] = e.getMessage();
            }
        }
        assertEquals("Nước đi không hợp lệ", refused[0]);
        assertEquals("Chưa đến lượt bạn đi ", refused[1]);
        assertEquals("Nước đi không hợp lệ", refused[2]);
        // A refused move leaves the turn unchanged.
        assertEquals(Team.red, banCo.turn);

        // A legal pawn step fills the target square, empties the source and passes the turn to
        // blue.
        banCo.move(3, 4, 4, 4);
        assertEquals(QuanCo.tot2, banCo.getQuanCo(4, 4));
        assertEquals(null, banCo.getQuanCo(3, 4));
        assertEquals(Team.blue, banCo.turn);

        BanCo capture = board(Team.red, QuanCo.vua0, 0, 5, QuanCo.xe0, 5, 0, QuanCo.xe2, 5, 8,
            QuanCo.vua1, 9, 3);
        // The chariot slides along row 5 and captures at (5, 8); the captured piece then reports
        // row -1.
        capture.move(5, 0, 5, 8);
        assertEquals(QuanCo.xe0, capture.getQuanCo(5, 8));
        assertEquals(-1, capture.getRowQuanCo(QuanCo.xe2));
    }

    @Test
    public void aMoveThatExposesTheOwnKingIsNotOffered() {
        // Red's chariot stands between its king at (0, 4) and blue's chariot at (8, 4), so it is
        // offered only squares on column 4.
        BanCo pinned = board(Team.red, QuanCo.vua0, 0, 4, QuanCo.xe0, 3, 4, QuanCo.xe2, 8, 4,
            QuanCo.vua1, 9, 3);
        for (String square : moves(pinned, QuanCo.xe0)) {
            assertTrue(square, square.endsWith(";4"));
        }
        // The horse is the only piece between the two kings on column 4. Any horse move would
        // leave the kings facing, so the horse has no moves.
        BanCo flying = board(Team.red, QuanCo.vua0, 0, 4, QuanCo.ma0, 4, 4, QuanCo.vua1, 9, 4);
        assertTrue(moves(flying, QuanCo.ma0).isEmpty());
        assertFalse(moves(flying, QuanCo.vua0).contains("0;4"));
    }

    @Test
    public void checkAndMateAreSeen() throws Exception {
        BanCo banCo = board(Team.red, QuanCo.vua0, 0, 5, QuanCo.xe0, 5, 0, QuanCo.vua1, 9, 3);
        // The chariot at (5, 3) faces blue's king at (9, 3) down column 3: check, but not a loss.
        banCo.move(5, 0, 5, 3);
        assertTrue(banCo.isChieuTuong());
        assertFalse(banCo.isLosed());

        // With blue to move, red chariots on rows 8 and 9 leave blue's king at (9, 3) no safe
        // step, so isLosed must be true.
        BanCo mated = board(Team.blue, QuanCo.vua0, 0, 4, QuanCo.xe0, 8, 0, QuanCo.xe1, 9, 0,
            QuanCo.vua1, 9, 3);
        assertTrue(mated.isChieuTuong() || mated.isLosed());
        assertTrue(mated.isLosed());
        assertFalse(new BanCo().isLosed());
    }
}
