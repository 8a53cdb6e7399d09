/*
 * Runs one networked match on a 16 by 16 board. It builds the header, board, footer and dialogs on
 * the stage, sends this player's moves, chat and ready or leave notices through
 * ISocket.baseClient, and redraws the screen from server messages in onMessage. initScreen must
 * run first because it resets the static cellManage grid that BanCoUI fills. A round opens with
 * the ready dialog, starts on message 8002, alternates local clicks in BanCoUI with opponent moves
 * in getMove, and ends with the game-over message, which updates scores, rebuilds the header and
 * returns to showReady.
 */
package inet.game.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ScreenUtils;

import inet.base.message.ISocket;
import inet.game.Datas;
import inet.game.caro.UserClick;
import inet.game.caro.bean.Point;
import inet.game.caro.pdu.CaroGameOverRes;
import inet.game.caro.util.KeyUtil;
import inet.game.chess.BanCo;
import inet.game.pdu.GameMove;
import inet.game.pdu.GameState;
import inet.game.pdu.Message;
import inet.game.pdu.TableChat;
import inet.game.pdu.UserIN;
import inet.game.pdu.UserOUT;
import inet.game.screen.child.CTextField;
import inet.game.screen.child.TowBTdialog;
import inet.game.screen.view.CellIM;
import inet.lib.base.BaseSCR;
import inet.lib.base.config.ILayout;

import java.math.BigDecimal;
import java.util.List;
import java.util.Stack;

public class PlaySCR extends BaseSCR {
	public GameMove move;

	/**
	 * Static 16 by 16 grid of cell actors indexed [row][column], shared by this screen and
	 * BanCoUI. initScreen replaces it with an empty array, and BanCoUI.initPlay creates only cells
	 * that are still null, so a later board reuses the same cell actors.
	 */
	static CellIM[][] cellManage;

	/**
	 * Like/send button of the icon chat panel. Its image and chatLike are switched together
	 * whenever the message field becomes empty or non-empty.
	 */
	private static Image imgLike;

	/**
	 * Opponent's name, copied from RandomUserSCR in initScreen and read when the header is built.
	 */
	public static String nameU2;

	private static final String soundOn = "sound.png";
	private static final String soundOff = "sound-1.png";

	/**
	 * Static, so it is computed once when the class loads, from realW and scaleX as they are at
	 * that moment. Pinch zoom changes it, and the change carries over to every later instance of
	 * this screen.
	 */
	private static float BANCO_SIZE = realW - 20 * scaleX;
	/**
	 * Width of one cell. The zoom listener keeps it at BANCO_SIZE / 16.
	 */
	private static float CELL_SIZE = BANCO_SIZE / 16;
	public static int r = 0;
	/**
	 * These sounds are created when the class is first loaded and are shared by all instances.
	 * Each play is gated by soundMG.isEnableSound.
	 */
	public static Music lose_ms = Gdx.audio.newMusic(Gdx.files.internal("sounds/co_thua.mp3"));
	public static Music win_ms = Gdx.audio.newMusic(Gdx.files.internal("sounds/co_thang.mp3"));
	public static Music move1_ms = Gdx.audio.newMusic(Gdx.files.internal("sounds/move1.mp3"));
	public static Music move2_ms = Gdx.audio.newMusic(Gdx.files.internal("sounds/move2.mp3"));
	public static Music ready_ms = Gdx.audio.newMusic(Gdx.files.internal("sounds/ready.mp3"));
	public Group chatGR;
	public ScrollPane chatSP;
	private Image soundBT;
	private Group dialogBackGR;
	private Group headerGR;
	private Label player1Name;
	private Label player2Name;
	private Label levelPlayer1;
	private Label levelPlayer2;
	private CTextField messageTF;
	/**
	 * Set by setLevel to the points inside the current tier. It is multiplied by barScale to give
	 * the width of the level bar.
	 */
	private int size;
	/**
	 * Win counts shown in the header and raised on game over. They last as long as this screen
	 * instance, so they add up over the rounds played on it.
	 */
	int player1WinValue;
	int player2WinValue;
	/**
	 * Set to 1 and 2 when this client is the host, and swapped otherwise.
	 */
	int player1;
	int player2;
	/**
	 * Seconds left on the visible clock. countTime resets it to 15, and its action lowers it once
	 * per second.
	 */
	private int time;
	/**
	 * Side that opens the next round: 1 for this player, 2 for the opponent. It starts at 1 for
	 * the host and flips each time a round starts.
	 */
	private int curTurn;
	private float barScale;
	/**
	 * True only between the game-start message and the game-over message. Board clicks are refused
	 * while it is false, and the back dialog warns of a loss while it is true.
	 */
	private boolean isReady;
	/**
	 * Set at round start when this player opens, and after each accepted opponent move. It is
	 * cleared as soon as a local move is sent, so only one move goes out per turn.
	 */
	private boolean isgetMove;// whether it is this player's turn
	/**
	 * True while the icon panel's message field is empty, so imgLike sends the "-y-" marker
	 * instead of text.
	 */
	private boolean chatLike;
	private String levelName;
	private Label player1Win;
	private Label player2Win;
	public int scoreU1;
	public int scoreU2;
	private Group countTimeGR;
	/**
	 * Countdown action of the current clock. It is kept in a field so the action can remove itself
	 * when time reaches 0.
	 */
	private RepeatAction forever;
	Boolean checkclick;
	/**
	 * Marks in play order; the top entry is the newest and is drawn with the "-1" image variant.
	 * Each BanCoUI constructor replaces it with an empty stack.
	 */
	Stack<UserClick> listClick;
	public Group quickChatGR;
	Table headerTB;
	public Table bodyTB;
	public Table quickChatTB;
	BanCoUI bancoUI;
	public Group recentChatGR;
	public Image imgLvuser1;
	public Image imgLvuser2;
	public Image avatar2;
	public Image avatar1;
	private ScrollPane scrlPane;
	private GameMove gameMove;
	final int row=16;
	final int col=16;
	/**
	 * Written only by getMove, with the opponent's mark: 2 when this client is the host, 1
	 * otherwise.
	 */
	public int [][] banco=new int[row][col];
	private Image imgMusic;

	/**
	 * Walks listClick from top to bottom. For each entry it clears isClicked, redraws the empty
	 * "caro.png" image and removes the entry, so every recorded mark is wiped and those cells
	 * accept clicks again. Cells that were never pushed keep their image.
	 */
	public void reSet() {
		if (listClick.size() > 0) {
			for (int i = listClick.size() - 1; i >= 0; i--) {
				cellManage[listClick.get(i).lastClickRow][listClick.get(i).lastClickCol].isClicked = false;
				cellManage[listClick.get(i).lastClickRow][listClick.get(i).lastClickCol]
						.setDrawable(getDrawable("caro.png"));
				listClick.remove(listClick.get(i));
			}
		}
	}

