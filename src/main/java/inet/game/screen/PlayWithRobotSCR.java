/*
 * Runs a 16 by 16 five-in-a-row game between a human, who places X marks, and the computer, which
 * places O marks, on a libGDX scene2d stage. initScreen builds a header with names and round
 * scores, a zoomable board inside a scroll pane, and a footer with back, sound and music toggles.
 * The inner BanCoUI table holds one round: it resets the CGoban rules engine and CComputer, builds
 * the grid of CellIM cells and starts with the side chosen by isComFirst. A human click draws the
 * mark, then after a short delay mouseDown asks goban.Check to apply it, and if the turn passes to
 * the computer, PlayComputer asks computer.Think for the reply. The round state lives in outer
 * fields shared by every method (GameState, CurrentPlayer, Player, comMove, checkClick,
 * listLastClick), and initNewPlay replaces the board with a fresh BanCoUI while keeping the
 * scores.
 */
package inet.game.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import inet.game.caro.CComputer;
import inet.game.caro.CGoban;
import inet.game.caro.GPos;
import inet.game.caro.UserClick;
import inet.game.chess.BanCo;
import inet.game.screen.child.TowBTdialog;
import inet.game.screen.view.CellIM;
import inet.lib.base.BaseGame;
import inet.lib.base.BaseSCR;
import inet.lib.base.config.ILayout;
import inet.lib.base.config.IResource;

import java.awt.Event;
import java.util.ArrayList;
import java.util.Stack;

public class PlayWithRobotSCR extends BaseSCR {

    static Actor modeHumanAT;

    static Actor modeRobotAT;

    /**
     * Current board edge length, static and shared with the pinch handler. It starts at the board
     * area's width and only grows or shrinks through zoomBanCo, so the zoom level carries over to
     * later rounds.
     */
    public static float BANCO_SIZE = realW - 20 * scaleX;

    /**
     * One sixteenth of BANCO_SIZE, because each row and column holds 16 cells. Example: 1060 gives
     * 66.25.
     */
    private static float CELL_SIZE = BANCO_SIZE / 16;

    /**
     * Colour codes are indexes into Player, which has three slots, so slot 0 is never used.
     */
    static final int WHITE = 1;
    static final int BLACK = 2;
    /**
     * Values stored in Player to say whether a colour is played by the person or by CComputer.
     */
    static final int HUMAN = 1;
    static final int COMPUTER = 2;
    /**
     * Round states. GS_READY is set by InitGame and is the only state in which StartGame acts.
     * GS_PLAYUSER and GS_PLAYCOM say whose move is awaited.
     */
    static final int GS_END = 0;
    static final int GS_PLAYUSER = 1;
    static final int GS_PLAYCOM = 2;
    static final int GS_READY = 3;
    /**
     * Marks in the order they were placed. The top entry is the last mark, whose highlighted image
     * is switched back to the plain one when the next move is drawn. Each BanCoUI constructor
     * replaces this stack.
     */
    Stack<UserClick> listLastClick;
    int GameState;
    /**
     * Colour (WHITE or BLACK) whose turn it is. It is toggled after every accepted move.
     */
    int CurrentPlayer;
    int[] Player;
    /**
     * Read by the BanCoUI constructor to choose who opens. initNewPlay flips it before building
     * each new board, so the first board has the person open and later rounds alternate.
     */
    boolean isComFirst;
    final int row = 16;
    final int col = 16;
    int[][] banco = new int[row][col];
    CellIM[][] cellManage;
    CGoban goban;
    CComputer computer;
    /**
     * Last computer move, filled by computer.Think inside PlayComputer and then used to draw and
     * lock that cell.
     */
    private GPos comMove;
    BanCoUI bancoUI;
    /**
     * Set when the person makes five, so the delayed click handler skips the computer's reply.
     */
    boolean checkWin = false;
    private static final String soundOn = "sound.png";
    private static final String soundOff = "sound-1.png";
    private Image soundBT;
    private Table bodyTB;
    Table headerTB;
    Group grDialog;
    private Image imgMusic;
    private ScrollPane scrlPane;
    private Label player1Name;
    private Label player1Win;
    private Label player2Name;
    private Label player2Win;
    /**
     * Round counters kept on the screen rather than the board, so they survive initNewPlay.
     */
    int player1WinValue;
    int player2WinValue;
    public Table quickChatTB;
    public Group quickChatGR;
    public Group chatGR;
    public ScrollPane chatSP;
    UserClick ud = new UserClick();
    /**
     * True from a human click until the computer has replied. While it is set, clicks do not place
     * marks.
     */
    private boolean checkClick = false;

