/*
 * Runs the game for tests on libGDX's headless backend, started once per JVM. start writes the
 * client's config file, creates the application, then installs graphics reporting 540x960 and a
 * GL20 proxy answering every call. Each helper sends its work through onGdx, which posts to the
 * application thread and blocks until the result returns, so test code never touches the game off
 * that thread. step renders frames with a fixed delta, tap and type inject input at an actor's
 * centre, and images, fields and shows search the stage tree depth first.
 */
package inet.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import inet.lib.base.BaseGame;
import inet.lib.base.BaseSCR;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Runs the game on libGDX's headless backend in a 540x960 desktop-like window. The GPU is the
 * device's part: a GL stand-in answers every call as a working driver would, drawing nothing.
 * Everything that touches the game runs on the application's thread, as on a device.
 */
public final class GdxTestSupport {

    /** The port the client is pointed at through its config file, where the tests' server listens. */
    public static final int SERVER_PORT = 18086;

    /** Stage.act takes at most a thirtieth of a second a frame. */
    private static final float delta = 1 / 30f;
    /**
     * Set at the end of start so later calls return at once; start is synchronized so two callers
     * cannot both build an application.
     */
    private static boolean started;

    private GdxTestSupport() {
    }

    public static synchronized void start() throws IOException {
        if (started) {
            return;
        }
        // The client reads its server address from a file named config in the working directory,
        // so the file is written before the application starts.
        Files.write(Paths.get("config"), ("ws://localhost:" + SERVER_PORT).getBytes());
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // Preferences the game writes land under target/prefs/.
        config.preferencesDirectory = "target/prefs/";
        // The listener is empty, so the headless loop draws nothing by itself. It still runs
        // posted runnables, which onGdx depends on, and frames render only when step calls
        // BaseGame.instance.render().
        new HeadlessApplication(new ApplicationAdapter() {
        }, config) {
            @Override
            public ApplicationType getType() {
                // The application reports Desktop rather than its headless type, so code that
                // branches on the application type takes its desktop path.
                return Application.ApplicationType.Desktop;
            }
        };
        // Graphics and GL are assigned after the application is built, so these are the values
        // left in Gdx.graphics and Gdx.gl.
        final GL20 gl = glStandIn();
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                // Logical size and back buffer are both 540x960, so viewports see one pixel per
                // unit.
                return 540;
            }

            @Override
            public int getHeight() {
                return 960;
            }

            @Override
            public int getBackBufferWidth() {
                return 540;
            }

            @Override
            public int getBackBufferHeight() {
                return 960;
            }

            @Override
            public float getDeltaTime() {
                // Every frame advances animations by exactly a thirtieth of a second, whatever the
                // wall clock does, so timed behaviour is the same on every run.
                return delta;
            }

