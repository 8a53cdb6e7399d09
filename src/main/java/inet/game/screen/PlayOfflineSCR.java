/*
 * Plays caro offline on a 20 by 20 board, either one person against a CComputer opponent or two
 * people taking turns on one device. initScreen builds a score header, a scrollable board and a
 * footer of buttons for leaving, undoing, calling a draw, resigning and switching mode.
 * initNewPlay tears down and rebuilds the header and board for each new game. In one-player mode
 * an accepted click goes through mouseDown into the CGoban, and the reply comes from PlayComputer;
 * in two-player mode stones go into banco and test judges them. The listLastClick stack drives
 * highlighting, undo and reSet, and the win counters last until the mode changes.
 */
package inet.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ScreenUtils;

import inet.game.caro.CComputer;
import inet.game.caro.CGoban;
import inet.game.caro.GPos;
import inet.game.caro.UserClick;
import inet.game.caro.ViTri;
import inet.game.chess.BanCo;
import inet.game.screen.view.CellIM;
import inet.lib.base.BaseSCR;
import inet.lib.base.config.ILayout;

import java.awt.Event;
import java.util.ArrayList;
import java.util.Stack;

/**
 * The outer fields are shared with the inner BanCoUI, which reads and writes listLastClick,
 * cellManage, goban, banco and the win counters directly, so each new board works on the same
 * screen state.
 */
public class PlayOfflineSCR extends BaseSCR {

    /**
     * The board is twice the screen width, while the scroll pane that holds it is a realW square,
     * so half the board shows each way: with realW 1080 the board is 2160 wide, each cell is 108
     * and the pane shows 10 by 10 cells at a time.
     */
    private static final float BANCO_SIZE = realW * 2;
    /**
     * Twenty cells per row fill BANCO_SIZE exactly, which keeps the cell table in agreement with
     * the size BanCoUI forces on itself.
     */
    private static float CELL_SIZE = BANCO_SIZE / 20;
    /**
     * test replaces this with a new five-entry list each time a five matches, and clears it when
     * that five is blocked at both ends, so after a true result it holds the cells of the last
     * matching window.
     */
    ArrayList<ViTri> win = new ArrayList<>();// Mảng lưu 5 ô chiến thắng
    /**
     * Holds the result or continue dialog on screen; showDialogResult and showContinueDialog
     * return BanCoUI.dialogGR, so this field and dialogGR refer to the same group.
     */
    Group grDialog;
    /**
     * Chooses which cell builder the BanCoUI constructor uses and which undo and resign branch
     * runs. Only whenChangeMode flips it, and it starts false, so the screen opens in one-player
     * mode.
     */
    boolean is2Player;
    /**
     * initNewPlay flips this before building each new board, so the opener alternates between
     * games: the first board has the human opening, the next one the computer, and so on.
     */
    boolean isComFirst; // Kiểm tra là máy(True), người(False) trong màn 1 người chơi với máy
    private Table bodyTB;
    Table headerTB;
    /**
     * Each initHeaderTB call assigns fresh Images here; the mode buttons later change avatar2's
     * drawable directly.
     */
    private Image avatar1, avatar2;
    // Built in getAvatar, which runs from the base constructor before field initializers.
    private ArrayList<Texture> avatarTextures;
    private Label player1Name;
    private Label player2Name;
    /**
     * These labels show the counters as they stood when the header was built; a later increment
     * appears only when initNewPlay rebuilds the header or whenChangeMode sets the text.
     */
    private Label player1Win;
    private Label player2Win;
    private ScrollPane scrlPane;
    BanCoUI bancoUI;
    /**
     * Filled in by computer.Think inside PlayComputer; the BanCoUI constructor and the one-player
     * click handler read it after PlayComputer returns, to lock and record the computer's cell.
     */
    private GPos comMove;
    /**
     * Wins for X, which is the human in one-player mode; player2WinValue counts O or the computer.
     * Only whenChangeMode sets them back to zero.
     */
    int player1WinValue;
    int player2WinValue;
    /**
     * Indexed [row][col] in table order, the same indices passed to goban as x and y and used in
     * banco.
     */
    CellIM[][] cellManage;// Ma trận nút trên bàn cờ để lưu ảnh tại 1 thời điểm
    /**
     * Set when the human places a stone in one-player mode and cleared only after the computer's
     * reply is recorded, so a second click cannot land while the reply is pending.
     */
    boolean checkClick;// Kiểm tra 1 người đi xong chuyển qua người khác
    /**
     * Kept as fields so each button's runnable can reach the other button, which is created after
     * it.
     */
    static Actor modeHumanAT, modeRobotAT; // 2 biểu tượng chế độ của game
    /**
     * In one-player mode the entries come in human and computer pairs, with the computer's opening
     * pushed twice to keep that shape; in two-player mode there is one entry per move. Each
     * BanCoUI constructor replaces the stack.
     */
    Stack<UserClick> listLastClick;// Quản lý các nước đi
    // The game state
    static final int GS_END = 0;
    /**
     * GS_READY is set by InitGame and required by StartGame, GS_PLAYUSER lets mouseDown act,
     * GS_PLAYCOM makes the delayed click handler call PlayComputer, and GS_END stops both.
     */
    static final int GS_PLAYUSER = 1;
    static final int GS_PLAYCOM = 2;
    static final int GS_READY = 3;
    // Phe
    static final int COMPUTER = 2;
    static final int HUMAN = 1;
    // Quan co
    static final int BLACK = 2;
    /**
     * Colours index Player and are the values stored in banco and passed to goban.
     */
    static final int WHITE = 1;
    // Player
    int[] Player;
    // The game state
    int GameState;
    // The computer object
    CComputer computer;
    UserClick ud = new UserClick();
    /**
     * Used only in 2-player mode. true means X moves next.
     */
    boolean isXTurn = true; // kiểm tra 2 người chơi

    /**
     * 2-player board: 0 is empty, WHITE is X, BLACK is O. 1-player games use goban instead.
     */
    int[][] banco = new int[20][20];
    // Dai dien ban co ben trong
    CGoban goban;
    /**
     * Set by mouseDown when the human completes five, so the delayed handler plays no reply; the
     * one-player BanCoUI constructor clears it.
     */
    boolean checkWin = false;
    /**
     * The goban colour to move, BLACK or WHITE. StartGame sets BLACK, and it flips on each
     * accepted human move in mouseDown and on each PLAY_ON result in PlayComputer.
     */
    int CurrentPlayer;

    public PlayOfflineSCR() {
    }

