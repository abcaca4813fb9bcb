/*
 * Robolectric tests of the helper levels. One test plays level 6 through the UI: shootAtBoss aims
 * at the boss, and the test checks hearts, thrown balls, the timed stage and the win, which raises
 * the saved count. The other builds a Level2 for every helper level up to 80 and checks that each
 * level's file puts one boss on the top line, that its tables line up and have art, and that
 * charges empty hearts from the right. It then checks how rollIndex maps a fixed random roll to an
 * index by cumulative weight.
 */
package com.game.bubbleland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.bubbleland.data.Level;
import com.game.bubbleland.device.Device;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Helper levels: the boss on the top line, its charges on the lives bar, its timed throws and the win on its last charge. */
@RunWith(RobolectricTestRunner.class)
public class HelperLevelTest {
	/**
	 * Counts every occupied cell, including balls still hiding.
	 */
	static int balls(GameScreen g) {
		int n = 0;
		for (Bubble[] column : g.grid) for (Bubble b : column) if (b != null) n++;
		return n;
	}

	/** Once a shot can go, taps on the line from the aim point towards the boss (the launcher fires along it) and lets it fly. */
	static void shootAtBoss(Device d, GameScreen g) {
		// Waits up to 400 frames for both the state and the launcher to allow a shot.
		for (int i = 0; i < 400 && !(g.state.canShoot() && g.shooter.canShoot); i++) d.frames(1);
		Bubble ball = g.shooter.getBall(), boss = g.helper.getTeleport();
		// The tap lies from the aim point along half the ball-to-boss offset, so the line from the
		// aim point through it points at the boss. The field's y is added because the boss's
		// centre is measured in the field.
		d.tap(g.shooter.getAimX() + (boss.centerX() - ball.centerX()) / 2,
				g.shooter.getAimY() + (boss.centerY() + g.field.getY() - ball.centerY()) / 2).frames(40);
	}

	@Test
	public void bossLevelIsWonOnItsLastCharge() throws Exception {
		// Five levels cleared, so level 6, the first helper level, is open on the level select.
		AppJobsTest.saved("{x_active_count:5}");
		Device d = Device.boot();
		// Play, then the tile at 177,553, level 6.
		d.tap(240, 320).frames(30).tap(177, 553).frames(10);
		GameScreen g = (GameScreen) d.screen();
		assertEquals(5, g.state.level);
		String screen = d.describe();
		// ball[45] is drawn as the boss, and the hearts use the music button regions: [0] full at
		// x 0 and 19.
		assertTrue(screen, screen.contains("ball[45] Bubble") && screen.contains("btn_music[0] Image at 0,0")
				&& screen.contains("btn_music[0] Image at 19,0"));
		int shots = g.state.shots, before = balls(g);
		assertTrue("the drop timer waits for the start", !g.state.ready && g.helper.shotBar.dropProgress == 0);

		// A hit uses a charge (one heart empties) and the boss throws four or five balls around itself.
		shootAtBoss(d, g);
		screen = d.describe();
		assertTrue(screen, screen.contains("btn_music[0] Image at 0,0") && screen.contains("btn_music[1] Image at 19,0"));
		assertTrue(balls(g) - before + " thrown", balls(g) - before >= 4 && balls(g) - before <= 5);
		assertEquals("shots are not counted", shots, g.state.shots);

		// The helper's timer throws its first stage's three balls.
		before = balls(g);
		// The stage changes from 0 to 1 when the helper's timer fires, allowing up to 400 frames.
		for (int i = 0; i < 400 && g.helper.stage == 0; i++) d.frames(1);
		assertEquals(1, g.helper.stage);
		assertEquals(before + 3, balls(g));

		// The big bomb clears the shield below the boss; the next ball takes its last charge and wins.
		shootAtBoss(d, g);
		assertEquals(1, g.helper.livesLeft);
		shootAtBoss(d, g);
		// Checks every 10 frames, at most 100 times, for the win image.
		for (int i = 0; i < 100 && !d.describe().contains(" win Image"); i++) d.frames(10);
		screen = d.describe();
		assertTrue(screen, screen.contains(" win Image") && screen.contains("btn_music[1] Image at 0,0"));
		// Winning index 5 saves a count of 6, opening level 7.
		assertEquals(6, GameHelper.loadGameInfo().x_active_count);
	}

	@Test
	public void level2Rules() throws Exception {
		Device.boot();
		// A GameScreen for index 5 serves as the owner that each Level2 is given.
		GameScreen screen = new GameScreen(5);
		for (int number : GameConfig.helperLevels) {
			if (number > 80) continue;
			Level2 h = new Level2(GameHelper.indexOfLevel(number - 1), screen);
			// The level's file holds its boss on the top line.
			Level level = GameHelper.loadLevel(number);
			int bosses = 0;
			// The top line is the first ten cells of the grid array.
			for (int c = 0; c < 10; c++) if (Bubble.isTeleport(level.levballs.balls[c])) bosses++;
			assertEquals("level " + number, 1, bosses);
			// One count, layout and timer per stage, one weight per shot type, and art for every type thrown.
			assertEquals(h.ranges.length, h.counts.length);
			assertEquals(h.ranges.length, h.layout.length);
			assertEquals(h.shotTypes.length, h.weights.length);
			// Walks the stage layouts, then the bubble types, the shot types and type 34, each
			// needing a region keyed by its number as text.
			for (int[][] group : new int[][][] { h.layout, { h.bubbleTypes, h.shotTypes, { 34 } } })
				for (int[] types : group) for (int t : types) assertNotNull("level " + number + " type " + t, GameAssets.ballRegions.get(t + ""));
			// Each charge empties one heart from the right.
			for (int used = 1; used <= h.maxLives; used++) {
				h.useCharge();
				for (int i = 0; i < h.maxLives; i++)
					assertEquals(GameAssets.musicButtonRegions[i < h.maxLives - used ? 0 : 1],
							((TextureRegionDrawable) h.lifeBar.hearts[i].getDrawable()).getRegion());
			}
		}
		// The roll is 0 to 100; it takes the first cumulative weight at or above it, and above the last weight falls back to 0.
		Random real = MathUtils.random;
		Level2 h = new Level2(0, screen);
		// For index 0 these picks imply cumulative weights starting 0 and 20 and ending at 80.
		// Roll 1 skips index 0, 21 passes index 1, and 81 or more falls back to 0.
		int[] rolls = { 0, 1, 20, 21, 35, 80, 81, 100 }, picks = { 0, 1, 1, 2, 2, 4, 0, 0 };
		try {
			for (int i = 0; i < rolls.length; i++) {
				final int roll = rolls[i];
				MathUtils.random = new Random() {
					@Override
					public int nextInt(int bound) {
						// A bound of 101 gives rolls from 0 to 100 inclusive.
						assertEquals(101, bound);
						return roll;
					}
				};
				assertEquals("roll " + roll, picks[i], h.rollIndex());
			}
		} finally {
			MathUtils.random = real;
		}
	}
}
