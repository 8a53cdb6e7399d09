/*
 * Builds the room-selection screen: a header with the player's avatar, name, level name and
 * progress bar, a carousel of five rooms, and a footer with back, sound, music and ranking
 * buttons. initScreen reads the stored level score and calls setLevel to fill the static band
 * fields, then builds text styles, header, body and footer in that order. The carousel keeps its
 * centre index in the static cur; the arrows, swipes on the background and initRoomView all change
 * it. setLock then covers the centre room with a lock group when the score's band is below that
 * room. Clicking an unlocked centre room sends a SameLevelUserReq naming that room and moves to
 * RandomUserSCR.
 */
package inet.game.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import inet.base.message.ISocket;
import inet.game.Datas;
import inet.game.caro.User;
import inet.game.caro.pdu.SameLevelUserReq;
import inet.game.caro.pdu.TopUserReq;
import inet.lib.base.BaseSCR;
import inet.lib.base.config.ILayout;
import inet.lib.base.config.IResource;

import java.util.ArrayList;

public class LevelSCR extends BaseSCR {
	
	/**
	 * Width in units per score point of the level bar, set by setLevel for the current band.
	 */
	public static float barScale;
	/**
	 * Score gained inside the current band, set by setLevel.
	 */
	public static int size;
	/**
	 * Profile level score; setLock compares it against the same band limits that setLevel uses.
	 */
	public static int score;
	public static String ScaseSize;
	public static String levelName = "";
	public static String name,level,avatar;
	/**
	 * Left, centre and right carousel images; initRoomView swaps their drawables instead of
	 * rebuilding them.
	 */
	private Image leftRoomIM, roomIM, rightRoomIM;
	private ArrayList<String> rooms, sideRooms;
	private static final String soundOn = "sound.png";
	private static final String soundOff = "sound-1.png";
	private static final String musicOn = "music.png";
	private static final String musicOff = "music-1.png";
	private Image soundBT;
	private Image musicBT;
	/**
	 * The one current lock overlay, null until a locked room is first shown.
	 */
	Group lockGR;

	/**
	 * Centre room index 0 to 4. It is static, so it outlives a screen instance, but initBody
	 * resets it to 0 through initRoomView(0).
	 */
	public static int cur;
	public String roomName;

	@Override
	public void initScreen() {
		score = Datas.myProfile.getProfile().getLevels();
		// This must run before initTextStyles and initHeader, because getUser reads levelName and
		// the level bar reads size and barScale.
		setLevel(score);

		initTextStyles();
		initHeader();
		initBody();

		Table fotterTB = new Table();
		// The footer band sits 70*scaleX above the bottom, is 120*scaleX tall and spans the full
		// width; left() packs its cells from the left edge.
		fotterTB.setBounds(0f, scaleX * 70, realW, scaleX * 120);
		stage.addActor(fotterTB.left());

		Actor backIM = getButton2State("back.png", "back-1.png", new Runnable() {
			@Override
			public void run() {
				back();
			}
		});
		fotterTB.add(backIM).size(scaleX * 120, scaleX * 120).padLeft(30*scaleX);

		Image soundIM = getSoundBT();
		fotterTB.add(soundIM).size(scaleX * 120, scaleX * 120).padLeft(scaleX * 70);

		
		Image musicIM = getMusicBT();
		fotterTB.add(musicIM).size(scaleX*120,scaleX*120).padLeft(scaleX*70);

		Actor bxhIM = getButton2State("bang-xep-hang-ic.png","bang-xep-hang-ic.png", new Runnable() {
			@Override
			public void run() {
				// Sends TopUserReq to the server, then switches to HightScoreSCR.
				ISocket.baseClient.sendMeassage(new TopUserReq());
				goToScreen(new HightScoreSCR());
			}
		});
		fotterTB.add(bxhIM).size(scaleX * 120, scaleX * 120).padLeft(scaleX * 70);

	}

	@Override
	public BaseSCR back() {
		goToScreen(new HomeSCR());
		return this;
	}

	@Override
	public void showScreen() {
		// The images made in getSoundBT and getMusicBT start with no drawable, so each show sets
		// their icons from the current sound and music state before the base showScreen runs.
		if (soundMG.isEnableSound) {
			soundBT.setDrawable(getDrawable(soundOn));
		} else {
			soundBT.setDrawable(getDrawable(soundOff));
		}
		if (HomeSCR.checkMusic) {
			musicBT.setDrawable(getDrawable(musicOn));
		} else {
			musicBT.setDrawable(getDrawable(musicOff));
		}
		super.showScreen();
	}

