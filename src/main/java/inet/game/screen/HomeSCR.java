/*
 * Runs the main menu: play buttons, and a footer with account, sound, music and ranking buttons.
 * Buttons that need a server session check the static isLogin flag. If the player is not logged
 * in, they replay the last login method saved in prefs under "autoLogin" ("face", "inet" or "qp")
 * and record the intent in pendingAction or pendingHighScore. onMessage then continues to the
 * requested screen once the bind response and the profile arrive. When no guest credentials are
 * stored, a guest account is requested, and its credentials are saved for later "qp" logins. Sound
 * and music toggles are saved in prefs, and the exit confirmation group is shared statically.
 */
package inet.game.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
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
import inet.game.caro.pdu.TopUserReq;
import inet.game.cotuong.pdu.CotuongGetProfileRes;
import inet.game.pdu.BindReq;
import inet.game.pdu.BindResp;
import inet.game.pdu.LoginAsGuestReq;
import inet.game.pdu.LoginAsGuestRes;
import inet.game.pdu.Message;
import inet.lib.base.BaseSCR;
import inet.lib.base.FaceBookUtils;

import java.math.BigDecimal;

public class HomeSCR extends BaseSCR {

    private static final String soundOn = "sound.png";
    private static final String soundOff = "sound-1.png";
    private static final String musicOn = "music.png";
    private static final String musicOff = "music-1.png";
    /**
     * Static, so showBack builds the exit dialog once and later HomeSCR instances reuse the same
     * group.
     */
    static Group backGR;

    /**
     * Created when the class is initialised and reached by other code as HomeSCR.music_bg, so one
     * background track is shared.
     */
    public static Music music_bg = Gdx.audio.newMusic(Gdx.files.internal("sounds/background.mp3"));

    /**
     * Mirrors the "music" preference; read in initScreen and flipped by the music button.
     */
    public static boolean checkMusic;
    /**
     * Set by the first successful bind response; being static, it stays set when a new HomeSCR is
     * created.
     */
    public static boolean isLogin;

    public static Music soundClick;
    private Actor btnThiDau;
    private Actor btnHightScore;

    private Actor btnAcount;
    private Image soundBT;

    private Image musicBT;
    /**
     * Becomes true once message 2004 has been handled; after that, a successful bind response no
     * longer requests the profile.
     */
    private boolean isUpdate;
    /**
     * Set by the ranking button when not logged in, and cleared by the next successful bind
     * response, which then opens the ranking screen.
     */
    protected boolean pendingHighScore;
    protected int pendingAction; // 0: nothing, 1: play (level screen), 2: account screen

