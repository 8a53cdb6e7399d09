/*
 * Runs the game as a singleton libGDX Game that keeps shown screens on a stack. setScreen pushes
 * and shows a screen, and back pops one and shows the one below. backToFirstInstanceOf unwinds the
 * stack down past the earliest screen of the current screen's class. The device hooks at the end
 * do nothing here.
 */
package inet.lib.base;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import inet.game.pdu.Message;
import inet.game.screen.child.CTextField;
import inet.lib.base.config.IFuntion;
import inet.lib.base.config.IResource;

import java.util.Stack;

public class BaseGame extends Game implements IResource {
  public static String[] packs;
  public IFuntion iFuntion;

  public BaseGame() {
    // The most recently constructed game becomes the global instance.
    instance = this;
    stack = new Stack<BaseSCR>();
  }

  public void regiterPack(String... packs) {
    BaseGame.packs = packs;
  }

  public BaseGame init(IFuntion iFuntion) {
    this.iFuntion = iFuntion;
    return this;
  }

  public static BaseGame instance;

  @Override
  public void create() {}

  @Override
  public void render() {
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    super.render();
  }

  Stack<BaseSCR> stack;
  public BaseSCR curScreen, rootScreen;

  public void setScreen(BaseSCR screen) {
    // The screen is pushed even if it is already on the stack, so one screen can appear more than
    // once.
    super.setScreen(screen);
    stack.push(screen);
    curScreen = screen;
    System.out.println("" + stack + curScreen);
    curScreen.showScreen();
  }

  @Override
  public void dispose() {

    assetMG.clear();
    soundMG.clear();
    // Each region's texture is disposed before the maps are cleared.
    for (TextureRegion region : regionMap.values()) {
      region.getTexture().dispose();
    }
    regionMap.clear();
    styles.clear();
    super.dispose();
    // Disposing also ends the process.
    System.exit(0);
  }

  public void onMessage(Message message) {}

  public void hideKeyBoard() {
    System.out.println("Hide KeyBoard");
    if (curScreen != null) {
      Gdx.input.setOnscreenKeyboardVisible(false);
      // Moves the stage root back to y 0 when the keyboard is hidden.
      curScreen.stage.getRoot().setY(0);
    }
  }

  public BaseSCR backToFirstInstanceOf() {
    BaseSCR popped = back();
    BaseSCR first = popped;
    Class<?> type = popped.getClass();
    // Stack iterates from bottom to top. For example, with [A, B, C, B2] and B2 of class B, B2 is
    // popped, B is found, and C and B are popped, leaving A shown and returning B. With no earlier
    // match this acts like a single back().
    for (BaseSCR s : stack) {
      if (s.getClass().equals(type)) {
        first = s;
        break;
      }
    }
    while (popped != first) {
      popped = back();
    }
    return first;
  }

  public BaseSCR back() {
    // Exits the app when no screen would be left to show; otherwise returns the popped screen and
    // shows the one below it again.
    if (stack.size() <= 1) System.exit(0);
    BaseSCR childScreen = stack.pop();
    super.setScreen(curScreen = stack.peek());
    curScreen.showScreen();
    return childScreen;
  }

  public void getImageFromDevice() {}

  public void onImageReturn() {

    curScreen.onImageReturn();
  }

  public void getSMSToDevice(String phone, String message) {}

  public void getHotlineToCallDevice(String phone) {}

  public void showEditText(CTextField cTextField) {}

  public void onErrorConect() {}
}
