// Stands in for the native half of libGDX's Matrix4 (column-major 4x4 math in plain Java), as a Robolectric shadow.
package com.game.bubbleland.device;

import com.badlogic.gdx.math.Matrix4;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Matrix4.class)
public class ShadowMatrix4 {
	@Implementation
	public static void mul(float[] a, float[] b) {
		float[] r = new float[16];
		for (int c = 0; c < 4; c++)
			for (int row = 0; row < 4; row++)
				for (int k = 0; k < 4; k++) r[c * 4 + row] += a[k * 4 + row] * b[c * 4 + k];
		System.arraycopy(r, 0, a, 0, 16);
	}

	@Implementation
	public static boolean inv(float[] values) {
		Matrix4 m = new Matrix4(values);
		if (m.det() == 0) return false;
		System.arraycopy(m.inv().val, 0, values, 0, 16);
		return true;
	}

	@Implementation
	public static void prj(float[] m, float[] v, int offset, int numVecs, int stride) {
		for (int i = offset; i < offset + numVecs * stride; i += stride) {
			float x = v[i], y = v[i + 1], z = v[i + 2], w = m[3] * x + m[7] * y + m[11] * z + m[15];
			for (int r = 0; r < 3; r++) v[i + r] = (m[r] * x + m[4 + r] * y + m[8 + r] * z + m[12 + r]) / w;
		}
	}
}
