/*
 * Starts AndroidLauncher under Robolectric and checks the hooks the game calls on the platform.
 * These cover the EditText shown over the game view, the back key, dial and SMS intents, and
 * picking an avatar image. Before each test, a Mockito subclass of BaseSCR becomes the current
 * screen, with an empty real Group as its stage root, so the launcher's calls into the screen can
 * be verified. runPosted idles the main looper, then runs the runnables the launcher queued for
 * the game, in posting order.
 */
package inet.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

import inet.game.Datas;
import inet.game.pdu.BindResp;
import inet.game.pdu.Message;
import inet.game.screen.child.CTextField;
import inet.lib.base.BaseGame;
import inet.lib.base.BaseSCR;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockMakers;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Android start and its platform hooks, with Robolectric as the host. The device's GPU is not
 * there: a shadow tells libGDX that OpenGL ES 2 is, and the render loop never runs, so the test
 * runs the runnables the game posts to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class,
    instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    @Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
    public static class ShadowAndroidGraphics {
        @Implementation
        protected boolean checkGL20() {
            // Reporting OpenGL ES 2 as present lets AndroidGraphics finish setup, so the activity
            // can build its views.
            return true;
        }
    }

    AndroidLauncher activity;
    BaseSCR screen;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // The subclass mock maker builds an ordinary subclass of BaseSCR; its stage field is
        // filled by reflection below.
        screen = mock(BaseSCR.class, withSettings().mockMaker(MockMakers.SUBCLASS));
        Stage stage = mock(Stage.class, withSettings().mockMaker(MockMakers.SUBCLASS));
        // getRoot returns a real, empty Group, so code that walks or adds to the root never meets
        // null.
        when(stage.getRoot()).thenReturn(new Group());
        // getField finds only public fields. setAccessible lets the set succeed even if the field
        // is final.
        Field field = BaseSCR.class.getField("stage");
        field.setAccessible(true);
        field.set(screen, stage);
        // The launcher's calls into the game reach BaseGame.instance.curScreen, so this object
        // receives back, showToast and onImageReturn.
        BaseGame.instance.curScreen = screen;
    }

    private void runPosted() {
        // Idling the main looper first runs work the launcher posted to the UI thread, which may
        // itself post runnables for the game.
        shadowOf(Looper.getMainLooper()).idle();
        // The queue is copied and then cleared, so nothing runs twice, and runnables posted during
        // this loop wait for the next call.
        Array<Runnable> posted = new Array<Runnable>(activity.getRunnables());
        activity.getRunnables().clear();
        for (Runnable runnable : posted) {
            runnable.run();
        }
    }

    private CustomLO layout() {
        // The content view's first child is the launcher's CustomLO. The libGDX SurfaceView is its
        // child 0, and a shown EditText becomes child 1.
        return (CustomLO) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void theLibgdxViewIsShownInACustomLayout() {
        assertTrue(layout().getChildAt(0) instanceof SurfaceView);
        // Before any text editing, the game view is the only child.
        assertEquals(1, layout().getChildCount());
    }

    @Test
    public void typedTextReachesTheGameFieldAndEnterHidesTheEditText() {
        CTextField field = mock(CTextField.class);
        when(field.getText()).thenReturn("abc");
        when(field.getCursorPosition()).thenReturn(3);
        CTextField.curTF = field;
        // showEditText copies the field's text into a new EditText. The looper must idle before
        // that view is in the layout.
        BaseGame.instance.showEditText(field);
        shadowOf(Looper.getMainLooper()).idle();
        EditText editText = (EditText) layout().getChildAt(1);
        assertEquals("abc", editText.getText().toString());

        editText.setText("abcd");
        editText.setSelection(4);
        // Edits on the Android side reach the game field only when the posted runnables run, so
        // runPosted comes before the verify.
        runPosted();
        verify(field).setText("abcd");

        // An ENTER key-up calls onKeyEnter on the field and removes the EditText, leaving one
        // child in the layout.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        verify(field).onKeyEnter();
        assertEquals(1, layout().getChildCount());
    }

    @Test
    public void theBackKeyGoesToTheCurrentScreen() {
        // Back reaches the game as a posted runnable, which calls back() on the current screen.
        activity.onBackPressed();
        runPosted();
        verify(screen).back();
    }

    @Test
    public void dialAndSmsOpenTheirApps() {
        ShadowActivity shadow = shadowOf(activity);
        // The expected URI is tel:0123%20456: the outer spaces are trimmed and the inner space is
        // percent-encoded.
        BaseGame.instance.getHotlineToCallDevice(" 0123 456 ");
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0123%20456", dial.getDataString());

        BaseGame.instance.getSMSToDevice("0912345678", "xin chào");
        Intent sms = shadow.getNextStartedActivity();
        // The message text and the recipient travel as the sms_body and address extras.
        assertEquals("xin chào", sms.getStringExtra("sms_body"));
        assertEquals("0912345678", sms.getStringExtra("address"));

        // checkActivities(true) makes Robolectric refuse intents that no activity resolves. The
        // launcher then shows a toast on the current screen instead of throwing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        BaseGame.instance.getSMSToDevice("0912345678", "xin chào");
        verify(screen).showToast("Điện thoại của bạn không hỗ trợ chức năng này!");
    }

    @Test
    public void aPickedImageBecomesTheAvatar() throws Exception {
        String S = Message.SEPERATOR;
        // The avatar file is named after the id in the first bind field, so this test expects
        // 42.png.
        Datas.bindResp = new BindResp(0, "42" + S + "acc" + S + "An" + S + "");
        BaseGame.instance.getImageFromDevice();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The source picture is 300x200, while the saved avatar is expected at 120x120, so the
        // launcher resizes to a fixed size.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver serves the PNG bytes for the picked URI.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked,
            () -> new ByteArrayInputStream(png.toByteArray()));
        // The result is delivered as the activity's result for the pick intent. runPosted then
        // lets whatever the launcher posted for the game run before the checks.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        runPosted();

        // Gdx.files.local resolves into the app's local storage, where the launcher is expected to
        // write the avatar.
        File avatar = Gdx.files.local("42.png").file();
        assertTrue(avatar.exists());
        Bitmap saved = BitmapFactory.decodeFile(avatar.getPath());
        assertNotNull(saved);
        assertEquals(120, saved.getWidth());
        assertEquals(120, saved.getHeight());
        verify(screen).onImageReturn();
    }
}