    @Override
    public void initScreen() {
        // Fonts and atlases are loaded first because the header and board ask for text styles and
        // drawables while they are built.
        initTextStyles();
        loadPacks("common.atlas", "play.atlas");
        initBackground("background");

        headerTB = new Table();
        // The header takes the top 344 scaled units of the screen, across the full width.
        headerTB.setBounds(0, realH - scaleX * 344, realW, scaleX * 344);
        stage.addActor(headerTB);
        headerTB.add(initHeaderTB()).size(1020 * scaleX, scaleX * 344);

        bodyTB = new Table();
        // The body sits 220 scaled units above the bottom edge, clear of the 173-unit footer, and
        // is a realW square for the scroll pane.
        bodyTB.setBounds(0, 220 * scaleX, realW, realW);
        stage.addActor(bodyTB);

        // The first board uses the defaults, is2Player and isComFirst both false, so play starts
        // in one-player mode with the human moving first.
        bancoUI = new BanCoUI();
        // center() returns the same table, which the pane scrolls inside the realW square;
        // overscroll is turned off below so scrolling stops at the board's edges.
        scrlPane = new ScrollPane(bancoUI.center());
        scrlPane.setOverscroll(false, false);
        bodyTB.add(scrlPane).size(realW, realW);
        Table footer = new Table();
        footer.bottom();
        footer.setBounds(0, 0, realW, 173 * scaleX);
        stage.addActor(footer);
        footer.setBackground(getDrawable("bar"));

        footer.add(getButton2State("roi-phong", "roi-phong-1", new Runnable() {
            @Override
            public void run() {
                back();
            }
        })).size(216 * scaleX, 148 * scaleX);

        footer.add(getButton2State("xin-di-lai", "xin-di-lai-1", new Runnable() {//xin đi lại
            @Override
            public void run() {
                // Two-player undo takes back exactly one move: the cell goes back to the empty
                // image and can be clicked again, and the entry is popped.
                if (is2Player && listLastClick.size() > 0) {// nếu 2 người
                    listLastClick.get(listLastClick.size() - 1).lastClick.setDrawable(getDrawable("caro.png"));
                    listLastClick.get(listLastClick.size() - 1).lastClick.isClicked = false;
                    // Clearing banco keeps test from counting the removed stone.
                    banco[listLastClick.get(listLastClick.size() - 1).lastClickRow][listLastClick.get(listLastClick.size() - 1).lastClickCol] = 0;
                    listLastClick.remove(listLastClick.size() - 1);

                    // isXTurn true means the removed move was O's. Example: after X then O, O's
                    // stone goes, isXTurn becomes false so O moves again, and X's stone, now on
                    // top, is highlighted again.
                    if (isXTurn) {
                        isXTurn = false;
                        if (listLastClick.size() > 0) {
                            listLastClick.get(listLastClick.size() - 1).lastClick.setDrawable(getDrawable("chu-x1.png"));
                        }
                    } else {
                        isXTurn = true;
                        if (listLastClick.size() > 0) {
                            listLastClick.get(listLastClick.size() - 1).lastClick.setDrawable(getDrawable("chu-o1.png"));
                        }
                    }
                }// Xóa nước đi, đổi lượt chơi
                // Not while a human move waits for its reply or has ended the game, so the entries
                // still come in pairs.
                if (!is2Player && listLastClick.size() > 0 && !checkClick) {

                    isXTurn = !isXTurn;
                    // The top entry is the computer's last move and the one below it is the
                    // human's; both cells return to the empty image and are removed from goban so
                    // they can be played again.
                    listLastClick.get(listLastClick.size() - 1).lastClick.setDrawable(getDrawable("caro.png"));
                    listLastClick.get(listLastClick.size() - 2).lastClick.setDrawable(getDrawable("caro.png"));
                    goban.Remove(listLastClick.get(listLastClick.size() - 1).lastClickRow, listLastClick.get(listLastClick.size() - 1).lastClickCol);//Xóa ở bàn cờ local
                    goban.Remove(listLastClick.get(listLastClick.size() - 2).lastClickRow, listLastClick.get(listLastClick.size() - 2).lastClickCol);
                    listLastClick.get(listLastClick.size() - 1).lastClick.isClicked = false;
                    listLastClick.get(listLastClick.size() - 2).lastClick.isClicked = false;
                    listLastClick.remove(listLastClick.size() - 1);
                    listLastClick.remove(listLastClick.size() - 1);
                    // After the pair is gone the top is again a computer move, so it gets the
                    // highlighted O.
                    if (listLastClick.size() > 0) {
                        listLastClick.get(listLastClick.size() - 1).lastClick.setDrawable(getDrawable("chu-o1.png"));
                    }
                }
            }
        })).size(216 * scaleX, 148 * scaleX);

        footer.add(getButton2State("cau-hoa", "cau-hoa-1", new Runnable() {
            @Override
            public void run() {
                // A draw leaves both counters alone and works even on an empty board; reSet clears
                // banco before initNewPlay builds the next board.
                showToast("Ván cờ được tính hòa, bắt đầu chơi ván mới.", 2);
                bancoUI.reSet();
                initNewPlay();
            }
        })).size(216 * scaleX, 148 * scaleX);

        footer.add(getButton2State("xin-thua", "xin-thua-1", new Runnable() {//xin thua
            @Override
            public void run() {
                // Resigning needs at least one move on the board. In 2-player mode, isXTurn
                // true means X is to move, so X resigns and O scores.
                if (listLastClick.size() > 0) {// nếu có nước đi
                    // Clears banco, so the stones of this game do not count in the next one.
                    bancoUI.reSet();
                    // In one-player mode resigning always concedes to the computer, whose counter
                    // goes up.
                    if (!is2Player) {//Nếu là 1 người,
                        showToast("Bạn đã chấp nhận thua ván này.", 2);
                        player2WinValue++;
                        initNewPlay();
                    } else if (isXTurn) {//2 người
                        showToast("Quân X xin đầu hàng.", 2);
                        player2WinValue++;
                        initNewPlay();
                    } else {
                        showToast("Quân O xin đầu hàng.", 2);
                        player1WinValue++;
                        initNewPlay();
                    }
                }
            }
        })).size(216 * scaleX, 148 * scaleX);

        // Shown first, while in one-player mode. Both mode buttons use the same images, so
        // swapping which one sits in the footer cell only changes what the next tap does.
        modeHumanAT = getButton2State("che-do-choi.png", "che-do-choi-1.png", new Runnable() {
            @Override
            public void run() {
                // The cell is swapped before whenChangeMode rebuilds the header and board for the
                // new mode; avatar2 is then set once more on the rebuilt header.
                footer.getCell(modeHumanAT).setActor(modeRobotAT);//chuyển sang chế độ 2 người
                whenChangeMode();
                showToast("Bạn đã chuyển sang chế độ 2 người chơi", 2);
                avatar2.setDrawable(getDrawable("human.png"));
            }
        });
        modeRobotAT = getButton2State("che-do-choi.png", "che-do-choi-1.png", new Runnable() {
            @Override
            public void run() {
                footer.getCell(modeRobotAT).setActor(modeHumanAT);//chuyển sang chế độ 1 người chơi với máy
                whenChangeMode();
                showToast("Bạn đã chuyển sang chế độ chơi với máy", 2);
                avatar2.setDrawable(getDrawable("robot.png"));
            }
        });
        footer.add(modeHumanAT).size(216 * scaleX, 148 * scaleX);
    }

    /**
     * Starts a new game in the current mode: it releases the avatar textures, rebuilds the header
     * so the labels show the current counters, flips the opener and swaps a new board into the
     * body. Callers that need banco cleared call reSet first.
     */
    public void initNewPlay() {
        // The avatars of the headers built so far are released before the header is rebuilt.
        for (Texture texture : avatarTextures) {
            // The textures belong to the header about to be replaced, and the replacement follows
            // straight after.
            texture.dispose();
        }
        avatarTextures.clear();
        // initHeaderTB never returns null, so the old header is always removed. This call also
        // reassigns the avatar and label fields, which the build below assigns again for the
        // header that is shown.
        if (initHeaderTB() != null) {
            headerTB.remove();
        }
        headerTB = new Table();
        headerTB.setBounds(0, realH - scaleX * 344, realW, scaleX * 344);
        stage.addActor(headerTB);
        headerTB.add(initHeaderTB()).size(1020 * scaleX, scaleX * 344);

        if (isComFirst) {
            isComFirst = false;
        } else {
            isComFirst = true;
        }
        // The new BanCoUI replaces listLastClick and cellManage and, in one-player mode, makes a
        // new goban and computer; banco is not touched here.
        bancoUI = new BanCoUI();
        // scrlPane must be reassigned here, because the next call finds the body cell by looking
        // up the current pane.
        bodyTB.getCell(scrlPane).setActor(scrlPane = new ScrollPane(bancoUI.center()));
        scrlPane.setOverscroll(false, false);
    }

    /**
     * Zeroes both counters and shows the zeros at once, flips is2Player, then starts a new game in
     * the new mode, with X to move first in two-player play.
     */
    private void whenChangeMode() {
        player1WinValue = 0;
        player2WinValue = 0;
        player1Win.setText("" + player1WinValue);
        player2Win.setText("" + player2WinValue);
        // When leaving two-player mode, reSet clears the banco entries of the unfinished game
        // before the new board is built.
        if (is2Player) {
            is2Player = false;
            bancoUI.reSet();
            initNewPlay();
            // X opens the next two-player game.
            isXTurn = true;
        } else {
            // isComFirst is cleared before initNewPlay flips it, so the two-player game starts
            // from a known value.
            isComFirst = false;
            is2Player = true;
            initNewPlay();
            isXTurn = true;
        }
    }

