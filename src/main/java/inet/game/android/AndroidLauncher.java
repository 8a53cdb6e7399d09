/*
 * Hosts the game activity: onCreate builds AndroidChess, which sets its own content view. When the
 * image picker returns, the chosen photo is scaled to 120x120, rotated by its Exif orientation and
 * saved as a PNG named after the player's ID in libGDX local storage, and the game is then told on
 * the render thread. Back presses go to the current screen instead of closing the activity. The
 * getBytes helpers read a content URI fully into memory.
 */
package inet.game.android;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;

import inet.game.Datas;
import inet.lib.base.BaseGame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AndroidLauncher extends AndroidApplication {

	private AndroidChess game;
	/**
	 * Must equal the code AndroidChess passes to startActivityForResult.
	 */
	private final static int PICK_PHOTO_FOR_AVATAR = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keyboard stays hidden at start and appears only when AndroidChess.showEditText asks
		// for it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		game = new AndroidChess(this);

	}

	@SuppressLint("NewApi")
	private String getPath(Uri uri) {
		if (uri == null) {
			return null;
		}

		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor;
		if (Build.VERSION.SDK_INT > 19) {
			// Will return "image:x*"
			String wholeID = DocumentsContract.getDocumentId(uri);
			// Split at colon, use second item in the array
			String id = wholeID.split(":")[1];
			// where id is equal to
			String sel = MediaStore.Images.Media._ID + "=?";
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, sel, new String[] { id }, null);
		} else {
			cursor = getContentResolver().query(uri, projection, null, null, null);
		}
		String path = null;
		// A null cursor throws here, the exception is swallowed and null is returned.
		try {
			int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			path = cursor.getString(column_index);
			cursor.close();
		} catch (NullPointerException e) {

		}
		return path;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Other request codes and cancelled picks are ignored.
		if (requestCode == PICK_PHOTO_FOR_AVATAR && resultCode == RESULT_OK) {
			try {
				if (data != null) {
					Uri uri = data.getData();
					Bitmap normalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					// Scaling is unfiltered and ignores aspect ratio, so a 400x300 photo becomes
					// 120x120.
					Bitmap scaleBitmap = Bitmap.createScaledBitmap(normalBitmap, 120, 120, false);
					// PNG is lossless, so quality 100 has no effect. The bitmap is then decoded
					// back from those bytes.
					scaleBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					scaleBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
					// The angle is read from the original bytes, because the scaled bitmap carries
					// no Exif data.
					int rotate = Exif.getOrientation(getBytes(uri));
					Matrix matrix = new Matrix();
					matrix.postRotate(rotate);
					// The matrix rotation is applied here, and a square 120x120 stays 120x120 at
					// any right angle.
					scaleBitmap = Bitmap.createBitmap(scaleBitmap, 0, 0, scaleBitmap.getWidth(), scaleBitmap.getHeight(), matrix, true);

					// Each pick overwrites the same local file.
					FileOutputStream avatarOut = new FileOutputStream(Gdx.files.local(Datas.getMyID() + ".png").file());
					scaleBitmap.compress(Bitmap.CompressFormat.PNG, 100, avatarOut);
					avatarOut.close();

					// This callback runs on the UI thread, so game code is posted to the render
					// thread.
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							game.onImageReturn();
						}
					});

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		System.out.println("back press");
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				game.curScreen.back();
			}
		});
	}

	@Override
	protected void onRestart() {
		// The stage root is put back at the origin when the activity restarts.
		BaseGame.instance.curScreen.stage.getRoot().setPosition(0, 0);
		super.onRestart();
	}

	/**
	 * Returns null on IOException, and that null is passed on to Exif.getOrientation.
	 */
	public byte[] getBytes(Uri uri) {
		try {
			InputStream iStream = getContentResolver().openInputStream(uri);
			byte[] inputData = getBytes(iStream);
			iStream.close();
			return inputData;
		} catch (IOException e) {
			return null;
		}

	}

	/**
	 * Reads in 1024-byte chunks until read returns -1, so 2500 bytes arrive as 1024, 1024 and 452.
	 * The caller closes the input stream.
	 */
	public static byte[] getBytes(InputStream inputStream) throws IOException {
		ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
		int bufferSize = 1024;
		byte[] buffer = new byte[bufferSize];

		int len = 0;
		try {
			while ((len = inputStream.read(buffer)) != -1) {
				byteBuffer.write(buffer, 0, len);
			}
			return byteBuffer.toByteArray();
		} finally {
			try {
				byteBuffer.close();
			} catch (IOException e) {
			}
		}

	}
}
