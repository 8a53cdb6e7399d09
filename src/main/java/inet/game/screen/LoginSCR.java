/*
 * Builds the login screen of a libGDX game and turns user actions into login requests sent through
 * baseClient. Three paths start here: phone-and-password login, Facebook sign-in, and "play now"
 * guest login. Each ends by putting a BindReq into Datas.bindReq and sending it, and onMessage
 * routes the server replies, moving to HomeSCR when a bind succeeds. A full-screen loading overlay
 * held in dialogGR is shown by showLoading and splash, and it is removed by hideLoading, by the
 * replies, or after a timeout. Saved credentials, the chosen login kind and the sound and music
 * switches all live in prefs.
 */
package inet.game.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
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

import inet.game.Datas;
import inet.game.caro.util.KeyUtil;
import inet.game.pdu.BindReq;
import inet.game.pdu.BindResp;
import inet.game.pdu.ForgetPassReq;
import inet.game.pdu.ForgetPassResp;
import inet.game.pdu.LoginAsGuestReq;
import inet.game.pdu.LoginAsGuestRes;
import inet.game.pdu.Message;
import inet.game.screen.child.CTextField;
import inet.game.screen.child.TowBTdialog;
import inet.lib.base.BaseSCR;
import inet.lib.base.FaceBookUtils;

import java.math.BigDecimal;