	private Image getSoundBT() {
		soundBT = new Image();

		soundBT.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Toggles sound. The click sound plays only on the enabling branch, after
				// enableSound, so it can be heard.
				if (IResource.soundMG.isEnableSound) {
					IResource.soundMG.disableSound();
					soundBT.setDrawable(getDrawable(soundOff));
				} else {
					IResource.soundMG.enableSound();
					soundBT.setDrawable(getDrawable(soundOn));
					HomeSCR.soundClick.play();
				}
				// Saves the new state under the "sound" key; flush writes the preferences out at
				// once.
				IResource.prefs.putBoolean("sound", IResource.soundMG.isEnableSound);
				IResource.prefs.flush();

			}
		});

		return soundBT;
	}

	private Image getMusicBT() {
		musicBT = new Image();
		musicBT.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Toggles HomeSCR.checkMusic and plays or pauses the shared background music to
				// match, then saves it under the "music" key.
				if (!HomeSCR.checkMusic) {
					HomeSCR.checkMusic = true;
					musicBT.setDrawable(getDrawable(musicOn));
					HomeSCR.music_bg.play();
				} else {
					HomeSCR.checkMusic = false;
					musicBT.setDrawable(getDrawable(musicOff));
					HomeSCR.music_bg.pause();
				}
				IResource.prefs.putBoolean("music", HomeSCR.checkMusic);
				IResource.prefs.flush();
			}
		});
		return musicBT;
	}

	/**
	 * Each band's width divides 335 units, so the bar fills 335 units at the band's top. For
	 * example, score 250 falls in the 150–350 band, giving size 100 and barScale 1.675, so the
	 * bar is 167.5 units wide.
	 */
	public static void setLevel(int score) {
		if (score < 150) {
			barScale = (float) 335 / 150;
			size = score;
			levelName = "Nhập môn";
		} else if (score >= 150 && score < 350) {
			barScale = (float) 335 / 200;
			size = score - 150;
			levelName = "Kỳ thủ";
		} else if (score >= 350 && score < 700) {
			barScale = (float) 335 / 250;
			size = score - 350;
			levelName = "Cao thủ";
		} else if (score >= 700 && score < 1000) {
			barScale = (float) 335 / 300;
			size = score - 700;
			levelName = "Kiện tướng";
		} else if (score >= 1000) {
			barScale = 0.5f;
			size = score - 1000;
			levelName = "Kỳ tiên";
		}
	}

	public void initHeader() {
		User user = getUser();

		// Copies the user's name and level into the static fields.
		name = user.userName;
		level = user.level;
		initBackground("background.png");

		// The avatar picture sits at (42, realH − 239) in scaled units. The avatar.png frame is
		// added after it, 2 units to the left, so it is drawn on top.
		Image imgAvatar = getImage(avatar, scaleX * 42, realH - scaleX * 39 - scaleX * 200, scaleX * 200, scaleX * 200);
		stage.addActor(imgAvatar);
		Image imgBox = getImage("avatar.png", scaleX * 40, realH - 40 * scaleX - 200 * scaleX, 200 * scaleX,
				200 * scaleX);
		stage.addActor(imgBox);
		Label lbName = getLabel(Datas.formatName(Datas.myProfile.getProfile().getDisplayName(), 12), "userName",
				scaleX * 260, realH - 135 * scaleX, scaleX * 350, scaleX * 100, Align.left);
		stage.addActor(lbName);

		Label lbLevel = getLabel(user.level, "level", scaleX * 260, realH - 175 * scaleX, scaleX * 350, scaleX * 70,
				Align.left);
		stage.addActor(lbLevel);

		Image imgLevel = getImage("level.png", scaleX * 260, realH - 235 * scaleX, scaleX * 350, scaleX * 45);
		stage.addActor(imgLevel);

		float posX = scaleX * 268;
		float posY = realH - 228 * scaleX;
		// The width is in unscaled units and is multiplied by scaleX below. Score 250 gives 100 ×
		// 1.675 = 167.5, starting 8 units inside level.png (x 268 against 260).
		float valueWidth = size * barScale;
		Image imgValueLV = getImage("level-1.png", posX, posY, scaleX * valueWidth, scaleX * 31);
		stage.addActor(imgValueLV);

		Image imgLogo = getImage("logo.png", realW - 300 * scaleX, realH - 200 * scaleX, scaleX * 230, scaleX * 110);
		stage.addActor(imgLogo);
	}

	public void initTextStyles() {
		String userNameFont = "utm_loko30";
		String levelFont = "utm_loko29";
		// The checks run in sequence, so the narrowest matching limit wins. For realW 300, the
		// fonts end as utm_loko14 and utm_loko11.
		if (realW <= 480) {
			userNameFont = "utm_loko20";
			levelFont = "utm_loko18";
		}
		if (realW <= 320) {
			userNameFont = "utm_loko14";
			levelFont = "utm_loko11";
		}
		if (realW <= 240) {
			userNameFont = "utm_loko9";
			levelFont = "utm9";
		}
		loadFonts(userNameFont);
		initTextStyle("userName", userNameFont, Color.RED);

		loadFonts(levelFont);
		// Colour components are in the 0 to 1 range with full alpha.
		initTextStyle("level", levelFont, new Color(0.99609375f, 0.8203125f, 0, 1));
	}

	public void initBody() {
		Table bodyTB = new Table();
		// The body band starts at realH/2.95 and is 600*scaleX tall.
		bodyTB.setBounds(0, realH / 2.95f, realW, 600 * scaleX);
		// sideRooms holds the small side images and rooms holds the large centre images. Both are
		// read with the same index, so they must keep the same length and order.
		sideRooms = new ArrayList<String>();
		sideRooms.add("nhap-mon-1.png");
		sideRooms.add("ky-thu-1.png");
		sideRooms.add("cao-thu-1.png");
		sideRooms.add("kien-tuong-1.png");
		sideRooms.add("ky-tien-1.png");

		rooms = new ArrayList<String>();
		rooms.add("nhap-mon.png");
		rooms.add("ky-thu.png");
		rooms.add("cao-thu.png");
		rooms.add("kien-tuong.png");
		rooms.add("ky-tien.png");

		Table levelTB = new Table();
		bodyTB.add(levelTB).size(realW, 600 * scaleX);
		stage.addActor(bodyTB);

		// initRoomView(0) below overwrites these drawables with the wrapped neighbours, so the
		// left image ends up as sideRooms index 4.
		leftRoomIM = getImage(sideRooms.get(0));
		levelTB.add(leftRoomIM).size(330 * scaleX, 256 * scaleX);

		roomIM = getImage(rooms.get(0));
		levelTB.add(roomIM).size(660 * scaleX, 508 * scaleX).padLeft(78 * scaleX);
		rightRoomIM = getImage(sideRooms.get(2));
		levelTB.add(rightRoomIM).size(330 * scaleX, 256 * scaleX).padLeft(78 * scaleX);
		initRoomView(0);

		Actor imgleftArrow = getButton2State("truoc.png", "truoc-1.png", new Runnable() {
			@Override
			public void run() {
				// Wraps backwards: from 0 it goes to the last index, 4.
				cur = cur == 0 ? rooms.size() - 1 : cur - 1;
				initRoomView(cur);
			}
		});
		imgleftArrow.setBounds(110 * scaleX, realH / 2.1f, 135 * scaleX, 135 * scaleX);
		stage.addActor(imgleftArrow);

		Actor imgRightArrow = getButton2State("sau.png", "sau-1.png", new Runnable() {
			@Override
			public void run() {
				// Wraps forwards: from 4 it goes back to 0.
				cur = cur == rooms.size() - 1 ? 0 : cur + 1;
				initRoomView(cur);
			}
		});
		imgRightArrow.setBounds(830 * scaleX, realH / 2.1f, 135 * scaleX, 135 * scaleX);

		roomIM.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The room name sent to the server follows the centre index. When a room is
				// locked, the lock image sits above roomIM and takes the click instead.
				switch (cur) {
				case 0:
					roomName = "nhapMon";
					break;
				case 1:
					roomName = "kyThu";
					break;
				case 2:
					roomName = "caoThu";
					break;
				case 3:
					roomName = "kienTuong";
					break;
				case 4:
					roomName = "kyTien";
					break;
				default:
					roomName = "nhapMon";
					break;
				}
				SameLevelUserReq userReq = new SameLevelUserReq();
				// The user id comes from the bind response and is narrowed to int.
				userReq.setUserId(Datas.bindResp.getUserId().intValue());
				userReq.setRoomName(roomName);
				ISocket.baseClient.sendMeassage(userReq);
				goToScreen(new RandomUserSCR());
				super.clicked(event, x, y);
			}
		});

		stage.addActor(imgRightArrow);

		// Swiping across the background switches rooms
		bgIM.addListener(new ClickListener() {

			// Touch points in bgIM's local coordinates, kept per listener between touchDown and
			// clicked.
			Vector2 down = new Vector2();
			Vector2 up = new Vector2();

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				down.set(x, y);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				up.set(x, y);
				// The threshold is 50*scaleX. With scaleX 1, down.x 100 and up.x 180 give 80 > 50,
				// so a swipe to the right shows the previous room. A shorter movement changes
				// nothing.
				if (up.x - down.x > ILayout.scaleX * 50) {
					cur = cur == 0 ? rooms.size() - 1 : cur - 1;
					initRoomView(cur);
					super.clicked(event, x, y);
				} else if (down.x - up.x > ILayout.scaleX * 50) {
					cur = cur == rooms.size() - 1 ? 0 : cur + 1;
					initRoomView(cur);
					super.clicked(event, x, y);
				}
				super.clicked(event, x, y);
			}
		});
	}

	/**
	 * Removes any earlier lock group first, so at most one overlay is on the stage. Its 661×509
	 * scaled image roughly matches roomIM's 660×508 size.
	 */
	public Group isLock() {
		if (lockGR != null) {
			lockGR.remove();
		}
		lockGR = new Group();

		Image imgLock = new Image();
		imgLock.setDrawable(getDrawable("khoa.png"));
		imgLock.setBounds(realW / 5.2f, realH / 2.75f, 661 * scaleX, 509 * scaleX);

		imgLock.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Shows a two-second toast instead of entering the locked room.
				showToast("Bạn chưa đủ level! Vui lòng chọn chơi ở level thấp hơn.",2f);
				super.clicked(event, x, y);
			}
		});
		lockGR.addActor(imgLock);
		stage.addActor(lockGR);
		return lockGR;
	}

	/**
	 * Neighbours wrap around: index 4 gives left 3 and right 0, and index 0 gives left 4 and right
	 * 1.
	 */
	private void initRoomView(int index) {
		cur = index;
		int left;
		if (cur == 0) {
			left = rooms.size() - 1;
		} else {
			left = cur - 1;
		}

		int right = cur == rooms.size() - 1 ? 0 : cur + 1;

		leftRoomIM.setDrawable(getDrawable(sideRooms.get(left)));
		roomIM.setDrawable(getDrawable(rooms.get(cur)));
		rightRoomIM.setDrawable(getDrawable(sideRooms.get(right)));
		// Runs after cur is updated, so the lock reflects the room now in the centre.
		setLock(cur);
	}

	/**
	 * A score in band k unlocks indices 0 to k. For example, score 400 opens indices 0 to 2, and
	 * index 3 gets the lock.
	 */
	public void setLock(int cur) {

		// Index 0 is never locked, so any overlay is removed whatever the score.
		if (cur == 0) {
			if (lockGR != null) {
				lockGR.remove();
			}
		}

		if (score < 150) {
			if (cur > 0) {
				isLock();
			}
		} else if (score >= 150 && score < 350) {
			if (cur > 1) {
				isLock();
			} else {
				if (lockGR != null) {
					lockGR.remove();
				}
			}

		} else if (score >= 350 && score < 700) {
			if (cur > 2) {
				isLock();

			} else {
				if (lockGR != null) {
					lockGR.remove();
				}
			}
		} else if (score >= 700 && score < 1000) {
			if (cur > 3) {
				isLock();
			} else {
				if (lockGR != null) {
					lockGR.remove();
				}

			}
		} else if ((score >= 1000)) {
			if (lockGR != null) {
				lockGR.remove();
			}
		}

	}

	/**
	 * Resets avatar to the default image on every call and builds the User from it, the display
	 * name formatted with limit 12, and the current levelName.
	 */
	public static User getUser() {
		avatar = "avatar-mac-dinh.png";
		return new User(avatar, Datas.formatName(Datas.myProfile.getProfile().getDisplayName(), 12), levelName);
	}

}
