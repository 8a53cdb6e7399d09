/*
 * Connects the libGDX game to Android: it sets up a fullscreen window, puts the game view into a
 * CustomLO layout and uses a native EditText kept off-screen to drive the soft keyboard for the
 * game's CTextField. showEditText copies the game field's text and cursor into the EditText and
 * attaches it. Each edit is then copied back to CTextField.curTF on the render thread. Enter or
 * Back, on key release, call that field's handlers and then hideKeyBoard, which detaches the
 * EditText. Dialer, SMS and image-picker requests go out as intents, and the picker result comes
 * back through the hosting activity.
 */
package inet.game.android;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;

import inet.game.MyGame;
import inet.game.screen.child.CTextField;
import inet.lib.base.BaseGame;

public class AndroidChess extends MyGame {
	/**
	 * Request code for the image picker; it must equal the code AndroidLauncher.onActivityResult
	 * checks, or the picked photo is ignored.
	 */
	private static final int PICK_PHOTO_FOR_AVATAR = 0;
	private AndroidApplication app;
	private EditText editText;
	/**
	 * Static, so each new AndroidChess replaces the layout that every instance's keyboard methods
	 * add to and remove from.
	 */
	private static CustomLO layout;

	public AndroidChess(AndroidApplication app) {
		this.app = app;

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		layout = new CustomLO(app);

		layout.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				System.out.println(" @@@@@@" + keyCode);
				// Returning false lets the key event go on to the other handlers.
				return false;
			}
		});
		// The window feature must be requested before setContentView, which runs last in this
		// constructor.
		app.requestWindowFeature(Window.FEATURE_NO_TITLE);
		app.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		app.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		View gameView = app.initializeForView(AndroidChess.this, cfg);
		editText = new EditText(app) {

			@Override
			public boolean onKeyPreIme(int keyCode, KeyEvent event) {
				// Back is caught before the keyboard consumes it, so the first Back press closes
				// the keyboard. Returning false still passes the event on.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					InputMethodManager mgr = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
					mgr.hideSoftInputFromWindow(this.getWindowToken(), 0);
				}
				return false;
			}
		};
		editText.setSingleLine(true);
		layout.addView(gameView);
		editText.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean consumed = false;
				// Acting only on ACTION_UP makes one press fire once, not on both key down and key
				// up.
				if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
					if (CTextField.curTF != null)
						CTextField.curTF.onKeyEnter();
					hideKeyBoard();
					consumed = true;
				} else if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
					if (CTextField.curTF != null)
						CTextField.curTF.onKeyBack();
					hideKeyBoard();
					consumed = true;
				}
				return consumed;
			}
		});
		TextWatcher textChangerListener = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The whole text is read on every change, so the game field is replaced as a whole
				// rather than patched with the changed range.
				final String text = editText.getText().toString();
				if (text.length() >= 0) {
					// Mirror the native text field into the game's text field on the render thread
					Gdx.app.postRunnable(new Runnable() {

						@Override
						public void run() {
							CTextField.curTF.setText(text);
							CTextField.curTF.setCursorPosition(editText.getSelectionStart());
						}
					});
				}
			}
		};

		editText.addTextChangedListener(textChangerListener);
		// The layout holds the game view and, while editing, the EditText.
		app.setContentView(layout);
	}

	@Override
	public void getHotlineToCallDevice(String phone) {
		super.getHotlineToCallDevice(phone);
		Intent callIntent = new Intent(Intent.ACTION_DIAL);
		// The number is trimmed and URI-encoded, so " 0123 456 " becomes "tel:0123%20456".
		// ACTION_DIAL opens the dialer with the number filled in.
		callIntent.setData(Uri.parse("tel:" + Uri.encode(phone.trim())));
		callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			app.startActivity(callIntent);
		} catch (ActivityNotFoundException activityException) {
			// If no app handles the intent, a toast is shown on the current screen instead of
			// crashing.
			BaseGame.instance.curScreen.showToast("Điện thoại của bạn không hỗ trợ chức năng này!");
		}
	}

	@Override
	public void getSMSToDevice(String phoneNumber, String sms) {
		super.getSMSToDevice(phoneNumber, sms);
		System.out.println(sms);
		
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);
		smsIntent.setData(Uri.parse("sms:"));
		smsIntent.setType("vnd.android-dir/mms-sms");
		smsIntent.putExtra("sms_body", sms);
		smsIntent.putExtra(Intent.EXTRA_TEXT, "sdasdasd");
		smsIntent.putExtra("address", phoneNumber);
		try {
			app.startActivity(smsIntent);
		} catch (ActivityNotFoundException activityException) {
			BaseGame.instance.curScreen.showToast("Điện thoại của bạn không hỗ trợ chức năng này!");
		}
	}

	@Override
	public void hideKeyBoard() {
		super.hideKeyBoard();
		// Views may only be changed on the UI thread, and this may be called from the render
		// thread.
		app.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Detaching the EditText stops it taking keys until showEditText adds it back.
				layout.removeView(editText);
				Gdx.input.setOnscreenKeyboardVisible(false);
				InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);
			}
		});
	}
	
	@Override
	public void getImageFromDevice() {
		super.getImageFromDevice();

		try {
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
			photoPickerIntent.setType("image/*");
			// The result comes back to AndroidLauncher.onActivityResult with this request code,
			// and any launch failure is only printed.
			app.startActivityForResult(photoPickerIntent, PICK_PHOTO_FOR_AVATAR);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showEditText(final CTextField cTextField) {
		super.showEditText(cTextField);
		app.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				Gdx.input.setOnscreenKeyboardVisible(true);
				// Placed off-screen so only the soft keyboard is visible
				AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(300, 70, 0, -100);
				editText.setVisibility(View.VISIBLE);
				// The native field starts from the game field's text and cursor, and that cursor
				// position must lie within the text length.
				editText.setText(cTextField.getText());
				editText.setSelection(cTextField.getCursorPosition());
				// Removing first avoids adding a view that already has a parent, which throws.
				// Removing a view that is not attached does nothing.
				layout.removeView(editText);
				// lp gives a 300x70 box at y -100, which spans y -100 to -30, wholly above the top
				// edge.
				layout.addView(editText, lp);
				cTextField.localToStageCoordinates(new Vector2(0, 0));
				// The keyboard attaches to the focused view, so focus must come before
				// showSoftInput.
				editText.requestFocus();
				InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}
	
	/**
	 * AndroidLauncher posts this on the render thread after the avatar file is written, and it
	 * only defers to MyGame.
	 */
	@Override
	public void onImageReturn() {
		super.onImageReturn();
	}

}