    @Override
    public void initScreen() {
        // Preferences are read before the buttons are built so the initial state matches the saved
        // choices; both default to on.
        checkMusic = prefs.getBoolean("music", true);
        soundMG.isEnableSound = prefs.getBoolean("sound", true);
        if (checkMusic) {
            music_bg.play();
            music_bg.setLooping(true);
        }

        // Short click sound, played by the sound button when sound is switched back on.
        soundClick = Gdx.audio.newMusic(Gdx.files.internal("sounds/move.mp3"));
        isUpdate = false;
        pendingHighScore = false;

        initTextStyles();
        pendingAction = 0;
        initBackground("home.png");
        Table bodyTB = new Table();
        bodyTB.defaults().pad(20 * scaleX);
        // If logged in, only the profile is requested; the 2026 reply with pendingAction 1 opens
        // LevelSCR. Otherwise the saved login method is replayed, and an unknown or empty
        // "autoLogin" sends nothing, leaving only the overlay with its 15-second timer.
        btnThiDau = getButton2State("button-thi-dau.png", "button-thi-dau-1.png", new Runnable() {
            @Override
            public void run() {
                showLoading();
                if (isLogin) {
                    Datas.senGetMyProfileReq();
                    showLoading();
                } else {
                    String autoLogin = prefs.getString("autoLogin");
                    if ("face".equals(autoLogin)) {
                        loginFacebook();
                        showLoading();
                    } else if ("inet".equals(autoLogin)) {
                        normalLogin(prefs.getString("userST"), prefs.getString("passST"));
                        showLoading();
                    } else if ("qp".equals(autoLogin)) {
                        // Rebuilds the bind request from the stored guest credentials and keeps it
                        // in Datas.bindReq, where a 2004 message can resend it.
                        baseClient.sendMeassage(Datas.bindReq = new BindReq(new BigDecimal(KeyUtil.CARO_ID),
                                prefs.getString("qpn"), prefs.getString("qpp")));
                        showLoading();
                    }
                }
                // Set whichever branch ran; the action is acted on only when a 2026 profile reply
                // with status 0 arrives.
                pendingAction = 1;
            }
        });
        bodyTB.add(btnThiDau).size(700 * scaleX, scaleX * 120);
        bodyTB.row();
        bodyTB.add(getButton2State("button-choi-voi-may.png",
                "button-choi-voi-may-1.png", new Runnable() {
            @Override
            public void run() {
                goToScreen(new PlayWithRobotSCR());
            }
        })).size(700 * scaleX, scaleX * 120);
        bodyTB.row();
        bodyTB.add(getButton2State("button-choi-voi-ban.png",
                "button-choi-voi-ban-1.png", new Runnable() {
            @Override
            public void run() {
                goToScreen(new PlayWithFriendSCR());
            }
        })).size(700 * scaleX, scaleX * 120);

        stage.addActor(bodyTB);
        bodyTB.setBounds(0, 300 * scaleY, realW, 950 * scaleY);
        Table fotterTB = new Table();
        fotterTB.setBounds(0, 70 * scaleX, realW, scaleX * 120);
        stage.addActor(fotterTB);

        // Same flow as the play button, but pendingAction 2 makes the profile reply open
        // AcountSCR.
        btnAcount = getButton2State("tai-khoan.png", "tai-khoan-1.png", new Runnable() {
            @Override
            public void run() {
                showLoading();
                if (isLogin) {
                    Datas.senGetMyProfileReq();
                } else {
                    String autoLogin = prefs.getString("autoLogin");
                    if ("face".equals(autoLogin)) {
                        loginFacebook();
                    } else if ("inet".equals(autoLogin)) {
                        normalLogin(prefs.getString("userST"), prefs.getString("passST"));
                        showLoading();
                    } else if ("qp".equals(autoLogin)) {
                        baseClient.sendMeassage(Datas.bindReq = new BindReq(new BigDecimal(KeyUtil.CARO_ID),
                                prefs.getString("qpn"), prefs.getString("qpp")));
                    }
                }
                pendingAction = 2;
            }
        });
        fotterTB.add(btnAcount).size(scaleX * 120, scaleX * 120);

        Image soundIM = getSoundBT();
        fotterTB.add(soundIM).size(scaleX * 120, scaleX * 120).padLeft(scaleX * 70);

        Image musicIM = getMusicBT();
        fotterTB.add(musicIM).size(scaleX * 120, scaleX * 120).padLeft(scaleX * 70);
        // When logged in, sends TopUserReq and switches at once to HightScoreSCR, which handles
        // the reply. Otherwise it marks pendingHighScore and replays the saved login.
        btnHightScore = getButton2State("bang-xep-hang-ic.png", "bang-xep-hang-ic.png", new Runnable() {
            @Override
            public void run() {
                if (isLogin) {
                    ISocket.baseClient.sendMeassage(new TopUserReq());
                    goToScreen(new HightScoreSCR());
                } else {
                    pendingHighScore = true;
                    String autoLogin = prefs.getString("autoLogin");
                    if ("face".equals(autoLogin)) {
                        loginFacebook();
                        showLoading();

                    } else if ("inet".equals(autoLogin)) {
                        normalLogin(prefs.getString("userST"), prefs.getString("passST"));
                        showLoading();
                    } else if ("qp".equals(autoLogin)) {
                        baseClient.sendMeassage(Datas.bindReq = new BindReq(new BigDecimal(KeyUtil.CARO_ID),
                                prefs.getString("qpn"), prefs.getString("qpp")));
                        showLoading();
                    }
                }
            }
        });
        fotterTB.add(btnHightScore).size(scaleX * 120, scaleX * 120).padLeft(scaleX * 70);

        // On the first call, showBack builds the group without adding it to the stage; later
        // calls, including back(), add the existing group.
        dialogGR = showBack();
        // With no stored guest name, a guest account is requested; the 2025 reply saves its
        // credentials and sets "autoLogin" to "qp".
        if (prefs.getString("qpn") == null || prefs.getString("qpn").length() == 0) {
            showLoading();
            baseClient.sendMeassage(new LoginAsGuestReq(KeyUtil.CARO_ID, 1));
        }
    }

