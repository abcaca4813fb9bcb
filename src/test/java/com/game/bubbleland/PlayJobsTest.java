/*
 * Robolectric tests that play level 1, and once level 40, through touches and read the outcome
 * from d.describe(). open taps a tile and can seed MathUtils.random so the colour shift keeps the
 * file's colours. ready renders frame by frame until the shooter and the state both allow a shot
 * or the level ends, and digits rebuilds a number from glyph images on one line, ordered by x.
 * Tests cover the opening slide, aiming and wall bounces, pops and scoring, the swap button, a
 * plus ball, the win and fail windows with saving, and the pause window.
 */
package com.game.bubbleland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.game.bubbleland.device.Device;
import java.io.File;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Playing a level from its tile to its end window, each job through MainActivity with touches on the screen. Level 1
 * (cfg/config1.json): a top line of 3s and 2s, below it 3 3 1 1 1 1 2 2 3 3, and on the bottom line a 2 held by the
 * 1s and the collectibles at columns 4 and 7. The launcher aims from x 209: a tap there fires straight up, through
 * the collectible of column 4; a tap at x 337 fires through the one of column 7.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {

	/** The digits a font shows on line y from x on, in reading order (up to x 250 when left is set). */
	static String digits(String screen, String font, int y, int x, boolean left) {
		// Keyed by x, the TreeMap returns glyphs in reading order whatever order describe lists
		// them in.
		TreeMap<Integer, String> at = new TreeMap<>();
		// The font is the glyph region's prefix and [n] is the digit shown. y must match exactly,
		// and x may be negative.
		Matcher m = Pattern.compile("  " + font + "\\[(\\d)\\] CharImage at (-?\\d+)," + y + " ").matcher(screen);
		while (m.find()) {
			int from = Integer.parseInt(m.group(2));
			// With left set, only glyphs starting before x 250 count. This splits the score line
			// into the current score on the left and the best score from 250 on.
			if (from >= x && (!left || from < 250)) at.put(from, m.group(1));
		}
		return String.join("", at.values());
	}

	static String digits(String screen, String font, int y) {
		return digits(screen, font, y, 0, false);
	}

	static String moves(Device d) throws Exception {
		return digits(d.describe(), "target", 106);
	}

	/** Taps a level tile and waits for its first ball. With colours set, the level's colour shift (its first draw) comes
	 * out 4, which keeps the colours of its file. */
	static GameScreen open(Device d, float x, float y, boolean colours) {
		// Seed 3 makes the level's first draw come out 4; the assert catches any change in draw
		// order.
		if (colours) MathUtils.random.setSeed(3);
		// The tile changes the screen within the tap, so the cast needs no frames first.
		GameScreen g = (GameScreen) d.tap(x, y).screen();
		if (colours) assertEquals(4, g.state.style);
		return ready(d, g);
	}

	static GameScreen level1(Device d, boolean colours) {
		// Play, 30 frames for the level select, then the first tile at 61,663.
		return open(d.tap(240, 320).frames(30), 61, 663, colours);
	}

	/** Renders until the next ball is in place and may be fired, or the level is over. */
	static GameScreen ready(Device d, GameScreen g) {
		// At most 400 frames; ended stops the wait when no further ball will come.
		for (int i = 0; i < 400 && !(g.shooter.canShoot && g.state.canShoot()) && !g.state.ended; i++) d.frames(1);
		return g;
	}

	static GameScreen fire(Device d, GameScreen g, float x, float y) {
		// Returns the same screen so that shots can be chained.
		return ready(d.tap(x, y), g);
	}

	/** Renders until the screen shows this image, and returns the screen. */
	static String until(Device d, String image) throws Exception {
		// Polls every 10 frames, up to 1000 in all, then renders 150 more frames before describing
		// the screen.
		for (int i = 0; i < 100 && !d.describe().contains("  " + image + " "); i++) d.frames(10);
		return d.frames(150).describe();
	}

	/** The cells that hold a ball, of the given type or (type 0) of any. */
	static int balls(GameScreen g, int type) {
		int n = 0;
		// Hiding balls are being popped and are not counted.
		for (Bubble[] column : g.grid) for (Bubble b : column) if (b != null && !b.hiding && (type == 0 || b.type == type)) n++;
		return n;
	}

	/** Clears level 1 with two shots through its collectibles and returns the clear window. */
	static String win(Device d, GameScreen g) throws Exception {
		// The inner shot at x 209 goes straight up through column 4's collectible, then 337 goes
		// through column 7's.
		fire(d, fire(d, g, 209, 600), 337, 600);
		assertTrue(g.state.ended);
		assertEquals(0, balls(g, 0));
		return until(d, "win");
	}

	@Test
	public void startOfPlayTheBoardSlidesInReadyAndGoShowThenTheLoadedAndNextBallAndTheMoves() throws Exception {
		Device d = Device.boot();
		GameScreen g = (GameScreen) d.tap(240, 320).frames(30).tap(61, 663).screen();
		StringBuilder seen = new StringBuilder(d.describe());
		// describe is sampled every fourth frame while waiting, so the passing ready and go images
		// are caught.
		for (int i = 0; i < 400 && !g.shooter.canShoot; i++) if (d.frames(1) != null && i % 4 == 0) seen.append(d.describe());
		String s = d.describe();
		Matcher from = Pattern.compile("top_line Image at 0,(-?\\d+)").matcher(seen), to = from.pattern().matcher(s);
		// The board's top line starts below y 100 and sits above 600 once a shot can go.
		assertTrue(from.find() && Integer.parseInt(from.group(1)) < 100);
		assertTrue(s, to.find() && Integer.parseInt(to.group(1)) > 600);
		assertTrue(seen.indexOf("  ready Image") > 0 && seen.indexOf("  go Image") > seen.indexOf("  ready Image"));
		assertFalse(s, s.contains("  ready Image") || s.contains("  go Image"));
		// 23 board balls plus the loaded and the next ball.
		assertEquals(s, 23 + 2, AppJobsTest.count(s, " Bubble at "));
		// Both collectibles, type 70, are on the board.
		assertEquals(2, AppJobsTest.count(s, "ball[70] Bubble"));
		// The loaded ball is 50 wide at 216,107, and the next ball is 45 wide at 110,119.
		assertTrue(s, s.contains("ball[1] Bubble at 216,107 size 50x50") && s.contains("ball[2] Bubble at 110,119 size 45x45"));
		assertEquals("20", digits(s, "target", 106));
		assertEquals("02", digits(s, "target", 158));
		// A plan without its closing 0 serves its last entry too.
		g.shooter.setShotPlan(new int[] { 44 });
		// shotsFired is reset so that the next load reads the plan's first, and only, entry.
		g.shooter.shotsFired = 0;
		g.shooter.loadNextBall();
		assertEquals(44, g.shooter.nextBall.type);
	}

	@Test
	public void aTouchAboveTheLineAimsArrowAndGuideADragFollowsTheReleaseFiresOffBothWallsOntoTheBoard() throws Exception {
		Device d = Device.boot();
		GameScreen g = level1(d, true);
		int before = balls(g, 0);
		// A touch above the line turns the arrow and shows the guide, drawn with at least two
		// ball[1] images.
		d.touch(MotionEvent.ACTION_DOWN, 100, 500);
		assertTrue(g.shooter.arrowImage.getRotation() > 10);
		assertTrue(AppJobsTest.count(d.describe(), "ball[1] Image") >= 2);
		// Dragging to 460,300 turns the arrow to -60 degrees.
		d.touch(MotionEvent.ACTION_MOVE, 460, 300);
		assertEquals(-60, g.shooter.arrowImage.getRotation(), 0.1);
		Bubble shot = g.shooter.getBall();
		d.touch(MotionEvent.ACTION_UP, 460, 300);
		// Release hides the guide and spends one move.
		assertEquals(0, AppJobsTest.count(d.describe(), "ball[1] Image"));
		assertEquals("19", moves(d));
		// right is the furthest x before the first bounce and left the nearest after it: the shot
		// touches the right wall at 430 to 435, then the left at 0 to 10.
		float right = 0, left = 480;
		for (int i = 0; i < 100 && g.shooter.getBall() == shot; i++, d.frames(1)) {
			if (left == 480) right = Math.max(right, shot.getX());
			if (right > 430) left = Math.min(left, shot.getX());
		}
		assertTrue("right " + right, right > 430 && right <= 435);
		assertTrue("left " + left, left < 10 && left >= 0);
		assertEquals(before + 1, balls(g, 0));
		// The shot settles in cell (1, 2).
		assertEquals(1, g.grid[1][2].type);
	}

	@Test
	public void threeOfAColourPopAndScoreTheBallTheyHeldFallsAComboShowsAndTheCounterLosesOne() throws Exception {
		Device d = Device.boot();
		GameScreen g = level1(d, true);
		d.tap(209, 600);
		StringBuilder seen = new StringBuilder(), scores = new StringBuilder(" 0");
		// Over 150 frames, every change of the left score number is recorded.
		for (int i = 0; i < 150; i++) {
			String s = d.frames(1).describe(), score = digits(s, "score", 753, 0, true);
			seen.append(s);
			if (!scores.toString().endsWith(" " + score)) scores.append(" ").append(score);
		}
		String[] shown = scores.toString().trim().split(" ");
		// The score climbs in more than four strictly rising steps to 3200.
		assertTrue(scores.toString(), shown.length > 4 && shown[shown.length - 1].equals("3200"));
		for (int i = 1; i < shown.length; i++) assertTrue(scores.toString(), Integer.parseInt(shown[i]) > Integer.parseInt(shown[i - 1]));
		assertTrue(seen.indexOf("  combos[1] Image") > 0);
		// The held 2 is seen at some y from 130 to 399 as it falls.
		assertTrue(Pattern.compile("ball\\[2\\] Bubble at \\d+,(1[3-9]|[23]\\d)\\d ").matcher(seen).find());
		assertEquals(0, balls(g, 1));
		// 23 plus the shot, less the five popped 1s, the fallen 2 and the collectible taken.
		assertEquals(23 + 1 - 5 - 1 - 1, balls(g, 0));
		assertEquals(3200, g.state.counter);
		String s = d.describe();
		assertEquals("19", digits(s, "target", 106));
		// The goal line now reads one collected of two.
		assertEquals("12", digits(s, "target", 158));
	}

	@Test
	public void theSwapButtonExchangesTheLoadedAndTheNextBall() throws Exception {
		Device d = Device.boot();
		level1(d, false);
		// The button at 195,174 swaps the loaded and the next ball; a second tap swaps them back
		// and no move is spent.
		String s = d.tap(195, 174).frames(20).describe();
		assertTrue(s, s.contains("ball[2] Bubble at 216,107") && s.contains("ball[1] Bubble at 110,119"));
		s = d.tap(195, 174).frames(20).describe();
		assertTrue(s, s.contains("ball[1] Bubble at 216,107") && s.contains("ball[2] Bubble at 110,119"));
		assertEquals("20", digits(s, "target", 106));
	}

	@Test
	public void aShotThroughThePlusBallOfLevel40AddsTwoMovesAndTakesItOffTheBoard() throws Exception {
		// 39 cleared levels open level 40, whose tile is at 409,203 on page 2.
		AppJobsTest.saved("{x_active_count:39}");
		Device d = Device.boot();
		GameScreen g = open(d.tap(240, 320).frames(30).swipe(400, 400, 100, 400, 10).frames(30), 409, 203, false);
		assertEquals(39, g.state.level);
		// Cell (5, 10) holds the plus ball, type 42, in the straight-up path.
		assertEquals(42, g.grid[5][10].type);
		assertEquals("50", moves(d));
		d.tap(209, 600);
		StringBuilder seen = new StringBuilder();
		for (int i = 0; i < 40; i++) seen.append(d.frames(1).describe());
		assertTrue(seen.indexOf("  plus Image") > 0);
		ready(d, g);
		// 50, less the shot, plus two, is 51.
		assertEquals("51", moves(d));
		assertTrue(g.grid[5][10] == null || g.grid[5][10].type != 42);
	}

	@Test
	public void theLastCollectibleWinsBonusBallsFlyTheClearWindowShowsStarsScoreAndBestProgressIsSavedNextReplayMenuWork()
			throws Exception {
		Device d = Device.boot();
		GameScreen g = level1(d, false);
		String s = win(d, g);
		assertEquals("0", moves(d));
		int stars = GameHelper.info.levs[0].stars, score = GameHelper.info.levs[0].score;
		// With 19 moves left at the win, the score must pass 19 × 400 = 7600.
		assertTrue(stars > 0 && score > 19 * 400);
		// Three empty star slots show, with a filled star for each star earned.
		assertEquals(3, AppJobsTest.count(s, "dialog_star[1] Image"));
		assertEquals(stars, AppJobsTest.count(s, "dialog_star[0] Image"));
		// The score shows on both window lines, 395 and 325.
		assertEquals("" + score, digits(s, "dialog_score", 395));
		assertEquals("" + score, digits(s, "dialog_score", 325));
		String saved = new FileHandle(new File(RuntimeEnvironment.getApplication().getFilesDir(), "cfg.json")).readString();
		// Progress is written at once: one level cleared, with this score and these stars.
		assertTrue(saved, saved.contains("x_active_count:1") && saved.contains("score:" + score) && saved.contains("stars:" + stars));

		// The window's left button, at 140,260, leads to the level select, which now shows the
		// stars and 18 locks.
		d.tap(140, 260).frames(30);
		assertTrue(d.screen() instanceof LevelSelectScreen);
		s = d.describe();
		assertEquals(stars, AppJobsTest.count(s, "star[0] at"));
		assertEquals(18, AppJobsTest.count(s, "lock at"));
		g = open(d, 61, 663, false);
		// A replay shows the saved best on the right of the score line.
		assertEquals("" + score, digits(d.describe(), "score", 753, 250, false));
		win(d, g);
		// The right button, at 345,260, replays in a new GameScreen at index 0 with 20 moves.
		d.tap(345, 260).frames(2);
		assertTrue(d.screen() instanceof GameScreen && d.screen() != g);
		g = ready(d, (GameScreen) d.screen());
		assertEquals(0, g.state.level);
		assertEquals("20", moves(d));
		win(d, g);
		// The middle button opens index 1, whose target at y 750 reads 2.
		d.tap(242, 260).frames(2);
		assertEquals(1, ((GameScreen) d.screen()).state.level);
		assertEquals("2", digits(d.describe(), "target", 750));
	}

	@Test
	public void outOfMovesWithoutTheGoalTheFailWindowShowsTheScoreNothingIsSavedMenuAndRetryWork() throws Exception {
		Device d = Device.boot();
		GameScreen g = level1(d, true);
		// Twenty shots at 100,700 spend every move without taking both collectibles.
		for (int i = 0; i < 20; i++) fire(d, g, 100, 700);
		String s = until(d, "fail");
		assertTrue(g.state.progress < 2);
		assertEquals("" + g.state.counter, digits(s, "dialog_score", 375));
		// Three empty stars and no filled ones.
		assertEquals(3, AppJobsTest.count(s, "dialog_star[1] Image"));
		assertEquals(0, AppJobsTest.count(s, "dialog_star[0] Image"));
		// Nothing is saved: no level cleared and no score.
		assertEquals(0, GameHelper.info.x_active_count);
		assertEquals(0, GameHelper.info.levs[0].score);
		d.tap(140, 260).frames(30);
		assertTrue(d.screen() instanceof LevelSelectScreen);

		g = open(d, 61, 663, true);
		for (int i = 0; i < 20; i++) fire(d, g, 100, 700);
		until(d, "fail");
		// Retry restores the full 23-ball board and 20 moves.
		d.tap(345, 260).frames(2);
		assertTrue(d.screen() instanceof GameScreen && d.screen() != g);
		g = ready(d, (GameScreen) d.screen());
		assertEquals(0, g.state.level);
		assertEquals(23, balls(g, 0));
		assertEquals("20", moves(d));
	}

	@Test
	public void thePauseButtonAndBackOpenThePauseWindowResumeBackRestartAndMenuWork() throws Exception {
		Device d = Device.boot();
		GameScreen g = level1(d, false);
		// The pause button is at 450,773.
		String s = d.tap(450, 773).frames(2).describe();
		assertTrue(s, s.contains("  pause Image") && g.state.paused);
		float y = g.field.getY();
		// While paused, a tap on the board fires nothing: the field does not move and the moves
		// stay at 20.
		d.frames(30).tap(209, 600).frames(30);
		assertEquals(y, g.field.getY(), 0);
		assertEquals("20", moves(d));
		// The window button at 240,465 resumes play.
		s = d.tap(240, 465).frames(2).describe();
		assertFalse(s.contains("  pause Image") || g.state.paused);
		fire(d, g, 209, 600);
		assertEquals("19", moves(d));

		// Back opens the pause window and a second back closes it.
		assertTrue(d.back().frames(2).describe().contains("  pause Image"));
		assertFalse(d.back().frames(2).describe().contains("  pause Image") || g.state.paused);
		// In the pause window, 240,370 restarts the level and 240,275 leads to the level select.
		d.back().frames(2).tap(240, 370).frames(2);
		assertTrue(d.screen() instanceof GameScreen && d.screen() != g);
		ready(d, (GameScreen) d.screen());
		assertEquals("20", moves(d));
		d.tap(450, 773).frames(2).tap(240, 275).frames(30);
		assertTrue(d.screen() instanceof LevelSelectScreen);
	}
}
