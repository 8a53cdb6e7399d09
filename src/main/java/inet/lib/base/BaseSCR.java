/*
 * Base class for game screens built on a scene2d stage. Subclasses build their UI in initScreen,
 * which the constructor calls after adding the background image. They use the helpers here to load
 * fonts, atlases and sounds through assetMG and to make images, labels, buttons, toasts, dialogs
 * and a loading overlay. Every image goes through getTextureRG, which caches standalone png/jpg
 * textures in regionMap and otherwise searches the atlases in packs in load order. Each frame
 * draws stage, which holds content, toasts and dialogs, and then loadingStage on top of it; only
 * stage ever receives input.
 */
package inet.lib.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import inet.base.message.ISocket;
import inet.game.pdu.Message;
import inet.game.screen.child.CTextField;
import inet.lib.base.config.IBuffer;
import inet.lib.base.config.ILayout;
import inet.lib.base.config.IResource;

import java.util.ArrayList;

public abstract class BaseSCR implements Screen, IResource, ILayout, IBuffer, ISocket {
    /**
     * Static, so shared by every screen; when it is true, the next delayed click check only resets
     * it to false instead of hiding the keyboard.
     */
    public static boolean isNeedShowKB;
    /**
     * Holds only the latest dialog; showDialog removes the previous one before building a new one.
     */
    public Group dialogGR;
    public boolean isResourceLoaded;
    /**
     * Built on the first showLoading call and reused afterwards.
     */
    private Group loadingGR;
    private Group toastGR;
    /**
     * Background image.
     */
    protected Image bgIM = new Image();
    /**
     * Set as the input processor in show; keyDown logs each key code before the normal handling.
     */
    public final Stage stage = new Stage() {
        public boolean keyDown(int keyCode) {
            System.out.println(keyCode);
            return super.keyDown(keyCode);
        }
    };
    /**
     * Drawn after stage in render, so the loading overlay covers the screen, but it is never given
     * input.
     */
    public final Stage loadingStage = new Stage();
    /**
     * Atlas paths in load order. getTextureRG searches them in this order.
     */
    private ArrayList<String> packs = new ArrayList<String>();
    /**
     * Gets every path passed to loadSounds, repeats included; unload never removes entries from
     * it.
     */
    private ArrayList<String> sounds = new ArrayList<String>();
    private ArrayList<String> fonts = new ArrayList<String>();

