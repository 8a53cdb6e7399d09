/*
 * Image actor for one board cell; isClicked tracks whether a stone has been placed on it.
 */
package inet.game.screen.view;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import inet.lib.base.BaseGame;

/**
 * A cell of a caro board. It starts empty (caro.png); isClicked is set once a stone is on it.
 */
public class CellIM extends Image {
    public boolean isClicked;

    public CellIM() {
        // BaseGame.instance.curScreen must be set before any cell is built, because the empty-cell
        // drawable is looked up on that screen.
        super(BaseGame.instance.curScreen.getDrawable("caro.png"));
    }
}
