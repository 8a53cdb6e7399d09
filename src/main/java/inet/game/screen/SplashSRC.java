/*
 * Clears all stored preferences, shows the home background with a spinning loader, and moves to
 * HomeSCR after a 3-second stage action. Back returns null.
 */
package inet.game.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import inet.lib.base.BaseSCR;

public class SplashSRC extends BaseSCR {

	@Override
	public void initScreen() {
		// This clear wipes the autoLogin choice, the guest credentials and the sound and music
		// settings kept in prefs.
		prefs.clear();
		initBackground("home.png");

		Image imgLoad = getImage("load.png", realW / 2 - 80 * scaleX,
				realH / 2.5f, scaleX * 160, scaleX * 166);
		imgLoad.addAction(Actions.forever(Actions.rotateBy(-360, 1)));
		imgLoad.setOrigin(imgLoad.getWidth() / 2, imgLoad.getHeight() / 2);
		stage.addActor(imgLoad);

		stage.addAction(Actions.sequence(Actions.delay(3), Actions.run(new Runnable() {

					@Override
					public void run() {
						goToScreen(new HomeSCR());
					}
				})));

	}

	@Override
	public BaseSCR back() {
		return null;
	}

}