    public BaseSCR() {

        // Added before initScreen so the background is the first child and is drawn beneath
        // everything the subclass adds.
        stage.addActor(bgIM);
        // Runs inside the superclass constructor, so field initializers of the subclass have not
        // run yet when initScreen executes.
        initScreen();
        // Any click on the stage schedules a check 0.5 s later: if isNeedShowKB was set in the
        // meantime, it is cleared and the keyboard stays; otherwise the root moves back to y = 0,
        // the keyboard is hidden and CTextField.curTF is cleared.
        stage.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("@@@@@@" + isNeedShowKB);
                stage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        if (isNeedShowKB) {
                            isNeedShowKB = false;
                        } else {
                            stage.getRoot().addAction(Actions.moveTo(0, 0));
                            BaseGame.instance.hideKeyBoard();
                            CTextField.curTF = null;
                        }
                    }
                }

                )));

                super.clicked(event, x, y);
            }
        });
    }

    public void inProgess() {
        showToast("Tính năng đang phát triển", 1.5f);
    }

    public Group showToast(String text) {
        return showToast(text, 1.5f);
    }

    public void showLoading() {
        System.out.println("showLoading...");
        // Lazily builds the overlay: a full-screen background plus a spinner that rotates by -250
        // degrees every second, forever.
        if (loadingGR == null) {

            loadingGR = new Group();
            loadingGR.addActor(getImage("background.png", realW, realH));
            Image loadingIM = getImage("loading.png", realW / 2 - scaleX * 176 / 2, realH / 2 - scaleX * 169 / 2, 169 * scaleX, 176 * scaleX);


            loadingGR.addActor(loadingIM);
            // The origin must be the image centre before rotating, or the spinner turns around its
            // lower-left corner.
            loadingIM.setOrigin(loadingIM.getWidth() / 2, loadingIM.getHeight() / 2);
            loadingIM.addAction(Actions.forever(Actions.rotateBy(-250, 1)));

        }

        // Clearing first cancels the removal timer of an earlier call, so each call shows the
        // overlay for a fresh 10 seconds unless hideLoading removes it sooner; the spinner's
        // rotation is on the child and keeps running.
        loadingGR.clearActions();
        loadingGR.addAction(Actions.sequence(Actions.delay(10), Actions.removeActor()));
        loadingStage.addActor(loadingGR);

    }

    /**
     * Does nothing before the first showLoading; the group is kept for reuse.
     */
    public void hideLoading() {
        if (loadingGR != null) {
            loadingGR.remove();
        }
    }

    /**
     * Replaces any visible toast. For a duration t the steps are fade in t/3, hold 2t/3, fade out
     * t/3, then t/3 more before removal; with t = 1.5 that gives 0.5, 1.0, 0.5 and 0.5 s, 2.5 s in
     * all.
     */
    public Group showToast(String text, float t) {
        if (toastGR != null) {
            toastGR.remove();

        }

        toastGR = new Group();
        // The font drops to arial15 only when realW is 320 or less: realW = 300 gives arial15,
        // while realW = 480 keeps arial20.
        String toastFont = "arial20";
        if (realW <= 480) {
            toastFont = "arial20";
        }
        if (realW <= 320) {
            toastFont = "arial15";
        }
        if (realW <= 240) {
            toastFont = "arial15";
        }
        loadFonts(toastFont);
        initTextStyle("toast", toastFont, Color.WHITE);

        // The banner is 986 by 143 units times scaleX, centred horizontally and 100 scaled units
        // above the bottom; the label shares these bounds, so its centred text sits on the banner.
        Image toastIM = getImage("message.png", realW / 2 - 986 * scaleX / 2, 100 * scaleX, 986 * scaleX, 143 * scaleX);
        toastGR.addActor(toastIM);
        toastGR.addActor(getLabel(text, toastFont, Color.WHITE, realW / 2 - 986 * scaleX / 2, 100 * scaleX, 986 * scaleX, 143 * scaleX, Align.center));
        stage.addActor(toastGR);
        // Alpha starts at zero, so the fade-in begins from invisible.
        toastGR.setColor(1, 1, 1, 0);
        toastGR.addAction(Actions.sequence(Actions.fadeIn(t / 3), Actions.delay(t * 2 / 3), Actions.fadeOut(t / 3), Actions.delay(t / 3), Actions.removeActor()));
        return toastGR;

    }
    /**
     * Replaces any existing dialog. The buttons go into one table row in the order given; with
     * none, the bottom strip stays empty.
     */
    public Group showDialog(String title, String content, Actor... buttonsAT) {
        if (dialogGR != null) {
            dialogGR.remove();
        }
        dialogGR = new Group();
        // arial12 is used whenever realW is below 480, for example 400; otherwise arial15. The
        // dialog style draws red text.
        String toastFont = "arial15";
        if (realW < 480) {
            toastFont = "arial12";
        }
        if (realW < 320) {
            toastFont = "arial12";
        }
        if (realW < 240) {
            toastFont = "arial12";

        }
        loadFonts(toastFont);
        initTextStyle("dialog", toastFont, Color.RED);
        // The full-screen background goes first, then the 941 by 632 frame centred using scaleX,
        // so both lie under the labels and buttons.
        dialogGR.addActor(getImage("background.png", realW, realH));

        dialogGR.addActor(getImage("khung-popup.png", realW / 2 - 941 * scaleX / 2, realH / 2 - 632 * scaleX / 2, 941 * scaleX, 632 * scaleX));

        // The content sits above the 175-unit button strip, and its height is the frame height
        // less 330 scaled units.
        dialogGR.addActor(getLabel(content, "dialog", realW / 2 - 941 * scaleX / 2, realH / 2 - 632 * scaleX / 2 + 175 * scaleY, 941 * scaleX, 632 * scaleX - 330 * scaleY, Align.center).debug());

        // The title starts 175 + 330 scaled units above the frame bottom and is 150 units tall.
        dialogGR.addActor(getLabel(title, "dialog", realW / 2 - 941 * scaleX / 2, realH / 2 - 632 * scaleX / 2 + 175 * scaleY + 330 * scaleY, 941 * scaleX, 150 * scaleY, Align.center));
        Table buttonsTB = new Table();
        dialogGR.addActor(buttonsTB);
        buttonsTB.setBounds(realW / 2 - 941 * scaleX / 2, realH / 2 - 632 * scaleX / 2, 941 * scaleX, 175 * scaleY);
        for (Actor buttonAT : buttonsAT) {
            buttonsTB.add(buttonAT);
        }


        stage.addActor(dialogGR);
        return dialogGR;

    }
    /**
     * Loads the font on every call and builds a new style, so each label can have its own colour
     * without a named style; the text wraps inside the given bounds.
     */
    public Label getLabel(String text, String font, Color textColor, float x, float y, float width, float height, int align) {

        loadFonts(font);
        Label.LabelStyle style = new Label.LabelStyle(assetMG.get("fonts/" + font + ".fnt"), textColor);

        Label lb_text = new Label(text, style);
        lb_text.setAlignment(align);
        lb_text.setWrap(true);
        lb_text.setBounds(x, y, width, height);
        return lb_text;

    }

    public Label getLabel(String text, String font,Color textColor,  int align) {

        loadFonts(font);
        Label.LabelStyle style = new Label.LabelStyle(assetMG.get("fonts/" + font + ".fnt"), textColor);

        Label lb_text = new Label(text, style);
        lb_text.setAlignment(align);
        lb_text.setWrap(true);
        return lb_text;

    }
    /**
     * Each name becomes fonts/<name>.fnt and is loaded synchronously before the method returns.
     * Unlike loadPacks there is no isLoaded check, and the path is appended to fonts on every
     * call.
     */
    public void loadFonts(String... names) {
        for (String s : names) {
            s = "fonts/" + s + ".fnt";
            fonts.add(s);
            assetMG.load(s, BitmapFont.class);
            assetMG.finishLoadingAsset(s);

        }

    }

    /**
     * Names get a packs/ prefix and are appended to packs even when already loaded, so a repeat
     * adds a duplicate entry that getTextureRG searches again; loading blocks until each atlas is
     * ready.
     */
    public void loadPacks(String... names) {
        for (String s : names) {
            s = "packs/" + s;
            packs.add(s);
            if (!assetMG.isLoaded(s)) {
                assetMG.load(s, TextureAtlas.class);
                assetMG.finishLoadingAsset(s);
            }
        }


    }

    public void loadSounds(String... names) {
        for (String s : names) {
            s = "sounds/" + s;
            sounds.add(s);
            if (!assetMG.isLoaded(s)) {
                assetMG.load(s, Sound.class);
                assetMG.finishLoadingAsset(s);
            }
        }


    }

    /**
     * Takes full paths including the prefix, such as packs/ui.atlas. Only loaded paths are
     * unloaded, and only the first matching entry is removed from packs; sounds and fonts keep
     * theirs.
     */
    public void unload(String... names) {
        for (String s : names) {
            if (assetMG.isLoaded(s)) {
                assetMG.unload(s);
                packs.remove(s);

            }

        }


    }

    public void goToScreen(BaseSCR scr) {
        BaseGame.instance.setScreen(scr);
    }

    /**
     * The four values split the source region; the drawn borders are then halved with integer
     * division, so left = 15 gives a 7-pixel left border.
     */
    public Image getImage9Patch(String name, int left, int right, int top, int bottom) {
        NinePatch patch = new NinePatch(getTextureRG(name), left, right, top, bottom);
        patch.setLeftWidth(left / 2);
        patch.setRightWidth(right / 2);
        patch.setTopHeight(top / 2);
        patch.setBottomHeight(bottom / 2);
        return new Image(patch);
    }

    /**
     * The font must already be loaded through loadFonts, because assetMG.get is called directly;
     * the style is stored in styles under styleName.
     */
    public void initTextStyle(String styleName, String font, Color color) {
        font = "fonts/" + font + ".fnt";
        styles.put(styleName, new Label.LabelStyle(assetMG.get(font), color));
    }

    /**
     * The style name must already be registered through initTextStyle.
     */
    public Label getLabel(String text, String styleName) {
        Label label = new Label(text, styles.get(styleName));
        label.setWrap(true);
        return label;
    }

    public Label getLabel(String text, String styleName, float x, float y, float width, float height, int align) {
        Label label = new Label(text, styles.get(styleName));
        label.setAlignment(align);
        label.setWrap(true);
        label.setBounds(x, y, width, height);
        return label;
    }

    public Image getImage(String textureName, float width, float height) {
        Image image = new Image(getTextureRG(textureName));
        image.setSize(width, height);
        return image;
    }

    public Image getImage(String textureName) {
        return new Image(getTextureRG(textureName));
    }

    /**
     * The origin is the centre of the given size, so the rotation turns the image about its
     * middle.
     */
    public Image getImage(String textureName, float x, float y, float width, float height, float degrees) {
        Image image = new Image(getTextureRG(textureName));
        image.setRotation(degrees);
        image.setOrigin(width / 2, height / 2);
        image.setBounds(x, y, width, height);
        return image;
    }

    public Image getImage(String textureName, float x, float y, float width, float height) {
        Image image = new Image(getTextureRG(textureName));
        image.setBounds(x, y, width, height);
        return image;
    }

    public TextureRegion getTextureRG(String name) {
        // Plain image files are loaded and cached directly; other names are looked up in the loaded atlases
        if (name.contains(".png") || name.contains(".jpg")) {
            // Each png/jpg becomes its own Texture once, with linear filtering, and later calls
            // reuse it from regionMap.
            if (regionMap.containsKey(name)) {

                return regionMap.get(name);
            }
            Texture texture = new Texture("packs/" + name);
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            TextureRegion textureRegion = new TextureRegion(texture);
            regionMap.put(name, textureRegion);
            return textureRegion;
        }

        // The first atlas in load order that has a region with this name wins; if no atlas has
        // one, null is returned.
        for (String pack : packs) {
            TextureAtlas atlas = assetMG.get(pack);
            TextureRegion region = atlas.findRegion(name);

            if (region != null) {
                return region;
            }
        }


        return null;
    }

    public TextureRegionDrawable getDrawable(String text) {
        return new TextureRegionDrawable(getTextureRG(text));
    }

    public TextureRegionDrawable getDrawable(String name, boolean turnX, boolean turnY) {
        // The region is copied before flipping, so the cached or atlas region used elsewhere keeps
        // its orientation.
        TextureRegionDrawable regionDrawable = new TextureRegionDrawable(new TextureRegion(getTextureRG(name)));
        regionDrawable.getRegion().flip(turnX, turnY);

        return regionDrawable;
    }


    public BaseSCR back() {

        return BaseGame.instance.back();

    }

    public abstract void initScreen();


    @Override
    public void show() {


        // Only stage receives input; loadingStage is drawn but never handles touches.
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setOnscreenKeyboardVisible(false);
    }

    /**
     * Each call adds another listener; a click on the background moves the root back to y = 0.
     */
    public void initBackground(String backgroundPath) {
        bgIM.setDrawable(getDrawable(backgroundPath));
        bgIM.setSize(realW, realH);
        bgIM.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                stage.getRoot().setY(0);
                super.clicked(event, x, y);
            }
        });


    }

    /**
     * Besides resetting the root position, sets baseClient.isOnline to true.
     */
    public void showScreen() {
        stage.getRoot().setY(0);
        baseClient.isOnline = true;
    }

    public void hideScreen() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // stage is drawn before loadingStage, so the overlay is on top; each stage draws before it
        // acts, so action updates appear on the next frame.
        stage.draw();
        stage.act();
        loadingStage.draw();
        loadingStage.act();
    }


    /**
     * An accepted click plays move.mp3, shows afterClick for 0.1 s, restores normal and then runs
     * clickRunnable. lastClick starts at 0, so the first click always passes; with clicks at 0,
     * 0.6 and 1.0 s, the second is dropped and the third accepted.
     */
    public Actor getButton2State(final String normal, final String afterClick, final Runnable clickRunnable) {
        final Image button = getImage(normal);
        button.addListener(new ClickListener() {
            long lastClick;

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Ignore clicks within one second of the previous one
                if (System.currentTimeMillis() >= lastClick + 1000) {
                    super.clicked(event, x, y);
                    lastClick = System.currentTimeMillis();

                    button.addAction(Actions.sequence(Actions.run(new Runnable() {

                        @Override
                        public void run() {
                            soundMG.playMusic("move.mp3", false);
                            button.setDrawable(getDrawable(afterClick));

                        }
                    }), Actions.delay(0.1f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            button.setDrawable(getDrawable(normal));
                        }
                    }), Actions.delay(0), Actions.run(clickRunnable)));
                }
            }
        });
        return button;
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        // Only the two stages are disposed here; this method does not release the textures in
        // regionMap or the assets in assetMG.
        stage.dispose();
        loadingStage.dispose();
    }


    public void onMessage(Message message) {
        // screen co the phai override lai
    }

    public void onImageReturn() {
        // screen co the phai override lai
    }



}