	/**
	 * Draws the opponent's mark at (x, y). The host plays X, so the host sees an O here and the
	 * guest sees an X. The new cell gets the highlighted "-1" image, and the entry below it in
	 * listClick is redrawn plain, so only the latest mark stays highlighted. isClicked and
	 * isgetMove are set by onMessage after this call.
	 */
	public void getMove(int x, int y) {
		if(soundMG.isEnableSound){
			move2_ms.play();
		}
		if (RandomUserSCR.isHost) {
			cellManage[x][y].setDrawable(getDrawable("o-1.png"));
			banco[x][y] = 2;
			listClick.add(new UserClick(cellManage[x][y], x, y));
			if (listClick.size() > 1) {
				cellManage[listClick.get(listClick.size() - 2).lastClickRow][listClick.get(listClick.size() - 2).lastClickCol]
						.setDrawable(getDrawable("x.png"));
			}
		} else {
			cellManage[x][y].setDrawable(getDrawable("x-1.png"));
			banco[x][y] = 1;
			listClick.add(new UserClick(cellManage[x][y], x, y));
			if (listClick.size() > 1) {
				cellManage[listClick.get(listClick.size() - 2).lastClickRow][listClick.get(listClick.size() - 2).lastClickCol]
						.setDrawable(getDrawable("o.png"));
			}
		}
		// The clock moves to this player's side, since it is now their turn.
		countTime(1);
	}

