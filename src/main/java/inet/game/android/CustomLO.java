/*
 * An AbsoluteLayout that adds nothing to its parent class; its children are placed by absolute x
 * and y positions.
 */
package inet.game.android;

import android.content.Context;
import android.widget.AbsoluteLayout;

/**
 * The activity's content: the libGDX view, with the EditText placed over it while a game text field
 * is edited.
 */
public class CustomLO extends AbsoluteLayout {

	public CustomLO(Context context) {
		super(context);
	}
}
