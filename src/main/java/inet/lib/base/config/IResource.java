/*
 * Gathers shared resource state: asset folder names, one random generator, asset and sound
 * managers, a "default" preferences store with its key names, and lookup maps for texture regions
 * and label styles.
 */
package inet.lib.base.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.RandomXS128;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import inet.lib.base.SoundManager;

import java.util.HashMap;

public interface IResource {
	public static final String fontsDir = "fonts/";
	public static final String shadersDir = "shaders/";
	public static final String packsDir = "packs/";
	/**
	 * A regular expression, so the unescaped dot matches any character, not only a literal period.
	 */
	public static final String packsRegex = "[a-z_A-Z0-9]*.atlas";
	public static final String soundsDir = "sounds/";

	public static final RandomXS128 random = new RandomXS128();
	public static final AssetManager assetMG = new AssetManager();
	public static final SoundManager soundMG = new SoundManager();

	public static final String INET = "inet";
	public static final String AUTO_LOGIN = "autoLogin";
	/**
	 * Fetched when the interface initializes, so Gdx.app must already exist.
	 */
	public static final Preferences prefs = Gdx.app.getPreferences("default");

	public static final String QP = "qp";
	public static final String QP_NAME = "qpn";
	public static final String QP_PASS = "qpp";
	public static final String USER = "userST";
	public static final String PASS = "passST";
	public static final String FACE = "face";

	/**
	 * These maps start empty; final fixes only the reference, so entries can be added or replaced
	 * at runtime.
	 */
	public static final HashMap<String, TextureRegion> regionMap = new HashMap<>();
	public static final HashMap<String, Label.LabelStyle> styles = new HashMap<>();

}
