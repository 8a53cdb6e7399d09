/*
 * Drives one CountTime thread over a two-player table whose clock has already run out, then checks
 * everything the timeout must change. It checks the message both players receive, the gold and win
 * counts kept in UserBuffer, the new board in BanCoBuffer, and the table's playing flag both in
 * memory and in its GAME_TABLE row. The table, users, board and two UserPoint sinks must be in
 * place before start, because CountTime reads them when it fires. The thread is joined before any
 * check.
 */
package inet.game.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import inet.game.buffer.BanCoBuffer;
import inet.game.buffer.TableBuffer;
import inet.game.buffer.UserBuffer;
import inet.game.db.core.GameTableDAO;
import inet.game.db.pool.DBPoolX;
import inet.game.pdu.GameOver;
import inet.game.pdu.GamePlayer;
import inet.game.pdu.Message;
import inet.game.pdu.Table;
import inet.game.pdu.User;
import inet.game.pdu.UserPoint;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Needs the database stand-in that the build starts (stubs/db). */
public class CountTimeTest {

    @Test
    public void aTimedOutGameIsWonByTheLastMover() throws Exception {
        BigDecimal gameId = new BigDecimal(2);
        // The current time gives a table id that no earlier run used, so the GAME_TABLE row read
        // at the end belongs to this run.
        BigDecimal tableId = new BigDecimal(System.currentTimeMillis());
        User owner = new User(new BigDecimal(501), "Chủ bàn");
        owner.setGold(1000);
        User guest = new User(new BigDecimal(502), "Khách");
        guest.setGold(1000);
        UserBuffer.put(owner, gameId);
        UserBuffer.put(guest, gameId);
        Table table = new Table(tableId, owner.getId(), 100);
        table.getPlayersList().add(owner);
        table.getPlayersList().add(guest);
        table.setPlaying(true);
        // The row is marked as playing first, so a PLAYING value of 0 at the end can only come
        // from the timeout.
        assertTrue(new GameTableDAO().updatePlaying(tableId, true));
        // The guest moved last, so the owner's time is the one that ran out and the guest should
        // win.
        table.setLastMoveUser(guest);
        BanCo oldBoard = new BanCo();
        BanCoBuffer.put(tableId, oldBoard);

        List<String> ownerGot = new ArrayList<String>();
        List<String> guestGot = new ArrayList<String>();
        // Each UserPoint hands every string it sends to its list, so the two lists record what
        // each player was told.
        UserPoint ownerPoint = new UserPoint(ownerGot::add);
        UserPoint guestPoint = new UserPoint(guestGot::add);
        ownerPoint.setTable(table);
        guestPoint.setTable(table);

        CountTime countTime = new CountTime();
        countTime.setTable(table);
        countTime.setPoint(ownerPoint);
        // The last move is dated COUNT_TIME plus one second ago, so the limit has already passed
        // when the thread starts.
        countTime.setLastMoveTime(System.currentTimeMillis() - CountTime.COUNT_TIME - 1000);
        countTime.start();
        // The join is capped at ten seconds; the isAlive check then shows the thread ended by
        // itself.
        countTime.join(10000);
        assertFalse(countTime.isAlive());

        assertEquals(1, guestGot.size());
        assertEquals(ownerGot, guestGot);
        GameOver over = (GameOver) Message.parseString(guestGot.get(0));
        assertEquals(guest.getId(), over.getWinnerId());
        for (GamePlayer player : over.getGamePlayers()) {
            assertEquals(player.getId().equals(guest.getId()) ? 100 : -100, player.getGoldWin());
        }
        User winner = UserBuffer.lookup(guest.getId(), gameId);
        User loser = UserBuffer.lookup(owner.getId(), gameId);
        // Both players started with 1000 gold and the stake is 100, so the winner ends with 1000 +
        // 100 = 1100 and the loser with 1000 - 100 = 900.
        assertEquals(1100, winner.getGold());
        assertEquals(1, winner.getWins());
        assertEquals(900, loser.getGold());
        assertEquals(1, loser.getLose());

        assertEquals(Team.blue, table.getTeamFirst());
        assertEquals(table, TableBuffer.lookup(tableId));
        // A new board object must replace the old one, with blue to move, ready for the next game
        // at this table.
        assertNotSame(oldBoard, BanCoBuffer.lookup(tableId));
        assertEquals(Team.blue, BanCoBuffer.lookup(tableId).turn);
        assertFalse(table.isPlaying());
        try (Connection conn = DBPoolX.getInstance("game").getConnection();
            PreparedStatement stmt = conn.prepareStatement("SELECT PLAYING FROM GAME_TABLE WHERE ID = ?")) {
            stmt.setBigDecimal(1, tableId);
            ResultSet rs = stmt.executeQuery();
            assertTrue(rs.next());
            assertEquals(0, rs.getInt(1));
        }
        ownerPoint.close();
        guestPoint.close();
    }
}
