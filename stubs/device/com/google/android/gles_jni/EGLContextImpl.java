// Stands in for Android's native EGL context (no GLImpl behind it), so that EGL10's constants load under Robolectric.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	public EGLContextImpl(long handle) {}
	/**
	 * This gives null, whereas Android's EGLContextImpl gives its GL.
	 */
	@Override public GL getGL() { return null; }
}
