/*
 * Shares one screen-sized RGBA framebuffer, built without depth, from the layout's integer
 * dimensions.
 */
package inet.lib.base.config;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

public interface IBuffer extends ILayout {
	public static FrameBuffer buffer = new FrameBuffer(Pixmap.Format.RGBA8888, intW, intH, false);

}
