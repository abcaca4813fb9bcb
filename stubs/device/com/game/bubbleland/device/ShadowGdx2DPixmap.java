// Stands in for libGDX's native image decoder (Gdx2DPixmap): the real width and height from the PNG header, blank pixels.
package com.game.bubbleland.device;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Gdx2DPixmap.class)
public class ShadowGdx2DPixmap {
	static final int[] BYTES_PER_PIXEL = {4, 1, 2, 3, 4, 2, 2};

	@Implementation
	public static ByteBuffer load(long[] nativeData, byte[] b, int offset, int len, int requestedFormat) {
		// Only the PNG header is read and the pixels stay zero, whereas the native decoder fills
		// in the pixels and also reads other image formats.
		int w = int32(b, offset + 16), h = int32(b, offset + 20); // PNG: the IHDR chunk holds width and height
		return newPixmap(nativeData, w, h, requestedFormat == 0 ? Gdx2DPixmap.GDX2D_FORMAT_RGBA8888 : requestedFormat);
	}

	@Implementation
	public static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
		nativeData[0] = 1;
		nativeData[1] = width;
		nativeData[2] = height;
		nativeData[3] = format;
		return ByteBuffer.allocateDirect(width * height * BYTES_PER_PIXEL[format]);
	}

	static int int32(byte[] b, int i) {
		return (b[i] & 0xff) << 24 | (b[i + 1] & 0xff) << 16 | (b[i + 2] & 0xff) << 8 | b[i + 3] & 0xff;
	}
}
