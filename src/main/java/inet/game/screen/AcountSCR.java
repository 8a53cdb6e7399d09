/*
 * Builds the account screen where the signed-in player views and edits their profile, changes
 * their password, sees their win and loss statistics, or logs out. initScreen must call setLevel
 * before building the header, because the header reads the level name and bar values that setLevel
 * fills in. It must also call initTextStyles before the body and dialogs, which look up the styles
 * it registers by name. The back button compares the fields with the stored profile through
 * isChangeProfile and, when they differ, opens a confirmation dialog that sends an UpdateUserReq.
 * The password dialog sends a ChangePassReq, and onMessage handles both replies, reading newPassTF
 * and dialogGR, which the dialogs leave in place.
 */
package inet.game.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import inet.base.message.ISocket;
import inet.game.Datas;
import inet.game.caro.User;
import inet.game.pdu.ChangePassReq;
import inet.game.pdu.InvalidFormatException;
import inet.game.pdu.Message;
import inet.game.pdu.UnBind;
import inet.game.pdu.UpdateUserReq;
import inet.game.screen.child.CTextField;
import inet.game.screen.child.TowBTdialog;
import inet.lib.base.BaseGame;
import inet.lib.base.BaseSCR;
import inet.lib.base.config.IResource;

public class AcountSCR extends BaseSCR {

    private CTextField newPassTF, oldPassTF, reInputTF;
    CTextField nameTF;
    private CTextField emailTF, phoneTF, dateOfBirthTF;
    private Image imgBoy, imgGirl;

    public Group dialogChangePassGR;
    Group dialogGR;
    public int score = 100;
    private float barScale;
    private int size;
    private String levelName;

    int gender;


    @Override
    public void initScreen() {
        // setLevel goes first because initHeaderTB, called a few lines below, builds the level
        // label and progress bar from levelName, size and barScale.
        setLevel();
        initBackground("background.png");
        // Registers the "userName", "level", "bodyF1", "bodyF2", "rePass" and "score" styles that
        // the header, body and both dialogs look up by name, so it must run before any of them is
        // built.
        initTextStyles();
        initBackground("background.png");
        Table headerTB = new Table();
        headerTB.setBounds(0, realH - scaleX * 264, realW, scaleX * 264);
        stage.addActor(headerTB);
        headerTB.add(initHeaderTB()).size(1080 * scaleX, scaleY * 264);
        Table bodyTB = new Table();
        // The body starts 250*scaleX above the bottom and is realH - 500*scaleX tall, so it leaves
        // room for the header at the top and the footer buttons at the bottom.
        bodyTB.setBounds(0, 250 * scaleX, realW, realH - scaleX * 500);
        stage.addActor(bodyTB);
        bodyTB.add(initBodyTB()).size(realW, realH - scaleX * 500);

        Table footer = new Table();
        footer.bottom();
        footer.setBounds(0, 20 * scaleX, realW, scaleX * 119);
        stage.addActor(footer.left());
        footer.add(getButton2State("back.png", "back-1.png", new Runnable() {

            @Override
            public void run() {
                // With unsaved edits, the overridden back() opens the update confirmation dialog;
                // with none, the screen is left at once through BaseGame.
                if (isChangeProfile()) {
                    back();
                } else {
                    BaseGame.instance.back();
                }
            }
        })).size(scaleX * 119).padLeft(30 * scaleX);

        footer.add(getButton2State("thoat.png", "thoat.png", new Runnable() {

            @Override
            public void run() {
                // Logging out tells the server with UnBind, clears HomeSCR.isLogin and replaces
                // this screen with a new LoginSCR.
                ISocket.baseClient.sendMeassage(new UnBind());
                HomeSCR.isLogin = false;
                goToScreen(new LoginSCR());
            }
        })).size(308 * scaleX, scaleX * 119).padLeft(realW - 457 * scaleX);
    }


