/*
 * Reads the screen size once, when the interface initializes, and scales against a 1080x1920
 * design, so Gdx.graphics must exist first.
 */
package inet.lib.base.config;

import com.badlogic.gdx.Gdx;

public interface ILayout {
	public static final float realW = Gdx.graphics.getWidth();
	public static final float realH = Gdx.graphics.getHeight();
	public static final int intW = Gdx.graphics.getWidth();
	public static final int intH = Gdx.graphics.getHeight();

	public static final float scaleX = realW / 1080;
	public static final float scaleY = realH / 1920;

	/**
	 * Banner height leaves room for 617 scaled units, capped at 1264: on 1080x1920, min(1303,
	 * 1264) gives 1264, width 1080.
	 */
	public static final float banCoH = Math.min(realH - 517 * scaleX - 100 * scaleX, 1264 * scaleX);
	public static final float banCoW = 1080 * banCoH / 1264;
}
