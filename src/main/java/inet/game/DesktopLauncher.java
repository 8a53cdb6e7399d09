/*
 * Starts the desktop build, running MyGame through libGDX's LWJGL3 backend in a 540 by 960 window
 * titled Caro.
 */
package inet.game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: the game in a portrait window, half the 1080x1920 size the layouts are drawn for.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Caro");
        config.setWindowedMode(540, 960);
        // The constructor runs the game loop and returns only after the loop ends.
        new Lwjgl3Application(new MyGame(), config);
    }
}