    /**
     * Later checks override earlier ones, so the smallest threshold that realW meets wins. realW
     * 300 passes the 480 and 320 checks but not 240, giving arial15 names, the small coin and win
     * fonts and arial12 levels. The 480 branch sets the same values as the defaults.
     */
    public void initTextStyles() {// load fonts
        String coinFont = "coin_normal";
        String userNameFont = "arial20";
        String winFont = "win_normal";
        String levelFont = "arial15";
        if (realW <= 480) {
            userNameFont = "arial20";
            coinFont = "coin_normal";
            winFont = "win_normal";
            levelFont = "arial15";
        }
        if (realW <= 320) {
            userNameFont = "arial15";
            coinFont = "coin_small";
            winFont = "win_small";
            levelFont = "arial12";
        }
        if (realW <= 240) {
            userNameFont = "arial12";
            coinFont = "coin_small";
            winFont = "win_small";
            levelFont = "arial12";
        }

        // Each font is loaded before the style that uses it is made. The result style shares the
        // userName font, and coin, result and level get their own colours.
        loadFonts(winFont);
        initTextStyle("win", winFont, Color.WHITE);
        loadFonts(coinFont);
        initTextStyle("coin", coinFont, new Color(0.99609375f, 0.8203125f, 0, 1));
        loadFonts(userNameFont);
        initTextStyle("userName", userNameFont, Color.WHITE);
        initTextStyle("result", userNameFont, LoginSCR.BROWN);
        loadFonts(levelFont);
        initTextStyle("level", levelFont, LoginSCR.BROWN);

    }

    /**
     * Builds the header group, 1020 by 344 scaled units, in a mirrored layout: player one on the
     * left, player two on the right and the score frame in the middle. Each run also reassigns
     * avatar1, avatar2, the name labels and the two win labels.
     */
    private Actor initHeaderTB() {
        Group headerGR = new Group();
        headerGR.setSize(scaleX * 1020, 344 * scaleX);

        // The avatar is added before its frames, and a group draws its children in the order
        // added, so the frames are drawn over it.
        avatar1 = getAvatar("human.png");
        headerGR.addActor(avatar1);
        avatar1.setBounds(65 * scaleX, scaleX * 8 + 108 * scaleX, 168 * scaleX,
                168 * scaleX);

        headerGR.addActor(getImage("khung-ten-nguoi-choi", 0, 8 * scaleX, 308 * scaleX,
                106 * scaleX));

        headerGR.addActor(getImage("avatar-play.png", 64 * scaleX, scaleX * 8 + 106 * scaleX,
                170 * scaleX, 170 * scaleX));
        headerGR.addActor(getImage("icon-level", 64 * scaleX - 31 * scaleX, scaleX * 8 + 106 * scaleX + 170 * scaleX - 31.5f * scaleX,
                72 * scaleX, 71 * scaleX));

        // The level labels start empty and are not kept in fields, so nothing updates them later.
        headerGR.addActor(getLabel("", "level", 64 * scaleX - 31 * scaleX, scaleX * 8 + 106 * scaleX + 170 * scaleX - 31.5f * scaleX,
                72 * scaleX, 71 * scaleX, Align.center));

        headerGR.addActor(getImage("khung-ten-nguoi-choi", 1020 * scaleX - 308 * scaleX,
                8 * scaleX, 308 * scaleX, 106 * scaleX, 180));

        // The right avatar follows the mode: the robot against the computer, a human in two-player
        // mode.
        if (!is2Player) {
            avatar2 = getAvatar("robot.png");
        } else {
            avatar2 = getAvatar("human.png");
        }
        headerGR.addActor(avatar2);
        avatar2.setBounds(1020 * scaleX - 170 * scaleX - 63 * scaleX,
                scaleX * 8 + 108 * scaleX, 168 * scaleX, 168 * scaleX);
        headerGR.addActor(getImage("avatar-play.png", 1020 * scaleX - 170 * scaleX - 64 * scaleX,
                scaleX * 8 + 106 * scaleX, 170 * scaleX, 170 * scaleX));
        headerGR.addActor(getImage("icon-level", 1020 * scaleX - 64 * scaleX - 33 * scaleX,
                scaleX * 8 + 106 * scaleX + 170 * scaleX - 31.5f * scaleX, 72 * scaleX, 71 * scaleX));
        headerGR.addActor(getLabel("", "level", 1020 * scaleX - 64 * scaleX - 33 * scaleX,
                scaleX * 8 + 106 * scaleX + 170 * scaleX - 31.5f * scaleX,
                72 * scaleX, 71 * scaleX, Align.center));

        // The score frame spans 278 to 742 scaled units, and the coin and win labels below sit
        // inside it.
        headerGR.addActor(getImage("khung-ty-so", 278 * scaleX, 0, 464 * scaleX,
                344 * scaleX));
        player1Name = getLabel("Kỳ thủ X", "userName");
        player1Name.setBounds(49.5f * scaleX, scaleX * 8, 226 * scaleX, 106 * scaleX);
        player1Name.setAlignment(Align.center);
        headerGR.addActor(player1Name);
        player2Name = getLabel("Kỳ thủ O", "userName");
        player2Name.setBounds(1020 * scaleX - 226 * scaleX - 49.5f * scaleX, scaleX * 8,
                226 * scaleX, 106 * scaleX);
        player2Name.setAlignment(Align.center);
        headerGR.addActor(player2Name);
        Label coin = getLabel("0", "coin");
        coin.setBounds(278 * scaleX, 6 * scaleX, 464 * scaleX, 185 * scaleX);
        coin.setAlignment(Align.center);
        headerGR.addActor(coin);
        // The win labels read the counters when the header is built; their bounds split the score
        // frame into a left and a right half.
        player1Win = getLabel("" + player1WinValue, "win");
        player1Win.setBounds(285 * scaleX, 152 * scaleX,
                230 * scaleX, 190 * scaleX);
        player1Win.setAlignment(Align.center);
        headerGR.addActor(player1Win);
        player2Win = getLabel("" + player2WinValue, "win");
        player2Win.setBounds(275 * scaleX + 230 * scaleX, 152 * scaleX,
                222 * scaleX, 190 * scaleX);
        player2Win.setAlignment(Align.center);
        headerGR.addActor(player2Win);
        return headerGR;
    }

    /**
     * Cuts the named image to the shape of the avatar-1 mask. It draws the image into buffer,
     * reads the pixels back, copies only the pixels where the mask is white into a new RGBA
     * pixmap, and turns that into a texture recorded in avatarTextures for later disposal.
     */
    public Image getAvatar(String imageName) {
        SpriteBatch batch = new SpriteBatch();
        Pixmap cutPM = new Pixmap(Gdx.files.internal("packs/avatar-1.png"));
        buffer.begin();
        batch.begin();
        // The image is drawn at the origin at the mask's size, so the pixels read back line up
        // with the mask.
        getImage(imageName, 0, 0, cutPM.getWidth(), cutPM.getHeight()).draw(
                batch, 1);
        batch.end();
        // getFrameBufferPixmap reads whatever framebuffer is bound, so it has to come before
        // buffer.end().
        Pixmap scrPM = ScreenUtils.getFrameBufferPixmap(0, 0, cutPM.getWidth(),
                cutPM.getHeight());
        buffer.end();
        Pixmap dstPM = new Pixmap(cutPM.getWidth(), cutPM.getHeight(),
                Pixmap.Format.RGBA8888);
        for (int y = 0; y < dstPM.getWidth(); y++) {
            for (int x = 0; x < dstPM.getHeight(); x++) {
                // Only pixels that equal opaque white exactly are copied; any other mask value,
                // including partly white edge pixels, is left untouched in dstPM.
                if (cutPM.getPixel(x, y) == Color.rgba8888(Color.WHITE)) {
                    // Rows read back from GL start at the bottom, while pixmap rows start at the
                    // top, so mask row y takes capture row height - 1 - y; with a 100-pixel mask,
                    // row 0 reads row 99.
                    dstPM.setColor(scrPM.getPixel(x, dstPM.getHeight() - 1 - y));
                    dstPM.drawPixel(x, y);
                }
            }
        }
        // Every call goes through the same local file, avatar.png, and overwrites it; each texture
        // is loaded right after its own file is written, so earlier avatars keep their images.
        PixmapIO.writePNG(Gdx.files.local("avatar.png"), dstPM);
        // The three pixmaps and the batch are released here; only the texture outlives the call.
        scrPM.dispose();
        dstPM.dispose();
        cutPM.dispose();
        batch.dispose();
        Texture texture = new Texture(Gdx.files.local("avatar.png"));
        if (avatarTextures == null) {
            avatarTextures = new ArrayList<Texture>();
        }
        avatarTextures.add(texture);
        // Linear filtering smooths the avatar when it is drawn at its 168 scaled-unit bounds.
        texture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        return new Image(texture);
    }

    /**
     * The board: a table of 20 rows of 20 CellIM cells whose click listeners run either the
     * one-player or the two-player game, together with the game logic for both and the result and
     * continue dialogs. It works directly on the outer screen's fields.
     */
    public class BanCoUI extends Table {
        Group dialogGR;
        BanCo banCo;

