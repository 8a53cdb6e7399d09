/*
 * Starts the client once and plays the offline screens by tapping their cells and pressing their
 * buttons, as a user would. Every call into a screen is wrapped in onGdx, and step moves time
 * forward so the splash, the animations and the computer's delayed answers can finish. The current
 * screen is always read from BaseGame.instance.curScreen, and each test reaches HomeSCR through
 * home().
 */
package inet.game.screen;

import static inet.game.GdxTestSupport.image;
import static inet.game.GdxTestSupport.images;
import static inet.game.GdxTestSupport.onGdx;
import static inet.game.GdxTestSupport.press;
import static inet.game.GdxTestSupport.step;
import static inet.game.GdxTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import inet.game.GdxTestSupport;
import inet.game.MyGame;
import inet.lib.base.BaseGame;
import inet.lib.base.BaseSCR;

import org.junit.BeforeClass;
import org.junit.Test;

/** The offline screens, driven through their own buttons and cells on the headless backend. */
public class OfflineScreensTest {

    static BaseSCR screen() {
        return BaseGame.instance.curScreen;
    }

    @BeforeClass
    public static void startGame() throws Exception {
        GdxTestSupport.start();
        onGdx(() -> new MyGame().create());
    }

    private static BaseSCR home() throws Exception {
        if (!(screen() instanceof HomeSCR)) {
            // The first call meets the splash screen, and 3.5 seconds of steps let it move on to
            // HomeSCR by itself. The test opens HomeSCR directly only if some other screen is
            // still showing.
            step(3.5f);
            if (!(screen() instanceof HomeSCR)) {
                onGdx(() -> screen().goToScreen(new HomeSCR()));
            }
        }
        return screen();
    }

