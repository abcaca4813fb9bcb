// Stands in for the screen's pixels: records each region libGDX's SpriteBatch draws in a frame and where, then draws it as usual.
package com.game.bubbleland.device;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(SpriteBatch.class)
public class ShadowSpriteBatch {
	/** What the last frame drew, in order, as {region, x, y, width, height}; GLThread clears it before each frame. */
	public static final List<Object[]> drawn = new ArrayList<>();
	@RealObject SpriteBatch real;

	@Implementation
	protected void draw(TextureRegion r, float x, float y, float w, float h) {
		float[] m = real.getTransformMatrix().val;
		drawn.add(new Object[] {r, x + m[12], y + m[13], w, h});
		reflector(Draw.class, real).draw(r, x, y, w, h);
	}

	@ForType(SpriteBatch.class)
	interface Draw {
		@Direct
		void draw(TextureRegion r, float x, float y, float w, float h);
	}
}