	/**
	 * Replaces any running clock with a new 15-second countdown. It is placed by the left avatar
	 * for player 1 or the right one for player 2; any other value leaves both actors at their
	 * default position. The clock is only visual: reaching 0 shows a toast once and removes the
	 * repeating action, so the label stays at 0. Turns are not changed here.
	 */
	public Group countTime(int player) {
		if (countTimeGR != null) {
			countTimeGR.remove();
		}
		countTimeGR = new Group();
		Image imgClock = new Image();
		imgClock.setDrawable(getDrawable("dong-ho.png"));
		time = 15;
		Label countTimeLB = getLabel("" + time, "userName");
		countTimeLB.setAlignment(Align.center);
		if (player == 1) {
			imgClock.setBounds(90 * scaleX, realH - 215 * scaleY, 128 * scaleX, 157.5f * scaleX);
			countTimeLB.setBounds(120 * scaleX, realH - 173 * scaleY, 70 * scaleX, 70 * scaleX);
		} else if (player == 2) {
			imgClock.setBounds(realW - 223 * scaleX, realH - 215 * scaleY, 128 * scaleX, 157.5f * scaleX);
			countTimeLB.setBounds(realW - 192 * scaleX, realH - 170 * scaleY, 70 * scaleX, 70 * scaleX);
		}
		countTimeGR.addActor(imgClock);
		forever = Actions.forever(Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {

			@Override
			public void run() {
				if (time == 0) {
					showToast("Hết giờ!!!!!", 2);
					countTimeGR.removeAction(forever);
				} else {
					time--;
					countTimeLB.setText("" + time);
				}
			}
		})));
		countTimeGR.addAction(forever);
		countTimeGR.addActor(countTimeLB);
		stage.addActor(countTimeGR);
		return countTimeGR;
	}
	
	/**
	 * Rebuilds the chat overlay from scratch: a full-screen backdrop whose click removes the
	 * overlay, then the quick-phrase panel. The group is stored in chatGR, which the panels' send
	 * buttons hide.
	 */
	public Group showQuickChat() {
		if (chatGR != null) {
			chatGR.remove();
		}
		chatGR = new Group();
		Image imgBg = getImage("background-2.png", realW, realH);
		chatGR.addActor(imgBg);
		imgBg.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				chatGR.remove();
				super.clicked(event, x, y);
			}
		});

		initQuickChat();
		stage.addActor(chatGR);
		return chatGR;
	}

	/**
	 * Builds the phrase panel inside chatGR, so chatGR must already exist. Tapping a phrase copies
	 * its text into the field, and the send button sends only when the field is not empty.
	 */
	public void initQuickChat() {
		final Table quickChatTB = new Table();
		quickChatTB.setBackground(getDrawable("khung.png"));
		quickChatTB.setTouchable(Touchable.enabled);
		quickChatTB.setBounds(106 * scaleX, 350 * scaleY, 868 * scaleX, 902 * scaleX);
		chatGR.addActor(quickChatTB);
		quickChatTB.top();
		final Image chooseTypeChat = getImage("bieu-cam.png");
		chooseTypeChat.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// x is relative to the image, so only a tap on its right half opens the icon
				// panel; taps on the left half do nothing here.
				if (!(x < chooseTypeChat.getWidth() / 2)) {
					initChatIcon();
				}
			}
		});
		quickChatTB.add(chooseTypeChat).size(679 * scaleX, 120 * scaleX).colspan(2).padTop(55 * scaleX);
		quickChatTB.row();
		final Table table = new Table();
		ScrollPane scrollPane = new ScrollPane(table);
		scrollPane.setBounds(0, 250 * scaleY, 868 * scaleX, 470 * scaleX);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setOverscroll(false, false);
		table.padTop(10 * scaleX);
		table.top();
		Label.LabelStyle style1 = new Label.LabelStyle();
		style1.font = styles.get("chat").font;
		style1.fontColor = styles.get("chat").fontColor;
		style1.background = getDrawable("khung-chat.png");
		final Label[] lbChat = { new Label("Nhanh lên", style1), new Label("Xin chào!", style1),
				new Label("Thua đê!", style1), new Label("Thắng rồi!", style1), new Label("Gà vậy.", style1),
				new Label("Đánh hay!", style1), new Label("Hi!!!!", style1), new Label("Nghĩ lâu vậy", style1),
				new Label("Vui quá.", style1), new Label("Hehe", style1), new Label("Thua đi cưng", style1),
				new Label("Hello!!!", style1), };
		// The first two phrases fill row one. The loop then puts even indexes on the left and odd
		// ones on the right, with a row break after each odd index, which gives six rows of two
		// for the 12 labels.
		table.add(lbChat[0]).size(339 * scaleX, 90 * scaleX);
		table.add(lbChat[1]).size(339 * scaleX, 90 * scaleX).padLeft(20 * scaleX);
		table.row();
		lbChat[0].setAlignment(Align.center);
		lbChat[1].setAlignment(Align.center);
		for (int i = 2; i < 12; i++) {
			lbChat[i].setAlignment(Align.center);
			if (i % 2 == 0) {
				table.add(lbChat[i]).size(339 * scaleX, 90 * scaleX).padTop(25 * scaleX);
			} else {
				table.add(lbChat[i]).size(339 * scaleX, 90 * scaleX).pad(25 * scaleX, 20 * scaleX, 0, 0);
				table.row();
			}
		}
		quickChatTB.addActor(scrollPane);
		TextField.TextFieldStyle style = new TextField.TextFieldStyle();
		style.font = styles.get("chat").font;
		style.fontColor = styles.get("chat").fontColor;
		style.messageFont = styles.get("chat").font;
		style.messageFontColor = styles.get("chat").fontColor;
		style.background = getDrawable("khung-chat.png");
		style.cursor = getDrawable("nhap-nhay.png");
		messageTF = new CTextField("", style) {

			@Override
			public float upAmount() {
				return 520 * scaleX;
			}
		};
		messageTF.setMessageText("Nhập để chat");
		messageTF.setAlignment(Align.center);
		quickChatTB.row();
		quickChatTB.add(messageTF).size(690 * scaleX, 100 * scaleX).padTop(580 * scaleX);
		for (int v = 0; v < 12; v++) {
			// Each listener captures its own copy of the index, so it reads the label it is
			// attached to.
			final int phrase = v;
			lbChat[v].addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Label.toString() is "Label: <text>", keep only the text
					messageTF.setText(lbChat[phrase].toString().substring(7, lbChat[phrase].toString().length()));
				}
			});
		}
		Image imgSend = getImage("gui.png");
		imgSend.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (messageTF.getText().length() > 0) {
					TableChat tableChat = new TableChat();
					tableChat.setUserId(Datas.bindResp.getUserId());
					tableChat.setContent(messageTF.getText());
					tableChat.setToUserId(new BigDecimal(0));
					ISocket.baseClient.sendMeassage(tableChat);
					// Hides the overlay instead of removing it. The next showQuickChat removes it
					// before building a new one.
					chatGR.setVisible(false);
				}
				super.clicked(event, x, y);
			}
		});
		quickChatTB.add(imgSend).pad(580 * scaleX, 20 * scaleX, 0, 0).size(realW / 12);
	}

	/**
	 * Creates the button and stores it in soundBT. Each click toggles soundMG, swaps the icon,
	 * plays the click sound only when sound is turned on, and saves the choice under "sound" in
	 * prefs. The first icon is set in showScreen.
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

	@Override
	public void showScreen() {
		super.showScreen();
		if (soundMG.isEnableSound) {
			soundBT.setDrawable(getDrawable(soundOn));
		} else {
			soundBT.setDrawable(getDrawable(soundOff));
		}
		if(HomeSCR.checkMusic){
			imgMusic.setDrawable(getDrawable("music.png"));
        }
        else{
        	imgMusic.setDrawable(getDrawable("music-1.png"));
		}
	}
	/**
	 * Icon panel with fifteen icons, "1.png" to "15.png", in rows of five. Tapping one sends
	 * "icon: N". A tap on the left half of the header image returns to the phrase panel. The new
	 * table is added over any panel already in chatGR.
	 */
	public void initChatIcon() {
		final Table quickChatTB = new Table();
		quickChatTB.setBackground(getDrawable("khung.png"));
		quickChatTB.setBounds(106 * scaleX, 350 * scaleY, 868 * scaleX, 902 * scaleX);
		chatGR.addActor(quickChatTB);
		quickChatTB.top();

		final Image chooseTypeChat = getImage("chat-nhanh.png");
		chooseTypeChat.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (!(x > chooseTypeChat.getWidth() / 2)) {
					initQuickChat();
				}
			}
		});

		quickChatTB.add(chooseTypeChat).size(679 * scaleX, 120 * scaleX).colspan(2).padTop(55 * scaleX);
		quickChatTB.row();
		final Table table = new Table();
		ScrollPane scrollPane = new ScrollPane(table);
		scrollPane.setBounds(0, 250 * scaleY, 868 * scaleX, 470 * scaleX);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setOverscroll(false, false);
		table.padTop(20 * scaleX);
		table.top();
		quickChatTB.addActor(scrollPane);
		// Sixteen slots let icon numbers 1 to 15 index the array directly; slot 0 stays null.
		Image img[] = new Image[16];
		for (int i = 1; i <= 15; i++) {
			img[i] = getImage(i + ".png");
			table.add(img[i]).size(realW / 6.8f, realW / 8.4f).padLeft(0 * scaleX).padTop(20 * scaleX);
			if (i % 5 == 0) {
				table.row();
			}
			final int iconNo = i;
			img[i].addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					TableChat tableChat = new TableChat();
					tableChat.setUserId(Datas.bindResp.getUserId());
					tableChat.setContent("icon: " + iconNo);
					tableChat.setToUserId(new BigDecimal(0));
					ISocket.baseClient.sendMeassage(tableChat);
					chatGR.setVisible(false);
					super.clicked(event, x, y);
				}
			});
		}
		chatLike = true;
		TextField.TextFieldStyle style = new TextField.TextFieldStyle();
		style.font = styles.get("chat").font;
		style.fontColor = styles.get("chat").fontColor;
		style.messageFont = styles.get("chat").font;
		style.messageFontColor = styles.get("chat").fontColor;
		style.background = getDrawable("khung-chat.png");
		style.cursor = getDrawable("nhap-nhay.png");
		imgLike = getImage("like.png");
		// The setText override keeps imgLike and chatLike in step whenever code sets the text. The
		// desktop keyTyped listener below does the same for typed keys.
		messageTF = new CTextField("", style) {
			@Override
			public float upAmount() {
				return 520 * scaleX;
			}

			@Override
			public void setText(String str) {
				super.setText(str);
				if (str.length() == 0) {
					imgLike.setDrawable(getDrawable("like.png"));
					chatLike = true;
				} else {
					imgLike.setDrawable(getDrawable("gui.png"));
					chatLike = false;
				}
			}
		};
		messageTF.setMessageText("Nhập để chat");
		messageTF.setAlignment(Align.center);
		quickChatTB.row();
		quickChatTB.add(messageTF).size(679 * scaleX, 100 * scaleX).padTop(580 * scaleX);
		quickChatTB.add(imgLike).pad(580 * scaleX, 20 * scaleX, 0, 0).size(realW / 11);
		imgLike.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				TableChat tableChat = new TableChat();
				tableChat.setUserId(Datas.bindResp.getUserId());
				if (chatLike) {
					tableChat.setContent("-y-");
				} else {
					tableChat.setContent(messageTF.getText());
				}
				tableChat.setToUserId(new BigDecimal(0));
				ISocket.baseClient.sendMeassage(tableChat);
				chatGR.setVisible(false);
				super.clicked(event, x, y);
			}
		});
		// The keyTyped listener is registered only on desktop builds.
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			messageTF.setTextFieldListener(new TextField.TextFieldListener() {

				@Override
				public void keyTyped(TextField textField, char key) {
					if (messageTF.getText().length() == 0) {
						imgLike.setDrawable(getDrawable("like.png"));
						chatLike = true;
					} else {
						imgLike.setDrawable(getDrawable("gui.png"));
						chatLike = false;
					}
				}
			});
		}
	}

	/**
	 * Dims the screen above a strip of 200*scaleX at the bottom, so the footer buttons stay
	 * usable, and shows a pulsing ready button. Pressing it closes the dialog and sends GameState
	 * READY for this user. The round starts only when message 8002 arrives.
	 */
	public Group showReady() {
		if (dialogGR != null) {
			dialogGR.remove();
		}
		dialogGR = new Group();
		Image imgBg = getImage("background-2.png");
		imgBg.setBounds(0, scaleX * 200, realW, realH - scaleX * 200);
		dialogGR.addActor(imgBg);
		final Table readyTB = new Table();
		readyTB.setBounds(realW / 2 - 269 * scaleX, realH / 2- scaleX * 174, 538 * scaleX, scaleX * 174);

		Actor btReady = getButton2State("button-san-sang.png", "button-san-sang-1.png", new Runnable() {

			@Override
			public void run() {
				dialogGR.remove();
				ISocket.baseClient.sendMeassage(new GameState(Datas.bindResp.getUserId(), GameState.STATE_READY));
			}
		});
		
		readyTB.add(btReady).size(realW / 2f, realW / 5.5f);
		// Scales the button from 1.0 to 1.1 and back, one second each way, around the origin set
		// next.
		RepeatAction forever = Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 1), Actions.scaleTo(1f, 1f, 1)));
		btReady.setOrigin(btReady.getWidth() / 2f, btReady.getHeight() / 2f);
		btReady.addAction(forever);
		dialogGR.addActor(readyTB);
		stage.addActor(dialogGR);
		return dialogGR;
	}

	/**
	 * co is the banner image and nameBG the result image; both slide into place over 0.5 s
	 * together with the button row. Home asks for confirmation, then sends UserOUT and opens
	 * HomeSCR. Continue clears the board with reSet and shows the ready dialog.
	 */
	public Group showDialogResult(String co, String nameBG) {
		if (dialogGR != null) {
			dialogGR.remove();
		}

		dialogGR = new Group();
		Datas.registerDialogs(dialogGR);

		Image imgBg = getImage("background-2.png");
		imgBg.setBounds(0, scaleX * 200, realW, realH - scaleX * 200);
		dialogGR.addActor(imgBg);

		Image imgCo = getImage(co, 0, realH, realW, 617 * scaleY);
		// Starts at y = realH, just above the screen, and slides down to realH / 2.5.
		imgCo.addAction(Actions.moveTo(0, realH / 2.5f, 0.5f));
		dialogGR.addActor(imgCo);

		Image imgthang = getImage(nameBG, 0, realH / 3.2f, 949 * scaleX, 439 * scaleX);
		imgthang.addAction(Actions.moveTo(65.5f * scaleX, realH / 3.2f, 0.5f));
		dialogGR.addActor(imgthang);

		Table popUp = new Table();
		popUp.setBounds(0, 0, realW, scaleX * 119);
		dialogGR.addActor(popUp);
		popUp.addAction(Actions.moveTo(0, realH / 5, 0.5f));

		popUp.add(getButton2State("button-home.png", "button-home-1.png", new Runnable() {
			@Override
			public void run() {
				TowBTdialog tobt = new TowBTdialog(PlaySCR.this, "Bạn có chắc muốn thoát?", new Runnable() {
					@Override
					public void run() {
						ISocket.baseClient.sendMeassage(new UserOUT(Datas.bindResp.getUserId(), Datas.bindResp.getUserId()));
						goToScreen(new HomeSCR());
					}
				}, new Runnable() {
					@Override
					public void run() {
					}
				});
				Datas.registerDialogs(tobt);
			}
		})).size(371 * scaleX, scaleX * 119);

		popUp.add(getButton2State("button-choi-tiep.png", "button-choi-tiep-1.png", new Runnable() {
			@Override
			public void run() {

				dialogGR.remove();
				reSet();
				showReady();
			}
		})).size(371 * scaleX, scaleX * 119).padLeft(120 * scaleX);

		stage.addActor(dialogGR);
		return dialogGR;
	}

	/**
	 * Confirmation for the back button. Tapping the backdrop or cancel closes it. Confirm sends
	 * UserOUT with this user's id in both fields and opens LevelSCR. The text warns of a forfeit
	 * while isReady, that is, while a round is running.
	 */
	public Group showBack() {
		if (dialogBackGR != null) {
			dialogBackGR.remove();
		}
		dialogBackGR = new Group();
		Datas.registerDialogs(dialogBackGR);
		Image imgBackgroud = getImage("background-1.png", realW, realH);
		dialogBackGR.addActor(imgBackgroud);
		imgBackgroud.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				dialogBackGR.remove();
				super.clicked(event, x, y);
			}
		});
		Table table = new Table();
		table.setBackground(getDrawable("popup-thong-bao.png"));
		table.setBounds(realW / 2 - 434 * scaleX, realH / 2 - 500 * scaleY, 868 * scaleX, 802 * scaleX);
		dialogBackGR.addActor(table);
		table.top();
		Label lbMessage;
		if (isReady) {
			lbMessage = getLabel("Nếu thoát bạn sẽ bị xử thua" , "chat");
			
		} else {
			lbMessage = getLabel("Bạn có chắc muốn thoát?" , "chat");
		}
		lbMessage.setAlignment(Align.center);
		table.add(lbMessage).size(700 * scaleX, scaleX * 200).padTop(scaleX * 200);
		table.row();
		table.add(getButton2State("button-dong-y.png", "button-dong-y-1.png", new Runnable() {
			@Override
			public void run() {
				dialogBackGR.remove();
				ISocket.baseClient.sendMeassage(new UserOUT(Datas.bindResp.getUserId(), Datas.bindResp.getUserId()));
				goToScreen(new LevelSCR());
			}
		})).size(scaleX * 679, scaleX * 120).padTop(scaleX * 50);
		table.row();
		table.add(getButton2State("button-huy.png", "button-huy-1.png", new Runnable() {
			@Override
			public void run() {
				dialogBackGR.remove();
			}
		})).size(scaleX * 679, scaleX * 120).padTop(scaleX * 50);
		stage.addActor(dialogBackGR);
		table.setTouchable(Touchable.enabled);
		return dialogBackGR;
	}
	/**
	 * Shown when the opponent leaves. Its only button sends this user's UserOUT, requests a fresh
	 * profile and opens LevelSCR. The dialog is stored in dialogGR, so a later showReady or
	 * showDialogResult would remove it.
	 */
	public Group showUserOut() {
		dialogGR = new Group();
		Datas.registerDialogs(dialogGR);
		Image imgBackgroud = getImage("background-1.png", realW, realH);
		dialogGR.addActor(imgBackgroud);
		Table table = new Table();
		table.setBackground(getDrawable("popup-thong-bao.png"));
		table.setBounds(realW / 2 - 434 * scaleX, realH / 2 - 500 * scaleY, 868 * scaleX, 802 * scaleX);
		dialogGR.addActor(table);
		table.top();
		Label lbMessage = getLabel("Đối thủ đã thoát khỏi phòng chơi!!!" , "chat");
		lbMessage.setAlignment(Align.center);
		table.add(lbMessage).size(700 * scaleX, 200 * scaleX).padTop(300 * scaleX);
		table.row();
		table.add(getButton2State("button-dong-y.png", "button-dong-y-1.png", new Runnable() {
			@Override
			public void run() {
				ISocket.baseClient.sendMeassage(new UserOUT(Datas.bindResp.getUserId(), Datas.bindResp.getUserId()));
				Datas.senGetMyProfileReq();
				dialogGR.remove();
				goToScreen(new LevelSCR());
			}
		})).size(679 * scaleX, 120 * scaleX).padTop(50 * scaleX);
		stage.addActor(dialogGR);
		table.setTouchable(Touchable.enabled);
		return dialogGR;
	}

	/**
	 * Order matters. initTextStyles defines the text styles every getLabel below uses, cellManage
	 * must be a fresh array before BanCoUI fills it, and nameU2 and scoreU2 must be set before the
	 * header reads them.
	 */
	@Override
	public void initScreen() {
		isReady = false;
		// The host opens the first round.
		if (RandomUserSCR.isHost) {
			curTurn = 1;
		} else {
			curTurn = 2;
		}
		initTextStyles();
		cellManage = new CellIM[16][16];
		bancoUI = new BanCoUI();
		nameU2 = RandomUserSCR.nameU2;
		scoreU2 = RandomUserSCR.scoreU2;
		scoreU1 = Datas.myProfile.getProfile().getLevels();
		initBackground("background.png");

		headerTB = new Table();
		headerTB.setBounds(0, realH - 440 * scaleY, realW, 427 * scaleY);
		stage.addActor(headerTB);
		// initHeaderTB reads nameU2, scoreU1 and scoreU2, which are set just above.
		headerTB.add(initHeaderTB()).size(1020 * scaleX, 427 * scaleY);

		bodyTB = new Table();
		// Square board area realW - 20*scaleX wide, with its bottom at realH / 2 - realW / 1.67.
		bodyTB.setBounds(10 * scaleX, realH / 2 - realW / 1.67f, realW - 20 * scaleX,
				realW - 20 * scaleX);
		
		Image imgBanChoi = getImage("ban-choi.png", 0, bodyTB.getY() - 40 * scaleX, realW,
				realW + 60*scaleX);
		
		// The board artwork is added before bodyTB, so it is drawn beneath the cells.
		stage.addActor(imgBanChoi);
		
		// The scroll pane lets the board be panned once zoom makes it larger than the viewport.
		scrlPane = new ScrollPane(bancoUI.center());
		scrlPane.setOverscroll(false, false);
		bodyTB.add(scrlPane).size(realW - 20 * scaleX, realW - 20 * scaleX);

		zoomBanCo();
		stage.addActor(bodyTB);

		if (getUserFirst()) {
			player1 = 1;
			player2 = 2;
		} else {
			player1 = 2;
			player2 = 1;
		}

		final Table footer = new Table();
		footer.bottom();
		footer.setBounds(0, scaleX * 20, realW, scaleX * 119);
		stage.addActor(footer.left());
	
		footer.add(getButton2State("back.png", "back-1.png", new Runnable() {
			@Override
			public void run() {
				back();
			}
		})).size(scaleX * 119).padLeft(30*scaleX);
		
		Image soundIM = getSoundBT();
		footer.add(soundIM).size(scaleX * 120, scaleX * 120).padLeft(scaleX*70);
		
		imgMusic = new Image();

        if(HomeSCR.checkMusic){
        	imgMusic.setDrawable(getDrawable("music.png"));
        }
        else{
        	imgMusic.setDrawable(getDrawable("music-1.png"));
		}
        imgMusic.addListener(new ClickListener(){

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

                prefs.putBoolean("music", HomeSCR.checkMusic);
        		prefs.flush();
                super.clicked(event, x, y);
            }

        });

		footer.add(imgMusic).size(scaleX * 120, scaleX * 120).padLeft(scaleX*70);
		footer.add(getButton2State("chat.png", "chat-1.png", new Runnable() {
			@Override
			public void run() {
				quickChatGR = showQuickChat();
			}
		})).size(scaleX * 119).padLeft(scaleX*70);

		footer.add(getButton2State("thoat.png", "thoat.png", new Runnable() {
			@Override
			public void run() {
				TowBTdialog tobt = new TowBTdialog(PlaySCR.this, "Bạn có chắc muốn thoát?", new Runnable() {
					@Override
					public void run() {
						ISocket.baseClient.sendMeassage(new UserOUT(Datas.bindResp.getUserId(), Datas.bindResp.getUserId()));
						goToScreen(new HomeSCR());
					}
				}, new Runnable() {
					@Override
					public void run() {
					}
				});
				Datas.registerDialogs(tobt);
			}
		})).size(308 * scaleX, scaleX * 119).padLeft(scaleX*70);
		// Every new instance of this screen begins with the ready dialog.
		showReady();
	}
	/**
	 * Builds a new BanCoUI, which empties listClick and re-adds the existing cells from
	 * cellManage. It puts a new scroll pane in the body cell in place of the old one and attaches
	 * the zoom listener again.
	 */
	public void initNewGame(){
		bancoUI = new BanCoUI();
		bodyTB.getCell(scrlPane).setActor(scrlPane = new ScrollPane(bancoUI.center()));
		scrlPane.setOverscroll(false, false);
		zoomBanCo();
	}
	
	/**
	 * Each zoom event with the fingers farther apart than at the start grows the board by
	 * 2*scaleX. Closer fingers shrink it by 2*scaleX only while it is still at least its starting
	 * size. Example: scaleX 1 and realW 1080 give a base of 1060; a shrink from 1060 gives 1058,
	 * and further shrinks are refused. Every cell is then resized to the new size / 16.
	 */
	public void zoomBanCo() {
		bancoUI.addListener(new ActorGestureListener() {
			@Override
			public void zoom(InputEvent event, float initialDistance, float distance) {
				if (distance - initialDistance > 0) {
					BANCO_SIZE += 2 * scaleX;
				} else if (distance - initialDistance < 0 && BANCO_SIZE >= realW - 20 * scaleX) {
					BANCO_SIZE -= 2 * scaleX;
				}
				bancoUI.setSize(BANCO_SIZE, BANCO_SIZE);
				CELL_SIZE = BANCO_SIZE / 16;
				for (int i = 0; i < 16; i++) {
					for (int j = 0; j < 16; j++) {
						bancoUI.getCell(cellManage[i][j]).size(CELL_SIZE, CELL_SIZE);
					}
				}
				super.zoom(event, initialDistance, distance);
			}
		});
	}

	@Override
	public BaseSCR back() {
		showBack();
		return this;
	}

	/**
	 * Table of 256 cells laid out 16 per row. Constructing it resets listClick. The cell listeners
	 * it creates send this player's moves.
	 */
	public class BanCoUI extends Table {
		BanCo banCo;
		/**
		 * Time in ms of the last accepted click. Cell listeners keep a reference to the BanCoUI
		 * that created them, so after initNewGame the reused cells still read the first board's
		 * value.
		 */
		long lastClick=0;
		public BanCoUI() {
			super();
			setBounds(10*ILayout.scaleX, 0, BANCO_SIZE, BANCO_SIZE);
			setBackground(getDrawable("ke-o.png"));
			listClick = new Stack<UserClick>();
			initPlay();
		}

		@Override
		public void setSize(float width, float height) {
			super.setSize(BANCO_SIZE, BANCO_SIZE);
		}

		public void initPlay() {
			for (int i = 0; i < 16; i++) {
				for (int j = 0; j < 16; j++) {
					// On the first board this creates each cell and its listener. Later boards
					// find the cell already present and re-add it with the listener it already
					// has.
					if (cellManage[i][j] == null) {
						final CellIM img = new CellIM();
						cellManage[i][j] = img;
						int rowIdx = i;
						int colIdx = j;
						cellManage[i][j].addListener(new ClickListener() {
							@Override
							public void clicked(InputEvent event, float x, float y) {
								// ignore clicks that come within 1.5 s of the previous one
								if (System.currentTimeMillis() >= lastClick + 1500) {
									super.clicked(event, x, y);
									lastClick = System.currentTimeMillis();
									if (!isReady) {
										showToast("Chờ đối thủ sẵn sàng!", 1);
									} else if (!isgetMove) {
										showToast("Chưa đến lượt bạn!", 1);
									} else {
										if (!cellManage[rowIdx][colIdx].isClicked) {
											cellManage[rowIdx][colIdx].isClicked = true;
											isgetMove = false;
											// The request carries the row and column as its start
											// coordinates. It is sent before the mark is drawn,
											// and the drawing below does not wait for a reply.
											GameMove move = new GameMove(rowIdx, colIdx, 0, 0);
											move.setCommandId(KeyUtil.COMMAND_GAME_MOVE_REQ);
											ISocket.baseClient.sendMeassage(move);

											// The host's own mark is X, highlighted as the newest.
											// The entry below it in listClick, the opponent's O,
											// is redrawn plain.
											if (RandomUserSCR.isHost) {
												img.setDrawable(getDrawable("x-1.png"));
												listClick.add(new UserClick(cellManage[rowIdx][colIdx], rowIdx, colIdx));
												if (listClick.size() > 1) {
													cellManage[listClick.get(listClick.size() - 2).lastClickRow][listClick
															.get(listClick.size() - 2).lastClickCol]
															.setDrawable(getDrawable("o.png"));
												}
											} else {
												img.setDrawable(getDrawable("o-1.png"));
												listClick.add(new UserClick(cellManage[rowIdx][colIdx], rowIdx, colIdx));
												if (listClick.size() > 1) {
													cellManage[listClick.get(listClick.size() - 2).lastClickRow][listClick
															.get(listClick.size() - 2).lastClickCol]
															.setDrawable(getDrawable("x.png"));
												}
											}
											// The clock now counts down on the opponent's side.
											countTime(2);
											if (soundMG.isEnableSound)
												move1_ms.play();
										}
									}
								}
							}
						});
					}
					add(cellManage[i][j]).size(CELL_SIZE, CELL_SIZE);
				}
				row();
			}
		}

	}

	/**
	 * Picks font names by screen width. The checks run from large to small and each later match
	 * overrides, so width 300 ends with the 320 settings and width 200 with the 240 settings. Each
	 * style is registered under the name that getLabel and styles.get use: "chat1", "coin",
	 * "userName", "level", "score" or "chat".
	 */
	public void initTextStyles() {
		String chat1 = "arial25";
		String coin = "coin_normal";
		String username = "utm_loko30";
		String level = "utm_loko29";
		String score = "score_big";
		String chat = "arial25";
		String toast = "arial25";
		if (realW <=480) {
			chat1="arial19";
			coin = "coin_normal";
			username = "utm_loko20";
			level = "utm_loko18";
			score = "score_normal";
			toast = "arial12";
			chat = "arial25";
		}
		if (realW <= 320) {
			chat1 = "arial12";
			coin = "coin_small";
			username = "utm_loko14";
			level = "utm9";
			score = "score_small";
			toast = "arial12";
			chat = "arial15";
		}
		if (realW <= 240) {
			chat1 = "arial12";
			coin = "coin_small";
			username = "utm_loko9";
			level = "utm9";
			score = "score_small";
			toast = "arial12";
			chat = "arial15";
		}
		loadFonts(chat);
		loadFonts(chat1);
		loadFonts(toast);
		initTextStyle("chat1", chat1, Color.WHITE);
		loadFonts(coin);
		initTextStyle("coin", coin, Color.BLACK);
		loadFonts(username);
		initTextStyle("userName", username, Color.RED);
		
		loadFonts(level);
		initTextStyle("level", level, new Color(0.99609375f, 0.8203125f, 0f, 1f));
		loadFonts(score);
		initTextStyle("score", score, new Color(0.99609375f, 0.8203125f, 0f, 1f));
		loadFonts(chat);
		loadFonts(toast);
		initTextStyle("chat", chat, LoginSCR.BROWN);
	}

	/**
	 * Splits a score into a tier name and the points inside that tier (size). barScale makes a
	 * full tier about 306*scaleX wide in each of the first four tiers: 150 * 2.04, 200 * 1.53, 350
	 * * 0.8743, 300 * 1.02. Example: score 200 gives "Kỳ thủ", size 50 and a bar of 76.5*scaleX.
	 * The last tier has no top, so its bar keeps growing at 0.2 per point.
	 */
	public void setLevel(int score) {
		if (score < 150) {
			barScale = 2.04f;
			size = score;
			levelName = "Nhập môn";
		} else if (score >= 150 && score < 350) {
			barScale = 1.53f;
			size = score - 150;
			levelName = "Kỳ thủ";
		} else if (score >= 350 && score < 700) {
			barScale = 0.8743f;
			size = score - 350;
			levelName = "Cao thủ";
		} else if (score >= 700 && score < 1000) {
			barScale = 1.02f;
			size = score - 700;
			levelName = "Kiệt tướng";
		} else if (score >= 1000) {
			barScale = 0.2f;
			size = score - 1000;
			levelName = "Kỳ tiên";
		}

	}

	// Initialize header
	private Actor initHeaderTB() {
		// Built from the current fields and built again after each game to show new win counts and
		// levels. setLevel overwrites size, barScale and levelName, so each player's label and
		// bar must be read right after that player's setLevel call.
		headerGR = new Group();
		headerGR.setSize(realW, 427 * scaleY);
		// Player box 1
		Image imgBox1 = getImage("avatar.png", scaleX * 30, scaleY * 209, scaleX * 198, scaleY * 198.4f);
		headerGR.addActor(imgBox1);
		// Player box 2
		Image imgBox2 = getImage("avatar.png", realW - 198 * scaleX - 90 * scaleX, scaleY * 209, scaleX * 198,
				scaleY * 198.4f);
		headerGR.addActor(imgBox2);
		// The host is X, so the X avatar goes on the left, this player's side.
		if (getUserFirst()) {
			avatar1 = getImage("avatar-x.png");
			avatar2 = getImage("avatar-o.png");
		} else {
			avatar2 = getImage("avatar-x.png");
			avatar1 = getImage("avatar-o.png");
		}
		headerGR.addActor(avatar1);
		avatar1.setBounds(30 * scaleX, 209 * scaleY, 198 * scaleX, 198.4f * scaleY);

		headerGR.addActor(avatar2);
		avatar2.setBounds(realW - 198 * scaleX - 90 * scaleX, 209 * scaleY, 198 * scaleX, 198.4f * scaleY);

		Image imgScore = getImage("ti-so.png", realW / 2 - 245 * scaleX, scaleX * 50, 432 * scaleX, scaleX * 333);
		headerGR.addActor(imgScore);

		// This user's name goes on the left and the opponent's on the right. Both are passed
		// through formatName with a limit of 9.
		player1Name = getLabel(Datas.formatName(Datas.bindResp.getDisplayName(), 9), "userName");
		player1Name.setBounds(5 * scaleX, 145 * scaleY, 260 * scaleX, 60 * scaleX);
		player1Name.setAlignment(Align.center);
		headerGR.addActor(player1Name);

		player2Name = getLabel(Datas.formatName(nameU2, 9), "userName");
		player2Name.setBounds(realW - 328 * scaleX, 145 * scaleY, 260 * scaleX, 60 * scaleY);
		player2Name.setAlignment(Align.center);
		headerGR.addActor(player2Name);

		player1Win = getLabel(player1WinValue + "", "score");
		player1Win.setBounds(230 * scaleX, 160 * scaleX, 240 * scaleX, 190 * scaleX);
		player1Win.setAlignment(Align.right);
		headerGR.addActor(player1Win);

		Label lbVS = getLabel("-", "score");
		lbVS.setBounds(418 * scaleX, 160 * scaleX, 180 * scaleX, 190 * scaleX);
		lbVS.setAlignment(Align.center);
		headerGR.addActor(lbVS);

		player2Win = getLabel(player2WinValue + "", "score");
		player2Win.setBounds(555 * scaleX, 160 * scaleX, 240 * scaleX, 190 * scaleX);
		player2Win.setAlignment(Align.left);
		headerGR.addActor(player2Win);

		setLevel(scoreU1);

		levelPlayer1 = getLabel(levelName, "level");
		levelPlayer1.setBounds(5 * scaleX, 83 * scaleY, 260 * scaleX, 60 * scaleX);
		levelPlayer1.setAlignment(Align.center);
		headerGR.addActor(levelPlayer1);

		// This local hides the public field imgLvuser1. The bar images of both players are created
		// here, not in fields.
		Image imgLvuser1 = getImage("level.png", scaleX * 20, scaleY * 36, scaleX * 320, scaleX * 40);
		headerGR.addActor(imgLvuser1);
		// Bar width is size * barScale * scaleX inside a 320*scaleX track. Example: score 500
		// gives "Cao thủ", size 150 and a width of about 131*scaleX.
		imgLvuser1 = getImage("level-1.png", scaleX * 28, scaleY * 44, scaleX * (size * barScale), scaleX * 26);
		headerGR.addActor(imgLvuser1);

		setLevel(scoreU2);

		imgLvuser2 = getImage("level.png", scaleX * 690, scaleY * 36, scaleX * 320, scaleX * 40);
		headerGR.addActor(imgLvuser2);
		levelPlayer2 = getLabel(levelName, "level");
		levelPlayer2.setBounds(realW - 328 * scaleX, 83 * scaleY, 260 * scaleX, 60 * scaleX);
		levelPlayer2.setAlignment(Align.center);
		headerGR.addActor(levelPlayer2);
		Image img2ValueLV = getImage("level-1.png", scaleX * 698, scaleY * 44, scaleX * (size * barScale),
				scaleX * 26);
		headerGR.addActor(img2ValueLV);

		return headerGR;
	}

	/**
	 * Shows one chat item by the speaker's avatar, left for player 1 (this user) and right for
	 * player 2, replacing the previous item. "-y-" shows the like image and "icon: N" for N from 1
	 * to 15 shows icon N. Any other content is drawn as text in a bubble.
	 */
	public Group recentChat(String info, int player) {
		if (recentChatGR != null) {
			recentChatGR.remove();
		}
		recentChatGR = new Group();
		boolean isImageChat = false;
		if (info.equals("-y-")) {
			Image imgLike = new Image();
			imgLike.setDrawable(getDrawable("like.png"));
			if (player == 1) {
				imgLike.setBounds(70 * scaleX, realH - 220 * scaleY, 180 * scaleX, 160 * scaleX);
			} else if (player == 2) {
				imgLike.setBounds(realW - 270 * scaleX, realH - 220 * scaleY, 180 * scaleX, 160 * scaleX);
			}
			recentChatGR.addActor(imgLike);
			isImageChat = true;
		}

		for (int i = 1; i <= 15; i++) {
			if (info.equals("icon: " + i)) {
				Image imgIcon = new Image();
				imgIcon.setDrawable(getDrawable(i + ".png"));
				if (player == 1) {
					imgIcon.setBounds(60 * scaleX, realH - 230 * scaleY, 200 * scaleX, 160 * scaleX);
				} else if (player == 2) {
					imgIcon.setBounds(realW - 260 * scaleX, realH - 230 * scaleY, 200 * scaleX, 160 * scaleX);
				}
				recentChatGR.addActor(imgIcon);
				isImageChat = true;
			}
		}

		if (!isImageChat) {
			Image imgbgChat = new Image();
			imgbgChat.setDrawable(getDrawable("bao-chat.png"));
			Label chatinfo = getLabel(info, "chat1");
			chatinfo.setAlignment(Align.center);
			if (player == 1) {
				imgbgChat.setBounds(60 * scaleX, realH - 150 * scaleY, 250 * scaleX, 100 * scaleX);
				chatinfo.setBounds(62 * scaleX, realH - 135 * scaleY, 200 * scaleX, 70 * scaleX);
			} else if (player == 2) {
				imgbgChat.setBounds(realW - 308 * scaleX, realH - 150 * scaleY, 250 * scaleX, 100 * scaleX);
				chatinfo.setBounds(realW - 300 * scaleX, realH - 135 * scaleY, 200 * scaleX, 70 * scaleX);
			}
			recentChatGR.addActor(imgbgChat);
			recentChatGR.addActor(chatinfo);
		}

		// Removes this message when the delay ends, even if a newer one has replaced it.
		final Group shown = recentChatGR;
		stage.addAction(Actions.sequence(Actions.delay(2), Actions.run(new Runnable() {

			@Override
			public void run() {
				if (shown != null) {
					shown.remove();
				}
			}
		})

		));

		stage.addActor(recentChatGR);
		return recentChatGR;
	}

	public Image getAvatar(FileHandle fileHandle) {
		// draws the image into the frame buffer, keeps only the pixels inside
		// the avatar mask and saves the result locally

		SpriteBatch batch = new SpriteBatch();
		// The mask sets the output size; only its pure white pixels are copied.
		Pixmap cutPM = new Pixmap(Gdx.files.internal("packs/avatar-1.png"));
		buffer.end();
		Texture texture = new Texture(fileHandle);
		buffer.begin();
		batch.begin();
		batch.draw(texture, 0, 0, cutPM.getWidth(), cutPM.getHeight());
		batch.end();
		batch.dispose();
		texture.dispose();

		// Reads a fixed 200 by 200 area from the bottom-left corner of the bound frame buffer.
		Pixmap scrPM = ScreenUtils.getFrameBufferPixmap(0, 0, 200, 200);
		buffer.end();

		Pixmap dstPM = new Pixmap(cutPM.getWidth(), cutPM.getHeight(), Pixmap.Format.RGBA8888);
		for (int y = 0; y < dstPM.getWidth(); y++)
			for (int x = 0; x < dstPM.getHeight(); x++) {
				if (cutPM.getPixel(x, y) == Color.rgba8888(Color.WHITE)) {
					// Frame buffer rows are read bottom-up, so row y of the result comes from row
					// height - 1 - y.
					dstPM.setColor(scrPM.getPixel(x, dstPM.getHeight() - 1 - y));
					dstPM.drawPixel(x, y);
				}
			}

		// The result overwrites the local avatar.png, which is then loaded again as a new texture
		// for the returned Image.
		PixmapIO.writePNG(Gdx.files.local("avatar.png"), dstPM);
		scrPM.dispose();
		dstPM.dispose();
		cutPM.dispose();
		return new Image(new Texture(Gdx.files.local("avatar.png")));
	}

	@Override
	public void onMessage(Message message) {
		super.onMessage(message);
		try {
			switch (message.getCommandId()) {
			case 1011:// user joined
				UserIN in = (UserIN) message;
				if (in.getStatus() == 0 && in.isPlayer()) {
					player2Name.setText(in.getUser().getName());
				}
				break;
			case 1012:// user left
				UserOUT out = (UserOUT) message;
				BigDecimal outID = out.getUserId();
				// Only the opponent's leave opens the dialog. BigDecimal.equals also compares
				// scale.
				if (outID.equals(RandomUserSCR.idU2)) {
					showUserOut();
				}
				break;
			case KeyUtil.COMMAND_GAME_STATE:// opponent is ready
				showToast("Đối thủ của bạn đã sẳn sàng!", 1.5f);
				break;
			case 8002:// game starts
				if(soundMG.isEnableSound){
				   ready_ms.play();
				}
				isReady = true;
				// The clock starts on the opening side. Example: in the host's first round curTurn
				// is 1, so isgetMove becomes true and curTurn becomes 2, and the opponent opens
				// the second round.
				countTime(curTurn);
				if (curTurn == 1) {
					isgetMove = true;
					curTurn = 2;
				} else {
					isgetMove = false;
					curTurn = 1;
				}
				break;
			case 8003:// opponent move
				gameMove = (GameMove) message;
				final int status = gameMove.getStatus();
				switch (status) {
				// Status 0 is an accepted move: it is drawn, the cell is locked and the turn
				// passes to this player. Statuses 12 and 22 are only logged.
				case 0:
					getMove(gameMove.getStartX(), gameMove.getStartY());
					cellManage[gameMove.getStartX()][gameMove.getStartY()].isClicked = true;
					isgetMove = true;
					break;
				case 12:
					System.out.println("Chua đến lượt");
					break;
				case 22:
					System.out.println("Khong hop le");
					break;
				}
				break;
			case 1015:// table chat
				TableChat chat = (TableChat) message;
				int playerChat = 0;
				// Messages carrying this user's id are drawn on the left, all others on the right.
				if (chat.getUserId().equals(Datas.bindResp.getUserId())) {
					playerChat = 1;
				} else {
					playerChat = 2;
				}
				recentChat(Datas.formatName(chat.getContent(), 30), playerChat);
				break;
			case KeyUtil.COMMAND_GAME_OVER_RES:// game over
				isReady = false;
				if (countTimeGR != null) {
					countTimeGR.remove();
				}
				CaroGameOverRes gameOver = new CaroGameOverRes(message.toInfo());
				int ownerLevel = gameOver.getOwnerlevel();
				int visitorLevel = gameOver.getVisitorlevel();
				System.out.println(ownerLevel);
				System.out.println(visitorLevel);
				// The owner level belongs to the host and the visitor level to the guest, so each
				// is mapped to this player or the opponent.
				if (RandomUserSCR.isHost) {
					scoreU1 = ownerLevel;
					scoreU2 = visitorLevel;
				} else {
					scoreU2 = ownerLevel;
					scoreU1 = visitorLevel;
				}
				BigDecimal winner = gameOver.getWinnerId();
				// Winner id 0 means no winner. Each empty cell is filled and pushed onto
				// listClick, so the reSet after 0.5 s clears the whole board before the ready
				// dialog.
				if (winner.intValue() == 0) {
					for (int i = 0; i < 16; i++) {
						for (int j = 0; j < 16; j++) {
							if (!cellManage[i][j].isClicked) {
								if (RandomUserSCR.isHost) {
									cellManage[i][j].setDrawable(getDrawable("x-1.png"));
									cellManage[listClick.get(listClick.size() - 1).getLastClickRow()][listClick
											.get(listClick.size() - 1).getLastClickCol()]
													.setDrawable(getDrawable("o.png"));
								} else {
									cellManage[i][j].setDrawable(getDrawable("o-1.png"));
									cellManage[listClick.get(listClick.size() - 1).getLastClickRow()][listClick
											.get(listClick.size() - 1).getLastClickCol()]
													.setDrawable(getDrawable("x.png"));
								}
								listClick.add(new UserClick(cellManage[i][j], i, j));
							}
						}
					}
					stage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
						@Override
						public void run() {
							reSet();
							showReady();
						}
					})));
				} else {
					Datas.senGetMyProfileReq();
					List<Point> listPoint = gameOver.getListPoint();
					if (Datas.bindResp.getUserId().equals(winner)) {
						// A win raises the left count and highlights the winning line in this
						// player's mark.
						player1WinValue++;
						if (listPoint != null) {
							if (RandomUserSCR.isHost) {
								for (int i = 0; i < listPoint.size(); i++) {
									cellManage[listPoint.get(i).getX()][listPoint.get(i).getY()]
											.setDrawable(getDrawable("x-1.png"));
								}
							} else {
								for (int i = 0; i < listPoint.size(); i++) {
									cellManage[listPoint.get(i).getX()][listPoint.get(i).getY()]
											.setDrawable(getDrawable("o-1.png"));
								}
							}
						}
						// The result dialog opens after 0.5 s, so the highlighted line is visible
						// first.
						stage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
							@Override
							public void run() {
								showDialogResult("co.png", "thang.png");
								if(soundMG.isEnableSound){
								   win_ms.play();
								}

							}
						})));
					} else {
						// A loss raises the right count. The opponent's winning cells are pushed
						// onto listClick, so a later reSet clears them too.
						player2WinValue++;
						if (listPoint != null) {
							if (RandomUserSCR.isHost) {
								cellManage[listClick.get(listClick.size() - 1).getLastClickRow()][listClick
										.get(listClick.size() - 1).getLastClickCol()].setDrawable(getDrawable("x.png"));
								for (int i = 0; i < listPoint.size(); i++) {
									cellManage[listPoint.get(i).getX()][listPoint.get(i).getY()]
											.setDrawable(getDrawable("o-1.png"));
									listClick.add(new UserClick(cellManage[listPoint.get(i).getX()][listPoint.get(i).getY()], listPoint.get(i).getX(), listPoint.get(i).getY()));
								}
							} else {
								cellManage[listClick.get(listClick.size() - 1).getLastClickRow()][listClick
										.get(listClick.size() - 1).getLastClickCol()].setDrawable(getDrawable("o.png"));
								for (int i = 0; i < listPoint.size(); i++) {
									cellManage[listPoint.get(i).getX()][listPoint.get(i).getY()]
											.setDrawable(getDrawable("x-1.png"));
									listClick.add(new UserClick(cellManage[listPoint.get(i).getX()][listPoint.get(i).getY()], listPoint.get(i).getX(), listPoint.get(i).getY()));
								}
							}
						}
						stage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
							@Override
							public void run() {
								showDialogResult("co-1.png", "thua.png");
								if(soundMG.isEnableSound){
								   lose_ms.play();
								}
								
							}
						})));

					}
				}
				// Rebuilds the header from the updated scores and win counts, replacing the old
				// table at the same bounds.
				if (initHeaderTB() != null) {
					headerTB.remove();
				}
				headerTB = new Table();
				headerTB.setBounds(0, realH - 440 * scaleY, realW, 427 * scaleY);
				stage.addActor(headerTB);
				headerTB.add(initHeaderTB()).size(1020 * scaleX, 427 * scaleY);
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The host moves first and plays X.
	 */
	public boolean getUserFirst() {
		return RandomUserSCR.isHost;
	}
}