        public BanCoUI() {
            // The stack is replaced, not cleared, so the moves of the previous board go with the
            // old stack.
            listLastClick = new Stack<UserClick>();
            if (!is2Player) {
                // Ván mới: bỏ trạng thái thắng và lượt của ván trước
                checkWin = false;
                checkClick = false;
                // Order matters. init creates goban and computer, InitGame sets GS_READY which
                // StartGame requires, and initNguoi_May builds cellManage before StartGame, since
                // PlayComputer draws into it.
                init();//Khởi tạo bàn cờ local
                InitGame();// Khởi tạo ván chơi mới
                initNguoi_May();
                if (!isComFirst) {
                    StartGame(HUMAN);//Nếu mình đi thì đi lượt đầu
                } else {
                    StartGame(COMPUTER);//Máy đi đầu
                    // Quân đầu tiên của máy ở giữa bàn cờ
                    cellManage[comMove.x][comMove.y].setDrawable(getDrawable("chu-o1.png"));
                    cellManage[comMove.x][comMove.y].isClicked = true;
                    UserClick undo = new UserClick(cellManage[comMove.x][comMove.y], comMove.x, comMove.y);
                    // The opening stone is pushed twice so the stack starts with a pair, matching
                    // the two-entry pops of one-player undo and the pair each later human and
                    // computer turn adds.
                    listLastClick.add(undo);
                    listLastClick.add(undo);
                }
            } else {
                init2Player();
            }
            // setSize is overridden below, so the size passed here has no effect beyond
            // BANCO_SIZE.
            setBackground(getDrawable("ban_co_caro.png"));
            setSize(BANCO_SIZE, BANCO_SIZE);
        }

        /**
         * Ignores the requested size so layout can never resize the board; 20 cells of CELL_SIZE
         * per row fill exactly this square.
         */
        @Override
        public void setSize(float width, float height) {
            super.setSize(BANCO_SIZE, BANCO_SIZE);

        }

        /**
         * Builds the one-player cells. Each click runs in two stages: at once it draws the human's
         * X and records the move, then after half a second it hands the move to mouseDown and, if
         * the game goes on with the computer to move, plays and records the reply.
         */
        public void initNguoi_May() {
            cellManage = new CellIM[20][20];
            for (int i = 0; i < 20; i++) {
                for (int j = 0; j < 20; j++) {
                    final CellIM img = new CellIM();
                    cellManage[i][j] = img;
                    final int row = i;
                    final int col = j;

                    img.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // A cell takes a click only when it is empty and no reply is pending.
                            if (!img.isClicked) {
                                System.out.println(checkClick + "");
                                if (!checkClick) {
                                    // Marking the cell and setting checkClick at once blocks a
                                    // second click during the half-second delay.
                                    img.isClicked = true;
                                    checkClick = true;
                                    img.setDrawable(getDrawable("chu-x1.png"));
                                    // Xóa khoanh tròn đỏ ở quân cờ vừa đi (nếu có)
                                    if (listLastClick.size() > 0) {
                                        // The current top is the computer's last move, which loses
                                        // its highlight and becomes a plain O before the human's
                                        // move is pushed.
                                        cellManage[listLastClick.get(listLastClick.size() - 1).lastClickRow][listLastClick.get(listLastClick.size() - 1).lastClickCol]
                                                .setDrawable(getDrawable("chu-o.png"));
                                    }

                                    // Lưu quân cờ người này đi
                                    listLastClick.add(new UserClick(img, row, col));
                                    // The delay leaves the human's stone on screen before the
                                    // computer answers.
                                    stage.addAction(Actions.sequence(Actions.delay(0.5f),
                                            Actions.run(new Runnable() {

                                                @Override
                                                public void run() {
                                                    // mouseDown updates goban and GameState, and on a
                                                    // five also sets checkWin and locks the board.
                                                    mouseDown(row, col);


                                                    // checkWin is set by mouseDown when the human move
                                                    // wins, and then the computer does not reply; nor
                                                    // after a draw, when the turn is not the computer's.
                                                    if (!checkWin && GameState == GS_PLAYCOM) {
                                                        // PlayComputer draws the highlighted O. The human's
                                                        // move is still on top of the stack because the
                                                        // reply is pushed last, so the line below turns that
                                                        // move into a plain X.
                                                        PlayComputer();
                                                        // Xóa khoanh tròn đỏ ở quân cờ vừa đi (nếu có)
                                                        cellManage[listLastClick.get(listLastClick.size() - 1).lastClickRow][listLastClick.get(listLastClick.size() - 1).lastClickCol]
                                                                .setDrawable(getDrawable("chu-x.png"));
                                                        // Lưu quân cờ máy đánh
                                                        cellManage[comMove.x][comMove.y].isClicked = true;
                                                        // Only now may the human click again.
                                                        checkClick = false;
                                                        listLastClick.add(new UserClick(cellManage[comMove.x][comMove.y], comMove.x, comMove.y));
                                                    }
                                                }
                                            })));
                                    super.clicked(event, x, y);
                                }
                            }
                        }

                    });

