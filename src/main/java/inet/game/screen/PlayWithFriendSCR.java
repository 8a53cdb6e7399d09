/*
 * Runs a two-player, same-device five-in-a-row game on a 16 by 16 grid inside a LibGDX screen.
 * initScreen builds a score header, a scrollable board and a footer with back, sound and music
 * buttons. Each board is a BanCoUI table whose cell click listeners record moves in the shared
 * banco matrix and listLastClick stack, alternate the turn and call CheckWin. On a win,
 * getWinPonits highlights the line, every cell is locked, the score goes up and showDialogResult
 * offers home or replay; replay calls initNewPlay, which builds a fresh board with the other side
 * moving first.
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

import inet.game.caro.UserClick;
import inet.game.chess.BanCo;
import inet.game.screen.child.TowBTdialog;
import inet.game.screen.view.CellIM;
import inet.lib.base.BaseGame;
import inet.lib.base.BaseSCR;

import java.util.ArrayList;
import java.util.Stack;

public class PlayWithFriendSCR extends BaseSCR {

    /**
     * Computed once when the class loads, from the screen width minus a 10*scaleX margin on each
     * side. It is static, so a pinch-zoom changes it for every later board and every later
     * instance of this screen.
     */
    private static float BANCO_SIZE = realW - 20 * scaleX;
    /**
     * Side of one cell. It starts at BANCO_SIZE/16 and is recomputed as BANCO_SIZE/row on each
     * zoom; each new BanCoUI sizes its cells with the current value.
     */
    private static float CELL_SIZE = BANCO_SIZE / 16;
    Table headerTB;
    private Table bodyTB;
    private Label player1Name, player2Name, player1Win, player2Win;
    private ScrollPane scrlPane;
    private Image soundBT, musicBT;
    BanCoUI bancoUI;
    private static final String soundOn = "sound.png";
    private static final String soundOff = "sound-1.png";
    private static final String musicOn = "music.png";
    private static final String musicOff = "music-1.png";
    /**
     * Running round counts for X (player 1, left avatar) and O (player 2, right avatar). They rise
     * on a win and are shown in the header labels.
     */
    int player1WinValue, player2WinValue;
    /**
     * Cell images indexed [row][column], rebuilt by each board's initPlay. The zoom listener and
     * the last-move redraw look cells up here.
     */
    CellIM cellManage[][];
    /**
     * Moves of the current board in play order. The entry just below the top is the opponent's
     * previous move, which is redrawn with its plain sprite when a new move lands.
     */
    Stack<UserClick> listLastClick;
    Group grDialog;

    @Override
    public void initScreen() {
        if (soundMG.isEnableSound) PlaySCR.ready_ms.play();
        initTextStyles();
        initBackground("background.png");
        // Must be set before the BanCoUI below is built, because initPlay reads this Boolean and
        // unboxing a null would throw.
        xFirst = true;
        //Bang thông tin
        headerTB = new Table();
        // The header occupies the top 400*scaleX of the screen at full width.
        headerTB.setBounds(0,realH - 400*scaleX,realW,400*scaleX);
        stage.addActor(headerTB);
        headerTB.add(initHeaderTB()).size(1020*scaleX, 400 * scaleX);
        //Bàn chơi
        bodyTB = new Table();
        // Square board area realW-20*scaleX on a side, inset 10*scaleX, with its bottom edge at
        // realH/2 - realW/1.73.
        bodyTB.setBounds(10*scaleX, realH/2 -realW/1.73f , realW-20*scaleX, realW-20*scaleX);
        // The backdrop sits 40*scaleX lower and is 60*scaleX taller than the board area. It is
        // added before bodyTB so it draws beneath it.
        Image imgBanChoi = getImage("ban-choi.png", 0, realH / 2 - realW / 1.73f - 40 * scaleX, realW, realW + 60 * scaleX);
        stage.addActor(imgBanChoi);
        stage.addActor(bodyTB);
        //Bàn cờ
        bancoUI = new BanCoUI();
        // The board sits in a ScrollPane so a zoomed board larger than the pane can be dragged;
        // overscroll is off on both axes.
        scrlPane = new ScrollPane(bancoUI.center());
        scrlPane.setOverscroll(false, false);
        bodyTB.add(scrlPane).size(realW-20*scaleX, realW-20*scaleX);
        //        Phóng to
        zoomBanCo();
        //Nút quay về
        Table footer = new Table();
        footer.left();
        footer.setBounds(0, 20 * scaleY, realW, 119 * scaleX);
        stage.addActor(footer.left());

        footer.add(getButton2State("back.png", "back-1.png", new Runnable() {
            @Override
            public void run() {
                back();
            }
        })).size(119 * scaleX).padLeft(30 * scaleX);
        //Thêm nút âm thành
        Image soundIM = getSoundBT();
        footer.add(soundIM).size(120 * scaleX, 120 * scaleX).padLeft(70 * scaleX);
//        Thêm nút âm nhac
        Image musicIM = getMusicBT();
        footer.add(musicIM).size(120 * scaleX, 120 * scaleX).padLeft(70 * scaleX);

    }
    /**
     * Only opens a confirm dialog. The game leaves through BaseGame.instance.back() when the
     * player confirms, the second Runnable does nothing on cancel, and this screen is returned
     * unchanged.
     */
    @Override
    public BaseSCR back() {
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
    /**
     * Which side opens the next board. It is a boxed Boolean, so it must be set before initPlay
     * reads it.
     */
    private Boolean xFirst;
    /**
     * Starts the next round: flips xFirst so the opening side alternates, then builds a new
     * BanCoUI, whose constructor empties listLastClick and rebuilds cellManage. banco is not
     * cleared here; it was zeroed when the previous round was won.
     */
    public void initNewPlay(){
        if (xFirst){
            xFirst = false;
        }else{
            xFirst = true;
        }
        if (soundMG.isEnableSound) PlaySCR.ready_ms.play();

        //Bàn cờ
        bancoUI = new BanCoUI();
        // getCell(scrlPane) is evaluated with the old pane before the assignment runs, so the new
        // pane replaces it in the same table cell and keeps its size.
        bodyTB.getCell(scrlPane).setActor(scrlPane = new ScrollPane(bancoUI.center()));
        scrlPane.setOverscroll(false, false);
        //        Phóng to
        zoomBanCo();
    }
    //Thu phóng bản cờ
    public void zoomBanCo() {
        // The listener is attached to the current bancoUI, so this must run again after each new
        // board is built.
        bancoUI.addListener(new ActorGestureListener() {
            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                // Each zoom event moves the size by 2*scaleX: any spread beyond the starting
                // finger distance grows it, and any pinch shrinks it. Shrinking applies only while
                // the size is at least realW-20*scaleX, so it stops at most one step below the
                // width that fits the pane.
                if (distance - initialDistance > 0) {
                    BANCO_SIZE += 2 * scaleX;
                } else if (distance - initialDistance < 0) {
                    if (BANCO_SIZE >= realW - 20 * scaleX) {
                        BANCO_SIZE -= 2 * scaleX;
                    }
                }
                // Every cell is resized to the new CELL_SIZE. For example, with scaleX 1 and realW
                // 340, BANCO_SIZE grows from 320 to 322 and cells grow from 20 to 20.125.
                CELL_SIZE = BANCO_SIZE / row;
                for (int i = 0; i < row; i++) {
                    for (int j = 0; j < col; j++) {
                        bancoUI.getCell(cellManage[i][j]).size(CELL_SIZE, CELL_SIZE);
                    }
                }
                // BanCoUI overrides setSize to use BANCO_SIZE whatever arguments are passed.
                bancoUI.setSize(BANCO_SIZE, BANCO_SIZE);
                super.zoom(event, initialDistance, distance);
            }
        });
    }
    /**
     * The icons are re-read from soundMG and the static HomeSCR.checkMusic each time the screen is
     * shown, not only when it is created.
     */
    @Override
    public void showScreen() {
        if (soundMG.isEnableSound)
            soundBT.setDrawable(getDrawable(soundOn));
        else
            soundBT.setDrawable(getDrawable(soundOff));
        //Set âm nhạc
        if (HomeSCR.checkMusic){
            musicBT.setDrawable(getDrawable(musicOn));
        }else{
            musicBT.setDrawable(getDrawable(musicOff));
        }
        super.showScreen();
    }
    /**
     * Toggles sound through soundMG, swaps the icon and saves the new state under the "sound"
     * preference; flush writes it at once. The image starts with no drawable until showScreen sets
     * one.
     */
    private Image getSoundBT() {
        soundBT = new Image();
        soundBT.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (soundMG.isEnableSound) {
                    soundMG.disableSound();
                    soundBT.setDrawable(getDrawable(soundOff));
                } else {
                    soundMG.enableSound();
                    soundBT.setDrawable(getDrawable(soundOn));
                }
                prefs.putBoolean("sound", soundMG.isEnableSound);
                prefs.flush();
            }
        });
        return soundBT;
    }
    /**
     * Follows the same pattern for music: it plays or pauses HomeSCR.music_bg and stores the flag
     * under "music".
     */
    private Image getMusicBT() {
        musicBT = new Image();
        musicBT.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (!HomeSCR.checkMusic) {
                    HomeSCR.checkMusic = true;
                    musicBT.setDrawable(getDrawable(musicOn));
                    HomeSCR.music_bg.play();
                }else{
                    HomeSCR.checkMusic = false;
                    musicBT.setDrawable(getDrawable(musicOff));
                    HomeSCR.music_bg.pause();
                }
                prefs.putBoolean("music", HomeSCR.checkMusic);
                prefs.flush();
            }
        });
        return musicBT;
    }

    /**
     * Picks font names by screen width. The checks are not exclusive, so a narrower screen passes
     * several and the last match wins. For example, realW 300 passes the 480 and 320 branches and
     * ends with utm_loko14, arial12, coin_small and score_small for wins, while scoreFont stays
     * score_normal from the first branch.
     */
    public void initTextStyles(){
        String coinFont = "coin_normal";
        String userNameFont = "utm_loko30";
        String levelFont = "utm_loko29";
        String winFont = "win_normal";
        String scoreFont = "score_big";

        if (realW <= 480){
            userNameFont = "utm_loko20";
            coinFont  = "coin_normal";
            winFont = "win_normal";
            levelFont = "arial15";
            scoreFont = "score_normal";
        }
        if (realW <= 320){
            userNameFont = "utm_loko14";
            coinFont  = "coin_small";
            levelFont = "arial12";
            winFont = "score_small";

        }if (realW <= 240){
            userNameFont = "utm_loko9";
            coinFont  = "coin_small";
            levelFont = "utm9";
            winFont = "score_small";
        }
        // Each font is loaded before the style that names it is registered. "result" reuses the
        // already loaded user name font in brown.
        loadFonts(winFont);
        initTextStyle("win", winFont, Color.WHITE);
        loadFonts(scoreFont);
        initTextStyle("score",scoreFont,new Color(0.99609375f, 0.8203125f, 0, 1));
        loadFonts(coinFont);
        initTextStyle("coin", coinFont, new Color(0.99609375f, 0.8203125f, 0, 1));
        loadFonts(userNameFont);
        initTextStyle("userName", userNameFont, Color.WHITE);
        initTextStyle("result", userNameFont, LoginSCR.BROWN);
        loadFonts(levelFont);
        initTextStyle("level", levelFont, LoginSCR.BROWN);
    }

    /**
     * banco is allocated 16 by 16 and CheckWin uses the literal 16, so these sizes must stay equal
     * to those.
     */
    final int row = 16, col = 16;
    /**
     * True when X places the next stone; the cell click listener toggles it.
     */
    boolean isXTurn = true;
    /**
     * Values are 0 for empty, 1 for X and 2 for O. The whole matrix is zeroed after a win, which
     * lets the next board start empty.
     */
    int[][] banco = new int[16][16];//Để check xem đã được chọn hay chưa, !=0 là đã chọn

    /**
     * Lays out the header with absolute positions in one Group. The X avatar sits over a frame at
     * the left and the O avatar at the right, with the score panel centred and the names below the
     * avatars. The two win counts are aligned right and left about the "-" so they read as X-O.
     */
    private Actor initHeaderTB() {
        Group headerGR = new Group();
        headerGR.setSize(realW, 400 * scaleY);

//        Khung avata 1
        Image imgBox1 = getImage("avatar.png", 30 * scaleX, 130 * scaleX, 198 * scaleX, 186 * scaleX);
        headerGR.addActor(imgBox1);
        //        Avata 1
        Image avatar1 = getImage("avatar-x.png");
        headerGR.addActor(avatar1);
        avatar1.setBounds(30 * scaleX, 130 * scaleX, 198 * scaleX, 186 * scaleX);

//        Khung avata 2
        Image imgBox2 = getImage("avatar.png", realW - 198 * scaleX - 70 * scaleX, 130 * scaleX, 198 * scaleX, 186 * scaleX);
        headerGR.addActor(imgBox2);
        //        Avata 2
        Image avatar2 = getImage("avatar-o.png");
        headerGR.addActor(avatar2);
        avatar2.setBounds(realW - 198 * scaleX - 70 * scaleX, 130 * scaleX, 198 * scaleX, 186 * scaleX);
//        ti so
        headerGR.addActor(getImage("ti-so.png", realW / 2 - 216 * scaleX, 50 * scaleX, 432 * scaleX, 333 * scaleX));
//        Tên player 1
        player1Name = getLabel("Người chơi 1", "userName");
        player1Name.setBounds(5 * scaleX, 30 * scaleY, 280 * scaleX, 90 * scaleX);
        player1Name.setAlignment(Align.center);
        headerGR.addActor(player1Name);
//        Tên player 2
        player2Name = getLabel("Người chơi 2", "userName");
        player2Name.setBounds(realW - 320 * scaleX, 30 * scaleY, 290 * scaleX, 90 * scaleX);
        player2Name.setAlignment(Align.center);
        headerGR.addActor(player2Name);
//        Kết quả player 1
        player1Win = getLabel(player1WinValue +"", "score");
        player1Win.setBounds(260 * scaleX, 160 * scaleX, 240 * scaleX, 190 * scaleX);
        player1Win.setAlignment(Align.right);
        headerGR.addActor(player1Win);
//        -
        Label lbVS = getLabel("-", "score");
        lbVS.setBounds(450 * scaleX, 160 * scaleX, 180 * scaleX, 190 * scaleX);
        lbVS.setAlignment(Align.center);
        headerGR.addActor(lbVS);
//        Kết quả player 2
        player2Win = getLabel(player2WinValue+"", "score");
        player2Win.setBounds(280 * scaleX + 300 * scaleX, 160 * scaleX, 240 * scaleX, 190 * scaleX);
        player2Win.setAlignment(Align.left);
        headerGR.addActor(player2Win);

        return headerGR;
    }

    UserClick ud = new UserClick();

    /**
     * One board: a Table of row*col CellIM images on a grid background, with the turn logic inside
     * each cell's listener. A new instance is made for each round.
     */
    public class BanCoUI extends Table {
        BanCo banCo;

        public BanCoUI() {
            // The initial size comes from the static BANCO_SIZE, so a zoom from an earlier round
            // carries over.
            setBounds(10 * scaleX, 0, BANCO_SIZE, BANCO_SIZE);
            setBackground(getDrawable("ke-o.png"));
            // Creating the board resets the shared move stack before initPlay fills the cells.
            listLastClick = new Stack<>();
            initPlay();
        }

        /**
         * Ignores the requested size, so layout, such as the ScrollPane sizing its widget, cannot
         * shrink the board to the pane; only BANCO_SIZE decides it.
         */
        @Override
        public void setSize(float width, float height) {
            super.setSize(BANCO_SIZE, BANCO_SIZE);
        }

        /**
         * Sets the opening turn from xFirst and announces it in a toast. It then fills the table
         * row by row, ends each row with row(), and stores each cell in cellManage.
         */
        public void initPlay() {

            if (xFirst) {
                isXTurn = true;
                showToast("Lượt X đi trước!", 2);
            }else{
                isXTurn = false;
                showToast("Lượt O đi trước!", 2);
            }
            cellManage = new CellIM[row][col];
            for (int i = 0; i < row; i++) {
                for (int j = 0; j < col; j++) {
                    // Final copies, so the listener captures this cell's indices rather than the
                    // loop variables.
                    final int rowIndex = i, colIndex = j;
                    CellIM img = new CellIM();
                    cellManage[i][j] = img;

                    img.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // isClicked lets each cell accept only one move. After a win every
                            // cell is flagged, which freezes the board until initNewPlay.
                            if (!img.isClicked) {
                                img.isClicked = true;
                                // The move is pushed before the turn branch, so size()-2 below
                                // names the opponent's previous move.
                                listLastClick.add(new UserClick(img, rowIndex, colIndex));

                                // isXTurn true means X is to move.
                                if (isXTurn) {
                                    isXTurn = false;
                                    // The newest move uses the "-1" sprite, and the previous O
                                    // move returns to plain "o.png", so only the latest stone is
                                    // marked.
                                    img.setDrawable(getDrawable("x-1.png"));
                                    if (soundMG.isEnableSound) PlaySCR.move1_ms.play();
                                    if (listLastClick.size() > 1) {
                                        cellManage[listLastClick.get(listLastClick.size() - 2).lastClickRow][listLastClick.get(listLastClick.size() - 2).lastClickCol].setDrawable(getDrawable("o.png"));
                                    }
                                    //Đã chọn
                                    banco[rowIndex][colIndex] = 1;
                                    // CheckWin scans the whole board for five or more ones in a
                                    // line.
                                    if (CheckWin(1)) {
                                        // The winning stones are redrawn with the marked sprite.
                                        ArrayList<Vector2> postions = getWinPonits(rowIndex, colIndex);
                                        for (int i = 0; i < postions.size(); i++) {
                                            int prow = (int) postions.get(i).x;
                                            int pcol = (int) postions.get(i).y;
                                            cellManage[prow][pcol].setDrawable(getDrawable("x-1.png"));
                                        }
                                        postions.clear();
                                        //reSet Array
                                        for (int i = 0; i < row; i++) {
                                            // Clearing banco readies it for the next board, and
                                            // flagging every cell stops further moves on this one.
                                            for (int j = 0; j < col; j++) {
                                                banco[i][j] = 0;
                                                if (!cellManage[i][j].isClicked){
                                                    cellManage[i][j].isClicked = true;
                                                }
                                            }
                                        }
                                        player1WinValue++;
                                        // The score text and the result dialog are deferred by 1
                                        // second on the stage, so the highlighted line shows
                                        // first; the O branch waits 2 seconds.
                                        stage.addAction(Actions.sequence(Actions.delay(1f), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                player1Win.setText(player1WinValue + "");
                                                grDialog = showDialogResult("x-win.png");
                                            }
                                        })));
                                        // Returning skips super.clicked, as the O branch also does
                                        // on a win.
                                        return;
                                    }
                                } else {
                                    img.setDrawable(getDrawable("o-1.png"));
                                    if (soundMG.isEnableSound) PlaySCR.move2_ms.play();
                                    if (listLastClick.size() > 1) {
                                        cellManage[listLastClick.get(listLastClick.size() - 2).lastClickRow][listLastClick.get(listLastClick.size() - 2).lastClickCol].setDrawable(getDrawable("x.png"));
                                    }

                                    banco[rowIndex][colIndex] = 2;//đã chọn
                                    // Unlike the X branch, the turn flips after the board is
                                    // written; either way the next click belongs to X.
                                    isXTurn = true;
                                    if (CheckWin(2)) {
                                        ArrayList<Vector2> postions = getWinPonits(rowIndex, colIndex);
                                        for (int i = 0; i < postions.size(); i++) {
                                            int prow = (int) postions.get(i).x;
                                            int pcol = (int) postions.get(i).y;
                                            cellManage[prow][pcol].setDrawable(getDrawable("o-1.png"));
                                        }
                                        postions.clear();
                                        //reSet Array
                                        for (int i = 0; i < row; i++) {
                                            for (int j = 0; j < col; j++) {
                                                banco[i][j] = 0;
                                                if (!cellManage[i][j].isClicked){
                                                    cellManage[i][j].isClicked = true;
                                                }
                                            }
                                        }
                                        player2WinValue++;
                                        stage.addAction(Actions.sequence(Actions.delay(2f), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                player2Win.setText(player2WinValue + "");
                                                grDialog = showDialogResult("o-win.png");
                                            }
                                        })));
                                        return;
                                    }
                                }
                                super.clicked(event, x, y);
                            }
                        }
                    });
                    // Cells are sized from the current CELL_SIZE, which the zoom listener later
                    // changes through getCell.
                    add(img).size(CELL_SIZE, CELL_SIZE);
                }
                row();
            }
        }

        //Xoa bo danh dau diem
        public void reSet() {
            // Clears the board value of each recorded move and empties the stack. It walks from
            // the newest entry down, so each index still exists when it is read.
            if (listLastClick.size() > 0) {
                for (int i = listLastClick.size() - 1; i >= 0; i--) {
                    banco[listLastClick.get(i).lastClickRow][listLastClick.get(i).lastClickCol] = 0;
                    listLastClick.remove(listLastClick.get(i));
                }
            }
        }

        /**
         * Returns true if the player has five or more stones in a straight run anywhere on the
         * board, checking rows, columns and both diagonals. Once win is set it stays true; a break
         * only ends the current line early.
         */
        public boolean CheckWin(int player) {
            int cot = 0, hang=0, cheot=0, cheop=0;
            boolean win = false;
            //Check chieu ngang
            boolean check = false;
            int i, j;
            for (i = 0; i < 16; i++) {
                for (j = 0; j < 16; j++) {

                    // check means the previous cell in this row was the player's, so a match
                    // extends the run. For example, a row starting 0,1,1,1,1,1 reaches hang 5 at
                    // the sixth cell and sets win.
                    if (check) {
                        if (banco[i][j] == player) {
                            hang++;
                            if (hang > 4) {
                                win = true;
                                break;
                            }
                            continue;
                        }else{
                            // A miss resets the run, and falling through then sets check false.
                            hang = 0;
                        }
                    }
                    if (banco[i][j] == player) {
                        hang++;
                        check = true;
                    } else {
                        check = false;
                    }
                }
                // Runs never span rows, because hang is cleared for each row.
                hang = 0;
            }
            //Check chieu Doc
            check = false;
            // Scans down each column the same way, with cot as the run length.
            for (j = 0; j < 16; j++) {
                for (i = 0; i < 16; i++) {
                    if (check) {
                        if (banco[i][j] == player) {
                            cot++;
                            if (cot > 4) {
                                win = true;
                                break;
                            }
                            continue;
                        }else{
                            cot = 0;
                        }
                    }
                    if (banco[i][j] == player) {
                        cot++;
                        check = true;
                    } else {
                        check = false;
                    }
                }
                cot = 0;
            }
            //Check Cheo phai
            // Each up-right diagonal holds the cells whose row plus column is n; it is walked
            // column by column, and cells off the board are skipped.
            for (int n = 0; n <= 30; n++) {
                // n runs from 0 to 30 because row plus column spans 0+0 to 15+15; the run count
                // restarts for each diagonal.
                cheop = 0;
                for (j = 0; j < 16; j++) {
                    i = n - j;
                    if (i < 0 || i > 15) {
                        continue;
                    }
                    if (banco[i][j] == player) {
                        cheop++;
                        if (cheop > 4) {
                            win = true;
                        }
                    } else {
                        cheop = 0;
                    }
                }
            }
            ///Check cheo trai
            // Each down-right diagonal holds the cells whose row minus column is d.
            for (int d = -15; d <= 15; d++) {
                // d runs from -15 to 15, covering every row-minus-column offset. For example,
                // d=-15 holds only the cell (0,15).
                cheot = 0;
                for (j = 0; j < 16; j++) {
                    i = d + j;
                    if (i < 0 || i > 15) {
                        continue;
                    }
                    if (banco[i][j] == player) {
                        cheot++;
                        if (cheot > 4) {
                            win = true;
                        }
                    } else {
                        cheot = 0;
                    }
                }
            }
            return win;
        }

        /**
         * Collects the run through the last move, with X as the row and Y as the column. For each
         * of four directions it backs up to the run's first cell, walks forward adding cells, and
         * returns the first list of five or more. An index exception ends a walk at the board
         * edge. For example, with O on row 4, columns 6 to 10, and the last move at (4,8), the
         * first pass backs up to column 6 and collects five points.
         */
        public ArrayList<Vector2> getWinPonits(int X, int Y) {
            int x = X, y = Y;
            ArrayList<Vector2> result = new ArrayList<>();
            int team = banco[x][y];
            //Tim tu ngoai vao trong
            try {
                // Walks left while the stones match. At column 0, y-1 is -1, and the exception
                // stops the walk with y at the edge.
                while (banco[x][y - 1] == team) {
                    y--;
                }
            } catch (Exception e) {
            }
            result.add(new Vector2(x, y));//Tim thay 1 diem bat dau
            while (true) {
                y++;
                try {
                    if (banco[x][y] == team) {
                        result.add(new Vector2(x, y));
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    break;
                }
            }
            // Five matches the threshold CheckWin uses.
            if (result.size() >= 5){
                return result;
            }
            //Tim tu ngoai vao trong
            result.clear();
            x = X;
            y = Y;
            try {
                // Vertical pass: backs up to the topmost matching row, then walks downward.
                while (banco[x - 1][y] == team) {
                    x--;
                }
            } catch (Exception e) {
            }
            result.add(new Vector2(x, y));//Tim thay 1 diem bat dau
            while (true) {
                x++;
                try {
                    if (banco[x][y] == team) {
                        result.add(new Vector2(x, y));
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    break;
                }
            }
            if (result.size() >= 5){
                return result;
            }
            //Tim tu ngoai vao trong
            result.clear();
            x = X;
            y = Y;
            try {
                // Down-right diagonal: decreases both indices, then walks forward increasing both.
                while (banco[x - 1][y - 1] == team) {
                    x--;
                    y--;
                }
            } catch (Exception e) {
            }
            result.add(new Vector2(x, y));//Tim thay 1 diem bat dau
            while (true) {
                x++;
                y++;
                try {
                    if (banco[x][y] == team) {
                        result.add(new Vector2(x, y));
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    break;
                }
            }

            if (result.size() >= 5){
                return result;
            }
            //TIm cheo
            result.clear();
            x = X;
            y = Y;
            try {
                // Anti-diagonal: backs up toward higher rows and lower columns, then walks the
                // other way.
                while (banco[x + 1][y - 1] == team) {
                    x++;
                    y--;
                }
            } catch (Exception e) {
            }
            result.add(new Vector2(x, y));//Tim thay 1 diem bat dau
            while (true) {
                x--;
                y++;
                try {
                    if (banco[x][y] == team) {
                        result.add(new Vector2(x, y));
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    if (result.size() >= 5) {
                        return result;
                    } else {
                        break;
                    }
                }
            }
            // Returned whatever its length, so a caller gets the anti-diagonal run here when no
            // earlier direction reached five.
            return result;
        }
        /**
         * Builds the win overlay. It plays the win sound, removes any earlier dialogGR, then
         * slides in a banner, the result image, the thang image and a button row, each over 0.5
         * seconds. Home goes through back(), which still asks for confirmation; continue removes
         * the overlay and calls initNewPlay.
         */
        public Group showDialogResult(String nameBG){
            if (soundMG.isEnableSound) PlaySCR.win_ms.play();
            if (dialogGR != null){
                dialogGR.remove();
            }
            dialogGR = new Group();
            // Starts at y realH, just off the top of the screen, and moves down to realH/2.5.
            Image imgCo = getImage("co.png", 0, realH, realW, 617 * scaleY);
            imgCo.addAction(Actions.moveTo(0 , realH/2.5f, 0.5f));
            dialogGR.addActor(imgCo);
            // Starts at x realW, off the right edge, and slides to realW/4.
            Image imgResult = getImage(nameBG, realW, realH/2, 569 * scaleX, 569 * scaleX);
            imgResult.addAction(Actions.moveTo(realW/4 , realH/2, 0.5f));
            Image imgthang = getImage("thang.png", 0, realH/3.2f, 949 * scaleX, 439 * scaleX);
            imgthang.addAction(Actions.moveTo(65.5f * scaleX , realH/3.2f, 0.5f));
            dialogGR.addActor(imgthang);
            // Added after the thang image, so the result image draws on top of it.
            dialogGR.addActor(imgResult);

            Table popUp = new Table();
            popUp.setBounds(0,0,realW, 119 * scaleX);
            dialogGR.addActor(popUp);
            // The button row rises from the bottom edge to realH/5.
            popUp.addAction(Actions.moveTo(0, realH/5 , 0.5f));
            popUp.add(getButton2State("button-home.png", "button-home-1.png", new Runnable() {
                @Override
                public void run() {
                    back();
                }
            })).size(371 * scaleX, 119 * scaleX);
            popUp.add(getButton2State("button-choi-tiep.png", "button-choi-tiep-1.png", new Runnable() {
                @Override
                public void run() {
                    dialogGR.remove();
                    initNewPlay();
                }
            })).size(371 * scaleX, 119 * scaleX).padLeft(120 * scaleX);

            // Added to the stage last, so it draws over the board.
            stage.addActor(dialogGR);
            return dialogGR;
        }
    }

}
