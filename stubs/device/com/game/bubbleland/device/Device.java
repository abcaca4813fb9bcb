// Stands in for the phone and its user: starts MainActivity as a phone does, renders frames, taps, swipes, presses Back and reads the screen.
package com.game.bubbleland.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.game.bubbleland.BubbleLandGame;
import com.game.bubbleland.GameAssets;
import com.game.bubbleland.GameConfig;
import com.game.bubbleland.GameHelper;
import com.game.bubbleland.MainActivity;
import com.game.bubbleland.MenuScreen;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Coordinates are the game's stage coordinates: 480 x 800, origin at the bottom left, y up.
 * The start: {@code mvn -q test -Dtest=Device -Dtaps="tap:240,400 back wait:60"}; as a harness: {@code Device d = Device.boot();}.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {
	public static final float STAGE_WIDTH = 480, STAGE_HEIGHT = 800;
	public ActivityController<MainActivity> controller;
	public MainActivity activity;
	public AndroidGraphics graphics;
	public GLThread glThread;
	long downTime;

	/** Creates, starts and resumes MainActivity, creates its surface and renders until the title menu is up. */
	public static Device boot() throws Exception {
		GdxNativesLoader.disableNativesLoading = true;
		// An hour long: a looping track that reaches its end in Robolectric doubles its queued events on every loop.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// Each boot is a new process: the game's statics start afresh and its saved data is read from disk again.
		ShadowContextImpl.reset();
		GameHelper.info = null;
		GameAssets.assetManager = new AssetManager();
		Device d = new Device();
		d.controller = Robolectric.buildActivity(MainActivity.class).setup();
		d.activity = d.controller.get();
		GameConfig.preferences = d.activity.getPreferences("BubbleShoot");
		d.graphics = (AndroidGraphics) d.activity.getGraphics();
		View view = d.view();
		// The surface takes the view's size as Robolectric lays it out, not the size of a phone's
		// screen.
		d.glThread = new GLThread(d.graphics, view.getWidth(), view.getHeight());
		for (long end = System.currentTimeMillis() + 60000; !(d.screen() instanceof MenuScreen); d.frames(1))
			if (System.currentTimeMillis() > end) throw new AssertionError("no title menu within 60 s:\n" + d.describe());
		return d.frames(60);
	}

	public View view() {
		return graphics.getView();
	}

	public Screen screen() {
		return BubbleLandGame.instance == null ? null : BubbleLandGame.instance.getScreen();
	}

	/** Renders n frames of 16 ms each, running what the main thread has due in between. */
	public Device frames(int n) {
		for (int i = 0; i < n; i++) {
			// Robolectric's main-thread clock moves 16 ms per frame, and only while frames run. So
			// the game's timers and posted tasks follow the frame count, whereas on a phone they
			// follow real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			glThread.frame();
		}
		shadowOf(Looper.getMainLooper()).idle();
		return this;
	}

	/** Sends a touch event at stage point (x, y) to the game's view. */
	public Device touch(int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
				x * view().getWidth() / STAGE_WIDTH, (STAGE_HEIGHT - y) * view().getHeight() / STAGE_HEIGHT, 0);
		view().dispatchTouchEvent(e);
		e.recycle();
		return frames(1);
	}

	public Device tap(float x, float y) {
		return touch(MotionEvent.ACTION_DOWN, x, y).touch(MotionEvent.ACTION_UP, x, y);
	}

	public Device swipe(float x1, float y1, float x2, float y2, int steps) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= steps; i++) touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
		return touch(MotionEvent.ACTION_UP, x2, y2);
	}

	public Device key(int keyCode) {
		// The press goes straight to the game's view, not through the activity's window. It
		// carries no event time or repeat count, unlike a phone's key press.
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		return frames(1);
	}

	public Device back() {
		return key(KeyEvent.KEYCODE_BACK);
	}

	/** The current screen's class, then each visible image of its stages (atlas region name[index], stage position and size),
	 * or, for a screen without a stage, each region the last frame drew. */
	public String describe() throws Exception {
		Object screen = screen();
		StringBuilder out = new StringBuilder("screen: " + (screen == null ? "loading" : screen.getClass().getSimpleName()) + "\n");
		Object holder = screen == null ? BubbleLandGame.instance : screen;
		boolean staged = false;
		for (Class<?> c = holder.getClass(); c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (Stage.class.isAssignableFrom(f.getType())) {
					f.setAccessible(true);
					if (f.get(holder) != null) describe(((Stage) f.get(holder)).getRoot(), out);
					staged = true;
				}
		if (!staged) for (Object[] d : ShadowSpriteBatch.drawn) place(out, name((TextureRegion) d[0]), "", (Float) d[1], (Float) d[2], (Float) d[3], (Float) d[4]);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) out.append("dialog: ").append(shadowOf(dialog).getMessage()).append("\n");
		return out.toString();
	}

	void describe(Actor a, StringBuilder out) {
		if (!a.isVisible()) return;
		if (a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable) {
			Vector2 p = a.localToStageCoordinates(new Vector2());
			place(out, name(((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion()), a.getClass().getSimpleName() + " ", p.x, p.y,
					a.getWidth() * a.getScaleX(), a.getHeight() * a.getScaleY());
		}
		if (a instanceof Group) for (Actor child : ((Group) a).getChildren()) describe(child, out);
	}

	/** One line for an image that shows on screen. */
	static void place(StringBuilder out, String name, String kind, float x, float y, float w, float h) {
		if (x < STAGE_WIDTH && y < STAGE_HEIGHT && x + w > 0 && y + h > 0)
			out.append(String.format("  %s %sat %.0f,%.0f size %.0fx%.0f%n", name, kind, x, y, w, h));
	}

	/** The atlas region name[index] of r (or of the atlas region r copies), else the file of its texture. */
	public static String name(TextureRegion r) {
		for (String file : GameAssets.assetManager.getAssetNames())
			if (GameAssets.assetManager.get(file) instanceof TextureAtlas)
				for (AtlasRegion a : GameAssets.assetManager.<TextureAtlas>get(file).getRegions())
					if (a == r || a.getTexture() == r.getTexture() && a.getU() == r.getU() && a.getV() == r.getV() && a.getU2() == r.getU2() && a.getV2() == r.getV2())
						return a.name + (a.index >= 0 ? "[" + a.index + "]" : "");
		return String.valueOf(GameAssets.assetManager.getAssetFileName(r.getTexture()));
	}

	/** The start: boots, prints the screen, then carries out -Dtaps (tap:x,y swipe:x1,y1,x2,y2 back wait:frames) printing the screen after each. */
	@Test
	public void start() throws Exception {
		Device d = boot();
		System.out.print(d.describe());
		for (String step : System.getProperty("taps", "").trim().split("\\s+")) {
			if (step.isEmpty()) continue;
			String[] v = step.contains(":") ? step.substring(step.indexOf(':') + 1).split(",") : new String[0];
			if (step.startsWith("tap:")) d.tap(Float.parseFloat(v[0]), Float.parseFloat(v[1])).frames(30);
			else if (step.startsWith("swipe:")) d.swipe(Float.parseFloat(v[0]), Float.parseFloat(v[1]), Float.parseFloat(v[2]), Float.parseFloat(v[3]), 10).frames(30);
			else if (step.equals("back")) d.back().frames(30);
			else if (step.startsWith("wait:")) d.frames(Integer.parseInt(v[0]));
			else throw new IllegalArgumentException("unknown step " + step);
			System.out.print("> " + step + "\n" + d.describe());
		}
	}
}