                    // Each cell gets CELL_SIZE; row() after 20 cells starts the next table row, so
                    // table row i is cellManage row i.
                    add(img).size(CELL_SIZE, CELL_SIZE);
                }
                row();
            }
        }

        /**
         * Builds the 2-player cells. Both players click on the same device, with turns kept by
         * isXTurn.
         */
        public void init2Player() {
            cellManage = new CellIM[20][20];
            for (int i = 0; i < 20; i++) {
                for (int j = 0; j < 20; j++) {
                    final CellIM img = new CellIM();
                    cellManage[i][j] = img;
                    final int row = i;
                    final int col = j;

                    img.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (!img.isClicked) {
                                // Marked at once so the same cell cannot be played twice.
                                img.isClicked = true;

                                // Lưu quân cờ người đánh vào đây
                                // The move is pushed before the highlight update, so the previous
                                // move is at size() - 2 and is only present when size() > 1.
                                listLastClick.add(new UserClick(img, row, col));

                                // isXTurn true means X moves now. X is stored in banco as WHITE
                                // and O as BLACK.
                                if (isXTurn) {
                                    isXTurn = false;
                                    img.setDrawable(getDrawable("chu-x1.png"));
                                    // Xóa khoanh tròn đỏ ở quân cờ vừa đi (nếu có)
                                    if (listLastClick.size() > 1) {
                                        cellManage[listLastClick.get(listLastClick.size() - 2).lastClickRow][listLastClick.get(listLastClick.size() - 2).lastClickCol]
                                                .setDrawable(getDrawable("chu-o.png"));
                                    }
                                    // Kiểm tra xem đã thắng cuộc chưa
                                    banco[row][col] = WHITE;// Chữ x, lưu lại giá trị để kiểm tra win hay ko

                                    if (test(row, col, WHITE, BLACK)) { //Gọi hàm kiểm tra

                                        // test leaves exactly five cells in win after a true
                                        // result, so this loop from size() - 1 down to size() - 5
                                        // highlights all of them.
                                        for (int h = win.size() - 1; h >= win.size() - 5; h--) {// Khoanh đỏ lại 5 ô thắng
                                            cellManage[win.get(h).getX()][win.get(h).getY()].setDrawable(getDrawable("chu-x1.png"));
                                        }
                                        // With every cell marked clicked, no further move can be
                                        // made on this board.
                                        for (int k = 0; k < 20; k++) {// chuyển tất cả trạng thái click thành true
                                            for (int l = 0; l < 20; l++) {
                                                if (!cellManage[k][l].isClicked) {
                                                    cellManage[k][l].isClicked = true;
                                                }
                                            }
                                        }

                                        player1WinValue++;

                                        // The dialog appears after one second for X and after two
                                        // seconds for O; reSet runs only when its button is
                                        // pressed.
                                        stage.addAction(Actions.sequence(Actions.delay(1),
                                                Actions.run(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        grDialog = showDialogResult("popup-chien-thang.png", "Chúc mừng người chơi X đã trở thành người chiến thắng", new Runnable() {

                                                            @Override
                                                            public void run() {
                                                                grDialog.remove();
                                                                grDialog = showContinueDialog();
                                                                // reSet empties listLastClick and clears banco but
                                                                // leaves the cell images and locks in place until
                                                                // initNewPlay replaces the board.
                                                                reSet();
                                                            }
                                                        });
                                                    }
                                                })));
                                        // Returning here skips super.clicked, as the O branch does
                                        // too.
                                        return;
                                    }// kiểm tra thắng hay không
                                } else {
                                    // Both branches flip isXTurn before test runs, so after a win
                                    // the turn flag already points at the loser.
                                    img.setDrawable(getDrawable("chu-o1.png"));
                                    // Xóa khoanh tròn đỏ ở quân cờ vừa đi (nếu có)
                                    if (listLastClick.size() > 1) {
                                        cellManage[listLastClick.get(listLastClick.size() - 2).lastClickRow][listLastClick.get(listLastClick.size() - 2).lastClickCol]
                                                .setDrawable(getDrawable("chu-x.png"));
                                    }
                                    // Kiểm tra xem đã thắng cuộc chưa
                                    banco[row][col] = BLACK;
                                    isXTurn = true;

                                    // The same check with the colours swapped: O as mark and X as
                                    // rival.
                                    if (test(row, col, BLACK, WHITE)) { //Gọi hàm kiểm tra

                                        for (int h = win.size() - 1; h >= win.size() - 5; h--) {// Khoanh đỏ lại 5 ô thắng
                                            cellManage[win.get(h).getX()][win.get(h).getY()].setDrawable(getDrawable("chu-o1.png"));
                                        }
                                        for (int k = 0; k < 20; k++) {// chuyển tất cả trạng thái click thành true
                                            for (int l = 0; l < 20; l++) {
                                                if (!cellManage[k][l].isClicked) {
                                                    cellManage[k][l].isClicked = true;
                                                }
                                            }
                                        }

                                        // O's win counts for player two.
                                        player2WinValue++;

                                        stage.addAction(Actions.sequence(Actions.delay(2),
                                                Actions.run(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        grDialog = showDialogResult("popup-chien-thang.png", "Chúc mừng người chơi O đã trở thành người chiến thắng", new Runnable() {

                                                            @Override
                                                            public void run() {
                                                                grDialog.remove();
                                                                grDialog = showContinueDialog();
                                                                reSet();
                                                            }
                                                        });
                                                    }
                                                })));
                                        return;
                                    }// kiểm tra thắng hay không

                                }
                                // super.clicked runs only for moves that do not end the game.
                                super.clicked(event, x, y);
                            }
                        }
                    });
                    add(img).size(CELL_SIZE, CELL_SIZE);
                }
                row();
            }
        }

        /**
         * Each pass removes exactly one entry, so the stack ends empty even when the same entry
         * was pushed twice. Each listed cell in banco is reset to 0. goban is not touched.
         */
        public void reSet() {// xóa tất cả quân cờ còn lại
            // Called before a new board replaces this one: from draw, resign, the mode switch and
            // the two-player result dialog.
            if (listLastClick.size() > 0) {
                for (int i = listLastClick.size() - 1; i >= 0; i--) {
                    banco[listLastClick.get(i).lastClickRow][listLastClick.get(i).lastClickCol] = 0;
                    listLastClick.remove(listLastClick.get(i));
                }
            }
        }

        // Mới bắt đầu game, người đi đầu là FIRST quân đen
        void StartGame(int FirstPlayer) {
            // Only do this when the game is ready
            if (GameState == GS_READY) {
                // FirstPlayer HUMAN (1) is not BLACK, so the human takes BLACK and the computer
                // WHITE; FirstPlayer COMPUTER (2) equals BLACK, so the computer takes BLACK and
                // the human WHITE. Either way there is one side each.
                Player[BLACK] = FirstPlayer;
                Player[WHITE] = (FirstPlayer == BLACK) ? HUMAN : COMPUTER;

                // BLACK always opens.
                CurrentPlayer = BLACK;

                if (Player[CurrentPlayer] == COMPUTER) {
                    // On the empty board the computer opens at the centre; the constructor draws
                    // and records the cell in comMove as that opening stone.
                    PlayComputer();
                } else {
                    // The human moves first, and mouseDown now accepts clicks.
                    GameState = GS_PLAYUSER;
                }
            }
        }

        // Initialize things
        public void init() {
            // The goban has the same 20 by 20 size as the cells. Its Sakiyomi and Kinjite flags
            // are set before the computer is made on it.
            goban = new CGoban(20);
            goban.Sakiyomi = true;
            goban.Kinjite = true;


            // The computer is given this goban, the same one that mouseDown checks moves against
            // and undo removes stones from.
            computer = new CComputer(goban);
            // Indexed by colour, WHITE 1 and BLACK 2; slot 0 is not used.
            Player = new int[3];
        }

        // Start a new game
        public void start() {
            // Re-initializes goban and returns to GS_READY without touching the cells.
            InitGame();
        }

        // Initialize a new game
        void InitGame() {
            // Initialize game play
            goban.Initialize(computer);

            // Set game state
            GameState = GS_READY;
        }

        // Set piece to position, by current player (user)
        public boolean mouseDown(int x, int y) {
            // Acts only when the human is to move; x is the cell's row and y its column. A click
            // at any other time leaves goban and GameState unchanged.
            if (GameState == GS_PLAYUSER) {
                if (Player[CurrentPlayer] == HUMAN) {
                    GPos pos = new GPos();
                    pos.x = x;
                    pos.y = y;

                    switch (goban.Check(CurrentPlayer, pos.x, pos.y)) {
                        // The turn passes, and since the other side is the computer, GameState
                        // becomes GS_PLAYCOM, which makes the delayed click handler call
                        // PlayComputer.
                        case CGoban.ACCEPTED:
                            // Toggle to other player
                            CurrentPlayer = (CurrentPlayer == BLACK) ? WHITE : BLACK;

                            // If other player is computer
                            if (Player[CurrentPlayer] == COMPUTER) {
                                GameState = GS_PLAYCOM;
                            }
                            break;

                        // A full board ends the game with no dialog and no change to the counters.
                        case CGoban.FULL:
                            // End game

                            GameState = GS_END;
                            break;

                        // The human wins: the counter goes up, the game ends, checkWin stops the
                        // reply, every cell is locked and the winning cells from
                        // computer.getWinPonits are highlighted as X.
                        case CGoban.FIVE:
                            player1WinValue++;
                            GameState = GS_END;

                            checkWin = true;

                            for (int k = 0; k < 20; k++) {// chuyển tất cả trạng thái click thành true
                                for (int l = 0; l < 20; l++) {
                                    if (!cellManage[k][l].isClicked) {
                                        cellManage[k][l].isClicked = true;
                                    }
                                }
                            }
                            // Each Vector2 carries a row in x and a column in y, cast back to int
                            // indices.
                            ArrayList<Vector2> postions = computer.getWinPonits(x, y);
                            for (int i = 0; i < postions.size(); i++) {
                                final int row = (int) postions.get(i).x;
                                final int col = (int) postions.get(i).y;
                                System.out.println(postions.get(i).x + " ssssssss " + postions.get(i).y);

                                cellManage[row][col].setDrawable(getDrawable("chu-x1.png"));
                            }

                            // After two seconds the win dialog appears; its button opens the
                            // continue dialog, and only that dialog starts a new game.
                            stage.addAction(Actions.sequence(Actions.delay(2),
                                    Actions.run(new Runnable() {

                                        @Override
                                        public void run() {
                                            grDialog = showDialogResult("popup-chien-thang.png", "Chúc mừng bạn đã trở thành người chiến thắng", new Runnable() {

                                                @Override
                                                public void run() {
                                                    grDialog.remove();
                                                    grDialog = showContinueDialog();
                                                }
                                            });
                                        }
                                    })));

                            break;

                        // Any other result leaves GameState at GS_PLAYUSER, so the computer does
                        // not reply.
                        default:
                            break;
                    }
                }
            }
            // Returns true whatever happened.
            return true;
        }

        /**
         * Plays the computer's move only when one is due; the event and coordinates are not read.
         */
        public boolean mouseUp(Event evt, int x, int y) {
            if (GameState == GS_PLAYCOM) {
                PlayComputer();
            }
            return true;
        }

        // Computer player
        void PlayComputer() {
            // A fresh GPos for each move, so comMove always describes the latest computer move.
            comMove = new GPos();

            // Play computer (thinking)
            switch (computer.Think(CurrentPlayer, comMove)) {
                // The turn passes back to the human: the new stone is drawn highlighted and
                // GameState returns to GS_PLAYUSER.
                case CComputer.PLAY_ON:
                    // Toggle to other player
                    CurrentPlayer = (CurrentPlayer == BLACK) ? WHITE : BLACK;
                    // If other player is computer
                    if (Player[CurrentPlayer] == COMPUTER) {
                        // Again
                        PlayComputer();
                    } else {
                        // Computer just played, human now play
                        cellManage[comMove.x][comMove.y].setDrawable(getDrawable("chu-o1.png"));
                        GameState = GS_PLAYUSER;
                    }
                    break;

                // NO_WINNER ends the game after drawing the stone, with no dialog and no change to
                // the counters.
                case CComputer.NO_WINNER:

                    GameState = GS_END;
                    cellManage[comMove.x][comMove.y].setDrawable(getDrawable("chu-o1.png"));
                    break;

                // The computer wins: its counter goes up, its stone is drawn, the board is locked
                // and the five cells from getWinPonits are highlighted as O.
                case CComputer.COMPUTER_WINS:

                    player2WinValue++;
                    cellManage[comMove.x][comMove.y].setDrawable(getDrawable("chu-o1.png"));
                    GameState = GS_END;

                    for (int k = 0; k < 20; k++) {// chuyển tất cả trạng thái click thành true
                        for (int l = 0; l < 20; l++) {
                            if (!cellManage[k][l].isClicked) {
                                cellManage[k][l].isClicked = true;
                            }
                        }
                    }
                    ArrayList<Vector2> postions = computer.getWinPonits(comMove.x, comMove.y);
                    for (int i = 0; i < postions.size(); i++) {
                        final int row = (int) postions.get(i).x;
                        final int col = (int) postions.get(i).y;
                        System.out.println(postions.get(i).x + " ssssssss " + postions.get(i).y);

                        cellManage[row][col].setDrawable(getDrawable("chu-o1.png"));
                    }



                    // Unlike the human's win dialog, this button does not remove grDialog itself;
                    // showContinueDialog removes dialogGR, which is the same group.
                    stage.addAction(Actions.sequence(Actions.delay(2),
                            Actions.run(new Runnable() {

                                @Override
                                public void run() {
                                    grDialog = showDialogResult("popup-thua-cuoc.png", "Rất tiếc bạn đã thua cuộc", new Runnable() {

                                        @Override
                                        public void run() {
                                            grDialog = showContinueDialog();
                                        }
                                    });
                                }
                            })));
                    break;

                default:
                    break;
            }
            System.out.println(comMove.x + "$$$$$$$$$$$$" + comMove.y);
        }

        /**
         * Shows a full-screen result popup with the given background and message. The button only
         * runs the given runnable, so the caller decides whether to remove the dialog or open
         * another. Any dialog already shown is removed first, so only one is on stage.
         */
        public Group showDialogResult(String nameBG, String content, Runnable runnable) {// Nội dung muốn hiển thị trong popup
            if (dialogGR != null) {
                dialogGR.remove();
            }
            dialogGR = new Group();
            String toastFont = "arial27";
            // toastFont uses strict less-than while textSize uses less-or-equal: realW 1080 gives
            // arial27 and size 55, realW 480 gives arial27 and size 27, and realW 300 gives
            // arial12 and size 15.
            if (ILayout.realW < 480) {
                toastFont = "arial12";
            }
            if (ILayout.realW < 320) {
                toastFont = "arial12";
            }
            if (ILayout.realW < 240) {
                toastFont = "arial12";
            }
            int textSize = 55;
            if (ILayout.realW <= 480) {
                textSize = 27;
            }
            if (ILayout.realW <= 320) {
                textSize = 15;
            }
            if (ILayout.realW <= 240) {
                textSize = 15;
            }
            // The content style uses the sized font, for example arial55 on a 1080-wide screen,
            // and is set again by showContinueDialog with its own font.
            loadFonts("arial" + textSize);
            loadFonts(toastFont);
            initTextStyle("content", "arial" + textSize, Color.BLUE);

            dialogGR.addActor(getImage("background.png", ILayout.realW, ILayout.realH));

            Table popUp = new Table();
            popUp.setBackground(getDrawable(nameBG));
            // Centred horizontally and placed 1212 scaled units below the top edge with a height
            // of 1212, so the popup's top meets the top of the screen.
            popUp.setBounds(ILayout.realW / 2 - 963 * ILayout.scaleX / 2,
                    ILayout.realH - 1212 * ILayout.scaleX, 963 * ILayout.scaleX, 1212 * ILayout.scaleX);
            dialogGR.addActor(popUp);
            popUp.top();
            Label label = getLabel(content, "content");
            label.setAlignment(Align.center);
            // The message sits 730 scaled units below the top of the popup, and its width leaves
            // 50 scaled units on each side.
            popUp.add(label).size(popUp.getWidth() - 100 * ILayout.scaleX, 300 * ILayout.scaleX).padTop(730 * ILayout.scaleX);

            popUp.row();

            // The button does not remove the dialog; the runnable passed in does whatever closing
            // is wanted.
            popUp.add(getButton2State("button-dong-y-xdl.png", "button-dong-y-xdl-1.png", new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                }

            })).size(398 * ILayout.scaleX, 132 * ILayout.scaleX).pad(20 * ILayout.scaleX);
            // Added last, so it is drawn above the header, board and footer.
            stage.addActor(dialogGR);
            return dialogGR;
        }

        /**
         * Returns true when the stone just stored at (row, col) completes five of mark along a
         * row, a column or either diagonal. For each direction it tries the windows of five in
         * which the new stone is the first, second, third, fourth or fifth stone, with bounds
         * tested before banco is read in each condition. A match sets result and refills win; a
         * match whose two outer neighbours both hold rival is undone, setting result to false and
         * clearing win.
         */
        public boolean test(int row, int col, int mark, int rival) {
            boolean result = false;
            // If the cell does not hold mark, nothing is checked and the result is false.
            if (banco[row][col] == mark) {// Xét vị trí vừa đánh
                // Kiểm tra hàng ngang, duyệt sang phải
                if (col < 19 && banco[row][col + 1] == mark) {
                    if (col < 18 && banco[row][col + 2] == mark) {
                        if (col < 17 && banco[row][col + 3] == mark) {
                            if (col < 16 && banco[row][col + 4] == mark) {
                                result = true;
                                win = new ArrayList<ViTri>();
                                win.add(new ViTri(row, col));
                                win.add(new ViTri(row, col + 1));
                                win.add(new ViTri(row, col + 2));
                                win.add(new ViTri(row, col + 3));
                                win.add(new ViTri(row, col + 4));
                            }
                            // Blocked five: a new X at column 3 with X at 4 to 7 and O at columns
                            // 2 and 8 gives false. This check needs both outer cells on the board,
                            // col > 0 and col < 15, so this window against an edge always stands.
                            if (col > 0 && col < 15 && banco[row][col + 4] == mark && banco[row][col + 5] == rival && banco[row][col - 1] == rival) {
                                result = false;
                                win.clear();
                            }
                            if (col > 0) {
                                if (banco[row][col - 1] == mark) {
                                    result = true;
                                    win = new ArrayList<ViTri>();
                                    win.add(new ViTri(row, col));
                                    win.add(new ViTri(row, col + 1));
                                    win.add(new ViTri(row, col + 2));
                                    win.add(new ViTri(row, col + 3));
                                    win.add(new ViTri(row, col - 1));
                                }
                                if (col > 1 && col < 16 && banco[row][col - 1] == mark && banco[row][col + 4] == rival && banco[row][col - 2] == rival) {
                                    result = false;
                                    win.clear();
                                }
                            }
                        }
                        // Example: X at (5,3), (5,4), (5,6) and (5,7) with the new X at (5,5). The
                        // test for (5,8) fails, this branch finds (5,4) and (5,3), and win becomes
                        // (5,5), (5,6), (5,7), (5,3), (5,4); if (5,2) and (5,8) both hold O, the
                        // next check sets result back to false.
                        if (col > 1 && banco[row][col - 1] == mark) {
                            if (banco[row][col - 2] == mark) {
                                result = true;
                                win = new ArrayList<ViTri>();
                                win.add(new ViTri(row, col));
                                win.add(new ViTri(row, col + 1));
                                win.add(new ViTri(row, col + 2));
                                win.add(new ViTri(row, col - 2));
                                win.add(new ViTri(row, col - 1));
                            }
                            if (col > 3 && col < 17 && banco[row][col - 2] == mark && banco[row][col + 3] == rival && banco[row][col - 3] == rival) {
                                result = false;
                                win.clear();
                            }
                        }
                    }
                    if (col > 2 && banco[row][col - 1] == mark) {
                        if (banco[row][col - 2] == mark) {
                            if (banco[row][col - 3] == mark) {
                                result = true;
                                win = new ArrayList<ViTri>();
                                win.add(new ViTri(row, col));
                                win.add(new ViTri(row, col + 1));
                                win.add(new ViTri(row, col - 1));
                                win.add(new ViTri(row, col - 2));
                                win.add(new ViTri(row, col - 3));
                            }
                            if (col > 4 && col < 18 && banco[row][col - 3] == mark && banco[row][col + 2] == rival && banco[row][col - 4] == rival) {
                                result = false;
                                win.clear();
                            }
                        }
                    }
                }
                // The window that ends at the new stone and runs four cells to the left, with its
                // own blocked check on the cells just outside it.
                if (col > 3 && banco[row][col - 1] == mark) {//Hàng ngang, duyệt sang trái
                    if (banco[row][col - 2] == mark) {
                        if (banco[row][col - 3] == mark) {
                            if (banco[row][col - 4] == mark) {
                                result = true;
                                win = new ArrayList<ViTri>();
                                win.add(new ViTri(row, col));
                                win.add(new ViTri(row, col - 1));
                                win.add(new ViTri(row, col - 2));
                                win.add(new ViTri(row, col - 3));
                                win.add(new ViTri(row, col - 4));
                            }
                            if (col > 5 && col < 19 && banco[row][col - 4] == mark && banco[row][col + 1] == rival && banco[row][col - 5] == rival) {
                                result = false;
                                win.clear();
                            }
                        }
                    }
                }
                // Columns repeat the same pattern with row in place of col: first the windows that
                // reach down from the new stone, then the ones that reach up.
                if (row < 19 && banco[row + 1][col] == mark) {//Hàng dọc, duyệt từ trên xuống
                    if (row < 18 && banco[row + 2][col] == mark) {
                        if (row < 17 && banco[row + 3][col] == mark) {
                            if (row < 16) {
                                if (banco[row + 4][col] == mark) {
                                    result = true;
                                    win = new ArrayList<ViTri>();
                                    win.add(new ViTri(row, col));
                                    win.add(new ViTri(row + 1, col));
                                    win.add(new ViTri(row + 2, col));
                                    win.add(new ViTri(row + 3, col));
                                    win.add(new ViTri(row + 4, col));
                                }
                                if (row > 0 && row < 15 && banco[row + 4][col] == mark && banco[row + 5][col] == rival && banco[row - 1][col] == rival) {
                                    result = false;
                                    win.clear();
                                }
                            }
                            if (row > 0) {
                                if (banco[row - 1][col] == mark) {
                                    result = true;
                                    win = new ArrayList<ViTri>();
                                    win.add(new ViTri(row, col));
                                    win.add(new ViTri(row + 1, col));
                                    win.add(new ViTri(row + 2, col));
                                    win.add(new ViTri(row + 3, col));
                                    win.add(new ViTri(row - 1, col));
                                }
                                if (row > 1 && row < 16 && banco[row - 1][col] == mark && banco[row + 4][col] == rival && banco[row - 2][col] == rival) {
                                    result = false;
                                    win.clear();
                                }
                            }
                        }
                        if (row > 1 && banco[row - 1][col] == mark) {
                            if (banco[row - 2][col] == mark) {
                                result = true;
                                win = new ArrayList<>();
                                win.add(new ViTri(row, col));
                                win.add(new ViTri(row + 1, col));
                                win.add(new ViTri(row + 2, col));
                                win.add(new ViTri(row - 2, col));
                                win.add(new ViTri(row - 1, col));
                            }
                            if (row > 2 && row < 17 && banco[row - 2][col] == mark && banco[row + 3][col] == rival && banco[row - 3][col] == rival) {
                                result = false;
                                win.clear();
                            }
                        }
                    }
                    if (row > 2 && banco[row - 3][col] == mark) {
                        if (banco[row - 2][col] == mark) {
                            if (banco[row - 1][col] == mark) {
                                result = true;
                                win = new ArrayList<>();
                                win.add(new ViTri(row, col));
                                win.add(new ViTri(row + 1, col));
                                win.add(new ViTri(row - 1, col));
                                win.add(new ViTri(row - 2, col));
                                win.add(new ViTri(row - 3, col));
                            }
                            if (row > 3 && row < 18 && banco[row - 1][col] == mark && banco[row + 2][col] == rival && banco[row - 4][col] == rival) {
                                result = false;
                                win.clear();
                            }
                        }
                    }
                }
                if (row > 3 && banco[row - 1][col] == mark) {// Hàng dọc, duyệt từ dưới lên trên
                    if (banco[row - 2][col] == mark) {
                        if (banco[row - 3][col] == mark) {
                            if (banco[row - 4][col] == mark) {
                                result = true;
                                win = new ArrayList<>();
                                win.add(new ViTri(row, col));
                                win.add(new ViTri(row - 1, col));
                                win.add(new ViTri(row - 2, col));
                                win.add(new ViTri(row - 3, col));
                                win.add(new ViTri(row - 4, col));
                            }
                            if (row > 4 && row < 19 && banco[row - 4][col] == mark && banco[row + 1][col] == rival && banco[row - 5][col] == rival) {
                                result = false;
                                win.clear();
                            }
                        }
                    }
                }

                // The main diagonal, where row and col grow together, so each step checks both
                // indices against the board edge.
                if (row < 19 && col < 19 && banco[row + 1][col + 1] == mark) {
                    if (row < 18 && col < 18 && banco[row + 2][col + 2] == mark) {
                        if (row < 17 && col < 17 && banco[row + 3][col + 3] == mark) {
                            if (row < 16 && col < 16) {
                                if (banco[row + 4][col + 4] == mark) {
                                    result = true;
                                    win = new ArrayList<>();
                                    win.add(new ViTri(row, col));
                                    win.add(new ViTri(row + 1, col + 1));
                                    win.add(new ViTri(row + 2, col + 2));
                                    win.add(new ViTri(row + 3, col + 3));
                                    win.add(new ViTri(row + 4, col + 4));
                                }
                                if (row > 0 && row < 15 && col > 0 && col < 15 && banco[row + 4][col + 4] == mark && banco[row + 5][col + 5] == rival && banco[row - 1][col - 1] == rival) {
                                    result = false;
                                    win.clear();
                                }
                            }
                            if (row > 0 && col > 0) {
                                if (banco[row - 1][col - 1] == mark) {
                                    result = true;
                                    win = new ArrayList<>();
                                    win.add(new ViTri(row, col));
                                    win.add(new ViTri(row + 1, col + 1));
                                    win.add(new ViTri(row + 2, col + 2));
                                    win.add(new ViTri(row + 3, col + 3));
                                    win.add(new ViTri(row - 1, col - 1));
                                }
                                if (row > 1 && row < 16 && col > 1 && col < 16 && banco[row - 1][col - 1] == mark && banco[row + 4][col + 4] == rival && banco[row - 2][col - 2] == rival) {
                                    result = false;
                                    win.clear();
                                }
                            }
                        }
                        if (row > 1 && col > 1 && banco[row - 1][col - 1] == mark) {
                            if (banco[row - 2][col - 2] == mark) {
                                result = true;
                                win = new ArrayList<>();
                                win.add(new ViTri(row, col));
                                win.add(new ViTri(row + 1, col + 1));
                                win.add(new ViTri(row + 2, col + 2));
                                win.add(new ViTri(row - 1, col - 1));
                                win.add(new ViTri(row - 2, col - 2));
                            }
                            if (row > 2 && row < 17 && col > 2 && col < 17 && banco[row - 2][col - 2] == mark && banco[row + 3][col + 3] == rival && banco[row - 3][col - 3] == rival) {
                                result = false;
                                win.clear();
                            }
                        }
                    }
                    if (row > 2 && col > 2 && banco[row - 1][col - 1] == mark) {
                        if (banco[row - 2][col - 2] == mark) {
                            if (banco[row - 3][col - 3] == mark) {
                                result = true;
                                win = new ArrayList<>();
                                win.add(new ViTri(row, col));
                                win.add(new ViTri(row + 1, col + 1));
                                win.add(new ViTri(row - 2, col - 2));
                                win.add(new ViTri(row - 3, col - 3));
                                win.add(new ViTri(row - 1, col - 1));
                            }
                            if (row > 3 && row < 18 && col > 3 && col < 18 && banco[row - 3][col - 3] == mark && banco[row + 2][col + 2] == rival && banco[row - 4][col - 4] == rival) {
                                result = false;
                                win.clear();
                            }
                        }
                    }
                }
                // The last main-diagonal window, with the new stone at its lower-right end.
                if (row > 3 && col > 3 && banco[row - 1][col - 1] == mark) {
                    if (banco[row - 2][col - 2] == mark) {
                        if (banco[row - 3][col - 3] == mark) {
                            if (banco[row - 4][col - 4] == mark) {
                                result = true;
                                win = new ArrayList<>();
                                win.add(new ViTri(row, col));
                                win.add(new ViTri(row - 1, col - 1));
                                win.add(new ViTri(row - 2, col - 2));
                                win.add(new ViTri(row - 3, col - 3));
                                win.add(new ViTri(row - 4, col - 4));
                            }
                            if (row > 4 && row < 19 && col > 4 && col < 19 && banco[row - 4][col - 4] == mark && banco[row + 1][col + 1] == rival && banco[row - 5][col - 5] == rival) {
                                result = false;
                                win.clear();
                            }
                        }
                    }
                }
                // The anti-diagonal: row grows while col shrinks, so each step checks row against
                // 19 and col against 0, and the reverse on the other side.
                if (row < 19 && col > 0 && banco[row + 1][col - 1] == mark) {
                    if (row < 18 && col > 1 && banco[row + 2][col - 2] == mark) {
                        if (row < 17 && col > 2 && banco[row + 3][col - 3] == mark) {
                            if (row < 16 && col > 3) {
                                if (banco[row + 4][col - 4] == mark) {
                                    result = true;
                                    win = new ArrayList<>();
                                    win.add(new ViTri(row, col));
                                    win.add(new ViTri(row + 1, col - 1));
                                    win.add(new ViTri(row + 2, col - 2));
                                    win.add(new ViTri(row + 3, col - 3));
                                    win.add(new ViTri(row + 4, col - 4));
                                }
                                if (row < 15 && col > 4 && row > 0 && col < 19 && banco[row + 4][col - 4] == mark && banco[row + 5][col - 5] == rival && banco[row - 1][col + 1] == rival) {
                                    result = false;
                                    win.clear();
                                }
                            }
                            if (col < 19 && row > 0) {
                                if (banco[row - 1][col + 1] == mark) {
                                    result = true;
                                    win = new ArrayList<>();
                                    win.add(new ViTri(row, col));
                                    win.add(new ViTri(row + 1, col - 1));
                                    win.add(new ViTri(row + 2, col - 2));
                                    win.add(new ViTri(row + 3, col - 3));
                                    win.add(new ViTri(row - 1, col + 1));
                                }
                                if (row < 16 && col > 3 && row > 1 && col < 18 && banco[row - 1][col + 1] == mark && banco[row + 4][col - 4] == rival && banco[row - 2][col + 2] == rival) {
                                    result = false;
                                    win.clear();
                                }
                            }
                        }
                        if (col < 19 && row > 1 && banco[row - 1][col + 1] == mark && col < 18 && col > 1) {
                            if (banco[row - 2][col + 2] == mark) {
                                result = true;
                                win = new ArrayList<>();
                                win.add(new ViTri(row, col));
                                win.add(new ViTri(row + 1, col - 1));
                                win.add(new ViTri(row + 2, col - 2));
                                win.add(new ViTri(row - 2, col + 2));
                                win.add(new ViTri(row - 1, col + 1));
                            }
                            if (row < 17 && col > 2 && row > 2 && col < 17 && banco[row - 2][col + 2] == mark && banco[row + 3][col - 3] == rival && banco[row - 3][col + 3] == rival) {
                                result = false;
                                win.clear();
                            }
                        }
                    }
                    if (col < 17 && row > 2 && banco[row - 1][col + 1] == mark) {
                        if (banco[row - 2][col + 2] == mark) {
                            if (banco[row - 3][col + 3] == mark) {
                                result = true;
                                win = new ArrayList<>();
                                win.add(new ViTri(row, col));
                                win.add(new ViTri(row + 1, col - 1));
                                win.add(new ViTri(row - 2, col + 2));
                                win.add(new ViTri(row - 3, col + 3));
                                win.add(new ViTri(row - 1, col + 1));
                            }
                            if (row < 18 && col > 1 && row > 3 && col < 16 && banco[row - 3][col + 3] == mark && banco[row + 2][col - 2] == rival && banco[row - 4][col + 4] == rival) {
                                result = false;
                                win.clear();
                            }
                        }
                    }
                }
                // The last anti-diagonal window, running from the new stone towards smaller rows
                // and larger columns.
                if (col < 16 && row > 3 && banco[row - 1][col + 1] == mark) {
                    if (banco[row - 2][col + 2] == mark) {
                        if (banco[row - 3][col + 3] == mark) {
                            if (banco[row - 4][col + 4] == mark) {
                                result = true;
                                win = new ArrayList<>();
                                win.add(new ViTri(row, col));
                                win.add(new ViTri(row - 1, col + 1));
                                win.add(new ViTri(row - 2, col + 2));
                                win.add(new ViTri(row - 3, col + 3));
                                win.add(new ViTri(row - 4, col + 4));
                            }
                            if (row < 19 && col > 0 && row > 4 && col < 15 && banco[row - 4][col + 4] == mark && banco[row + 1][col - 1] == rival && banco[row - 5][col + 5] == rival) {
                                result = false;
                                win.clear();
                            }
                        }
                    }
                }
            }
            // A later window overrides an earlier one, so the result is true only if the last
            // change was a match.
            return result;

        }

        /**
         * Asks whether to play on. Yes starts a new game with initNewPlay and closes the dialog;
         * No only closes it. Like showDialogResult, it first removes any dialog already shown.
         */
        public Group showContinueDialog() {
            if (dialogGR != null) {
                dialogGR.remove();
            }
            dialogGR = new Group();
            String toastFont = "arial20";
            if (ILayout.realW < 480) {
                toastFont = "arial12";
            }
            if (ILayout.realW < 320) {
                toastFont = "arial12";
            }
            if (ILayout.realW < 240) {
                toastFont = "arial12";
            }

            loadFonts(toastFont);
            // The title uses arial27 and content uses arial20 here, whatever showDialogResult set
            // content to before.
            initTextStyle("title", "arial27", Color.BLACK);
            initTextStyle("content", "arial20", Color.BLUE);

            dialogGR.addActor(getImage("background.png", ILayout.realW, ILayout.realH));

            Table popUp = new Table();
            popUp.setBackground(getDrawable("khung-popup.png"));
            // Centred on the screen both ways, 941 by 632 scaled units.
            popUp.setBounds(ILayout.realW / 2 - 941 * ILayout.scaleX / 2,
                    ILayout.realH / 2 - 632 * ILayout.scaleX / 2,
                    941 * ILayout.scaleX, 632 * ILayout.scaleX);
            dialogGR.addActor(popUp);
            popUp.top();
            Label label = getLabel("Thông báo", "title");
            label.setAlignment(Align.center);
            // The three rows take 30, 40 and 30 percent of the popup's height for the title, the
            // question and the buttons.
            popUp.add(label).size(popUp.getWidth(), popUp.getHeight() * 0.3f);
            popUp.row();
            label = getLabel("Bạn có muốn tiếp tục không?", "content");
            label.setAlignment(Align.center);
            popUp.add(label).size(popUp.getWidth(), popUp.getHeight() * 0.4f);
            popUp.row();
            Table btTB = new Table();
            popUp.add(btTB).size(popUp.getWidth(), popUp.getHeight() * 0.3f);
            btTB.add(getButton2State("button-dong-y-xdl.png", "button-dong-y-xdl-1.png", new Runnable() {

                @Override
                public void run() {
                    // initNewPlay does not touch dialogGR, so the dialog is removed here
                    // explicitly.
                    initNewPlay();
                    dialogGR.remove();
                }
            })).size(398 * ILayout.scaleX, 132 * ILayout.scaleX).pad(20 * ILayout.scaleX);
            btTB.add(getButton2State("button-khong.png", "button-khong-1.png", new Runnable() {

                @Override
                public void run() {
                    // Only the dialog goes; every cell is still marked clicked, so the board stays
                    // frozen until a footer button such as draw starts a new game.
                    dialogGR.remove();
                }
            })).size(398 * ILayout.scaleX, 132 * ILayout.scaleX).pad(20 * ILayout.scaleX);
            // Hiển thị ra màn hình
            stage.addActor(dialogGR);
            return dialogGR;
        }

    }
}
