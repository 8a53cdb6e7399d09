/*
 * Lifts the stage when a field is tapped and lowers it when editing ends. A tap records the field
 * in the static curTF, raises the stage root to the height from upAmount(), and hands the field to
 * BaseGame.instance.showEditText. onKeyEnter and onKeyBack move the root back to 0.
 */
package inet.game.screen.child;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import inet.lib.base.BaseGame;
import inet.lib.base.BaseSCR;

/**
 * A text field that, when tapped, becomes the current field, lifts the stage by upAmount() so the
 * keyboard does not cover it, and asks the platform for its text entry (Android mirrors a native
 * EditText into it; on desktop libGDX's own TextField takes the keys).
 */
public class CTextField extends TextField {

    /**
     * Only one field is current at a time; each tap replaces it, and nothing here clears it.
     */
    public static CTextField curTF;

    public CTextField(String text, TextFieldStyle style) {
        super(text, style);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                curTF = CTextField.this;
                BaseSCR.isNeedShowKB = true;
                // The move runs as an action on the stage root, so the field must be on a stage
                // when tapped.
                getStage().getRoot().addAction(Actions.moveTo(0, upAmount()));
                BaseGame.instance.showEditText(CTextField.this);
            }
        });
    }

    /** How far the stage is lifted while this field is edited; callers override it. */
    public float upAmount() {
        // Returning 0 leaves the stage where it is.
        return 0;
    }

    public void onKeyEnter() {
        lowerStage();
    }

    public void onKeyBack() {
        lowerStage();
    }

    private void lowerStage() {
        // The null check lets Enter or Back arrive after the field has left its stage.
        if (getStage() != null)
            getStage().getRoot().addAction(Actions.moveTo(0, 0));
    }
}
