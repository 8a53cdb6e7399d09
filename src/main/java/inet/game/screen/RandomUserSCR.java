/*
 * Shows a matchmaking screen with the player's own avatar and level on the left and, on the right,
 * a clipped column of avatars that scrolls while placeholder names and levels change every 0.3
 * seconds. onMessage fills the static opponent fields from the first user of a same-level user
 * response and sets checkRandom. At the end of a spin cycle, the repeating stage action then shows
 * the real opponent's name and level and opens PlaySCR two seconds later. An empty response
 * instead shows a dialog whose button removes it and goes back. Footer buttons go back or toggle
 * sound and music, saving each choice to prefs, and showScreen matches their images to the current
 * state.
 */
package inet.game.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import inet.game.Datas;
import inet.game.caro.pdu.ListUserRes;
import inet.game.caro.util.KeyUtil;
import inet.game.pdu.Message;
import inet.lib.base.BaseSCR;

import java.math.BigDecimal;

public class RandomUserSCR extends BaseSCR {
    private Image musicBT;

    /**
     * Column of eleven 250-unit avatar rows that the spin action moves; 11 × 250 gives the 2750
     * jump used when the spin wraps.
     */
    private Table tbUser;
    /**
     * Fixed 250 × 250 window around tbUser; setClip(true) limits drawing to it, so only about one
     * row is visible.
     */
    private Table tbUserContaier;
    Image soundBT;
    /**
     * Spin step counter and index into userName and levels; it runs from 0 to 11 and is reset to 0
     * on reaching 11.
     */
    int i;
    /**
     * Set true by onMessage once an opponent is received; the spin action shows the opponent only
     * after this.
     */
    Boolean checkRandom = false;
    private Image imgAvatardt;
    /**
     * Drawable put into imgAvatardt when the opponent is shown.
     */
    private static String avatarDT = "avatar-mac-dinh.png";
    /**
     * Opponent data written by onMessage; being static, it is shared by every instance of this
     * screen and readable from outside it.
     */
    public static String nameU2;
    public static int scoreU2;
    public static BigDecimal idU2;
    public static boolean isHost;
    /**
     * levelU2 is the opponent's level text from setLevel; level is copied from LevelSCR.level in
     * initScreen and shown for the player.
     */
    public static String levelU2,level;
    private static final String musicOn = "music.png";
    private static final String musicOff = "music-1.png";
    private static final String soundOn = "sound.png";
    private static final String soundOff = "sound-1.png";