    /**
     * True when the person won the last round. initNewPlay uses it to re-enable clicks, which stay
     * blocked after a human win.
     */
    public boolean xWin = false;

    @Override
    public void initScreen() {
        initTextStyles();
        initBackground("background.png");
        if (soundMG.isEnableSound) {
            PlaySCR.ready_ms.play();
        }
        headerTB = new Table();
        headerTB.setBounds(0, realH - 400 * scaleX, realW, 400 * scaleX);
        stage.addActor(headerTB);
        headerTB.add(initHeaderTB()).size(1020 * scaleX, 400 * scaleX);
        // Places the board artwork slightly below the board table's bottom edge, by 40 * scaleX,
        // and makes it 60 * scaleX taller, so it frames the grid.
        float y = realH / 2 - realW / 1.73f - 40 * scaleX;
        Image imgBanChoi = getImage("ban-choi.png", 0, y, realW, realW + 60 * scaleX);
        stage.addActor(imgBanChoi);
        bodyTB = new Table();
        bodyTB.setBounds(10 * scaleX, realH / 2 - realW / 1.73f, realW - 20 * scaleX, realW - 20 * scaleX);
        stage.addActor(bodyTB);
        bancoUI = new BanCoUI();
        // The scroll pane lets a board zoomed larger than the fixed board area be panned.
        // Overscroll is turned off so panning stops at the board's edges.
        scrlPane = new ScrollPane(bancoUI.center());
        scrlPane.setOverscroll(false, false);
        bodyTB.add(scrlPane).size(realW - 20 * scaleX, realW - 20 * scaleX);

        zoomBanCo();
        Table footer = new Table();
        footer.bottom();
        footer.setBounds(0, 20 * scaleX, realW, 119 * scaleX);
        stage.addActor(footer.left());
        footer.add(getButton2State("back.png", "back-1.png", new Runnable() {
            @Override
            public void run() {
                back();

            }
        })).size(119 * scaleX).padLeft(30 * scaleX);
        // Picks the music icon from the shared HomeSCR flag. The click listener below toggles
        // playback and saves the "music" preference.
        if (HomeSCR.checkMusic) {
            imgMusic = getImage("music.png");

        } else {
            imgMusic = getImage("music-1.png");
        }
        Image soundIM = getSoundBT();
        footer.add(soundIM).size(120 * scaleX, 120 * scaleX).padLeft(70 * scaleX);
        imgMusic.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!HomeSCR.checkMusic) {
                    imgMusic.setDrawable(getDrawable("music.png"));
                    HomeSCR.checkMusic = true;
                    HomeSCR.music_bg.play();
                } else {
                    imgMusic.setDrawable(getDrawable("music-1.png"));
                    HomeSCR.checkMusic = false;
                    HomeSCR.music_bg.pause();
                }
                IResource.prefs.putBoolean("music", HomeSCR.checkMusic);
                IResource.prefs.flush();
                super.clicked(event, x, y);
            }
        });
        footer.add(imgMusic).size(120 * scaleX, 120 * scaleX).padLeft(70 * scaleX);
    }

    @Override
    public BaseSCR back() {
        // Asks for confirmation first. Only the first runnable leaves through
        // BaseGame.instance.back(), the second does nothing, and the screen itself stays in place
        // until the user confirms.
        new TowBTdialog(this, "Bạn có chắc muốn thoát", new Runnable() {
            @Override
            public void run() {

                BaseGame.instance.back();


            }
        }, new Runnable() {
            @Override
            public void run() {

            }
        });
        return this;
    }

    private Image getSoundBT() {
        // The image starts without a drawable. showScreen assigns the on or off icon to match
        // soundMG each time the screen is shown.
        soundBT = new Image();
        soundBT.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // check sound
                if (IResource.soundMG.isEnableSound) {
                    IResource.soundMG.disableSound();
                    soundBT.setDrawable(getDrawable(soundOff));
                } else {
                    IResource.soundMG.enableSound();
                    soundBT.setDrawable(getDrawable(soundOn));
                    // The click sound plays only after sound is enabled, so turning sound off is
                    // silent.
                    HomeSCR.soundClick.play();
                }
                IResource.prefs.putBoolean("sound", IResource.soundMG.isEnableSound);
                IResource.prefs.flush();
            }
        });
        return soundBT;
    }

    @Override
    public void showScreen() {
        super.showScreen();
        // Drops a result dialog left over from before. The icons are then re-synced, because sound
        // and music can be toggled on other screens.
        if (null != dialogGR) {
            dialogGR.remove();
        }
        if (soundMG.isEnableSound) {
            soundBT.setDrawable(getDrawable(soundOn));
        } else {
            soundBT.setDrawable(getDrawable(soundOff));
        }
        if (HomeSCR.checkMusic) {
            imgMusic.setDrawable(getDrawable("music.png"));
        } else {
            imgMusic.setDrawable(getDrawable("music-1.png"));
        }
    }

    /**
     * Zooms by pinching the board. The gesture listener calls zoom repeatedly during a pinch, and
     * each call steps the size by 2 * scaleX depending on whether the fingers are farther apart
     * than at the start.
     */
    public void zoomBanCo() {
        bancoUI.addListener(new ActorGestureListener() {
            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                if (distance - initialDistance > 0) {
                    BANCO_SIZE += 2 * scaleX;
                } else if (distance - initialDistance < 0) {
                    // Shrinking is allowed only while the size is at least the base width, so it
                    // can drop at most one step below it. Example: scaleX 1 and realW 1080 give a
                    // base of 1060. A shrink from 1060 gives 1058, and further shrinking is then
                    // refused.
                    if (BANCO_SIZE >= (realW - 20 * scaleX)) {
                        BANCO_SIZE -= 2 * scaleX;
                    }
                }
                CELL_SIZE = BANCO_SIZE / 16;
                // Table cells keep the size they were added with, so every cell has to be resized
                // explicitly for the zoom to take effect.
                for (int i = 0; i < row; i++) {
                    for (int j = 0; j < col; j++) {
                        bancoUI.getCell(cellManage[i][j]).size(CELL_SIZE, CELL_SIZE);
                    }
                }
                bancoUI.setSize(BANCO_SIZE, BANCO_SIZE);
                super.zoom(event, initialDistance, distance);
            }
        });
    }

    /**
     * Starts the next round. The flipped isComFirst is read by the new BanCoUI constructor, which
     * rebuilds the engine, the cells and the move stack, and may already play the computer's
     * opening.
     */
    public void initNewPlay() {
        if (isComFirst) {
            isComFirst = false;
        } else {
            isComFirst = true;
        }
        if (soundMG.isEnableSound) {
            PlaySCR.ready_ms.play();
        }
        bancoUI = new BanCoUI();
        // Swaps the new board into the existing bodyTB cell inside a new scroll pane. The pinch
        // listener is re-added because it belonged to the old board actor.
        bodyTB.getCell(scrlPane).setActor(scrlPane = new ScrollPane(bancoUI.center()));
        scrlPane.setOverscroll(false, false);
        zoomBanCo();
        checkWin = false;
        if (xWin) {
            checkClick = false;
        }
    }

    public void initTextStyles() {

        String coinFont = "coin_normal";
        String userNameFont = "utm_loko30";
        String levelFont = "utm_loko29";
        String winFont = "win_normal";
        String scoreFont = "score_big";

        // The thresholds cascade: each smaller width overrides the previous one. Example: realW
        // 300 matches 480 and 320 but not 240, giving utm_loko14, coin_small, arial12, score_small
        // for wins and score_normal for the score, which only the 480 test changes.
        if (realW <= 480) {
            userNameFont = "utm_loko20";
            coinFont = "coin_normal";
            winFont = "win_normal";
            levelFont = "arial15";
            scoreFont = "score_normal";

        }
        if (realW <= 320) {
            userNameFont = "utm_loko14";
            coinFont = "coin_small";
            levelFont = "arial12";
            winFont = "score_small";
        }
        if (realW <= 240) {
            userNameFont = "utm_loko9";
            coinFont = "coin_small";
            levelFont = "arial12";
            winFont = "score_small";
        }

        loadFonts(winFont);
        this.initTextStyle("win", winFont, Color.WHITE);
        loadFonts(scoreFont);
        this.initTextStyle("score", scoreFont, new Color(0.99609375f, 0.8203125f, 0, 1));
        // mcoin
        loadFonts(coinFont);
        this.initTextStyle("coin", coinFont, new Color(0.99609375f, 0.8203125f, 0, 1));
        loadFonts(userNameFont);
        this.initTextStyle("userName", userNameFont, Color.WHITE);
        this.initTextStyle("result", userNameFont, LoginSCR.BROWN);
        loadFonts(levelFont);
        this.initTextStyle("level", levelFont, LoginSCR.BROWN);
    }

    /**
     * Builds the header in a group 1020 * scaleX wide. The X avatar and name are on the left for
     * the person, the O avatar and name on the right for the computer, and the two score labels
     * between them are filled from the counters.
     */
    private Actor initHeaderTB() {
        Group headerGR = new Group();
        headerGR.setSize(1020 * scaleX, 400 * scaleX);
        Image imgBox1 = getImage("avatar.png", 30 * scaleX, 130 * scaleX, 198 * scaleX, 186 * scaleX);
        headerGR.addActor(imgBox1);
        Image avatar1 = getImage("avatar-x.png");
        headerGR.addActor(avatar1);
        avatar1.setBounds(30 * scaleX, 130 * scaleX, 198 * scaleX, 186 * scaleX);
        Image imgBox2 = getImage("avatar.png", realW - 198 * scaleX - 70 * scaleX, 130 * scaleX, 198 * scaleX,
                186 * scaleX);
        headerGR.addActor(imgBox2);
        Image avatar2 = getImage("avatar-o.png");
        headerGR.addActor(avatar2);
        avatar2.setBounds(realW - 198 * scaleX - 70 * scaleX, 130 * scaleX, 198 * scaleX, 186 * scaleX);
        Image imgTiso = getImage("ti-so.png", (realW / 2) - 216 * scaleX, 50 * scaleX, 432 * scaleX, 333 * scaleX);
        headerGR.addActor(imgTiso);
        player1Name = getLabel("Người chơi", "userName");
        player1Name.setBounds(10 * scaleX, 30 * scaleX, 260 * scaleX, 106 * scaleX);

        player1Name.setAlignment(Align.center);
        headerGR.addActor(player1Name);

        player2Name = getLabel("Máy", "userName");
        player2Name.setBounds(1020 * scaleX - 226 * scaleX, 30 * scaleX, 226 * scaleX, 106 * scaleX);

        player2Name.setAlignment(Align.center);
        headerGR.addActor(player2Name);

        player1Win = getLabel(player1WinValue + "", "score");
        player1Win.setBounds(260 * scaleX, 160 * scaleX, 240 * scaleX, 190 * scaleX);
        player1Win.setAlignment(Align.right);
        headerGR.addActor(player1Win);

        Label lbVS = getLabel("-", "score");
        lbVS.setBounds(450 * scaleX, 160 * scaleX, 180 * scaleX, 190 * scaleX);
        lbVS.setAlignment(Align.center);
        headerGR.addActor(lbVS);

        player2Win = getLabel(player2WinValue + "", "score");
        player2Win.setBounds(580 * scaleX, 160 * scaleX, 240 * scaleX, 190 * scaleX);
        player2Win.setAlignment(Align.left);
        headerGR.addActor(player2Win);

        return headerGR;
    }

    /**
     * Grid of 16 rows of 16 cells that also drives one round of play through the outer engine
     * fields.
     */
    public class BanCoUI extends Table {

        BanCo banCo;
        public Group readyGR = new Group();

        public BanCoUI() {
            // The order matters. init creates the engine and the Player array. InitGame sets
            // GS_READY, which StartGame requires. The cells must exist before StartGame, because a
            // computer opening draws onto cellManage.
            listLastClick = new Stack<>();
            init();
            InitGame();
            initNguoi_May();
            if (!isComFirst) {
                StartGame(HUMAN);
            } else {
                StartGame(COMPUTER);
                // The computer's opening is shown at the cell it chose. It is locked and pushed onto
                // the stack so that the first human click can turn its highlight back to the plain
                // mark.
                cellManage[comMove.x][comMove.y].setDrawable(getDrawable("o-1.png"));
                cellManage[comMove.x][comMove.y].isClicked = true;
                listLastClick.add(new UserClick(cellManage[comMove.x][comMove.y], comMove.x, comMove.y));
            }
            this.setBackground(getDrawable("ke-o.png"));
            this.setSize(BANCO_SIZE, BANCO_SIZE);

        }

        /**
         * Ignores the requested size and always uses BANCO_SIZE, so layout passes cannot undo the
         * zoom.
         */
        @Override
        public void setSize(float width, float height) {
            super.setSize(BANCO_SIZE, BANCO_SIZE);
        }

        public void initNguoi_May() {
            cellManage = new CellIM[row][col];
            for (int i = 0; i < row; i++) {
                for (int j = 0; j < col; j++) {
                    // Final copies of the loop indexes for the listener. i is the board row and j
                    // the column, and both are passed to mouseDown in that order.
                    final int rowIndex = i;
                    final int colIndex = j;
                    CellIM img = new CellIM();
                    cellManage[i][j] = img;
                    img.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // A free cell is locked immediately. The mark is drawn only when no
                            // earlier move is still waiting for the computer's reply.
                            if (!img.isClicked) {
                                img.isClicked = true;
                                if (!checkClick) {
                                    checkClick = true;
                                    img.setDrawable(getDrawable("x-1.png"));
                                    if (IResource.soundMG.isEnableSound) {
                                        PlaySCR.move1_ms.play();
                                    }
                                    // The top of the stack is the computer's last mark at this
                                    // point, so its highlight is turned back to plain O before the
                                    // new X is pushed.
                                    if (listLastClick.size() > 0) {
                                        cellManage[listLastClick.get(listLastClick.size() - 1).lastClickRow][listLastClick
                                                .get(listLastClick.size() - 1).lastClickCol]
                                                .setDrawable(getDrawable("o.png"));
                                    }
                                    listLastClick.add(new UserClick(img, rowIndex, colIndex));
                                    // The 0.3 second delay lets the new X appear before the rules
                                    // check and the computer's reply run.
                                    stage.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            mouseDown(rowIndex, colIndex);
                                            // Only when the rules handed the turn to the computer.
                                            if (!checkWin && GameState == GS_PLAYCOM) {
                                                PlayComputer();
                                                checkClick = false;
                                                // The top entry is still the human mark pushed
                                                // above, so this un-highlights it before the
                                                // computer's move is pushed on top.
                                                cellManage[listLastClick.get(listLastClick.size() - 1).lastClickRow][listLastClick
                                                        .get(listLastClick.size() - 1).lastClickCol]
                                                        .setDrawable(getDrawable("x.png"));
                                                cellManage[comMove.x][comMove.y].isClicked = true;
                                                listLastClick.add(new UserClick(cellManage[comMove.x][comMove.y], comMove.x, comMove.y));
                                            }
                                        }
                                    })));
                                    super.clicked(event, x, y);
                                }

                            }

                        }
                    });
                    // Cells are added row by row with the current CELL_SIZE. row() closes each
                    // table row after 16 cells.
                    this.add(img).size(CELL_SIZE, CELL_SIZE);
                }
                this.row();
            }
        }

        /**
         * BLACK always moves first, so the opener is mapped to BLACK and the other side to WHITE.
         */
        void StartGame(int FirstPlayer) {
            if (GameState == GS_READY) {
                Player[BLACK] = FirstPlayer;
                Player[WHITE] = (FirstPlayer == COMPUTER) ? HUMAN : COMPUTER;
                CurrentPlayer = BLACK;
                if (FirstPlayer == COMPUTER) {
                    // On the empty board the computer opens at the centre; the constructor draws
                    // its mark on the cell in comMove.
                    PlayComputer();
                } else {

                    GameState = GS_PLAYUSER;
                }
            }
        }

        public void init() {
            goban = new CGoban();
            // Both CGoban flags are set before CComputer is built on the same goban.
            goban.Sakiyomi = true;
            goban.Kinjite = true;
            computer = new CComputer(goban);
            Player = new int[3];
        }

        public void start() {
            InitGame();
        }

        /**
         * Resets the goban and puts the round in GS_READY, so the next StartGame call takes
         * effect.
         */
        void InitGame() {
            goban.Initialize(computer);
            GameState = GS_READY;
        }

        /**
         * Acts only when the person's move is awaited. x is the row and y the column given to
         * goban.Check. Any result other than the three handled leaves GameState unchanged, so the
         * click handler then skips the computer's reply. It always returns true.
         */
        public boolean mouseDown(int x, int y) {
            if (GameState == GS_PLAYUSER && (Player[CurrentPlayer] == HUMAN)) {
                GPos pos = new GPos();
                switch (Player[CurrentPlayer]) {
                    case HUMAN:
                        pos.x = x;
                        pos.y = y;
                        switch (goban.Check(CurrentPlayer, pos.x, pos.y)) {
                            case CGoban.ACCEPTED:
                                // After an accepted move the turn switches colour. The state
                                // changes to GS_PLAYCOM only if that colour belongs to the
                                // computer, and the click handler checks exactly that state.
                                CurrentPlayer = (CurrentPlayer == WHITE) ? BLACK : WHITE;
                                if (Player[CurrentPlayer] == COMPUTER) {
                                    GameState = GS_PLAYCOM;
                                }
                                break;
                            case CGoban.FULL:
                                GameState = GS_END;
                                break;
                            case CGoban.FIVE:
                                player1WinValue++;
                                player1Win.setText(player1WinValue + "");
                                GameState = GS_END;
                                checkWin = true;
                                // Locks every cell so no more marks can be placed. The winning
                                // line from computer.getWinPonits is then redrawn highlighted.
                                for (int i = 0; i < row; i++) {
                                    for (int j = 0; j < col; j++) {
                                        if (!cellManage[i][j].isClicked) {
                                            cellManage[i][j].isClicked = true;
                                        }
                                    }
                                }
                                ArrayList<Vector2> postions = computer.getWinPonits(x, y);
                                for (int i = 0; i < postions.size(); i++) {
                                    final int prow = (int) postions.get(i).x;
                                    final int pcol = (int) postions.get(i).y;
                                    cellManage[prow][pcol].setDrawable(getDrawable("x-1.png"));
                                }
                                xWin = true;
                                // The one second delay lets the winning line show before the
                                // result dialog covers the board.
                                stage.addAction(Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        grDialog = showDialogResult("x-win.png");
                                        if (IResource.soundMG.isEnableSound) {
                                            PlaySCR.win_ms.play();
                                        }
                                    }
                                })));

                                break;
                        }
                        break;
                }
            }
            return true;
        }

        /**
         * Triggers the computer only when its move is awaited. The event argument is not used.
         */
        public boolean mouseUp(Event evt, int x, int y) {
            if (GameState == GS_PLAYCOM) {
                PlayComputer();
            }
            return true;
        }

        void PlayComputer() {
            // Think fills this fresh GPos with the chosen cell, which every branch below draws.
            comMove = new GPos();
            switch (computer.Think(CurrentPlayer, comMove)) {
                case CComputer.PLAY_ON:
                    CurrentPlayer = (CurrentPlayer == WHITE) ? BLACK : WHITE;
                    // Recurses while the next colour is also the computer's. Otherwise the move is
                    // drawn highlighted and the turn returns to the person.
                    if (Player[CurrentPlayer] == COMPUTER) {
                        PlayComputer();
                    } else {
                        cellManage[comMove.x][comMove.y].setDrawable(getDrawable("o-1.png"));
                        if (IResource.soundMG.isEnableSound) {
                            PlaySCR.move2_ms.play();
                        }
                        GameState = GS_PLAYUSER;
                    }
                    break;
                case CComputer.NO_WINNER:
                    GameState = GS_END;
                    cellManage[comMove.x][comMove.y].setDrawable(getDrawable("o-1.png"));

                    break;
                case CComputer.COMPUTER_WINS:
                    cellManage[comMove.x][comMove.y].setDrawable(getDrawable("o-1.png"));
                    player2WinValue++;
                    player2Win.setText(player2WinValue + "");
                    GameState = GS_END;
                    // As with a human win, all cells are locked and the line from getWinPonits is
                    // highlighted. xWin is cleared, which matches the click handler having already
                    // reset checkClick.
                    for (int i = 0; i < row; i++) {
                        for (int j = 0; j < col; j++) {
                            if (!cellManage[i][j].isClicked) {
                                cellManage[i][j].isClicked = true;
                            }
                        }
                    }
                    ArrayList<Vector2> postions = computer.getWinPonits(comMove.x, comMove.y);
                    for (int i = 0; i < postions.size(); i++) {
                        final int prow = (int) postions.get(i).x;
                        final int pcol = (int) postions.get(i).y;
                        cellManage[prow][pcol].setDrawable(getDrawable("o-1.png"));
                    }
                    xWin = false;
                    stage.addAction(Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            grDialog = showDialogResult("o-win.png");
                            if (IResource.soundMG.isEnableSound) {
                                PlaySCR.win_ms.play();
                            }
                        }
                    })));
                    break;
            }
        }

        public Group showDialogResult(String nameBG) {
            // Only one result dialog exists at a time. It is stored in dialogGR so showScreen and
            // the continue button can remove it.
            if (dialogGR != null) {
                dialogGR.remove();
            }
            dialogGR = new Group();
            // Each piece starts where it is offscreen or offset and slides into place over 0.5
            // seconds: the banner drops from the top edge, the result image enters from the right,
            // and the button row rises from the bottom.
            Image imgCo = getImage("co.png", 0, ILayout.realH, ILayout.realW, 617 * ILayout.scaleY);
            imgCo.addAction(Actions.moveTo(0, ILayout.realH / 2.5f, 0.5f));
            dialogGR.addActor(imgCo);

            Image imgResult = getImage(nameBG, ILayout.realW, ILayout.realH / 2, 569 * scaleX, 569 * scaleX);

            imgResult.addAction(Actions.moveTo(ILayout.realW / 4, ILayout.realH / 2, 0.5f));

            Image imgthang = getImage("thang.png", 0, ILayout.realH / 3.2f, 949 * scaleX, 439 * scaleX);
            imgthang.addAction(Actions.moveTo(65.5f * scaleX, ILayout.realH / 3.2f, 0.5f));
            dialogGR.addActor(imgthang);
            // Added after the thang image so the result image draws on top of it.
            dialogGR.addActor(imgResult);

            Table popUp = new Table();
            popUp.setBounds(0, 0, realW, 119 * scaleX);
            dialogGR.addActor(popUp);
            popUp.addAction(Actions.moveTo(0, realH / 5, 0.5f));
            // Home goes through back(), so leaving still asks for confirmation.
            popUp.add(getButton2State("button-home.png", "button-home-1.png", new Runnable() {
                @Override
                public void run() {
                    back();
                }
            })).size(371 * scaleX, 119 * scaleX);

            popUp.add(getButton2State("button-choi-tiep.png", "button-choi-tiep-1.png", new Runnable() {
                @Override
                public void run() {
                    // Unlocks the current cells, removes the dialog and starts a new round with
                    // the other side opening.
                    checkWin = false;
                    for (int i = 0; i < row; i++) {
                        for (int j = 0; j < col; j++) {
                            cellManage[i][j].isClicked = false;
                        }
                    }
                    dialogGR.remove();
                    initNewPlay();

                }
            })).size(371 * scaleX, 119 * scaleX).padLeft(120 * scaleX);

            stage.addActor(dialogGR);
            return dialogGR;
        }

    }

}
