/*
 * Shows the ranking screen. Building the screen puts up a spinning loading overlay. When the
 * server's top-user response arrives, the overlay is removed, at most seven entries become User
 * rows with a default avatar and a level name worked out from each score, and a table of those
 * rows is added to the stage. initScreen must run before onMessage, because the response handler
 * removes the overlay that initScreen creates. Font sizes step down as the screen gets narrower.
 */
package inet.game.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import inet.game.Datas;
import inet.game.caro.User;
import inet.game.caro.bean.UserInfo;
import inet.game.caro.pdu.ListUserRes;
import inet.game.caro.util.KeyUtil;
import inet.game.pdu.Message;
import inet.lib.base.BaseSCR;

import java.util.ArrayList;
import java.util.List;

public class HightScoreSCR extends BaseSCR {

    /**
     * Filled only by onMessage; initBodyTB reads indices 0 to rowCount-1 from it.
     */
    ArrayList<User> hScoreList = new ArrayList<>();

    /**
     * Upper bound on displayed rows; onMessage lowers it to the number of users returned when
     * fewer than seven arrive, e.g. 4 users gives rowCount 4.
     */
    int rowCount = 7;

    @Override
    public void initScreen() {
        initBackground("bang-xep-hang.png");
        initTextStyles();
        Table fotterTB = new Table();
        fotterTB.setBounds(0, 30 * scaleY, realW, scaleX * 120);
        stage.addActor(fotterTB.left());
        fotterTB.add(getButton2State("back.png", "back-1.png", new Runnable() {
            @Override
            public void run() {
                back();
            }
        })).size(scaleX * 120, scaleX * 120).padLeft(50 * scaleX);

        // The overlay stays until the top-user response removes it, or until the 15-second timer
        // set in splash removes it.
        dialogGR = splash();
    }

    public void initTextStyles() {
        String userNameFont = "utm_loko30";
        String levelFont = "utm_loko29";
        String messageFont = "arial27";
        // The checks run from widest to narrowest with no else, so the last one that matches wins:
        // a width of 300 passes the 480 and 320 checks and ends with utm_loko14, utm_loko11 and
        // arial19.
        if (realW <= 480) {
            userNameFont = "utm_loko20";
            levelFont = "utm_loko18";
            messageFont = "arial25";

        }
        if (realW <= 320) {
            userNameFont = "utm_loko14";
            levelFont = "utm_loko11";
            messageFont = "arial19";

        }
        if (realW <= 240) {
            userNameFont = "utm_loko9";
            levelFont = "utm9";
            messageFont = "arial15";

        }
        // Each font is loaded before its style is registered, under the keys that item later
        // passes to getLabel.
        loadFonts(userNameFont);
        initTextStyle("userName", userNameFont, Color.RED);

        loadFonts(levelFont);
        initTextStyle("level", levelFont, new Color(0.99609375f, 0.8203125f, 0, 1));

        loadFonts(messageFont);
        initTextStyle("messageFont", messageFont, Color.BLACK);
    }

    public void initBodyTB() {

        Table hightScTB = new Table();
        hightScTB.top();
        hightScTB.setBounds(0, realH / 5.72f, realW - 10 * scaleX, realH - realH / 2.78f);

        // One table row per entry, each holding the Group built by item; names are passed through
        // Datas.formatName with 9 before display.
        for (int i = 0; i < rowCount; i++) {
            hightScTB.add(item(hScoreList.get(i).getAvatar(),
                    Datas.formatName(hScoreList.get(i).getUserName(), 9),
                    hScoreList.get(i).getLevel()));
            hightScTB.row();
        }
        stage.addActor(hightScTB);

    }

    public Group item(String avatar, String name, String level) {
        Group itemGR = new Group();
        // Avatar, name and level label are placed at fixed fractions of the screen width inside a
        // group whose height scales with scaleY.
        itemGR.setBounds(100 * scaleX, 0, realW, 168.3F * scaleY);

        Image imgAvatar = getImage(avatar, realW / 4, 14f * scaleY, 140f * scaleY, 144f * scaleY);
        itemGR.addActor(imgAvatar);

        Label nameLB = getLabel(name, "userName",
                realW / 2.6f, scaleX * 20, scaleX * 305, scaleX * 100, Align.left);
        itemGR.addActor(nameLB);

        Label levelLB = getLabel(level, "level",
                realW / 1.5f, scaleX * 20, scaleX * 260, scaleX * 100, Align.left);
        itemGR.addActor(levelLB);

        return itemGR;
    }

    @Override

    public void onMessage(Message message) {
        super.onMessage(message);
        try {
            switch (message.getCommandId()) {
                case KeyUtil.COMMAND_GET_TOP_USER_RES:
                    // The overlay is taken down before the list is parsed, so it disappears even
                    // if parsing throws into the catch below.
                    dialogGR.remove();
                    ListUserRes res = new ListUserRes(KeyUtil.COMMAND_GET_TOP_USER_RES, message.getInfo());
                    List<UserInfo> listUserinfos = res.getListUser();
                    // Only a shorter list changes the cap; a list of ten still yields seven rows.
                    if (listUserinfos.size() < 7) {
                        rowCount = listUserinfos.size();
                    }
                    for (int i = 0; i < rowCount; i++) {
                        String avatar = "avatar-mac-dinh.png";
                        // Every row gets the same default avatar image; the numeric level is
                        // turned into a level name by setLevel.
                        hScoreList.add(new User(avatar, listUserinfos.get(i).getName(), setLevel(listUserinfos.get(i).getLevel())));
                    }

                    initBodyTB();
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public Group splash() {
        if (dialogGR != null) {
            dialogGR.remove();
        }
        dialogGR = new Group();
        Image imgBackgroud = getImage("background-1.png", realW, realH);
        dialogGR.addActor(imgBackgroud);
        Image imgLoad = getImage("load.png",
                realW / 2f - 80 * scaleX, realH / 2.5f, scaleX * 160, scaleX * 166);
        // Spins one full turn per second; the origin is set to the image centre so the turn
        // happens around its middle rather than a corner.
        imgLoad.addAction(Actions.forever(Actions.rotateBy(-360, 1)));
        imgLoad.setOrigin(imgLoad.getWidth() / 2, imgLoad.getHeight() / 2);
        dialogGR.addActor(imgLoad);
        // Removes the overlay after 15 seconds, so it cannot stay up if no response ever arrives.
        dialogGR.addAction(Actions.sequence(Actions.delay(15), Actions.run(new Runnable() {
            @Override
            public void run() {

                dialogGR.remove();
            }
        })));
        stage.addActor(dialogGR);
        return dialogGR;

    }
    private String levelName;

    /**
     * Maps a score to one of five names by bands: below 150, 150–349, 350–699, 700–999, and 1000
     * or more; e.g. 420 falls in the third band. The result is also kept in levelName.
     */
    public String setLevel(int score) {
        if (score < 150) {
            levelName = "Nhập môn";
        } else if (score >= 150 && score < 350) {
            levelName = "Kỳ thủ";
        } else if (score >= 350 && score < 700) {
            levelName = "Cao thủ";
        } else if (score >= 700 && score < 1000) {
            levelName = "Kiện tướng";
        } else if (score >= 1000) {
            levelName = "Kỳ tiên";
        }

        return levelName;
    }
}