public class LoginSCR extends BaseSCR {
	private static final String musicOff = "music-1.png";
	private static final String musicOn = "music.png";
	private static final String soundOff = "sound-1.png";
	private static final String soundOn = "sound.png";
	/**
	 * Dark brown text colour, public so other screens can reuse it; here it colours the login
	 * fields and the forget-password prompt.
	 */
	public static final Color BROWN = new Color(0.2109375f, 0.09765625f, 0, 1);
	private CTextField accountTF, passTF;
	private Image soundBT, musicBT;
	/**
	 * Loading overlay currently on the stage, or null before the first one; every path that shows
	 * or hides loading goes through this field, so only one overlay is tracked at a time.
	 */
	Group dialogGR;
	public boolean playNow=false;
	/**
	 * Besides the base behaviour, takes the overlay built by splash off the stage; the group stays
	 * referenced, and removing an actor that has no parent does nothing.
	 */
	@Override
	public void hideLoading() {
		super.hideLoading();
		if (dialogGR!=null) {
			dialogGR.remove();
		}
	}
	@Override
	public void initScreen() {
		// Font sizes follow screen width, and because the checks are separate ifs rather than
		// else-if, the smallest matching bracket wins: realW 300 first sets 25/27, then 15/15;
		// realW 200 ends at 12/12; above 480 both stay 25.
		int loginTextSize=25,textSize=25;
		if (realW<=480) {
			loginTextSize=25;
			textSize = 27;
		}
		if (realW<=320) {
			loginTextSize=15;
			textSize=15;
		}if (realW<=240) {
			loginTextSize=12;
			textSize=12;
		}
		// Fonts must be loaded before initTextStyle and getLabel refer to them by name.
		loadFonts("arial"+loginTextSize);
		loadFonts("arial"+textSize);
		initTextStyle("login", "arial"+loginTextSize, BROWN);
		initTextStyle("forgetPass", "arial"+loginTextSize, Color.BLUE);
		initBackground("background.png");
		
		Image imgLogo = getImage("logo.png", scaleX*120, realH-450*scaleY, scaleX*821, scaleY*425);
		stage.addActor(imgLogo);
		Table table = new Table();
		// The height uses scaleX like the sizes of the cells inside it, so the panel keeps its
		// proportions; only its bottom edge follows realH.
		table.setBounds(scaleX*106, realH / 5f, scaleX*868, scaleX*902);
		table.setBackground(getDrawable("khung-dang-nhap.png"));
		stage.addActor(table);
		table.top();
		table.defaults().pad(12*scaleX);
		
		final Image logo = getImage("dang-nhap.png");
		logo.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Only the right half of the header opens registration
				if (x >= logo.getWidth() / 2)
					goToScreen(new RegisterSCR());
			}
		});
		// These are the last values saved by normalLogin; they are put into the fields only after
		// the fields are built, further down.
		String userST= prefs.getString("userST");
		String passST = prefs.getString("passST");
		table.add(logo).size(679*scaleX, 120*scaleX).colspan(2).padTop(55*scaleX);
		table.row();
		// One style is shared by all three text fields, taking font and colour from the "login"
		// style, so hint text looks like typed text.
		TextField.TextFieldStyle style = new TextField.TextFieldStyle();
		style.font = styles.get("login").font;
		style.fontColor = styles.get("login").fontColor;
		style.messageFont = styles.get("login").font;
		style.messageFontColor = styles.get("login").fontColor;
		style.background = getDrawable("khung-text.png");
		style.cursor = getDrawable("nhap-nhay.png");
		accountTF = new CTextField("", style) {
			
			@Override
			public float upAmount() {
				return 220*scaleX;
			}
		};
		accountTF.setMessageText("Mobile");
		accountTF.setAlignment(Align.center);
		table.row();
		table.add(accountTF).size(679*scaleX, 100*scaleX).colspan(2);

		passTF = new CTextField("", style) {
			
			@Override
			public float upAmount() {
				return 220*scaleX;
			}
		};
		passTF.setMessageText("Mật khẩu");
		passTF.setAlignment(Align.center);
		passTF.setPasswordMode(true);
		passTF.setPasswordCharacter('*');
		table.row();
		table.add(passTF).size(679*scaleX, 100*scaleX).colspan(2);
		
		table.row();
		// Content of the forget-password dialog, built once and handed to every new dialog, so
		// forgetTF keeps its text between openings unless cleared; both buttons clear it for that
		// reason.
		final Table contentForgetTB = new Table();
		contentForgetTB.add(getLabel("Nhập tài khoản:", "arial"+loginTextSize, BROWN, 0, 0,
				contentForgetTB.getWidth(), 290*scaleX/2, Align.center)).size(contentForgetTB.getWidth(), 150*scaleX/2);
		contentForgetTB.top();
		contentForgetTB.row();
		Table forgetTFTB = new Table();
		final CTextField forgetTF = new CTextField("", style) {
			
			@Override
			public float upAmount() {
				return 200*scaleX;
			}
		};
		forgetTFTB.add(forgetTF).size(700*scaleX, 90*scaleX);
		forgetTF.setAlignment(Align.center);
		forgetTF.setMessageText("Nhập số điện thoại");
		contentForgetTB.add(forgetTFTB).size(contentForgetTB.getWidth(), 290*scaleX/2);
		Label lbforget = getLabel("Quên mật khẩu?", "forgetPass");
		lbforget.setAlignment(Align.center);
		lbforget.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Confirm validates with Datas.checkPhone: an invalid number shows a toast and
				// empties the field, while a valid one is sent as a ForgetPassReq whose reply
				// arrives in onMessage case 2006.
				Actor diActor = new TowBTdialog(LoginSCR.this, contentForgetTB, new Runnable() {
					
					@Override
					public void run() {
						if (!Datas.checkPhone(forgetTF.getText())) {
							showToast("Số điện thoại bạn nhập không chính xác");
							forgetTF.setText("");
						}else {
							ForgetPassReq message = new ForgetPassReq();
							message.setUsername(forgetTF.getText());
							forgetTF.setText("");
							baseClient.sendMeassage(message);
						}
					}
				}, new Runnable() {
					
					@Override
					public void run() {
						forgetTF.setText("");
					}
				});
				super.clicked(event, x, y);
				Datas.registerDialogs(diActor);
			}
		});

		table.add(lbforget).size(679*scaleX, 100*scaleX).colspan(2);

		table.row();
		table.add(getButton2State("button-face.png", "button-face-1.png", new Runnable() {

			@Override
			public void run() {
				// The "face" login kind is flushed before sign-in starts, so it is stored even
				// when the Facebook flow is cancelled.
				showLoading();
				prefs.putString("autoLogin","face").flush();
				loginFacebook();
			}

		})).size(330*scaleX, 116*scaleX);
		table.add(getButton2State("button-dang-nhap.png", "button-dang-nhap-1.png", new Runnable() {

			@Override
			public void run() {
				// isValidData has already shown its toast when it returns false, so nothing else
				// happens here.
				if (!isValidData())
					return;
				normalLogin(accountTF.getText(), passTF.getText());
				// normalLogin already showed an overlay through showLoading; this second splash
				// call removes that one first, so one overlay remains and dialogGR points at it.
				dialogGR =  splash();
			}

		})).size(330*scaleX, 116*scaleX);
		
		table.row();
		table.add(getButton2State("button-choi-ngay.png", "button-choi-ngay-1.png", new Runnable() {
			
			@Override
			public void run() {
				showLoading();
				prefs.putString("autoLogin","qp").flush();
				// Without stored guest credentials, the server is asked to create a guest account,
				// and case 2025 saves qpn/qpp and binds. Otherwise the stored pair is bound
				// directly, and the reply comes back as case 2001.
				if (prefs.getString("qpn")==null||prefs.getString("qpn").length()==0) {
					baseClient.sendMeassage(new LoginAsGuestReq(KeyUtil.CARO_ID, 1));
				}else {
					Datas.bindReq = new BindReq(new BigDecimal(KeyUtil.CARO_ID), prefs.getString("qpn"),prefs.getString("qpp"));
					baseClient.sendMeassage(Datas.bindReq);
				}
			}
			
		})).size(714*scaleX, 114*scaleX).colspan(2).padTop(55*scaleX);
		accountTF.setText(userST);
		passTF.setText(passST);
		Table fotterTB = new Table();
		// Footer bar 50 scaled units above the bottom edge, spanning the full width and holding
		// the sound and music toggles.
		fotterTB.setBounds(0, scaleY*50, realW, scaleX*120);
		stage.addActor(fotterTB);
		// getSoundBT and getMusicBT also store their images in soundBT and musicBT, which
		// showScreen uses, so showScreen relies on initScreen having run first.
		Image soundIM=getSoundBT();
		fotterTB.add(soundIM).size(120*scaleX, 120*scaleX).padLeft(70*scaleX);
		Image musicIM = getMusicBT();
		fotterTB.add(musicIM).size(120*scaleX, 120*scaleX).padLeft(100*scaleX);
		
	}
	@Override
	public void showScreen() {
		
		super.showScreen();
		
		// Re-syncs the icons each time the screen is shown, since soundMG and HomeSCR.checkMusic
		// are shared and may have changed while another screen was active.
		if (soundMG.isEnableSound) {
			soundBT.setDrawable(getDrawable(soundOn));
		}else {
			soundBT.setDrawable(getDrawable(soundOff));
		}
		if (HomeSCR.checkMusic) {
			musicBT.setDrawable(getDrawable(musicOn));
		}else {
			musicBT.setDrawable(getDrawable(musicOff));
		}
	}
	/**
	 * A tap flips soundMG, swaps the icon and writes the new state to the "sound" preference at
	 * once.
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
				}else {
					soundMG.enableSound();
					soundBT.setDrawable(getDrawable(soundOn));
					// The click sound plays only after enabling, so turning sound on gives audible
					// feedback and turning it off stays silent.
					HomeSCR.soundClick.play();
				}
				prefs.putBoolean("sound", soundMG.isEnableSound);
				prefs.flush();
			}
		});
		return soundBT;
	}
	/**
	 * HomeSCR.checkMusic is the shared flag; music_bg is paused rather than stopped, so switching
	 * music back on resumes it, and the state is saved to the "music" preference.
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
				}else {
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
	@Override
	public void showLoading() {
		dialogGR  = splash();
		
	}
	/**
	 * The credentials and the "inet" login kind are saved right after the bind is sent, before any
	 * reply, so values the server rejects are also kept and refilled next time.
	 */
	private void normalLogin(String name, String pass) {
		showLoading();
		Datas.bindReq = new BindReq(new BigDecimal(KeyUtil.CARO_ID), name, pass);
		baseClient.sendMeassage(Datas.bindReq);
		prefs.putString("autoLogin","inet");
		prefs.putString("userST", name);
		prefs.putString("passST", pass);
		prefs.flush();
    }
	private void loginFacebook() {
		// On desktop the bind is sent at once; on other platforms it is sent only from the
		// graph-request success callback, after sign-in and the "me" lookup both succeed.
		if (Gdx.app.getType()==Application.ApplicationType.Desktop) {
			// Desktop has no Facebook login; bind with a fixed test account
			Datas.bindReq = new BindReq(new BigDecimal(KeyUtil.CARO_ID), "12334564590", "", "", "DesktopTester");
			Datas.bindReq.setPartnerID(1);
			showLoading();
			baseClient.sendMeassage(Datas.bindReq);
		}else {
			GDXFacebookCallback<SignInResult> gdxFacebookCallback = new GDXFacebookCallback<SignInResult>() {

				@Override
				public void onSuccess(SignInResult result) {
						Gdx.app.debug(getClass().getSimpleName(), "SIGN IN (read permissions): User signed in successfully.");
							// Asks the Graph API for the current user with the token from sign-in;
							// its id becomes the bind username and its name the last BindReq
							// argument, with partner ID 1 set as on desktop.
							GDXFacebookGraphRequest request = new GDXFacebookGraphRequest().setNode("me").useCurrentAccessToken();
							FaceBookUtils.facebook.newGraphRequest(request, new GDXFacebookCallback<JsonResult>() {

								@Override
								public void onSuccess(JsonResult result) {
									JsonValue root = result.getJsonValue();
									String ID = root.getString("id");
									String name = root.getString("name");
									Datas.bindReq = new BindReq(new BigDecimal(KeyUtil.CARO_ID), ID,"","",name);
									showLoading();
									Datas.bindReq.setPartnerID(1);
									baseClient.sendMeassage(Datas.bindReq);
								}

								@Override
								public void onCancel() {
									// Cancel, failure and error here only log, so the overlay
									// shown by the button stays until the 15-second timeout in
									// splash removes it.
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

				// As in the graph callback, none of these sign-in handlers removes the overlay.
				@Override
				public void onCancel() {
					Gdx.app.debug(getClass().getSimpleName(), "SIGN IN (read permissions): User canceled login process");

				}

				@Override
				public void onFail(Throwable t) {
					Gdx.app.error(getClass().getSimpleName(),
							"SIGN IN (read permissions): Technical error occured:");

				}

				@Override
				public void onError(GDXFacebookError error) {
					Gdx.app.error(getClass().getSimpleName(),
							"SIGN IN (read permissions): Error login: " + error.getErrorMessage());

				}
			};
			FaceBookUtils.login(gdxFacebookCallback);
		}
	}
	@Override
	public void onMessage(Message message) {
		// Base handling runs first; everything below is inside try, so a malformed message only
		// prints a stack trace and leaves the screen as it is.
		super.onMessage(message);
		try {
			switch (message.getCommandId()) {
			case 2025: {
				// Guest account created: its email and password are saved as qpn/qpp with login
				// kind "qp", then bound at once, the same request the play-now button sends when
				// those keys already exist.
				LoginAsGuestRes loginAsGuestRes = new LoginAsGuestRes(message.getInfo());
				prefs.putString("autoLogin","qp");
				prefs.putString("qpn", loginAsGuestRes.getBeanRes().getEmail()).putString("qpp", loginAsGuestRes.getBeanRes().getPass());
				prefs.flush();
				Datas.bindReq = new BindReq(new BigDecimal(KeyUtil.CARO_ID), prefs.getString("qpn"),prefs.getString("qpp"));
				baseClient.sendMeassage(Datas.bindReq);
				// The overlay is removed here although the bind is still pending; the case 2001
				// reply then moves on or shows the error.
				if (dialogGR!=null) {
					dialogGR.remove();
				}
				break;
			}
			case 2001: {
				Datas.bindResp = (BindResp) message;
				// Status 0 is success, and isLogin is set before switching to HomeSCR; any other
				// status keeps the user here with an error toast, and the overlay is removed in
				// both branches.
				if (Datas.bindResp.getStatus() == 0) {
					HomeSCR.isLogin = true;
					if (dialogGR!=null) {
						dialogGR.remove();
					}
					goToScreen(new HomeSCR());
				} else {
					showToast("Tên đăng nhập hoặc mật khẩu không chính xác.", 1.5f);
					if (dialogGR!=null) {
						dialogGR.remove();
					}
				}
				break;
			}
			case 2006:
				ForgetPassResp forgetPassResp = (ForgetPassResp)message;
				// The server sends the text "null" rather than an empty value when no account
				// matches; any other info text is shown as received.
				if (forgetPassResp.getInfo().equals("null")) {
					showToast("Tài khoản bạn nhập không chính xác!");
				}else {
					showToast(forgetPassResp.getInfo());
				}
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	@Override
	public BaseSCR back() {
		 // Confirm ends the process with System.exit, while cancel does nothing; returning this
		 // keeps the login screen current.
		 new TowBTdialog(this, "Bạn có thực sự muốn thoát không", new Runnable() {
			
			@Override
			public void run() {
				System.exit(0);
			}
		}, new Runnable() {
			
			@Override
			public void run() {
				
			}
		});
		return this;
	}
	/**
	 * The checks run in order and stop at the first failure, each with its own toast: empty
	 * account, empty password, account length outside 9 to 12, then password under 6. For example,
	 * account "12345678" with password "abc" fails on the account length of 8, and the password is
	 * never checked.
	 */
	private boolean isValidData() {

		boolean isSuccess = true;
		if (accountTF.getText().length() == 0) {
			showToast("Số điện thoại không được để trống", 1);
			isSuccess = false;
		} else if (passTF.getText().length() == 0) {
			showToast("Mật khẩu không được để trống", 1);
			isSuccess = false;
		} else if (accountTF.getText().length() < 9 || accountTF.getText().length() > 12) {
			showToast("Số điện thoại mà bạn vừa nhập không hợp lệ.", 1);
			isSuccess = false;
		} else if (passTF.getText().length() < 6) {
			showToast("Mật khẩu bạn vừa nhập quá ngắn, vui lòng nhập 6 ký tự trở lên.", 1.5f);
			isSuccess = false;
		}

		return isSuccess;
	}
	/**
	 * Builds the overlay: a full-screen background plus a loading image spinning once per second,
	 * added last to the stage so it covers the other actors.
	 */
	public Group splash() {
		if (dialogGR!=null) {
			dialogGR.remove();
		}
		dialogGR = new Group();
		
		Image imgBackgroud = getImage("background-1.png", realW, realH);
		dialogGR.addActor(imgBackgroud);
		Image imgLoad = getImage("load.png", realW / 2f - 80*scaleX, realH/2.5f, scaleX*160, scaleX*166);
		imgLoad.addAction(Actions.forever(Actions.rotateBy(-360, 1f)));
		// The origin at the image centre makes it spin about its middle; actions run only when the
		// stage acts, so setting the origin after adding the action still takes effect.
		imgLoad.setOrigin(imgLoad.getWidth() / 2, imgLoad.getHeight() / 2);
		dialogGR.addActor(imgLoad);
		// Remove the loading overlay after 15 seconds in any case
		dialogGR.addAction(Actions.sequence(Actions.delay(15f), Actions.run(new Runnable() {

			@Override
			public void run() {
				// This reads the field, not the local group, so it removes whichever overlay
				// dialogGR holds when the 15 seconds end.
				dialogGR.remove();
			}
		})));
		stage.addActor(dialogGR);
		return dialogGR;

	}
}