    private void loginFacebook() {

        // On desktop the SDK sign-in is skipped and the bind request uses a fixed identifier and
        // name with partner ID 1.
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            Datas.bindReq = new BindReq(new BigDecimal(KeyUtil.CARO_ID), "12334564590", "", "", "DesktopUser");
            Datas.bindReq.setPartnerID(1);
            showLoading();
            baseClient.sendMeassage(Datas.bindReq);
        } else {
            FaceBookUtils.login(new GDXFacebookCallback<SignInResult>() {

                @Override
                public void onSuccess(SignInResult result) {
                    Gdx.app.debug(this.getClass().getSimpleName(), "SIGN IN (read permissions): User signed in successfully.");
                    // After sign-in, a graph request for "me" supplies the id and name used as the
                    // bind credentials.
                    GDXFacebookGraphRequest request = new GDXFacebookGraphRequest().setNode("me").useCurrentAccessToken();
                    FaceBookUtils.facebook.newGraphRequest(request, new GDXFacebookCallback<JsonResult>() {

                        @Override
                        public void onSuccess(JsonResult result) {
                            JsonValue root = result.getJsonValue();
                            String ID = root.getString("id");
                            String name = root.getString("name");
                            Datas.bindReq = new BindReq(new BigDecimal(KeyUtil.CARO_ID), ID, "", "", name);
                            showLoading();
                            Datas.bindReq.setPartnerID(1);
                            baseClient.sendMeassage(Datas.bindReq);
                        }

                        @Override
                        public void onCancel() {
                            // Cancel and failure paths only log; the loading overlay is then
                            // removed by its own 15-second timer.
                            System.out.println("facebook login cancel!");
                        }

                        @Override
                        public void onFail(Throwable t) {
                            Gdx.app.postRunnable(new Runnable() {

                                @Override
                                public void run() {
                                    System.out.println(t.getMessage());
                                }
                            });
                        }

                        @Override
                        public void onError(GDXFacebookError error) {
                            Gdx.app.postRunnable(new Runnable() {

                                @Override
                                public void run() {
                                    System.out.println(error.getErrorMessage());
                                }
                            });
                        }
                    });
                }

                @Override
                public void onCancel() {
                    Gdx.app.debug(this.getClass().getSimpleName(), "SIGN IN (read permissions): User canceled login process");
                }

                @Override
                public void onFail(Throwable t) {
                    Gdx.app.error(this.getClass().getSimpleName(), "SIGN IN (read permissions): Technical error occured:");
                }

                @Override
                public void onError(GDXFacebookError error) {
                    Gdx.app.error(this.getClass().getSimpleName(), "SIGN IN (read permissions): Error login: " + error.getErrorMessage());
                }

            });
        }
    }

    @Override
    public void showScreen() {
        // Clears any intent left from an earlier visit, so a late profile reply does not navigate
        // away on its own.
        pendingAction = 0;
        if (dialogGR != null) {
            dialogGR.remove();
        }
        // The icons are refreshed from the current flags, because getSoundBT never sets a drawable
        // itself.
        if (soundMG.isEnableSound) {
            soundBT.setDrawable(getDrawable(soundOn));
        } else {
            soundBT.setDrawable(getDrawable(soundOff));
        }
        if (checkMusic) {
            musicBT.setDrawable(getDrawable(musicOn));
        } else {
            musicBT.setDrawable(getDrawable(musicOff));
        }
        super.showScreen();
    }

    @Override
    public void hideLoading() {
        // Also removes this screen's overlay, which showLoading stores in dialogGR.
        super.hideLoading();
        if (dialogGR != null) {
            dialogGR.remove();
        }
    }

    private Image getSoundBT() {
        soundBT = new Image();
        // Each click flips the sound manager's state, updates the icon and saves "sound" at once;
        // the click sound plays only when turning sound on.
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
                    soundClick.play();
                }
                prefs.putBoolean("sound", soundMG.isEnableSound);
                prefs.flush();
            }
        });
        return soundBT;

    }

    private Image getMusicBT() {
        musicBT = new Image();
        if (checkMusic) {
            musicBT.setDrawable(getDrawable(musicOn));
        } else {
            musicBT.setDrawable(getDrawable(musicOff));
        }
        musicBT.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Pauses rather than stops the track, so switching music back on resumes playback.
                if (!checkMusic) {
                    checkMusic = true;
                    musicBT.setDrawable(getDrawable(musicOn));

                    HomeSCR.music_bg.play();
                } else {
                    checkMusic = false;
                    musicBT.setDrawable(getDrawable(musicOff));
                    HomeSCR.music_bg.pause();
                }
                prefs.putBoolean("music", checkMusic);
                prefs.flush();

            }
        });
        return musicBT;
    }

    @Override
    public void showLoading() {
        // Uses this screen's splash, which first removes whatever dialogGR holds, including the
        // exit dialog if it is showing.
        dialogGR = splash();
    }

    /**
     * Besides sending the bind request, it saves the credentials and the "inet" method so later
     * button presses can replay this login.
     */
    private void normalLogin(String name, String pass) {
        showLoading();
        baseClient.sendMeassage(Datas.bindReq = new BindReq(new BigDecimal(KeyUtil.CARO_ID), name, pass));
        prefs.putString("autoLogin", "inet");
        prefs.putString("userST", name);
        prefs.putString("passST", pass);
        prefs.flush();
    }

    @Override
    public void onMessage(Message message) {
        super.onMessage(message);
        try {
            switch (message.getCommandId()) {
                // Treated as the bind response. Status 0 marks the player as logged in and removes
                // the overlay, then opens a pending ranking screen or requests the profile unless
                // 2004 was seen.
                case 2001:
                    Datas.bindResp = (BindResp) message;
                    if (Datas.bindResp.getStatus() == 0) {
                        if (dialogGR != null) {
                            isLogin = true;
                        }
                        dialogGR.remove();
                        if (pendingHighScore) {
                            pendingHighScore = false;
                            baseClient.sendMeassage(new TopUserReq());
                            goToScreen(new HightScoreSCR());
                        } else if (!isUpdate) {
                            Datas.senGetMyProfileReq();
                        }

                        dialogGR.remove();
                    }
                    break;
                case 2004:
                    // Resends the last stored bind request and sets isUpdate, so the following
                    // successful bind does not request the profile again.
                    baseClient.sendMeassage(Datas.bindReq);
                    isUpdate = true;
                    break;
                case 2025:
                    // Saves the guest credentials returned by the server and makes "qp" the login
                    // method that buttons replay.
                    LoginAsGuestRes loginAsGuestRes = new LoginAsGuestRes(message.getInfo());
                    prefs.putString("autoLogin", "qp");
                    prefs.putString("qpn", loginAsGuestRes.getBeanRes().getEmail());
                    prefs.putString("qpp", loginAsGuestRes.getBeanRes().getPass());
                    prefs.flush();
                    break;

                case 2026:
                    // Stores the profile in Datas.myProfile, then opens the screen chosen by
                    // pendingAction; 0 leaves the menu showing.
                    if (message.getStatus() == 0) {
                        Datas.myProfile = new CotuongGetProfileRes(message.getInfo());
                        if (pendingAction == 2) {
                            goToScreen(new AcountSCR());
                        } else if (pendingAction == 1) {
                            goToScreen(new LevelSCR());
                        }
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Same loading overlay as on the ranking screen: a spinner over a full-screen background,
     * removed automatically after 15 seconds.
     */
    public Group splash() {
        if (dialogGR != null) {
            dialogGR.remove();
        }
        dialogGR = new Group();
        Image imgBackgroud = getImage("background-1.png", realW, realH);
        dialogGR.addActor(imgBackgroud);
        Image imgLoad = getImage("load.png",
                realW / 2f - 80 * scaleX, realH / 2.5f, scaleX * 160, scaleX * 166);
        imgLoad.addAction(Actions.forever(Actions.rotateBy(-360, 1)));
        imgLoad.setOrigin(imgLoad.getWidth() / 2, imgLoad.getHeight() / 2);
        dialogGR.addActor(imgLoad);
        dialogGR.addAction(Actions.sequence(Actions.delay(15), Actions.run(new Runnable() {
            @Override
            public void run() {

                dialogGR.remove();
            }
        })));
        stage.addActor(dialogGR);
        return dialogGR;

    }

    @Override
    public BaseSCR back() {
        dialogGR = showBack();
        return this;

    }

    public Group showBack() {
        if (HomeSCR.backGR != null) {
            stage.addActor(backGR);
            return backGR;
        } else {
            HomeSCR.backGR = new Group();
            Image imgBackgroud = getImage("background-1.png", realW, realH);
            backGR.addActor(imgBackgroud);
            Table table = new Table();
            table.setBackground(getDrawable("popup-thong-bao.png"));
            // The popup is centred horizontally, and its height is scaled by scaleX like its
            // width.
            table.setBounds(realW / 2 - 434 * scaleX, realH / 2 - 500 * scaleY, 868 * scaleX, 802 * scaleX);
            HomeSCR.backGR.addActor(table);
            table.top();
            Label lbMessage = getLabel("Bạn có thực sự muốn thoát không?", "messageFont");
            lbMessage.setAlignment(Align.center);
            table.add(lbMessage).size(700 * scaleX, scaleX * 200).padTop(scaleX * 200);
            table.row();
            table.add(getButton2State("button-huy.png", "button-huy-1.png", new Runnable() {
                @Override
                public void run() {
                    // Only detaches the group; it stays in the static field and is added again by
                    // the next showBack.
                    HomeSCR.backGR.remove();
                }
            })).size(679 * scaleX, scaleX * 120).padTop(scaleX * 50);
            table.row();
            table.add(getButton2State("button-dong-y.png", "button-dong-y-1.png", new Runnable() {
                @Override
                public void run() {
                    // Confirming ends the whole process at once.
                    System.exit(0);
                }
            })).size(679 * scaleX, scaleX * 120).padTop(scaleX * 50);
            return backGR;
        }
    }

    public void initTextStyles() {
        String messageFont = "arial27";
        // The same widest-to-narrowest override as the ranking screen, here for the message font
        // only.
        if (realW <= 480) {
            messageFont = "arial25";
        }
        if (realW <= 320) {
            messageFont = "arial19";
        }
        if (realW <= 240) {
            messageFont = "arial15";
        }
        loadFonts(messageFont);
        initTextStyle("messageFont", messageFont, Color.BLACK);
    }
}