    /**
     * Each field is compared with the stored profile, with a null email, mobile or birthday
     * counted as an empty string, so an untouched empty field is not a change; gender is compared
     * with the field that the tick images update.
     */
    protected boolean isChangeProfile() {
        return !nameTF.getText().equals(Datas.myProfile.getProfile().getDisplayName())
                || !emailTF.getText().equals(Datas.myProfile.getProfile().getEmail() == null ? "" : Datas.myProfile.getProfile().getEmail())
                || !phoneTF.getText().equals(Datas.myProfile.getProfile().getMobile() == null ? "" : Datas.myProfile.getProfile().getMobile())
                || !dateOfBirthTF.getText().equals(Datas.myProfile.getProfile().getBirthday() == null ? "" : Datas.myProfile.getProfile().getBirthday())
                || gender != Datas.myProfile.getProfile().getGender();
    }

    private Actor initBodyTB() {
        // Seeding gender from the profile keeps isChangeProfile false until the user clicks a tick
        // image, and decides which image starts ticked.
        gender = Datas.myProfile.getProfile().getGender();
        Group bodyGR = new Group();
        bodyGR.setSize(realW, realH - 500 * scaleY);

        /********** đổi mật khẩu **********************/
        Image imgrePas = getImage("doi-mat-khau.png", 50 * scaleX, 1270 * scaleY, 331 * scaleX, 77 * scaleY, 1.0f);
        bodyGR.addActor(imgrePas);
        imgrePas.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Accounts whose stored autoLogin preference is "face" get a toast instead of the
                // password dialog.
                if (IResource.prefs.getString("autoLogin").equals("face")) {
                    showToast("Chức năng này không dành cho tài khoản đăng nhập bằng facebook!");
                } else {
                    // initChangePassword already assigns dialogGR and returns that same group, so
                    // this assignment leaves it unchanged.
                    dialogGR = initChangePassword();
                }
            }
        });
        /********** chien cong **********************/
        Image imgChienCong = getImage("chien-cong.png", 770 * scaleX, 1270 * scaleY, 270 * scaleX, 60.75f * scaleX, 1.0f);
        bodyGR.addActor(imgChienCong);
        imgChienCong.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                dialogGR = initChienCong();
            }
        });
        Table tb = new Table();
        tb.top();
        tb.setBounds(-50 * scaleX, 50 * scaleY, realW, realH - 700 * scaleY);
        // All four profile fields share this one style, built from the "bodyF2" font and colour.
        TextField.TextFieldStyle style = new TextField.TextFieldStyle();
        style.font = styles.get("bodyF2").font;
        style.background = getDrawable("khung-text-1.png");
        style.fontColor = styles.get("bodyF2").fontColor;
        style.cursor = getDrawable("nhap-nhay.png");
        Label lbUserName = getLabel("Tên hiển thị", "bodyF1");
        tb.add(lbUserName);
        nameTF = new CTextField(Datas.myProfile.getProfile().getDisplayName(), style);
        nameTF.setAlignment(Align.center);
        tb.add(nameTF).size(600 * scaleX, 112 * scaleX).padLeft(400 * scaleX).colspan(3);
        tb.row();

        Label lbDateOfBirth = getLabel("Sinh nhật", "bodyF1");
        tb.add(lbDateOfBirth);
        dateOfBirthTF = new CTextField(Datas.myProfile.getProfile().getBirthday(), style);
        dateOfBirthTF.setAlignment(Align.center);
        // The "dd/mm/yyyy" hint shows only while the field is empty.
        dateOfBirthTF.setMessageText("dd/mm/yyyy");
        tb.add(dateOfBirthTF).size(600 * scaleX, 112 * scaleX).padLeft(400 * scaleX).padTop(50 * scaleX).colspan(3);
        tb.row();

        Label lbGT = getLabel("Giới tính", "bodyF1");
        tb.add(lbGT).padTop(30 * scaleX);
        // "o-tick-1.png" is the ticked drawable: gender 0 ticks the boy image, and every other
        // value ticks the girl image, which matches the drawables the click handlers below set.
        if (gender == 0) {
            imgBoy = getImage("o-tick-1.png");
            imgGirl = getImage("o-tick.png");
        } else {
            imgBoy = getImage("o-tick.png");
            imgGirl = getImage("o-tick-1.png");
        }
        tb.add(imgBoy).padLeft(400 * scaleX).padTop(30 * scaleX).size(90 * scaleX);
        tb.add(imgGirl).padLeft(100 * scaleX).padTop(30 * scaleX).size(90 * scaleX);
        tb.row();

        // A blank label fills the first column so that the Nam and Nữ captions line up under the
        // two tick images in the row above.
        Label lb = getLabel("         ", "bodyF1");
        tb.add(lb).padTop(20 * scaleX);
        Label lbNam = getLabel("Nam", "bodyF1");
        tb.add(lbNam).padTop(10 * scaleX).padLeft(350 * scaleX).size(135 * scaleX, 70 * scaleX);
        Label lbNu = getLabel("Nữ", "bodyF1");
        lbNu.setAlignment(Align.right);
        lbNam.setAlignment(Align.right);
        tb.add(lbNu).padTop(10 * scaleX).padLeft(30 * scaleX).size(135 * scaleX, 70 * scaleX);
        tb.row();

        Label lbPhone = getLabel("Số điện thoại", "bodyF1");
        tb.add(lbPhone).padTop(50 * scaleX);
        // Phone and email return 100*scaleX from upAmount, while the three password fields in the
        // dialog return 170*scaleX.
        phoneTF = new CTextField(Datas.myProfile.getProfile().getMobile(), style) {
            @Override
            public float upAmount() {
                return 100 * scaleX;
            }
        };
        phoneTF.setAlignment(Align.center);
        tb.add(phoneTF).size(600 * scaleX, 112 * scaleX).padLeft(400 * scaleX).padTop(50 * scaleX).colspan(3);
        tb.row();

        Label lbEmail = getLabel("Email", "bodyF1");
        tb.add(lbEmail).padTop(50 * scaleX);
        emailTF = new CTextField(Datas.myProfile.getProfile().getEmail(), style) {
            @Override
            public float upAmount() {
                return 100 * scaleX;
            }
        };
        emailTF.setAlignment(Align.center);
        tb.add(emailTF).size(600 * scaleX, 112 * scaleX).padLeft(400 * scaleX).padTop(50 * scaleX).colspan(3);
        tb.row();

        bodyGR.addActor(tb.padTop(100 * scaleY));

        // These two handlers are the only place gender changes after setup: 0 for the boy image
        // and 1 for the girl image, each swapping the two drawables to match.
        imgBoy.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                imgBoy.setDrawable(getDrawable("o-tick-1.png"));
                imgGirl.setDrawable(getDrawable("o-tick.png"));
                gender = 0;
                super.clicked(event, x, y);
            }
        });

        imgGirl.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                imgBoy.setDrawable(getDrawable("o-tick.png"));
                imgGirl.setDrawable(getDrawable("o-tick-1.png"));
                gender = 1;
                super.clicked(event, x, y);
            }
        });

        return bodyGR;
    }

    //dialog game
    @Override
    public BaseSCR back() {
        BaseSCR scr = this;
        // With no profile loaded, the base back() runs; otherwise this screen is returned and only
        // the dialog appears, so the screen stays until one of its buttons is pressed.
        if (Datas.myProfile.getProfile() == null) {
            scr = super.back();
        } else {
            Actor dialog = new TowBTdialog(AcountSCR.this, "Bạn có muốn cập nhật?", new Runnable() {

                @Override
                public void run() {
                    // Name, birthday and gender are always sent; email and mobile are sent only
                    // when changed. The request goes out only if isValidData passes, and otherwise
                    // a toast names the first bad field.
                    UpdateUserReq updateReq = new UpdateUserReq();
                    updateReq.setFacebookId("");
                    updateReq.setName(nameTF.getText());

                    if (isChangeEmail())
                        updateReq.setEmail(emailTF.getText());
                    if (isChangeMoble())
                        updateReq.setMobile(phoneTF.getText());

                    updateReq.setBirthday(dateOfBirthTF.getText());
                    updateReq.setGender(gender);
                    if (isValidData())
                        ISocket.baseClient.sendMeassage(updateReq);
                }
            }, new Runnable() {

                // Declining leaves the screen without sending anything.
                @Override
                public void run() {
                    BaseGame.instance.back();
                }
            });
            // Registering the dialog with Datas also tracks this confirmation dialog alongside the
            // password and statistics dialogs.
            Datas.registerDialogs(dialog);
        }
        return scr;
    }

    private Actor initHeaderTB() {

        // getUser always returns the same default user, so the header always shows the default
        // avatar image.
        User user = getUser();
        Group headerGR = new Group();
        headerGR.setSize(1020 * scaleX, 264 * scaleX);

        Image imgBar = getImage("bar.png", realW, 264 * scaleX);
        headerGR.addActor(imgBar);

        Image imgAvatar = getImage(user.avatar, 42 * scaleX, 30 * scaleX, 200 * scaleX, 200 * scaleX);
        headerGR.addActor(imgAvatar);
        Image imgBox = getImage("avatar.png", 40 * scaleX, 32 * scaleX, 200 * scaleX, 200 * scaleX);
        headerGR.addActor(imgBox);

        // The name and level labels are added to the stage in absolute screen coordinates near the
        // top, not to headerGR, and the display name goes through Datas.formatName with 12 before
        // display.
        Label lbName = getLabel(Datas.formatName(Datas.myProfile.getProfile().getDisplayName(), 12), "userName", 260 * scaleX, realH - 120 * scaleX, 400 * scaleX, 100 * scaleX, Align.left);
        stage.addActor(lbName);

        Label lbLevel = getLabel(levelName, "level", 260 * scaleX, realH - 160 * scaleX, 300 * scaleX, 50 * scaleX, Align.left);
        stage.addActor(lbLevel);

        Image imgLevel = getImage("level.png", 260 * scaleX, 40 * scaleX, 300 * scaleX, 37 * scaleX);
        headerGR.addActor(imgLevel);

        float barX = 267 * scaleX;
        float barY = 48 * scaleX;
        // barWidth is still multiplied by scaleX when the image is created. For example, a score
        // of 200 gives size 50 and barScale 1.675, so barWidth is 83.75 and the drawn width is
        // 83.75*scaleX.
        float barWidth = size * barScale;

        Image imgValueLV = getImage("level-1.png", barX, barY, barWidth * scaleX, 22 * scaleX);
        headerGR.addActor(imgValueLV);

        Image imgLogo = getImage("logo.png", realW - 300 * scaleX, scaleX * 90, 230 * scaleX, 110 * scaleX);
        headerGR.addActor(imgLogo);

        return headerGR;
    }

    /**
     * Places the profile's levels value in one of five bands: under 150, 150–349, 350–699, 700–999
     * and 1000 or more. size is the number of points into the band and barScale stretches it into
     * a bar width. For example, 720 gives size 20, barScale 1.1166667 and "Kiện tướng". The score
     * field is overwritten here, so its initial 100 is never shown.
     */
    public void setLevel() {
        score = Datas.myProfile.getProfile().getLevels();
        if (score < 150) {
            barScale = 1.9166666f;
            size = score;
            levelName = "Nhập môn";
        } else if (score >= 150 && score < 350) {
            barScale = 1.675f;
            size = score - 150;
            levelName = "Kỳ thủ";
        } else if (score >= 350 && score < 700) {
            barScale = 1.34f;
            size = score - 350;
            levelName = "Cao thủ";
        } else if (score >= 700 && score < 1000) {
            barScale = 1.1166667f;
            size = score - 700;
            levelName = "Kiện tướng";
        } else if (score >= 1000) {
            barScale = 0.5f;
            size = score - 1000;
            levelName = "Kỳ tiên";
        }
    }

    /**
     * Fonts are chosen by realW, and the checks run in order so that narrower screens override
     * wider ones. For example, realW 300 first takes the 480 set, then the 320 set, and ends with
     * textSize 15, so "rePass" uses "arial15".
     */
    public void initTextStyles() {
        String userNameFont = "utm_loko30";
        String levelFont = "utm_loko29";
        String rePassFont = "utm28";
        String scoreFont = "score_normal";
        int textSize = 27;
        String acountFont = "utm26";
        if (realW <= 480) {
            userNameFont = "utm_loko20";
            levelFont = "utm_loko18";
            rePassFont = "utm_loko19";
            acountFont = "utm_loko17";
            scoreFont = "score_normal";
            textSize = 27;
        }
        if (realW <= 320) {
            userNameFont = "utm_loko14";
            levelFont = "utm_loko11";
            acountFont = "utm_loko10";

            scoreFont = "score_small";
            rePassFont = "utm10";
            textSize = 15;
        }
        if (realW <= 240) {
            userNameFont = "utm_loko9";
            levelFont = "utm9";
            acountFont = "utm_loko10";
            scoreFont = "score_small";
            rePassFont = "utm10";
            textSize = 15;
        }
        loadFonts(userNameFont);
        initTextStyle("userName", userNameFont, Color.RED);

        loadFonts(levelFont);
        initTextStyle("level", levelFont, new Color(0.99609375f, 0.8203125f, 0.0f, 1));

        loadFonts(rePassFont);
        loadFonts(acountFont);
        // "bodyF1", used for the field labels, takes rePassFont, while "bodyF2", used for the
        // field text, takes acountFont.
        initTextStyle("bodyF1", rePassFont, Color.BLUE);


        initTextStyle("bodyF2", acountFont, Color.WHITE);
        loadFonts("arial" + textSize);
        initTextStyle("rePass", "arial" + textSize, LoginSCR.BROWN);
        loadFonts(scoreFont);
        initTextStyle("score", scoreFont, new Color(0.99609375f, 0.8203125f, 0.0f, 1));
    }

    public Group initChangePassword() {
        dialogGR = new Group();
        // The group is registered with Datas before anything is added, and it is also kept in
        // dialogGR so onMessage can remove it after a successful password change.
        Datas.registerDialogs(dialogGR);
        Image imgBackgroud = getImage("background-1.png", realW, realH);
        // Tapping the full-screen backdrop closes the dialog without sending anything.
        imgBackgroud.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                dialogGR.remove();
                super.clicked(event, x, y);
            }
        });
        dialogGR.addActor(imgBackgroud);

        Table rePassTB = new Table();
        rePassTB.setBackground(getDrawable("popup-doi-mat-khau.png"));
        rePassTB.setBounds(106 * scaleX, 350 * scaleY, 868 * scaleX, 902 * scaleX);
        dialogGR.addActor(rePassTB);
        rePassTB.top();
        Table table1 = new Table();
        table1.padTop(240 * scaleX);
        table1.top();
        rePassTB.add(table1);

        TextField.TextFieldStyle style = new TextField.TextFieldStyle();
        // The hint text uses the same font and colour as the typed text, so all three fields look
        // alike whether empty or filled.
        style.font = styles.get("rePass").font;
        style.fontColor = styles.get("rePass").fontColor;

        style.messageFont = styles.get("rePass").font;
        style.messageFontColor = styles.get("rePass").fontColor;

        style.background = getDrawable("khung-text.png");
        style.cursor = getDrawable("nhap-nhay.png");

        oldPassTF = new CTextField("", style) {
            @Override
            public float upAmount() {
                return 170 * scaleX;
            }


        };
        oldPassTF.setMessageText("Mật khẩu");
        oldPassTF.setAlignment(Align.center);
        oldPassTF.setPasswordMode(true);
        oldPassTF.setPasswordCharacter('*');
        table1.add(oldPassTF).size(679 * scaleX, 100 * scaleX);

        // For "qp" accounts the old password is prefilled from the stored "qpp" value until a
        // password change succeeds here, because onMessage then sets "changePass" to true and the
        // prefill stops.
        boolean changePassQP = prefs.getBoolean("changePass", false);
        if ("qp".equals(prefs.getString("autoLogin")) && !changePassQP) {
            oldPassTF.setText(prefs.getString("qpp"));
        }

        table1.row();
        newPassTF = new CTextField("", style) {
            @Override
            public float upAmount() {
                return 170 * scaleX;
            }
        };
        newPassTF.setMessageText("Mật khẩu mới");
        newPassTF.setAlignment(Align.center);
        newPassTF.setPasswordMode(true);
        newPassTF.setPasswordCharacter('*');
        table1.add(newPassTF).size(679 * scaleX, 100 * scaleX).padTop(50 * scaleX);
        table1.row();

        reInputTF = new CTextField("", style) {
            @Override
            public float upAmount() {
                return 170 * scaleX;
            }
        };
        reInputTF.setMessageText("Xác nhận mật khẩu mới");
        reInputTF.setAlignment(Align.center);
        reInputTF.setPasswordMode(true);
        reInputTF.setPasswordCharacter('*');
        table1.add(reInputTF).size(679 * scaleX, 100 * scaleX).padTop(50 * scaleX);
        table1.row();

        table1.add(getButton2State("button-dong-y.png", "button-dong-y-1.png", new Runnable() {
            @Override
            public void run() {
                try {
                    if (isValidChange()) {
                        ISocket.baseClient.sendMeassage(new ChangePassReq(oldPassTF.getText(), newPassTF.getText()));
                    }
                } catch (InvalidFormatException e) {
                    e.printStackTrace();
                }
            }

            // Checks run in order and only the first failure shows a toast. For example, an old
            // password of length 3 is rejected locally without contacting the server. The new
            // password must be at least 6 characters and must match the confirmation exactly.
            private boolean isValidChange() {
                boolean valid = false;
                if (oldPassTF.getText().length() == 0) {
                    showToast("Bạn chưa nhập mật khẩu cũ", 1);
                } else if (oldPassTF.getText().length() < 6) {
                    showToast("Mật khẩu cũ không chính xác", 1);
                } else if (newPassTF.getText().length() < 6) {
                    showToast("Mật khẩu cần lớn hơn 6 ký tự.", 1);
                } else if (!reInputTF.getText().equals(newPassTF.getText())) {
                    showToast("Xác nhận mật khẩu phải trùng với mật khẩu mới bạn vừa nhập!", 1);
                } else {
                    valid = true;
                }
                return valid;
            }
        })).size(679 * scaleX, 120 * scaleX).padTop(50 * scaleX);
        // The dialog is added to the stage last so that it draws above the screen.
        stage.addActor(dialogGR);
        // In scene2d a Table only passes touches to its children by default; enabling touch on
        // table1 stops taps inside the form from reaching the backdrop, which would close the
        // dialog.
        table1.setTouchable(Touchable.enabled);
        return dialogGR;
    }


    /**
     * Opens the statistics popup over a backdrop that closes it on tap. Making ccTB touchable lets
     * taps anywhere on the popup be absorbed instead of closing it.
     */
    public Group initChienCong() {
        dialogGR = new Group();
        Datas.registerDialogs(dialogGR);

        Image imgBackgroud = getImage("background-1.png", realW, realH);
        dialogGR.addActor(imgBackgroud);
        imgBackgroud.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                dialogGR.remove();
                super.clicked(event, x, y);
            }
        });

        Table ccTB = new Table();
        ccTB.setBackground(getDrawable("popup-chien-cong.png"));
        /*********  popup-chien-cong  **********/
        ccTB.setBounds((realW / 2 - 434 * scaleX), (realH / 2 - 500 * scaleY), 868 * scaleX, 902 * scaleX);
        dialogGR.addActor(ccTB);
        ccTB.top();

        // The four counts are placed in screen coordinates around the centre, not inside ccTB:
        // wins and losses in the upper row, draws and give-ups in the lower row, left and right
        // columns respectively.
        Label lbThang = getLabel(Datas.myProfile.getProfile().getWins() + "", "score", realW / 7.2f, realH / 2 - 25 * scaleX, 380 * scaleX, 90 * scaleX, Align.center);
        dialogGR.addActor(lbThang);

        Label lbThua = getLabel(Datas.myProfile.getProfile().getLoses() + "", "score", realW / 1.95f, realH / 2 - 25 * scaleX, 380 * scaleX, 90 * scaleX, Align.center);
        dialogGR.addActor(lbThua);

        Label lbHoa = getLabel(Datas.myProfile.getProfile().getDraw() + "", "score", realW / 7.2f, realH / 3.2f, 380 * scaleX, 90 * scaleX, Align.center);
        dialogGR.addActor(lbHoa);

        Label lbboCuoc = getLabel(Datas.myProfile.getProfile().getGiveup() + "", "score", realW / 1.95f, realH / 3.2f, 380 * scaleX, 90 * scaleX, Align.center);
        dialogGR.addActor(lbboCuoc);
        stage.addActor(dialogGR);
        ccTB.setTouchable(Touchable.enabled);
        return dialogGR;
    }

    public User getUser() {

        return new User("avatar-mac-dinh.png", "Player", "Nhập môn");
    }

    /**
     * Trimmed field values are checked in the order name, email, phone, birthday; the first
     * failing check shows its toast and returns false, and all four are checked even when email or
     * phone were not changed.
     */
    private boolean isValidData() {
        boolean valid = false;
        if (!Datas.checkName(nameTF.getText().trim())) {
            showToast("Tên không hợp lệ!");
        } else if (!Datas.checkEmail(emailTF.getText().trim())) {
            showToast("Email không hợp lệ!");
        } else if (!Datas.checkPhone(phoneTF.getText().trim())) {
            showToast("Số điện thoại không hợp lệ!");
        } else if (!Datas.checkBirth(dateOfBirthTF.getText().trim())) {
            showToast("Ngày sinh không hợp lệ!");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * A stored email that fails Datas.checkEmail counts as empty. For example, with an invalid
     * stored email and an empty field, nothing is reported as changed and no email is sent.
     */
    protected boolean isChangeEmail() {

        String mail;
        if (Datas.checkEmail(Datas.myProfile.getProfile().getEmail()))
            mail = Datas.myProfile.getProfile().getEmail();
        else
            mail = "";
        return !mail.equals(emailTF.getText());
    }

    /**
     * A null stored mobile counts as empty, the same rule isChangeProfile applies.
     */
    protected boolean isChangeMoble() {
        return !phoneTF.getText().equals(Datas.myProfile.getProfile().getMobile() == null ? "" : Datas.myProfile.getProfile().getMobile());
    }

    @Override
    public void onMessage(Message response) {
        // The base class handles the response first. Any exception raised while handling it is
        // caught and printed below, so a bad response does not escape onMessage.
        super.onMessage(response);
        try {
            switch (response.getCommandId()) {

                // update user response
                case 2004:
                    // Any non-zero status shows the server's info text; success leaves the screen.
                    if (response.getStatus() != 0) {
                        showToast(response.getInfo());
                    } else {
                        BaseGame.instance.back();
                    }
                    break;
                // change password response
                case 2005:
                    if (response.getStatus() != 0) {
                        showToast("Bạn nhập thông tin không chính xác.", 1);
                    } else {
                        // The account name saved for automatic login is the mobile number, falling
                        // back to the email when the mobile is null or empty.
                        String acc = Datas.myProfile.getProfile().getMobile();
                        if (acc == null || acc.isEmpty()) {
                            acc = Datas.myProfile.getProfile().getEmail();
                        }
                        // "qp" accounts save the new credentials under "qpn" and "qpp" and set
                        // "changePass", which stops the old-password prefill. Every other account
                        // is switched to "inet" and saved under "userST" and "passST". The new
                        // password is read from newPassTF, which still holds what the user typed.
                        if ("qp".equals(prefs.getString("autoLogin"))) {
                            prefs.putString("autoLogin", "qp");
                            prefs.putString("qpn", acc);
                            prefs.putString("qpp", newPassTF.getText());
                            prefs.putBoolean("changePass", true);
                            prefs.flush();
                        } else {
                            prefs.putString("autoLogin", "inet");
                            prefs.putString("userST", acc);
                            prefs.putString("passST", newPassTF.getText());
                            prefs.flush();
                        }
                        // Clearing HomeSCR.isLogin and removing dialogGR happen only on success; a
                        // failed change leaves the dialog open for another try.
                        HomeSCR.isLogin = false;
                        dialogGR.remove();
                        showToast("Đổi mật khẩu thành công!!!.", 1);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
