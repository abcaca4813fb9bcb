// Stands in for the native half of libGDX's BufferUtils (direct buffers and float copies in plain Java), as a Robolectric shadow.
package com.game.bubbleland.device;

import com.badlogic.gdx.utils.BufferUtils;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BufferUtils.class)
public class ShadowBufferUtils {
	@Implementation
	public static ByteBuffer newDisposableByteBuffer(int numBytes) {
		return ByteBuffer.allocateDirect(numBytes).order(ByteOrder.nativeOrder());
	}

	/** Like the native copy: from the buffer's start, whatever its position and limit. */
	@Implementation
	public static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
		(dst instanceof ByteBuffer ? ((ByteBuffer) dst).duplicate().clear().order(ByteOrder.nativeOrder()).asFloatBuffer()
				: ((FloatBuffer) dst).duplicate().clear()).put(src, offset, numFloats);
	}
}
