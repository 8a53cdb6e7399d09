/*
 * Builds the registration screen: a phone, password and confirmation form plus Facebook and
 * guest-play buttons, each of which sends a request through ISocket.baseClient and covers the
 * stage with a spinning splash group. Server replies come back through onMessage, which dispatches
 * on command id. A bind reply moves to HomeSCR or shows an error, a successful registration reply
 * triggers a bind with the just-registered credentials, and a guest reply stores the issued
 * credentials in prefs before binding with them. The dialogGR field is shared by every path, so
 * any reply, the next showScreen or the splash's own timer can remove the current overlay.
 */
package inet.game.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonValue;

import de.tomgrill.gdxfacebook.core.GDXFacebookCallback;
import de.tomgrill.gdxfacebook.core.GDXFacebookError;
import de.tomgrill.gdxfacebook.core.GDXFacebookGraphRequest;
import de.tomgrill.gdxfacebook.core.JsonResult;
import de.tomgrill.gdxfacebook.core.SignInResult;

import inet.base.message.ISocket;
import inet.game.Datas;
import inet.game.caro.util.KeyUtil;
import inet.game.pdu.BindReq;
import inet.game.pdu.BindResp;
import inet.game.pdu.LoginAsGuestReq;
import inet.game.pdu.LoginAsGuestRes;
import inet.game.pdu.Message;
import inet.game.pdu.NewUserReq;
import inet.game.screen.child.CTextField;
import inet.lib.base.BaseSCR;
import inet.lib.base.FaceBookUtils;
import inet.lib.base.config.IResource;

import java.math.BigDecimal;

public class RegisterSCR extends BaseSCR {

    /**
     * Drawable names swapped onto the sound button to show its off and on state.
     */
    private static final String soundOff = "sound-1.png";
    private static final String soundOn = "sound.png";
    /**
     * Current loading overlay built by splash(). It is null until the first splash and is removed,
     * but not cleared, by replies, showScreen and the timer.
     */
    Group dialogGR;
    /**
     * Kept after sending so that the registration reply in onMessage can reuse its mobile and
     * password for the follow-up bind.
     */
    protected NewUserReq newUserReq;
    private CTextField passTF;
    private CTextField phoneTF;
    private CTextField reInputTF;
    /**
     * Both are assigned by getSoundBT and getMusicBT inside initScreen, and showScreen
     * dereferences them, so initScreen must run before showScreen.
     */
    private Image soundBT, musicBT;