    /**
     * Counts the cells that hold the given value.
     */
    private static int count(int[][] board, int colour) {
        int n = 0;
        for (int[] row : board) {
            for (int cell : row) {
                n += cell == colour ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void splashOpensHomeAndHomesBackAsksToConfirm() throws Exception {
        assertTrue(home() instanceof HomeSCR);
        // Back on the home screen must open a confirmation. Cancelling must remove it and leave
        // HomeSCR current.
        onGdx(() -> screen().back());
        image(screen(), "button-dong-y.png");
        press(image(screen(), "button-huy.png"));
        assertEquals(0, images(screen(), "button-huy.png").size());
        assertTrue(screen() instanceof HomeSCR);
    }

    @Test
    public void soundAndMusicTogglesAreKeptInPreferences() throws Exception {
        BaseSCR home = home();
        // The toast that no server answers lies over the footer until it fades.
        step(3);
        boolean sound = HomeSCR.soundMG.isEnableSound;
        // The toggle's image name depends on its current state, so the state is read first and the
        // matching image is tapped.
        tap(image(home, sound ? "sound.png" : "sound-1.png"));
        assertEquals(!sound, HomeSCR.prefs.getBoolean("sound"));
        image(home, sound ? "sound-1.png" : "sound.png");
        boolean music = HomeSCR.checkMusic;
        tap(image(home, music ? "music.png" : "music-1.png"));
        assertEquals(!music, HomeSCR.prefs.getBoolean("music"));
        // Tapping sound a second time restores the starting state for the later tests.
        tap(image(home, sound ? "sound-1.png" : "sound.png"));
        assertEquals(sound, HomeSCR.soundMG.isEnableSound);
    }

    @Test
    public void theComputerAnswersAndAFiveEndsTheRound() throws Exception {
        press(image(home(), "button-choi-voi-may.png"));
        PlayWithRobotSCR robot = (PlayWithRobotSCR) screen();
        // After one human stone at the centre, half a second is enough for the computer to answer,
        // leaving one stone of each value.
        tap(robot.cellManage[7][7]);
        step(0.5f);
        assertEquals(1, count(robot.goban.Area, 1));
        assertEquals(1, count(robot.goban.Area, 2));

        // The human's four, in the colour the human plays this round.
        for (int c = 1; c <= 4; c++) {
            // Four stones are written straight into Area to set up the position. The tap at column
            // 5 then completes five in row 12, columns 1 to 5.
            robot.goban.Area[12][c] = robot.CurrentPlayer;
        }
        tap(robot.cellManage[12][5]);
        step(1.5f);
        assertEquals(1, robot.player1WinValue);
        image(robot, "x-win.png");
        press(image(robot, "button-choi-tiep.png"));
        assertEquals(0, images(robot, "x-win.png").size());
        // After continuing, a single stone is on the board, so the new round starts with one move
        // already made.
        assertEquals(1, count(robot.goban.Area, 2) + count(robot.goban.Area, 1));
    }

    @Test
    public void hotSeatFivesWinForXAndForOAndTheNextRoundStarts() throws Exception {
        press(image(home(), "button-choi-voi-ban.png"));
        PlayWithFriendSCR friend = (PlayWithFriendSCR) screen();
        for (int round = 0; round < 2; round++) {
            boolean xFirst = friend.isXTurn;
            for (int i = 0; i < 9; i++) {
                // Even taps go to row 2 and odd taps to row 5, at column 2 + i/2. The first mover
                // gets row 2, columns 2 to 6 (taps 0, 2, 4, 6 and 8), and wins on the ninth tap;
                // the second mover reaches only columns 2 to 5 of row 5.
                tap(friend.cellManage[i % 2 == 0 ? 2 : 5][2 + i / 2]);
            }
            step(2.5f);
            image(friend, xFirst ? "x-win.png" : "o-win.png");
            // player1WinValue counts X's wins. It must equal the round index plus one when X
            // opened the round, and the round index alone when O did.
            assertEquals(xFirst ? 1 : 0, friend.player1WinValue - round);
            PlayWithFriendSCR.BanCoUI old = friend.bancoUI;
            press(image(friend, "button-choi-tiep.png"));
            assertNotSame(old, friend.bancoUI);
            assertEquals(!xFirst, friend.isXTurn);
        }
        assertEquals(1, friend.player1WinValue);
        assertEquals(1, friend.player2WinValue);
    }

    @Test
    public void theOfflineScreenPlaysBothModesAndUndoesDrawsAndResigns() throws Exception {
        onGdx(() -> screen().goToScreen(new PlayOfflineSCR()));
        PlayOfflineSCR offline = (PlayOfflineSCR) screen();
        tap(offline.cellManage[3][3]);
        // While the computer thinks, another cell and undo are refused and leave nothing behind.
        tap(offline.cellManage[3][6]);
        press(image(offline, "xin-di-lai"));
        step(1);
        // Only the human's stone and the computer's answer are recorded. The second tap and the
        // undo, both made while the computer was thinking, left nothing behind.
        assertEquals(2, offline.listLastClick.size());
        assertEquals(1, count(offline.goban.Area, 1) + count(offline.goban.Area, 2) - 1);
        // Waits out the button guard so that undo can be pressed again.
        Thread.sleep(1100);
        press(image(offline, "xin-di-lai"));
        // One undo takes back both the computer's stone and the human's, which empties the board.
        assertEquals(0, offline.listLastClick.size());
        assertEquals(0, count(offline.goban.Area, 1) + count(offline.goban.Area, 2));
        tap(offline.cellManage[3][6]);
        step(1);
        assertEquals(2, offline.listLastClick.size());

        tap(offline.cellManage[3][3]);
        step(1);
        // Resigning credits the computer with a win and makes it move first in the next round.
        press(image(offline, "xin-thua"));
        assertEquals(1, offline.player2WinValue);
        assertTrue(offline.isComFirst);
        assertEquals(2, offline.listLastClick.size());
        // The draw gives the first move back to the human and clears the recorded moves.
        press(image(offline, "cau-hoa"));
        assertFalse(offline.isComFirst);
        assertEquals(0, offline.listLastClick.size());

        // Switching to two players resets the computer's win count.
        press(image(offline, "che-do-choi.png"));
        assertTrue(offline.is2Player);
        assertEquals(0, offline.player2WinValue);
        // X is 1 and O is 2; isXTurn tells whose turn it is.
        int first = offline.isXTurn ? 1 : 2;
        tap(offline.cellManage[2][2]);
        tap(offline.cellManage[2][3]);
        assertEquals(first, offline.banco[2][2]);
        // The second tap places the other player's value: 3 - 1 is 2 and 3 - 2 is 1.
        assertEquals(3 - first, offline.banco[2][3]);
        press(image(offline, "xin-di-lai"));
        assertEquals(0, offline.banco[2][3]);
        // Undo removes the second stone and gives the turn back to the player who placed it.
        assertEquals(first == 2, offline.isXTurn);
        press(image(offline, "xin-thua"));
        // The player to move resigns, so the one who placed the first stone wins. That win goes to
        // player2WinValue when the first stone was O (2) and to player1WinValue when it was X (1).
        assertEquals(first == 2 ? 1 : 0, offline.player2WinValue);
        assertEquals(first == 2 ? 0 : 1, offline.player1WinValue);
        // The board is cleared for the next round.
        assertEquals(0, offline.banco[2][2]);
    }
}
