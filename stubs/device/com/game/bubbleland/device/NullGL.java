// Stands in for the GPU: a GL20 (and the javax GL10 of the renderer callbacks) that draws nothing and answers queries with success.
package com.game.bubbleland.device;

import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class NullGL {
	static int lastId;

	/** Fresh ids from glGen and glCreate calls and locations >= 0; compile and link succeed with no active attributes or uniforms. */
	static Object answer(String name, Object[] a, Class<?> type) {
		if (a != null && a.length > 0 && a[a.length - 1] instanceof IntBuffer) {
			IntBuffer out = (IntBuffer) a[a.length - 1];
			boolean active = a.length == 3 && (a[1].equals(GL20.GL_ACTIVE_ATTRIBUTES) || a[1].equals(GL20.GL_ACTIVE_UNIFORMS));
			// Any int query written to a buffer reads 4096, which counts as success for compile
			// and link status. A real driver reports its own values.
			for (int i = out.position(); i < out.limit(); i++) out.put(i, name.startsWith("glGen") ? ++lastId : active ? 0 : 4096);
		}
		if (type == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") || name.endsWith("Location") ? ++lastId
				: name.equals("glCheckFramebufferStatus") ? GL20.GL_FRAMEBUFFER_COMPLETE : 0;
		if (type == boolean.class) return false;
		if (type == float.class) return 0f;
		return type == String.class ? "" : null;
	}

	public static GL20 gl20() {
		return (GL20) create(GL20.class);
	}

	public static javax.microedition.khronos.opengles.GL10 gl10() {
		return (javax.microedition.khronos.opengles.GL10) create(javax.microedition.khronos.opengles.GL10.class);
	}

	static Object create(Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> answer(m.getName(), a, m.getReturnType()));
	}
}