    @Override
    public void initScreen() {
        // Placeholder levels and names shown while spinning; each array has 20 entries, but the
        // spin reads only indexes 0 to 11.
        String[] levels = {"Nhập môn",
                "Kỳ thủ", "Cao thủ", "Kiện tướng", "Kỳ tiên", "Nhập môn", "Kỳ thủ", "Cao thủ",
                "Kiện tướng", "Kỳ tiên", "Nhập môn", "Nhập môn", "Kỳ thủ", "Cao thủ", "Kiện tướng",
                "Kỳ tiên","Nhập môn", "Kỳ thủ", "Cao thủ", "Kiện tướng"};
        String[] userName = {"Trinh", "Hoa", "Mai", "Bảo", "Lan", "Hồng", "Linh", "Nhất", "Chi", "Nga",
                "Hoa", "Mai", "Bảo", "Lan", "Hồng", "Linh", "Nhất", "Chi", "Nga", "Trinh"};
        // Must be set before initHeader, which shows it in the header.
        level = LevelSCR.level;
        initBackground("background.png");
        initTextStyles();
        initHeader();

        Table bodyTB = new Table();
        // Holds the player's avatar and the vs image; bgAvatar1 is added to the stage before it,
        // so it draws behind.
        bodyTB.setBounds(17*scaleX, realH / 2f, realW - 380 * scaleX, 300 * scaleY);
        Image bgAvatar1 = getImage("co-2.png", 30 * scaleX, realH / 2.65f, 430 * scaleX, 566 * scaleY);
        stage.addActor(bgAvatar1);
        Image imgAvatar1 = getImage("avatar-mac-dinh.png" );
        bodyTB.add(imgAvatar1).size(250 * scaleX);
        Label lbName1 = getLabel(Datas.formatName(Datas.myProfile.getProfile().getDisplayName(), 9), "userName",
        110 * scaleX, realH / 2.15f, 270 * scaleX, 70 * scaleX, Align.center);
        stage.addActor(lbName1);
        Label lbLevel1 = getLabel("" + level, "level", 110 * scaleX, realH / 2.3f, 270 * scaleX, 70 * scaleX,Align.center);
        stage.addActor(lbLevel1);
        Image imgvs = getImage("vs.png");
        bodyTB.add(imgvs).size(153 * scaleX, 99 * scaleX).padLeft(95 * scaleX).padTop(175 * scaleY);
        stage.addActor(bodyTB);
        float bgAvatar2X = realW - 531 * scaleX;
        Image bgAvatar2 = getImage("co-2.png",bgAvatar2X + 70 * scaleX , realH / 2.7f, 430 * scaleX, 566 * scaleY);
        stage.addActor(bgAvatar2);
        tbUserContaier = new Table();
        tbUser = new Table();

        // Both tables share x and size; the clipping container sits 5 units lower than the column.
        tbUser.setBounds(realW - 370 * scaleX, realH / 2f, 250 * scaleX, 250 * scaleX);
        tbUserContaier.setBounds( realW - 370 * scaleX, realH / 2f-5*scaleY, 250 * scaleX, 250 * scaleX);
        tbUserContaier.setClip(true);
        tbUser.add(getImage("av-7.png")).size(250 * scaleX);
        tbUser.row();
        tbUser.add(getImage("avatar-mac-dinh.png")).size(250 * scaleX);
        tbUser.row();
        tbUser.add(getImage("av-2.png")).size(250 * scaleX);
        tbUser.row();
        tbUser.add(getImage("av-3.png")).size(250 * scaleX);
        tbUser.row();
        tbUser.add(getImage("av-4.png")).size(250 * scaleX);
        tbUser.row();
        tbUser.add(getImage("av-5.png")).size(250 * scaleX);
        tbUser.row();
        tbUser.add(getImage("av-6.png")).size(250 * scaleX);
        tbUser.row();
        tbUser.add(getImage("av-1.png")).size(250 * scaleX);
        tbUser.row();
        tbUser.add(getImage("av-8.png")).size(250 * scaleX);
        tbUser.row();
        tbUser.add(getImage("av-9.png")).size(250 * scaleX);
        tbUser.row();
        tbUser.add(getImage("av-10.png")).size(250 * scaleX);
        // The opponent level is derived from scoreU2 as it stands at this point. onMessage derives
        // it again when the opponent arrives.
        setLevel();
        // The column is bottom-aligned inside the 250-unit window, so the window starts on the
        // lowest row, and each -250 move shifts the column by one row.
        stage.addActor(tbUserContaier.bottom());
        tbUserContaier.add(tbUser.bottom());
        // Same bounds as tbUser; kept hidden until the opponent is shown, when it takes the place
        // of the hidden spinning column.
        imgAvatardt = getImage("avatar-mac-dinh.png", realW - 370 * scaleX, realH / 2f, 250 * scaleX, 250 * scaleX);
        stage.addActor(imgAvatardt);
        imgAvatardt.setVisible(false);
        // Reset before lblevelU2 reads levels[i], so that label starts on levels[0].
        i = 0;
        Label lbnameU2 = getLabel(Datas.formatName(Datas.bindResp.getDisplayName(), 9), "userName",
                realW - 390 * scaleX, realH / 2.2f, 270 * scaleX, 70 * scaleX, Align.center);
        stage.addActor(lbnameU2);
        Label lblevelU2 = getLabel(levels[i], "level",
                realW - 390 * scaleX, realH / 2.35f, 270 * scaleX, 70 * scaleX,Align.center);
        // Spins through placeholder opponents until a real one has arrived, then shows it and starts the game
        RepeatAction forever = Actions.forever(Actions.sequence(Actions.delay(0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The opponent is shown only when a tick finds i equal to 10. Starting
                        // from 0, ticks 1 to 10 step i up to 10, so the earliest reveal is tick
                        // 11, 3.3 seconds in. If checkRandom is still false then, i goes to 11 and
                        // wraps, and the next chance comes 11 ticks later.
                        if(checkRandom && i>9) {
                            lbnameU2.setText(Datas.formatName(nameU2, 9));
                            imgAvatardt.setVisible(true);
                            lblevelU2.setText(levelU2);
                            tbUserContaier.setVisible(false);
                            imgAvatardt.setDrawable(getDrawable(avatarDT));

                            // Scheduled on the stage with a 2 second delay, so the opponent stays
                            // on screen before PlaySCR opens.
                            stage.addAction(Actions.sequence(Actions.delay(2), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    goToScreen(new PlaySCR());
                                }
                            })));
                        }else {
                            i++;
                            lbnameU2.setText(userName[i]);
                            lblevelU2.setText(levels[i]);
                            // At 11, userName[11] and levels[11] are already shown. i then wraps
                            // to 0 and the column jumps up 2750 at once (11 rows of 250) before
                            // this tick's downward slide.
                            if(i==11) {
                                i=0;
                                tbUser.addAction(Actions.moveBy(0, 2750 * scaleX, 0));
                            }
                            // Each tick slides the column down one 250-unit row over 0.3 s, the
                            // same length as the delay, so the slides follow each other without a
                            // pause.
                            tbUser.addAction(Actions.moveBy(0, -250 * scaleX,0.3f));
                        }
                    }
                })));

        stage.addActor(lblevelU2);
        stage.addAction(forever);

        Table footer = new Table();
        footer.bottom();
        footer.setBounds(0, 70 * scaleX, realW, 119 * scaleX);
        stage.addActor(footer.left());
        // Lets the player leave without waiting for an opponent.
        footer.add(getButton2State("back.png", "back-1.png", new Runnable() {
            @Override
            public void run() {
                back();
            }
        })).size(119 * scaleX).padLeft(30 * scaleX);

        // Created here with no drawable; showScreen sets its image.
        Image soundIM = getSoundBT();
        footer.add(soundIM).size(120 * scaleX, 120 * scaleX).padLeft(70 * scaleX);

        Image musicIM = getMusicBT();
        footer.add(musicIM).size(120 * scaleX, 120 * scaleX).padLeft(70 * scaleX);



    }

    /**
     * Toggles HomeSCR.checkMusic, swaps the image, and plays or pauses HomeSCR.music_bg. It then
     * saves the new value under the music key, and flush writes it at once.
     */
    private Image getMusicBT(){
        musicBT = new Image();
        musicBT.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(!HomeSCR.checkMusic){
                    HomeSCR.checkMusic=true;
                    musicBT.setDrawable(getDrawable(musicOn));
                    HomeSCR.music_bg.play();
                }else{
                    HomeSCR.checkMusic=false;
                    musicBT.setDrawable(getDrawable(musicOff));
                    HomeSCR.music_bg.pause();
                }
                prefs.putBoolean("music",HomeSCR.checkMusic);
                prefs.flush();
            }
        });
        return musicBT;
    }
    /**
     * Picks fonts by screen width. The checks run from largest to smallest and each later match
     * overrides the earlier one, so a realW of 300 passes the 480 and 320 checks and ends with the
     * 320 set. Each font is loaded before the style that uses it.
     */
    public void initTextStyles(){
        String userNameFont="utm_loko30";
        String levelFont="utm_loko29";
        String messageFont="arial27";
        if(realW<=480){
            userNameFont="utm_loko20";
            levelFont="utm_loko18";
            messageFont="arial25";
        }
        if(realW<=320){
            userNameFont="utm_loko14";
            levelFont="utm_loko11";
            messageFont="arial19";
        }
        if(realW<=240){
            userNameFont="utm_loko9";
            levelFont="utm9";
            messageFont="arial15";
        }
        //user name
        loadFonts(userNameFont);
        initTextStyle("userName", userNameFont, Color.RED);
        //level
        loadFonts(levelFont);
        initTextStyle("level", levelFont, new Color(0.99609375f, 0.8203125f, 0f,1));
        //message box
        loadFonts(messageFont);
        initTextStyle("messageFont", messageFont, Color.BLACK);
    }
    @Override
    public void showScreen() {
        // soundBT and musicBT are created in initScreen, which must run first. The buttons
        // start with no drawable, so this sets them to match the current state.
        if (soundMG.isEnableSound) {
            soundBT.setDrawable(getDrawable(soundOn));
        } else {
            soundBT.setDrawable(getDrawable(soundOff));
        }
        if(HomeSCR.checkMusic){
            musicBT.setDrawable(getDrawable(musicOn));
        }else{
            musicBT.setDrawable(getDrawable(musicOff));
        }
        super.showScreen();
    }

    public void initHeader() {
        // The avatar path comes from LevelSCR.avatar; the avatar.png frame at nearly the same
        // bounds is added after it, so the frame draws on top.
        Image imgAvatar = getImage(LevelSCR.avatar, 42 * scaleX, realH - 239 * scaleX, 200 * scaleX, 200 * scaleX);
        stage.addActor(imgAvatar);

        Image imgBox = getImage("avatar.png", 40 * scaleX, realH - 240 * scaleX, 200 * scaleX, 200 * scaleX);
        stage.addActor(imgBox);

        Label lbName = getLabel(Datas.formatName(Datas.myProfile.getProfile().getDisplayName(), 12), "userName",
                260 * scaleX, realH - 120 * scaleX, 350 * scaleX, 70 * scaleX, Align.left);
        stage.addActor(lbName);

        Label lbLevel = getLabel("" + level, "level",
                260 * scaleX, realH - 180 * scaleX, 300 * scaleX, 70 * scaleX,Align.left);
        stage.addActor(lbLevel);

        Image imgLevel = getImage("level.png", 260 * scaleX, realH - 235 * scaleX, 350 * scaleX, 45 * scaleX);
        stage.addActor(imgLevel);

        // The bar image sits 8 units right of and 8 units above level.png, which is at 260 and
        // realH - 235.
        float lvX = 268 * scaleX;
        float lvY = realH - 227 * scaleX;
        // The bar width comes from LevelSCR.size times LevelSCR.barScale, then scaled by scaleX.
        float lvWidth = LevelSCR.size * LevelSCR.barScale;
        Image imgValueLV = getImage("level-1.png", lvX, lvY, lvWidth * scaleX, 28 * scaleX);
        stage.addActor(imgValueLV);

        Image imgLogo = getImage("logo.png", realW - 300 * scaleX, realH - 200 * scaleX, 230 * scaleX, 110 * scaleX);
        stage.addActor(imgLogo);

    }

    /**
     * Toggles soundMG, swaps the image and saves the state under the sound key. The click plays
     * after enableSound, so it is heard only when sound is being turned on.
     */
    private Image getSoundBT(){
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
                    HomeSCR.soundClick.play();
                }
                prefs.putBoolean("sound", soundMG.isEnableSound);
                prefs.flush();

            }
        });
        return soundBT;
    }
    /**
     * Maps scoreU2 to levelU2 over the ranges below 150, 150–349, 350–699, 700–999, and 1000 and
     * up. The ranges cover every int, so levelU2 is always set; for example, a score of 500 fails
     * the first two tests and gets the third name.
     */
    public static void setLevel() {
        if (scoreU2 < 150) {
            levelU2 = "Nhập môn";
        } else if (scoreU2 >= 150 && scoreU2 < 350) {
            levelU2 = "Kỳ thủ";
        } else if (scoreU2 >= 350 && scoreU2 < 700) {
            levelU2 = "Cao thủ";
        } else if (scoreU2 >= 700 && scoreU2 < 1000) {
            levelU2 = "Kiện tướng";
        } else if (scoreU2 >= 1000) {
            levelU2 = "Kỳ tiên";
        }
    }
    /**
     * Builds a full-screen background image and a popup table in a new dialogGR group, adds the
     * group to the stage and returns it; its button removes the group and goes back.
     */
    public Group showNotFoundUS(){
        dialogGR = new Group();
        Image imgBackgroud = getImage("background-1.png", realW , realH);
        dialogGR.addActor(imgBackgroud);
        Table table = new Table();
        table.setBackground(getDrawable("popup-thong-bao.png"));
        table.setBounds(realW / 2 - 434 * scaleX, realH / 2 - 500 * scaleY, 868*scaleX,802 * scaleX);
        dialogGR.addActor(table);
        table.top();
        Label lbMessage=getLabel("Không tìm thấy đối thủ đang online!!!", "messageFont");
        lbMessage.setAlignment(Align.center);
        table.add(lbMessage).size(700 * scaleX, 200 * scaleX).padTop(350 * scaleX);
        table.row();
        table.add(getButton2State("button-dong-y.png", "button-dong-y-1.png", new Runnable() {
            @Override
            public void run() {
                dialogGR.remove();
                back();
            }
        })).size(679 * scaleX, 120 * scaleX).padTop(50*scaleX);
        stage.addActor(dialogGR);
        table.setTouchable(Touchable.enabled);
        return dialogGR;
    }
    @Override
    public void onMessage(Message message) {
        // Base handling runs first; only the same-level user response is handled here, and other
        // commands pass through with no effect.
        super.onMessage(message);
        try {
            ListUserRes listUserRes = null;
            switch (message.getCommandId()) {
                case KeyUtil.COMMAND_GET_SAME_LEVEL_USER_RES:
                    // Only the first user in the list is taken as the opponent.
                    listUserRes = new ListUserRes(message.getCommandId(), message.getInfo());
                    if (listUserRes.getListUser() != null && listUserRes.getListUser().size() > 0) {
                        nameU2 = listUserRes.getListUser().get(0).getName();
                        scoreU2 = listUserRes.getListUser().get(0).getLevel();
                        // Runs after scoreU2 is assigned, so levelU2 matches the new opponent.
                        setLevel();
                        idU2 = listUserRes.getListUser().get(0).getId();
                        isHost = listUserRes.isHost();
                        // Set after every opponent field, because the spin action reads those
                        // fields as soon as it sees this flag.
                        checkRandom = true;
                    } else {
                        // The not-found dialog appears for a null or empty list.
                        showNotFoundUS();
                    }

                    break;

        }
    } catch (Exception ex) {
        // Errors are printed and dropped, and checkRandom keeps its previous value, so the spin
        // keeps cycling if no opponent was set.
        ex.printStackTrace();
    }
}
}
