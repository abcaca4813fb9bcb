/*
 * Robolectric tests that drive the app end to end. Device.boot starts MainActivity, taps and
 * swipes go to the game view in screen coordinates, and the text of d.describe() is searched for
 * actor names and positions. Helpers turn ShadowLog into "tag: message" lines, write a cfg.json
 * into the app's files directory so a boot loads that progress, and close the activity in a
 * phone's order. Each test covers one job: menu toggles, level select paging and locks, the exit
 * dialog, persistence across a restart, and lifecycle calls reaching AdManager.
 */
package com.game.bubbleland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.bubbleland.ads.AdManager;
import com.game.bubbleland.device.Device;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** Menu, level select, exit, restart and the Android hooks, each job run through MainActivity with taps. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
	/**
	 * Screen point of the menu's Play button, which opens the level select.
	 */
	static final float PLAY_X = 240, PLAY_Y = 320;

	/** Every log line of this test as "tag: message". */
	static String log() {
		StringBuilder b = new StringBuilder();
		// Rebuilt on every call, so it includes lines logged since the last call.
		for (ShadowLog.LogItem i : ShadowLog.getLogs()) b.append(i.tag).append(": ").append(i.msg).append('\n');
		return b.toString();
	}

	/** Whether the log holds these lines in this order. */
	static boolean logged(String... lines) {
		int at = 0;
		// Each search starts where the previous line was found, so the lines must appear in the
		// order given. The trailing newline stops a line from matching a longer message that
		// begins with it.
		for (String line : lines) if ((at = log().indexOf(line + "\n", at)) < 0) return false;
		return true;
	}

	static int count(String text, String part) {
		// Limit -1 keeps trailing empty pieces, so the number of pieces less one is the number of
		// occurrences: "a,b," split on "," gives 3 pieces, so the count is 2. Pattern.quote makes
		// the part literal.
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	/** The local cfg.json a player with this progress left behind. */
	static void saved(String json) {
		// false overwrites any earlier file. The tests call this before Device.boot so that the
		// boot reads it.
		new FileHandle(new File(RuntimeEnvironment.getApplication().getFilesDir(), "cfg.json")).writeString(json, false);
	}

	/** Leaves the app as a phone does: paused (the game's own pause done on its GL thread), stopped, destroyed. */
	static void close(Device d) {
		// One frame is rendered between pause and stop, so the game's pause work on its render
		// thread runs before the activity stops.
		d.controller.pause();
		d.frames(1).controller.stop().destroy();
	}

	/** Where the active page dot is drawn (184, 218, 252 or 286 for pages 1 to 4). */
	static int activeDot(Device d) throws Exception {
		// The page dots sit on y 90, and p[0] is the active dot; its x is taken from the describe
		// text.
		Matcher m = Pattern.compile("p\\[0\\] at (\\d+),90").matcher(d.describe());
		assertTrue(d.describe(), m.find());
		return Integer.parseInt(m.group(1));
	}

	@Test
	public void launchShowsLoadingImagesThenTheMenuOverAGameViewWithABottomBanner() throws Exception {
		Device d = Device.boot();
		// The first child of the content view is the activity's root layout, which holds the game
		// view and the banner's LinearLayout.
		ViewGroup root = (ViewGroup) ((ViewGroup) d.activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, root.getChildCount());
		assertTrue(root.getChildAt(0) == d.view());
		assertTrue(root.getChildAt(1) instanceof LinearLayout);
		// The banner container must be pinned to the bottom of the relative layout.
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) root.getChildAt(1).getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertTrue(log(), logged("AdManager: init", "AdManager: preload", "AdManager: addBanner", "AdManager: prepareAds", "AdManager: onCreateDone"));
		StringBuilder loading = new StringBuilder();
		// At boot the stage still holds the loading images, listed by region name in stage order.
		for (Actor a : BubbleLandGame.instance.stage.getActors())
			loading.append(Device.name(((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion())).append(' ');
		assertEquals("menu_bg title loading ", loading.toString());
		String menu = d.describe();
		for (String part : new String[] { "screen: MenuScreen", "btn_play", "btn_more", "btn_rate[0]", "btn_sound[0]", "btn_music[0]" })
			assertTrue(menu, menu.contains(part));
	}

	@Test
	public void soundAndMusicTogglesFlipSaveAndStopOrPlayTheMusic() throws Exception {
		Device d = Device.boot();
		SharedPreferences prefs = d.activity.getSharedPreferences("BubbleShoot", 0);
		assertTrue(GameAssets.bgMusic.isPlaying());
		// A tap at 50,275 lands on the sound toggle drawn at 10,240, and its region index turns to
		// [1].
		d.tap(50, 275).frames(2);
		assertTrue(d.describe().contains("btn_sound[1] ToggleButton at 10,240"));
		// The read defaults to true, so false proves the choice was written.
		assertFalse(prefs.getBoolean("sound_on", true));
		d.tap(50, 195).frames(2);
		assertTrue(d.describe().contains("btn_music[1] ToggleButton at 10,160"));
		assertFalse(prefs.getBoolean("music_on", true));
		assertFalse(GameAssets.bgMusic.isPlaying());
		// Both are toggled back: the music plays again and both preferences read true even with
		// false as the default.
		d.tap(50, 195).tap(50, 275).frames(2);
		assertTrue(d.describe().contains("btn_music[0] ToggleButton at 10,160"));
		assertTrue(d.describe().contains("btn_sound[0] ToggleButton at 10,240"));
		assertTrue(prefs.getBoolean("music_on", false) && prefs.getBoolean("sound_on", false));
		assertTrue(GameAssets.bgMusic.isPlaying());
	}

	@Test
	public void moreAndRateButtonsReachTheAdStandIn() throws Exception {
		Device d = Device.boot();
		// The button at 430,770 logs onLevelStart once and the one at 50,355 logs onShowHelp once;
		// the menu stays open.
		d.tap(430, 770).frames(2);
		assertEquals(1, count(log(), "AdManager: onLevelStart\n"));
		d.tap(50, 355).frames(2);
		assertEquals(1, count(log(), "AdManager: onShowHelp\n"));
		assertTrue(d.screen() instanceof MenuScreen);
	}

	@Test
	public void levelSelectPagesStarsLocksAndWayBack() throws Exception {
		// Two levels are cleared, level 1 with three stars and level 2 with one, so level 3 is
		// open and 17 of page one's 20 tiles are locked.
		saved("{x_active_count:2,levs:[{id:0,score:9000,stars:3},{id:1,score:100,stars:1}]}");
		Device d = Device.boot();
		// A press on Play that is dragged off before its release opens nothing.
		d.swipe(PLAY_X, PLAY_Y, PLAY_X, 600, 5).frames(30);
		assertTrue(d.screen() instanceof MenuScreen);
		d.tap(PLAY_X, PLAY_Y).frames(30);
		String page = d.describe();
		assertTrue(page, page.contains("screen: LevelSelectScreen"));
		// level 1: three stars; level 2: one of three; level 3: open, none; levels 4 to 20: locked
		assertEquals(4, count(page, "star[0] at"));
		assertEquals(5, count(page, "star[1] at"));
		assertEquals(17, count(page, "lock at"));
		// star[0] is filled and star[1] empty: 3 + 1 filled and 0 + 2 + 3 empty. Level 2's one
		// filled star at 130 is followed by its empty ones from 190.
		assertTrue(page.contains("star[0] at 14,611") && page.contains("star[0] at 130,611") && page.contains("star[1] at 190,611"));
		assertEquals(184, activeDot(d));
		// A right swipe on the first page leaves it there.
		d.swipe(100, 400, 400, 400, 10).frames(30);
		assertEquals(184, activeDot(d));
		// Each left swipe moves one page, 34 px between dots: 218, 252, then 286 for page 4. The
		// fourth swipe stays at 286.
		for (int i = 1; i <= 4; i++) {
			d.swipe(400, 400, 100, 400, 10).frames(30);
			assertEquals(184 + 34 * Math.min(i, 3), activeDot(d));
		}
		// Page 4 holds levels 61 to 80, all locked.
		assertEquals(20, count(d.describe(), "lock at"));
		// A tap while the pages still snap is measured from its own start: no second page change.
		d.swipe(100, 400, 400, 400, 10).tap(400, 400).frames(30);
		assertEquals(252, activeDot(d));
		// The button at 405,97 leads back to the menu, as does the back key below.
		d.tap(405, 97).frames(30);
		assertTrue(d.screen() instanceof MenuScreen);
		d.tap(PLAY_X, PLAY_Y).frames(30);
		assertTrue(d.screen() instanceof LevelSelectScreen);
		d.back().frames(30);
		assertTrue(d.screen() instanceof MenuScreen);
	}

	@Test
	public void aTapOpensAnUnlockedLevelAndNotALockedOne() throws Exception {
		// 21 cleared levels open levels 1 to 22.
		saved("{x_active_count:21}");
		Device d = Device.boot();
		// One left swipe shows page 2, levels 21 to 40.
		d.tap(PLAY_X, PLAY_Y).frames(30).swipe(400, 400, 100, 400, 10).frames(30);
		// This tile is level 23, still locked, so the screen does not change.
		d.tap(293, 663).frames(30);
		assertTrue(d.describe(), d.screen() instanceof LevelSelectScreen);
		d.tap(177, 663).frames(30);
		assertTrue(d.describe(), d.screen() instanceof GameScreen);
		// state.level starts at 0, so 21 is level 22.
		assertEquals(21, ((GameScreen) d.screen()).state.level);
	}

	@Test
	public void backOnTheMenuAsksToExitNoKeepsTheGameYesReleasesAndEnds() throws Exception {
		Device d = Device.boot();
		d.back().frames(2);
		// The exit question is an Android AlertDialog. Its negative button dismisses it with no
		// release logged and the process alive.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		d.frames(30);
		assertFalse(dialog.isShowing());
		assertTrue(d.screen() instanceof MenuScreen);
		assertFalse(log().contains("AdManager: release"));
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		d.back().frames(2);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button's work is queued on the main looper, which is idled here so the
		// release and the kill happen before the checks.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue(log().contains("AdManager: release"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void aRestartKeepsClearedLevelsStarsBestScoreAndSoundChoices() throws Exception {
		Device d = Device.boot();
		// Sound and music are both turned off before play.
		d.tap(50, 275).tap(50, 195).frames(2);
		// The tile at 61,663 is level 1.
		d.tap(PLAY_X, PLAY_Y).frames(30).tap(61, 663).frames(30);
		GameScreen game = (GameScreen) d.screen();
		// The score is set directly, and ShowPanelAction2 reaches the clear window without
		// playing.
		game.state.counter = 98765;
		game.uiStage.addAction(new ShowPanelAction2(game));
		d.frames(30);
		close(d);

		// A fresh boot must read the saved progress and preferences back.
		Device again = Device.boot();
		String menu = again.describe();
		assertTrue(menu, menu.contains("btn_sound[1]") && menu.contains("btn_music[1]"));
		assertFalse(GameAssets.bgMusic.isPlaying());
		assertEquals(98765, again.activity.configLoader.bestScore);
		assertEquals(1, GameHelper.info.x_active_count);
		again.tap(PLAY_X, PLAY_Y).frames(30);
		String page = again.describe();
		// Level 1 shows three filled stars, and only levels 1 and 2 are unlocked.
		assertEquals(3, count(page, "star[0] at"));
		assertEquals(18, count(page, "lock at"));
		again.tap(61, 663).frames(30);
		// The saved best score comes back as the level's maxScore.
		assertEquals(98765, ((GameScreen) again.screen()).state.maxScore);
	}

	@Test
	public void androidHooksReachTheAdChartboostAndAnalyticsStandIns() throws Exception {
		Device d = Device.boot();
		assertTrue(log(), logged("AdManager: onCreateDone", "AdManager: onStart", "AdManager: onResume"));
		// onConfigReceived runs on another thread. The banner refresh is logged only after the
		// next rendered frame, once.
		Thread sdk = new Thread(() -> d.activity.onConfigReceived(new JSONObject()));
		sdk.start();
		sdk.join();
		assertFalse(log().contains("AdManager: refreshBanner"));
		d.frames(1);
		assertEquals(1, count(log(), "AdManager: refreshBanner\n"));

		// With chartboostEnabled off, back is not passed on. With it on, back is passed on once
		// and the activity does not finish.
		d.activity.onBackPressed();
		assertFalse(log().contains("Chartboost"));
		AdManager.chartboostEnabled = true;
		try {
			d.activity.onBackPressed();
		} finally {
			// The static flag is reset in finally, so later tests see it off even if the call
			// throws.
			AdManager.chartboostEnabled = false;
		}
		assertEquals(1, count(log(), "Chartboost: onBackPressed\n"));
		assertFalse(d.activity.isFinishing());

		d.tap(PLAY_X, PLAY_Y).frames(30).tap(61, 663).frames(30);
		GameScreen game = (GameScreen) d.screen();
		// endLevel(1) logs fail_level 1 within 70 frames; ShowPanelAction2 then logs pass_level 1.
		game.state.endLevel(1);
		d.frames(70);
		assertTrue(log(), log().contains("MobclickAgent: fail_level 1\n"));
		game.uiStage.addAction(new ShowPanelAction2(game));
		d.frames(2);
		assertTrue(log().contains("MobclickAgent: pass_level 1\n"));

		// Finishing releases the game's assets on the GL thread.
		d.activity.finish();
		close(d);
		assertTrue(log(), logged("AdManager: onPause", "AdManager: onStop", "AdManager: onDestroy"));
	}
}