            @Override
            public GL20 getGL20() {
                return gl;
            }
        };
        // gl and gl20 point at the same proxy, so code reading either field gets the same answers.
        Gdx.gl = Gdx.gl20 = gl;
        started = true;
    }

    /**
     * The dynamic proxy answers each GL20 call by method name. Any unlisted method gets a value by
     * return type: 1 for int, true for boolean, 0 for float, otherwise null.
     */
    private static GL20 glStandIn() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
            (proxy, method, args) -> {
                switch (method.getName()) {
                case "glCheckFramebufferStatus":
                    // A complete status lets frame buffers be created without an error being
                    // thrown.
                    return GL20.GL_FRAMEBUFFER_COMPLETE;
                case "glGetError":
                    return GL20.GL_NO_ERROR;
                case "glGetShaderiv":
                case "glGetProgramiv":
                    // args[1] is the queried parameter and args[2] the output buffer. Only compile
                    // and link status are answered 1, meaning success; every other query reads 0.
                    int pname = (Integer) args[1];
                    ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                    return null;
                // Every integer query, whatever it asks, gets 4096 in the first slot of the
                // caller's buffer.
                case "glGetIntegerv":
                    ((IntBuffer) args[1]).put(0, 4096);
                    return null;
                case "glGetString":
                    // A non-null version string, so code that reads or parses the GL version never
                    // meets null.
                    return "2.0 stand-in";
                case "glGetShaderInfoLog":
                case "glGetProgramInfoLog":
                    // Empty info logs, so shader-building code finds no error text.
                    return "";
                default:
                    Class<?> type = method.getReturnType();
                    // Returning 1 gives every create or gen call a nonzero handle, which callers
                    // treat as a created object rather than a failure.
                    if (type == int.class) {
                        return 1;
                    }
                    if (type == boolean.class) {
                        return true;
                    }
                    if (type == float.class) {
                        return 0f;
                    }
                    // null is also the return for void methods, where the proxy's result is
                    // ignored.
                    return null;
                }
            });
    }

    /** Runs the call on the application's thread and waits for its result. */
    public static <T> T onGdx(Callable<T> call) throws Exception {
        // The FutureTask carries both the result and any exception back from the application
        // thread; get rethrows the exception wrapped in an ExecutionException.
        FutureTask<T> task = new FutureTask<T>(call);
        Gdx.app.postRunnable(task);
        // The 30-second limit turns a stalled application thread into a TimeoutException instead
        // of a hung test.
        return task.get(30, TimeUnit.SECONDS);
    }

    public static void onGdx(Runnable run) throws Exception {
        // Wraps the Runnable so it takes the same post-and-wait path; the null result is thrown
        // away.
        onGdx(() -> {
            run.run();
            return null;
        });
    }

    /** Lets the game run for the given time, thirty frames a second. */
    public static void step(float seconds) throws Exception {
        // The frame count compares against seconds * 30 as a float: step(0.6f) runs 18 frames and
        // step(0.1f) runs 3. Each frame is a separate round trip, so the game and the test thread
        // take turns.
        for (int frame = 0; frame < seconds * 30; frame++) {
            // BaseGame.instance must exist by the first step, because each frame renders through
            // it.
            onGdx(() -> BaseGame.instance.render());
        }
    }

    /** Taps the middle of an actor on its stage, as a finger would. */
    public static void tap(Actor actor) throws Exception {
        onGdx(() -> {
            Stage stage = actor.getStage();
            // Drawing lays the tables out, so the actor is where the player sees it.
            stage.draw();
            // The actor's centre goes from local space to stage space and then to screen pixels,
            // because touchDown takes screen coordinates with y counted from the top.
            Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            stage.stageToScreenCoordinates(at);
            // Down and up at the same point on pointer 0 and button 0, with nothing in between,
            // make a click rather than a drag.
            stage.touchDown((int) at.x, (int) at.y, 0, 0);
            stage.touchUp((int) at.x, (int) at.y, 0, 0);
        });
    }

    /** Taps a button and lets its press animation run its action. */
    public static void press(Actor button) throws Exception {
        tap(button);
        // 0.6 seconds is 18 frames at the fixed delta.
        step(0.6f);
    }

    /** The images on the screen that show the named picture or atlas region, in drawing order. */
    public static List<Image> images(BaseSCR screen, String picture) {
        List<Image> found = new ArrayList<Image>();
        // Matching compares identity with the TextureRegion the screen resolves for the name, so
        // an image drawn from an equal but different region object does not match.
        collect(screen.stage.getRoot(), screen.getTextureRG(picture), found);
        return found;
    }

    private static void collect(Group group, TextureRegion region, List<Image> found) {
        for (Actor actor : group.getChildren()) {
            // Only images whose drawable is a TextureRegionDrawable can match; images using any
            // other drawable type are skipped.
            if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == region) {
                found.add((Image) actor);
            }
            // The actor is checked before recursing into it, so a parent comes before its children
            // and children follow their order in the group.
            if (actor instanceof Group) {
                collect((Group) actor, region, found);
            }
        }
    }

    /** The one image on the screen that shows the named picture or atlas region. */
    public static Image image(BaseSCR screen, String picture) {
        List<Image> found = images(screen, picture);
        // Zero matches and several matches both fail with the count in the message, so a test
        // never acts on the wrong one of two identical images.
        if (found.size() != 1) {
            throw new AssertionError(found.size() + " images show " + picture);
        }
        return found.get(0);
    }

    /** Lets the game run until the condition holds, at most ten seconds. */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, checked only after the condition has come back false.
        // Between checks the game gets 3 frames and the test thread sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        // The condition is evaluated on the application thread, like every other game access here.
        while (!onGdx(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + what);
            }
            step(0.1f);
            Thread.sleep(20);
        }
    }

    /**
     * Types into the text field the way a keyboard does: it takes focus, then each key. The field
     * must be where a finger reaches it: on the screen, with nothing drawn over its middle.
     */
    public static void type(TextField field, String text) throws Exception {
        onGdx(() -> {
            Stage stage = field.getStage();
            // Drawing first lays out tables, as tap does, so the position checked below is
            // current.
            stage.draw();
            Vector2 at = field.localToStageCoordinates(new Vector2(field.getWidth() / 2, field.getHeight() / 2));
            // A centre above or below the stage counts as unreachable without a hit test.
            // Otherwise hit with touchable true finds the topmost touchable actor at that point.
            Actor hit = at.y < 0 || at.y > stage.getHeight() ? null : stage.hit(at.x, at.y, true);
            // The hit may be the field or something inside it. Anything else drawn over the centre
            // fails, naming the field's message text and the covering actor.
            if (hit == null || hit != field && !hit.isDescendantOf(field)) {
                throw new AssertionError("out of reach: " + field.getMessageText() + " under " + hit);
            }
            stage.setKeyboardFocus(field);
            // Clearing first makes the field hold exactly the typed text, whatever it held before.
            field.setText("");
            for (char key : text.toCharArray()) {
                // Each char goes through Stage.keyTyped to the focused field, so the field handles
                // it as it would a key from a keyboard.
                stage.keyTyped(key);
            }
        });
    }

    /** The text fields on the screen, in drawing order. */
    public static List<TextField> fields(BaseSCR screen) {
        List<TextField> found = new ArrayList<TextField>();
        collectFields(screen.stage.getRoot(), found);
        return found;
    }

    private static void collectFields(Group group, List<TextField> found) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof TextField) {
                found.add((TextField) actor);
            }
            if (actor instanceof Group) {
                collectFields((Group) actor, found);
            }
        }
    }

    /** Whether a label on the screen shows the text. */
    public static boolean shows(BaseSCR screen, String text) {
        return shows(screen.stage.getRoot(), text);
    }

    private static boolean shows(Group group, String text) {
        for (Actor actor : group.getChildren()) {
            // Matching is by substring, so a label with more text around the sought text counts.
            // The search returns at the first match found anywhere in the tree.
            if (actor instanceof Label && ((Label) actor).getText().toString().contains(text)
                || actor instanceof Group && shows((Group) actor, text)) {
                return true;
            }
        }
        return false;
    }
}
