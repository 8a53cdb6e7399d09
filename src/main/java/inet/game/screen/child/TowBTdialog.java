/*
 * Builds a two-button popup from images and a label supplied by the screen, sized with the layout
 * scale factors, and adds itself to the screen's stage on construction. Each button's handler,
 * made by close, first removes the popup and then runs the caller's action, so the action runs
 * with the popup already gone.
 */
package inet.game.screen.child;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import inet.lib.base.BaseSCR;
import inet.lib.base.config.ILayout;

/**
 * A popup with a message or any content above a cancel (Hủy) and an agree (Đồng ý) button, over a
 * backdrop that covers the screen. It shows itself on the screen's stage; each button runs its
 * Runnable and closes the popup.
 */
public class TowBTdialog extends Group implements ILayout {

    public TowBTdialog(BaseSCR scr, String message, Runnable ok, Runnable cancel) {
        this(scr, scr.getLabel(message, "arial27", Color.BLACK, Align.center), ok, cancel);
    }

    public TowBTdialog(BaseSCR scr, Actor content, Runnable ok, Runnable cancel) {
        // Added first so it lies under the panel and covers the whole screen.
        addActor(scr.getImage("background-1.png", realW, realH));
        Table table = new Table();
        table.setBackground(scr.getDrawable("popup-thong-bao.png"));
        // The panel is centered horizontally: its left edge is half the screen width less 434,
        // half its 868-unit width. Its height uses scaleX like its width, so the panel keeps its
        // shape on any aspect ratio.
        table.setBounds(realW / 2 - 434 * scaleX, realH / 2 - 500 * scaleY, 868 * scaleX, 802 * scaleX);
        // Pins the rows to the panel's top, so the content, the cancel button and the agree button
        // stack downward with the given padding.
        table.top();
        // The content is sized to 700 by 290 scaled units, whatever its own size.
        table.add(content).size(700 * scaleX, 290 * scaleX).padTop(scaleX * 120);
        table.row();
        table.add(scr.getButton2State("button-huy.png", "button-huy-1.png", close(cancel)))
            .size(679 * scaleX, scaleX * 120).padTop(scaleX * 30);
        table.row();
        table.add(scr.getButton2State("button-dong-y.png", "button-dong-y-1.png", close(ok)))
            .size(679 * scaleX, scaleX * 120).padTop(scaleX * 30);
        addActor(table);
        scr.stage.addActor(this);
    }

    /**
     * The action must not be null, since the handler calls it after removing the popup.
     */
    private Runnable close(final Runnable action) {
        return new Runnable() {
            @Override
            public void run() {
                remove();
                action.run();
            }
        };
    }
}