    @Override
    public void initScreen() {
        // Widths above 320 keep 25 and widths of 320 or less get 15. For example, realW 300 loads
        // "arial15", which is then registered as the "login" text style used by the fields.
        int textSize = 25;
        if (realW <= 480) {
            textSize = 25;
        }
        if (realW <= 320) {
            textSize = 15;
        }
        if (realW <= 240) {
            textSize = 15;
        }
        loadFonts("arial" + textSize);
        initTextStyle("login", "arial" + textSize, LoginSCR.BROWN);

        //background
        initBackground("background.png");
        //logo
        Image imgLogo = getImage("logo.png", scaleX * 120, realH - 450 * scaleY, scaleX * 821, scaleY * 425);
        stage.addActor(imgLogo);

        //register form
        Table table = new Table();
        // The height is scaled by scaleX like the other form sizes, so the form keeps its
        // proportions as the width changes.
        table.setBounds(106 * scaleX, realH / 5, 868 * scaleX, 902 * scaleX);
        table.setBackground(getDrawable("khung-dang-nhap.png"));
        stage.addActor(table);
        table.top();
        table.defaults().pad(12 * scaleX);
        //dang ky
        final Image logo = getImage("dang-ky.png");
        // The click x is local to the image, so only clicks on its left half return to LoginSCR.
        // The right half does nothing.
        logo.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (x <= logo.getWidth() / 2)
                    goToScreen(new LoginSCR());
            }
        });
        table.add(logo).size(679 * scaleX, 120 * scaleX).colspan(2).padTop(55 * scaleX);
        table.row();
        //create text field
        final TextField.TextFieldStyle style = new TextField.TextFieldStyle();
        style.font = styles.get("login").font;
        style.fontColor = styles.get("login").fontColor;
        style.messageFont = styles.get("login").font;
        style.messageFontColor = styles.get("login").fontColor;
        style.background = getDrawable("khung-text.png");
        style.cursor = getDrawable("nhap-nhay.png");

        // All three fields override upAmount with the same 220 * scaleX value.
        phoneTF = new CTextField("", style) {
            @Override
            public float upAmount() {
                return 220 * scaleX;
            }

        };
        phoneTF.setMessageText("Mobile");
        phoneTF.setAlignment(Align.center);


        table.row();
        // Each field spans both columns, so the Facebook and register buttons below can share a
        // single row.
        table.add(phoneTF).size(679 * scaleX, 100 * scaleX).colspan(2);

        passTF = new CTextField("", style) {
            @Override
            public float upAmount() {
                return 220 * scaleX;
            }
        };

        passTF.setMessageText("Mật khẩu");
        passTF.setAlignment(Align.center);
        passTF.setPasswordMode(true);
        passTF.setPasswordCharacter('*');
        table.row();
        table.add(passTF).size(679 * scaleX, 100 * scaleX).colspan(2);

        reInputTF = new CTextField("", style) {
            @Override
            public float upAmount() {
                return 220 * scaleX;
            }
        };
        reInputTF.setMessageText("Nhập lại mật khẩu");
        reInputTF.setAlignment(Align.center);
        reInputTF.setPasswordMode(true);
        reInputTF.setPasswordCharacter('*');
        table.row();
        table.add(reInputTF).size(679 * scaleX, 100 * scaleX).colspan(2);
        table.row();

        table.add(getButton2State("button-face.png", "button-face-1.png", new Runnable() {
            @Override
            public void run() {
                // The loading overlay is shown and "face" is saved as the autoLogin choice before
                // sign-in starts, so both happen even if the sign-in is cancelled.
                showLoading();
                prefs.putString("autoLogin", "face").flush();
                loginFacebook();
            }
        })).size(330 * scaleX, 116 * scaleX);

        table.add(getButton2State("button-dang-ky.png", "button-dang-ky-1.png", new Runnable() {
            @Override
            public void run() {
                try {
                    // The request is built only after validation. Account name and mobile both
                    // take the phone text, facebookId is empty and partner id is 1. The splash is
                    // shown after sending so the reply handler can remove it, and any exception is
                    // printed and swallowed, leaving no overlay.
                    if (isValidData()) {
                        newUserReq = new NewUserReq();
                        newUserReq.setGameID(new BigDecimal(KeyUtil.CARO_ID));
                        newUserReq.setFacebookId("");
                        newUserReq.setAccountName(phoneTF.getText());
                        newUserReq.setMobile(phoneTF.getText());
                        newUserReq.setPassword(passTF.getText());
                        newUserReq.setPartnerId(1);
                        ISocket.baseClient.sendMeassage(newUserReq);
                        dialogGR = splash();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // The checks run in order and only the first failure is shown as a toast. Phone length
            // must be 9 to 12 characters inclusive, so 8 is rejected and 10 passes; only the
            // length is checked, not the characters. The password needs at least 6 characters, and
            // the confirmation must match it exactly.
            private boolean isValidData() {
                boolean valid = false;
                if (phoneTF.getText().length() == 0) {
                    showToast("Số điện thoại không được để trống.", 1f);
                } else if (phoneTF.getText().length() < 9 || phoneTF.getText().length() > 12) {
                    showToast("Số điện thoại mà bạn vừa nhập không hợp lệ.", 1f);
                } else if (passTF.getText().length() == 0) {
                    showToast("Mật khẩu không được để trống.", 1f);
                } else if (passTF.getText().length() < 6) {
                    showToast("Mật khẩu phải có ít nhất 6 ký tự.", 1f);
                } else if (reInputTF.getText().length() == 0) {
                    showToast("Bạn cần xác nhận lại mật khẩu", 1f);
                } else if (!passTF.getText().equals(reInputTF.getText())) {
                    showToast("Xác nhận mật khẩu không chính xác, xin vui lòng nhập lại.", 1f);
                } else {
                    valid = true;
                }
                return valid;
            }
        })).size(330 * scaleX, 116 * scaleX);

        table.row();
        table.add(getButton2State("button-choi-ngay.png", "button-choi-ngay-1.png", new Runnable() {
            @Override
            public void run() {
                showLoading();
                prefs.putString("autoLogin", "qp").flush();
                // Without a stored "qpn" a guest account is requested, and its reply (2025) is
                // handled in onMessage. Otherwise the stored qpn/qpp pair is bound directly. The
                // second showLoading on that path is harmless because splash() removes the
                // previous group first.
                if (IResource.prefs.getString("qpn") == null || IResource.prefs.getString("qpn").length() == 0) {
                    ISocket.baseClient.sendMeassage(new LoginAsGuestReq(KeyUtil.CARO_ID, 1));
                } else {
                    showLoading();
                    ISocket.baseClient.sendMeassage(Datas.bindReq = new BindReq(new BigDecimal(KeyUtil.CARO_ID), prefs.getString("qpn"),
                            prefs.getString("qpp")));
                }
            }
        })).size(714 * scaleX, 114 * scaleX).colspan(2).padTop(55 * scaleX);
        //fotter
        Table fotterTB = new Table();
        // Footer strip placed 50 * scaleY above the bottom edge that holds the sound and music
        // toggles.
        fotterTB.setBounds(0, 50 * scaleY, realW, 120 * scaleX);
        stage.addActor(fotterTB);

        Image soundIM = getSoundBT();
        fotterTB.add(soundIM).size(120 * scaleX, 120 * scaleX).padLeft(70 * scaleX);
        Image musicIM = getMusicBT();
        fotterTB.add(musicIM).size(120 * scaleX, 120 * scaleX).padLeft(100 * scaleX);


    }

    /**
     * On desktop, a fixed BindReq with game id 2 is sent instead of using the SDK. Elsewhere the
     * SDK signs in, then a Graph request for "me" supplies the id and name for a BindReq with
     * CARO_ID and partner id 1. Cancel and error callbacks only log, so the overlay shown by the
     * button stays until its 15-second timer removes it.
     */
    private void loginFacebook() {
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            Datas.bindReq = new BindReq(new BigDecimal(2), "12334564590", "", "", "TestUser");
            Datas.bindReq.setPartnerID(1);
            showLoading();
            baseClient.sendMeassage(Datas.bindReq);
        } else {

            FaceBookUtils.login(new GDXFacebookCallback<SignInResult>() {
                @Override
                public void onSuccess(SignInResult result) {
                    Gdx.app.debug(getClass().getSimpleName(), "SIGN IN (read permissions): User signed in successfully.");
                    GDXFacebookGraphRequest request = new GDXFacebookGraphRequest().setNode("me").useCurrentAccessToken();
                    FaceBookUtils.facebook.newGraphRequest(request, new GDXFacebookCallback<JsonResult>() {
                        @Override
                        public void onSuccess(JsonResult result) {
                            //init bindReq
                            final JsonValue root = result.getJsonValue();
                            final String ID = root.getString("id");
                            final String name = root.getString("name");
                            Datas.bindReq = new BindReq(new BigDecimal(KeyUtil.CARO_ID), ID, "", "", name);
                            //log in game
                            showLoading();
                            Datas.bindReq.setPartnerID(1);
                            ISocket.baseClient.sendMeassage(Datas.bindReq);
                        }

                        @Override
                        public void onCancel() {
                            System.out.println("facebook login cancel!");
                        }

                        @Override
                        public void onError(final GDXFacebookError error) {
                            // The error and failure messages are printed through postRunnable, so
                            // they run on the render thread rather than on the SDK callback
                            // thread.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    System.out.println(error.getErrorMessage());
                                }
                            });
                        }

                        @Override
                        public void onFail(final Throwable t) {
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    System.out.println(t.getMessage());
                                }
                            });
                        }
                    });
                }

                @Override
                public void onCancel() {
                    Gdx.app.debug(getClass().getSimpleName(),
                            "SIGN IN (read permissions): User canceled login process");
                }

                @Override
                public void onError(final GDXFacebookError error) {
                    Gdx.app.error(getClass().getSimpleName(),
                            "SIGN IN (read permissions): Error login: " + error.getErrorMessage());
                }

                @Override
                public void onFail(final Throwable t) {
                    Gdx.app.error(getClass().getSimpleName(),
                            "SIGN IN (read permissions): Technical error occured:");
                }
            });
        }
    }

    /**
     * The image starts with no drawable, and showScreen sets the initial icon. A click flips
     * soundMG's state, swaps the icon, plays the click sound only when turning sound on, and saves
     * the new state under "sound".
     */
    private Image getSoundBT() {
        soundBT = new Image();
        soundBT.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (IResource.soundMG.isEnableSound) {
                    IResource.soundMG.disableSound();
                    soundBT.setDrawable(getDrawable(soundOff));
                } else {
                    IResource.soundMG.enableSound();
                    soundBT.setDrawable(getDrawable(soundOn));
                    HomeSCR.soundClick.play();
                }
                prefs.putBoolean("sound", IResource.soundMG.isEnableSound);
                prefs.flush();
            }
        });
        return soundBT;
    }

    @Override
    public void showScreen() {
        // A leftover overlay from an earlier visit is removed, and both icons are synced with the
        // shared sound and music state before the base class shows the screen.
        if (dialogGR != null) {
            dialogGR.remove();
        }
        if (soundMG.isEnableSound) {
            soundBT.setDrawable(getDrawable(soundOn));
        } else {
            soundBT.setDrawable(getDrawable(soundOff));
        }
        if (HomeSCR.checkMusic) {
            musicBT.setDrawable(getDrawable("music.png"));
        } else {
            musicBT.setDrawable(getDrawable("music-1.png"));
        }
        super.showScreen();
    }

    /**
     * Mirrors getSoundBT, but for HomeSCR.checkMusic. Turning music on plays music_bg and turning
     * it off pauses it, and the state is saved under "music".
     */
    private Image getMusicBT() {
        musicBT = new Image();
        musicBT.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (!HomeSCR.checkMusic) {
                    HomeSCR.checkMusic = true;
                    musicBT.setDrawable(getDrawable("music.png"));
                    HomeSCR.music_bg.play();
                } else {
                    HomeSCR.checkMusic = false;
                    musicBT.setDrawable(getDrawable("music-1.png"));
                    HomeSCR.music_bg.pause();
                }
                prefs.putBoolean("music", HomeSCR.checkMusic);
                prefs.flush();
            }
        });
        return musicBT;
    }

    /**
     * Replaces any existing overlay with a full-screen background and a loader that rotates -360
     * degrees each second. The group is stored in dialogGR and also returned.
     */
    public Group splash() {
        if (dialogGR != null) {
            dialogGR.remove();
        }
        dialogGR = new Group();

        Image imgBackgroud = getImage("background-1.png", realW, realH);
        dialogGR.addActor(imgBackgroud);

        Image imgLoad = getImage("load.png", realW / 2 - 80 * scaleX, realH / 2.5f, scaleX * 160, scaleX * 166);
        imgLoad.addAction(Actions.forever(Actions.rotateBy(-360, 1)));
        // The origin is set to the loader's centre so that the rotation spins it in place.
        imgLoad.setOrigin(imgLoad.getWidth() / 2, imgLoad.getHeight() / 2);

        dialogGR.addActor(imgLoad);

        // If no reply arrives, the group that dialogGR holds after 15 seconds is removed, so the
        // screen does not stay blocked.
        dialogGR.addAction(Actions.sequence(Actions.delay(15f), Actions.run(new Runnable() {

            @Override
            public void run() {
                if (dialogGR != null) {
                    dialogGR.remove();
                }
            }
        })));

        stage.addActor(dialogGR);


        return dialogGR;
    }

    @Override
    public void showLoading() {
        dialogGR = splash();
    }


    /**
     * Used after a successful registration. It binds with the given credentials and saves them
     * with autoLogin "inet", so later launches can log in with them.
     */
    private void normalLogin(String name, String pass) {
        baseClient.sendMeassage(Datas.bindReq = new BindReq(new BigDecimal(KeyUtil.CARO_ID), name, pass));
        prefs.putString("autoLogin", "inet");
        prefs.putString("userST", name);
        prefs.putString("passST", pass);
        prefs.flush();
    }


    @Override
    public BaseSCR back() {
        // Pressing back exits the process, so the return statement is never reached.
        System.exit(0);
        return this;
    }

    @Override
    public void onMessage(Message message) {
        // The base class handles the message first. A failed cast or a null field in any case is
        // printed and dropped, and the overlay then stays until its timer removes it.
        super.onMessage(message);
        try {
            switch (message.getCommandId()) {
                case 2001:
                    Datas.bindResp = (BindResp) message;
                    // On status 0 the screen moves to HomeSCR and sets isLogin. Any other status
                    // shows a login-failed toast. Both outcomes remove the overlay.
                    if (Datas.bindResp.getStatus() == 0) {
                        goToScreen(new HomeSCR());
                        HomeSCR.isLogin = true;
                        if (dialogGR != null) {
                            dialogGR.remove();
                        }
                    } else {
                        showToast("Tên đăng nhập hoặc mật khẩu không chính xác.", 1.5f);
                        if (dialogGR != null) {
                            dialogGR.remove();
                        }
                    }
                    break;
                case 2003:
                    if (message.getStatus() == 0) {
                        // A successful registration logs in at once with the mobile and password
                        // from newUserReq. The overlay stays until the resulting bind reply.
                        normalLogin(newUserReq.getMobile(), newUserReq.getPassword());
                    } else {
                        showToast("Đăng ký không thành công!", 1.5f);
                        if (dialogGR != null) {
                            dialogGR.remove();
                        }
                    }
                    break;
                case 2025:
                    // The guest reply's email and password are saved as qpn and qpp so that the
                    // next guest tap binds directly. The bind is sent at once, and the overlay is
                    // removed without waiting for the bind reply.
                    LoginAsGuestRes loginAsGuestRes = new LoginAsGuestRes(message.getInfo());
                    prefs.putString("autoLogin", "qp");
                    prefs.putString("qpn", loginAsGuestRes.getBeanRes().getEmail());
                    prefs.putString("qpp", loginAsGuestRes.getBeanRes().getPass());
                    prefs.flush();
                    baseClient.sendMeassage(Datas.bindReq = new BindReq(new BigDecimal(KeyUtil.CARO_ID), prefs.getString("qpn"),
                            prefs.getString("qpp")));
                    if (dialogGR != null) {
                        dialogGR.remove();
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
