/*
 * Starts the game and handles it at the app level. create initialises Facebook support and opens
 * the splash screen. onMessage lets the base class handle each message first, then reacts to three
 * commands: 2000 resends the stored Datas.bindReq, 1404 returns to the login screen with a toast,
 * and 2026 stores the received profile in Datas.myProfile. showNotConnect builds a popup on the
 * current screen's stage, and onErrorConect hides the loading indicator before showing a toast.
 */
package inet.game;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import inet.base.message.ISocket;
import inet.game.cotuong.pdu.CotuongGetProfileRes;
import inet.game.pdu.Message;
import inet.game.screen.LoginSCR;
import inet.game.screen.SplashSRC;
import inet.lib.base.BaseGame;
import inet.lib.base.FaceBookUtils;
import inet.lib.base.config.ILayout;

/**
 * Start point.
 */
public class MyGame extends BaseGame implements ILayout, ISocket {
    private Group dialogGR;

    @Override
    public void create() {
        FaceBookUtils.init();
        setScreen(new SplashSRC());
    }

    @Override
    public void onMessage(Message message) {
        super.onMessage(message);
        switch (message.getCommandId()) {
        case 2000:
            // Nothing is sent when no bind request has been stored yet.
            if (Datas.bindReq != null)
                baseClient.sendMeassage(Datas.bindReq);
            break;
        case 1404:
            curScreen.goToScreen(new LoginSCR());
            curScreen.showToast("Mất kết nối! Tài khoản của bạn đã đăng nhập trên thiết bị khác!", 3.0f);
            break;
        case 2026: {
            Datas.myProfile = (CotuongGetProfileRes) message;
            break;
        }
        default:
            break;
        }
    }


    public Group showNotConnect() {

        // Removing the previous group and registering the new one with Datas keeps a single popup
        // on screen, even when this is called repeatedly.
        if (dialogGR != null)
            dialogGR.remove();
        dialogGR = new Group();
        Datas.registerDialogs(dialogGR);


        Image imgBackgroud = curScreen.getImage("background-1.png", realW, realH);
        dialogGR.addActor(imgBackgroud);

        Table table = new Table();
        table.setBackground(curScreen.getDrawable("popup-thong-bao.png"));
        // The x offset of 434 * scaleX is half the 868 * scaleX width, which centres the popup
        // horizontally.
        table.setBounds(realW / 2.0f - 434 * scaleX, realH / 2.0f - 500 * scaleY, 868 * scaleX, 802 * scaleX);
        dialogGR.addActor(table);
        table.top();

        Label lbMessage = curScreen.getLabel("Bạn cần có kết nối mạng!!!", "messageFont");
        lbMessage.setAlignment(Align.center);
        table.add(lbMessage).size(700 * scaleX, 200 * scaleX).padTop(350 * scaleX);
        table.row();
        table.add(curScreen.getButton2State("button-dong-y.png", "button-dong-y-1.png", new Runnable() {
            @Override
            public void run() {
                // Reads the field at click time, so it removes whichever group showNotConnect
                // built last.
                dialogGR.remove();
            }
        })).size(679 * scaleX, 120 * scaleX).padTop(50 * scaleX);

        curScreen.stage.addActor(dialogGR);
        table.setTouchable(Touchable.enabled);
        return dialogGR;
    }

    @Override
    public void onErrorConect() {
        super.onErrorConect();
        curScreen.hideLoading();
        curScreen.showToast("Không thể kết nối đến server!");
    }


}
