/*
 * Holds game-wide helpers: a stopwatch keyed by object, a Random instance, a network image
 * callback type and point hit tests. Nothing here advances time, so its owner must update it for
 * setTimeCheck and getDeltaTime to measure anything.
 */
package inet.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import inet.lib.base.config.IResource;

import java.util.HashMap;
import java.util.Random;

/**
 * Utility functions for entire project.
 */
public class Utils implements IResource {
    public float time;
    public Random random = new Random();

    HashMap<Object, Float> timeChecks = new HashMap<>();

    public void setTimeCheck(Object obj) {
        timeChecks.put(obj, time);
    }

    /**
     * Returns null for an object that was never marked, otherwise the current time minus the
     * marked time: marked at 2.0 and read at 5.5 gives 3.5.
     */
    public Float getDeltaTime(Object obj) {
        Float marked = timeChecks.get(obj);
        Float delta = null;
        if (marked != null)
            delta = time - marked;
        return delta;
    }

    public interface IImageNetCallBack {
        void onGetFinish(TextureRegion textureRegion) throws Exception;
    }

    public boolean isTouching() {
        return Gdx.input.isTouched();
    }

    public boolean isHit(float x, float y, Actor myActor) {
        // Bounds are strict, so a point exactly on an edge is not a hit; x and y must be in the
        // same parent space as getX and getY.
        return myActor != null && x > myActor.getX() && x < myActor.getX() + myActor.getWidth()
                && y > myActor.getY() && y < myActor.getY() + myActor.getHeight();
    }

    public boolean isHit2(float x, float y, float myX, float myY, float myWidth, float myHeight) {
        return x > myX && x < myX + myWidth && y > myY && y < myY + myHeight;
    }
}
