// Stands in for the GL thread of a device's GLSurfaceView: creates the surface, then renders a frame when asked or when the activity waits for one.
package com.game.bubbleland.device;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import java.lang.reflect.Field;
import javax.microedition.khronos.opengles.GL10;

public class GLThread extends Thread {
	final AndroidGraphics graphics;
	final GL10 gl = NullGL.gl10();
	final int width, height;
	final Field pause, destroy;
	int asked, done;
	Throwable failure;
	/** The thread of the latest device; an older one ends. */
	static volatile GLThread current;

	/** Starts the thread, which creates the surface (and so the game) at width x height pixels. */
	public GLThread(AndroidGraphics graphics, int width, int height) throws Exception {
		super("GLThread");
		this.graphics = graphics;
		this.width = width;
		this.height = height;
		Gdx.gl = Gdx.gl20 = NullGL.gl20();
		field("gl20").set(graphics, Gdx.gl20);
		field("gl").set(graphics, Gdx.gl20);
		pause = field("pause");
		destroy = field("destroy");
		setDaemon(true);
		current = this;
		start();
		frame();
	}

	Field field(String name) throws Exception {
		Field f = AndroidGraphics.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	@Override
	public void run() {
		try {
			graphics.onSurfaceCreated(gl, null);
			graphics.onSurfaceChanged(gl, width, height);
			while (true) {
				synchronized (this) {
					done = asked;
					notifyAll();
					// A real GL thread draws continuously. This one draws only when frame() asks,
					// or while AndroidGraphics has its pause or destroy flag set, so libGDX's
					// pause and destroy handshakes with the main thread can still finish.
					while (asked == done && !pause.getBoolean(graphics) && !destroy.getBoolean(graphics)) {
						if (current != this) return;
						wait(2);
					}
				}
				ShadowSpriteBatch.drawn.clear();
				graphics.onDrawFrame(gl);
			}
		} catch (Throwable t) {
			synchronized (this) {
				failure = t;
				notifyAll();
			}
		}
	}

	/** Renders one frame on this thread and waits for it; a failure of the game on this thread is thrown here. */
	public synchronized void frame() {
		asked++;
		notifyAll();
		while (done < asked && failure == null) {
			try {
				wait();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		if (failure != null) throw new RuntimeException("GL thread failed", failure);
	}
}
