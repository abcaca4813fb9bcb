/*
 * Robolectric tests of the game rules in a running level 1. Its board is emptied and refilled cell
 * by cell with put, then hit by handing processShot the stage point that shot computes for a cell,
 * the same path that render takes. The goal is set out of reach so that no test ends the level.
 * The tests check matching and scoring, falling balls, combo labels, special ball types, moves and
 * stars per level, and wall bounces.
 */
package com.game.bubbleland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.bubbleland.device.Device;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules a level rests on, through GameScreen, Bubble and GameHelper: boards are laid out cell by cell in a running
 * level 1 and the shooter's ball is handed to processShot where it arrives, as render does every frame. Cells are
 * (column, line); odd lines sit half a ball to the right.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {

	/** Level 1 running with its first ball ready and its board emptied; its goal is out of reach. */
	static GameScreen board(Device d) {
		GameScreen g = PlayJobsTest.level1(d, false);
		// A goal of 99 keeps collectibles taken from ending the level.
		g.state.goal = 99;
		return clear(g);
	}

	static GameScreen clear(GameScreen g) {
		// Nulling every cell and removing the field's actors keeps the grid and what is drawn in
		// step.
		for (Bubble[] column : g.grid) for (int l = 0; l < column.length; l++) if (column[l] != null) column[l] = null;
		g.field.clearChildren();
		return g;
	}

	static void put(GameScreen g, int type, int... cells) {
		for (int i = 0; i < cells.length; i += 2) {
			// The flag passed says whether the line is even.
			Bubble b = new Bubble(type, cells[i + 1] % 2 == 0);
			// Both the grid position and the drawn position are set before the ball goes into the
			// grid and the field.
			b.setGridPosition(cells[i], cells[i + 1]);
			b.updatePosition(cells[i], cells[i + 1]);
			g.grid[cells[i]][cells[i + 1]] = b;
			g.field.addActor(b);
		}
	}

	/** The type in a cell, 0 when it is empty or its ball is being popped. */
	static int at(GameScreen g, int c, int l) {
		return g.grid[c][l] == null || g.grid[c][l].hiding ? 0 : g.grid[c][l].type;
	}

	/** The shooter's ball, of this type, arriving in the upper part of cell (c, l). */
	static void shot(Device d, GameScreen g, int type, int c, int l) {
		g.shooter.getBall().changeType(type);
		// x is 45 per column, 22 more on odd lines, plus 22 to the centre. y is ParticleLayer.maxY
		// less 40 per line, 32 up into the cell, plus the field's y. For cell (2, 1), x = 90 + 22
		// + 22 = 134.
		g.processShot(c * 45 + (l % 2 == 0 ? 0 : 22) + 22, ParticleLayer.maxY - (l + 1) * 40 + 32 + g.field.getY(), false);
	}

	/** The combo label the shooter shows, or -1. */
	static int combo(GameScreen g) {
		// Takes the highest combo region index among the shooter's image children, or -1 when none
		// shows.
		int label = -1;
		for (Actor a : g.shooter.getChildren())
			if (a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable)
				label = Math.max(label, Arrays.asList(GameAssets.comboRegions).indexOf(((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion()));
		return label;
	}

	@Test
	public void threeOrMoreOfAColourPopScoringTwoHundredTimesTheirOrderWhatTheyHeldFallsTwoStayPut() throws Exception {
		Device d = Device.boot();
		GameScreen g = board(d);
		// 1s at columns 1 and 2 of the top line hold a 3 and a collectible below them; a 2 and a rainbow elsewhere.
		put(g, 1, 1, 0, 2, 0);
		put(g, 3, 1, 1);
		put(g, 70, 2, 1);
		put(g, 1, 6, 0);
		put(g, 25, 8, 0);
		put(g, 2, 9, 0);
		// The shot 1 at (0, 1) joins the two top 1s: three pop, and the 3 and the collectible
		// hanging only from them fall.
		shot(d, g, 1, 0, 1);
		d.frames(2);
		assertEquals(0, at(g, 1, 0) + at(g, 2, 0) + at(g, 0, 1));
		assertNull(g.grid[1][1]);
		assertNull(g.grid[2][1]);
		// The collectible counts as progress.
		assertEquals(1, g.state.progress);
		StringBuilder shown = new StringBuilder();
		// Records each distinct displayed score over 120 frames.
		for (int i = 0; i < 120; i++) if (d.frames(1) != null && !shown.toString().endsWith(" " + g.score)) shown.append(" ").append(g.score);
		// 1400 is 200, 400 and 600 for the three popped in order, plus 200 more.
		assertEquals(200 + 400 + 600 + 200, g.state.counter);
		// The shown score counts up to the total in steps of 100.
		assertEquals(" 0 100 200 300 400 500 600 700 800 900 1000 1100 1200 1300 1400", shown.toString());

		// With only the top 1 and the shot, two stay and neither is left marked.
		shot(d, g, 1, 6, 1);
		d.frames(60);
		assertEquals(1, at(g, 6, 0));
		assertEquals(1, at(g, 6, 1));
		assertFalse(g.grid[6][0].marked || g.grid[6][1].marked);
		// A 2 landing at (8, 1) joins the rainbow at (8, 0) and the 2 at (9, 0), and all three
		// pop.
		shot(d, g, 2, 8, 1);
		d.frames(60);
		assertEquals(0, at(g, 8, 0) + at(g, 9, 0) + at(g, 8, 1));
		// Three more by order: 200, 400 and 600.
		assertEquals(1400 + 200 + 400 + 600, g.state.counter);
	}

	@Test
	public void comboLabelsFollowTheBallsTakenByOneShot() throws Exception {
		Device d = Device.boot();
		GameScreen g = board(d);
		// chains of 1s along the top line and on into the second line; the shot makes one more
		int[][] chains = { { 2, -1 }, { 3, 0 }, { 5, 1 }, { 9, 3 }, { 11, 4 }, { 13, 5 } };
		for (int[] chain : chains) {
			clear(g);
			for (int i = 0; i < chain[0]; i++) put(g, 1, i % 10, i / 10);
			shot(d, g, 1, chain[0] % 10, chain[0] / 10);
			assertEquals("a chain of " + chain[0], chain[1], combo(g));
			// The label is gone after 180 frames.
			d.frames(180);
			assertEquals(-1, combo(g));
		}
	}

	@Test
	public void specialBallsDoWhatGameScreenSays() throws Exception {
		Device d = Device.boot();
		GameScreen g = board(d);
		// Rainbow: every colour next to it with two in a chain pops with it; a colour with one does not.
		put(g, 1, 0, 0, 1, 0);
		put(g, 2, 3, 0, 4, 0);
		put(g, 4, 5, 0, 3, 1, 4, 1);
		put(g, 3, 2, 1);
		shot(d, g, 25, 2, 0);
		d.frames(60);
		assertEquals(0, at(g, 0, 0) + at(g, 1, 0) + at(g, 2, 0) + at(g, 3, 0) + at(g, 4, 0));
		assertEquals(3, at(g, 2, 1));

		// Big bomb: two rings around it pop, a stone stays and shields what lies behind it, a collectible is taken.
		clear(g);
		put(g, 3, 2, 0);
		put(g, 2, 3, 0);
		put(g, 1, 4, 0, 7, 0);
		put(g, 27, 6, 0);
		put(g, 70, 4, 1);
		shot(d, g, 61, 5, 0);
		d.frames(60);
		assertEquals(0, at(g, 3, 0) + at(g, 4, 0) + at(g, 5, 0) + at(g, 4, 1));
		// The 3 at (2, 0) is three cells from the bomb, outside the rings. The 1 at (7, 0) is
		// within them but behind the stone at (6, 0).
		assertEquals(3, at(g, 2, 0));
		assertEquals(27, at(g, 6, 0));
		assertEquals(1, at(g, 7, 0));
		assertEquals(1, g.state.progress);

		// Collectible, bonus and plus balls are taken on the way and the ball flies on; a plus gives two moves.
		for (int type : new int[] { 70, 32, 42 }) {
			clear(g);
			put(g, 3, 5, 0);
			put(g, type, 5, 1);
			Bubble ball = g.shooter.getBall();
			int shots = g.state.shots, progress = g.state.progress;
			shot(d, g, 1, 5, 2);
			assertSame(ball, g.shooter.getBall());
			assertNull(g.grid[5][1]);
			assertEquals(type == 42 ? shots + 2 : shots, g.state.shots);
			assertEquals(type == 70 ? progress + 1 : progress, g.state.progress);
			d.frames(60);
		}
		ready(d, g);

		// Minus: the ball is spent on it, it goes and takes two moves.
		clear(g);
		put(g, 3, 5, 0);
		put(g, 43, 5, 1);
		int shots = g.state.shots;
		shot(d, g, 1, 5, 2);
		assertNull(g.grid[5][1]);
		// Nothing lands in (5, 2), since the ball is spent.
		assertNull(g.grid[5][2]);
		assertEquals(shots - 2, g.state.shots);
		ready(d, g);

		// Chameleon takes a colour still on the board; stone and crystal stop the ball and stay.
		for (int type : new int[] { 33, 27, 44 }) {
			clear(g);
			put(g, 3, 5, 0);
			put(g, type, 5, 1);
			shot(d, g, 1, 5, 2);
			// The chameleon takes 3, the only colour left on the board.
			assertEquals(type == 33 ? 3 : type, at(g, 5, 1));
			assertEquals(1, at(g, 5, 2));
			ready(d, g);
		}
	}

	/**
	 * Waits only for the shooter's flag, up to 100 frames.
	 */
	static void ready(Device d, GameScreen g) {
		for (int i = 0; i < 100 && !g.shooter.canShoot; i++) d.frames(1);
	}

	@Test
	public void movesPerLevelStarsAndTheWallBounce() throws Exception {
		Device.boot();
		// Moves: 20 up to level 5, 30 to 10, 40 to 20, 50 to 70, then 60, ..., and 130 past the last step; the ball count does not count.
		int[] levels = { 0, 4, 5, 9, 10, 19, 20, 69, 70, 79, 155 }, moves = { 20, 20, 30, 30, 40, 40, 50, 50, 60, 60, 130 };
		for (int i = 0; i < levels.length; i++) assertEquals("level " + levels[i], moves[i], GameHelper.getLevelReward(levels[i], 99));
		// Stars from level 21 on: 10 balls make (67 + 2) * 10 * 10 = 6900 for three, 0.6 of it for two, any clear one.
		assertEquals(3, GameHelper.getStars(10, 20, 6900, true));
		assertEquals(2, GameHelper.getStars(10, 20, 6899, true));
		// 4141 still gives two and 4100 one, so the two-star line lies between them, near 0.6 ×
		// 6900 = 4140.
		assertEquals(2, GameHelper.getStars(10, 20, 4141, true));
		assertEquals(1, GameHelper.getStars(10, 20, 4100, true));
		assertEquals(1, GameHelper.getStars(10, 20, 0, true));
		// At index 79 the three-star line is 7300, not 6900.
		assertEquals(3, GameHelper.getStars(10, 79, 7300, true));
		assertEquals(2, GameHelper.getStars(10, 79, 7299, true));

		// A ball bounces off the walls (0 and 480 less a ball) as a mirror would and flies back.
		Bubble ball = new Bubble(1);
		// From x 3 a step of -8 reaches -5, mirrored to 5; y just adds 5.
		ball.setPosition(3, 100);
		ball.setVelocity(-8, 5);
		ball.act(0);
		assertEquals(5, ball.getX(), 0.001);
		assertEquals(105, ball.getY(), 0.001);
		// Now moving right by 8, to 13.
		ball.act(0);
		assertEquals(13, ball.getX(), 0.001);
		ball.setPosition(432, 100);
		ball.setVelocity(10, 5);
		// the look-ahead half a step on mirrors at the right wall as the step does: 432 + 5 comes back to 433, centre 455
		assertEquals(455, ball.computeWallX(), 0.001);
		// The right limit is 435: 480 less a ball, since 437 mirrors back to 433. From 430, a step
		// of 10 reaches 440 and mirrors to 430; the next step, now moving left, reaches 420.
		ball.setPosition(430, 100);
		ball.act(0);
		assertEquals(430, ball.getX(), 0.001);
		ball.act(0);
		assertEquals(420, ball.getX(), 0.001);
		assertEquals(110, ball.getY(), 0.001);
	}
}
