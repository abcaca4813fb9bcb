/*
 * These tests check how game progress and level files load and save. GameHelper reads GameInfo
 * from cfg.json in local storage and writes it back, and it reads Level from cfg/config<n>.json in
 * internal storage. setUp points every Gdx.files call at the temporary folder, so a file a test
 * writes is the same file the game then reads. The tests check three things: short level lists are
 * padded, best scores and stars never drop, and a level's ball cells are counted.
 */
package com.game.bubbleland.data;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.game.bubbleland.GameHelper;

import java.io.File;
import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * GameInfo and Level as the game reads them: through GameHelper and libGDX Json, from files in a
 * temporary folder that stands for both the local and the internal storage.
 */
public class DataTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void setUp() {
		// GameConfig takes its preferences from Gdx.app when it loads; star counts never read them.
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
				new Class[] { Application.class }, (p, m, a) -> null);
		// Every Files method gives a handle on its first argument, read as a path under the
		// temporary folder. So local, internal and external storage all land in the same place,
		// and a method whose first argument is not a String fails the cast.
		Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class[] { Files.class },
				(p, m, a) -> new FileHandle(new File(dir.getRoot(), (String) a[0])));
	}

	private GameInfo load(String json) {
		Gdx.files.local("cfg.json").writeString(json, false);
		return GameHelper.loadGameInfo();
	}

	@Test
	public void missingOrShortLevsArePaddedTo150() {
		// This reads the game's shipped file relative to the working directory, so the test must
		// run from the project root.
		GameInfo fresh = load(new FileHandle(new File("src/main/assets/cfg/cfg.json")).readString());
		assertEquals(150, fresh.levs.length);
		assertEquals(0, fresh.x_active_count);
		assertEquals(0, fresh.getTotalScore());

		GameInfo info = load("{x_active_count:2,levs:[{id:0,score:50,stars:2},{id:1,score:70,stars:1}]}");
		assertEquals(150, info.levs.length);
		assertEquals(50, info.getScoreInLevel(0));
		assertEquals(2, info.getStarsInLevel(0));
		assertEquals(149, info.levs[149].id);
		assertEquals(0, info.getScoreInLevel(149));
		// The total is 50 + 70 from the two saved levels; the 148 padded levels add nothing.
		assertEquals(120, info.getTotalScore());
	}

	@Test
	public void bestScoreAndStarsOnlyRiseAndClearingUnlocksNext() {
		GameInfo info = load("{}");
		// 10 balls on level 0: three stars need (60 + 0) * 10 * 10 = 6000, two need 3600.
		info.saveScore(10, 0, 3000, true);
		assertEquals(1, info.getStarsInLevel(0));
		info.saveScore(10, 0, 6000, true);
		info.saveScore(10, 0, 3600, true);
		assertEquals(6000, info.getScoreInLevel(0));
		assertEquals(3, info.getStarsInLevel(0));
		info.saveScore(10, 3, 100, false);
		assertEquals(0, info.getStarsInLevel(3));

		info.updateLevs(0);
		assertEquals(1, info.x_active_count);
		// After level 0 the count is 1, and clearing level 4 makes it 5. The later update for
		// level 2 leaves it at 5, so the count follows the highest cleared level plus one and
		// never drops.
		info.updateLevs(4);
		info.updateLevs(2);
		assertEquals(5, info.x_active_count);

		GameHelper.info = info;
		GameHelper.saveGameInfo();
		GameInfo back = GameHelper.loadGameInfo();
		assertEquals(5, back.x_active_count);
		assertEquals(3, back.getStarsInLevel(0));
		// The total is 6000 from level 0 plus 100 from level 3, so a score saved with false still
		// counts.
		assertEquals(6100, back.getTotalScore());
	}

	@Test
	public void levelCountsItsCells() {
		Gdx.files.internal("cfg/config1.json").writeString("{levballs:{lines:2,oneline:10,"
				+ "balls:[1,0,70,2,0,70,0,0,0,0,3,3,3,0,0,0,0,0,0,70]},serveballs:{balls:[1,2,0]}}", false);
		Level level = GameHelper.loadLevel(1);
		// Of the 20 cells in two lines of 10, eight are non-zero: 1, 70, 2, 70, 3, 3, 3 and 70.
		// That also gives three 70s and three 3s.
		assertEquals(8, level.levballs.ballsNum);
		assertEquals(3, level.getBallNum(70));
		assertEquals(3, level.getBallNum(3));
		assertEquals(0, level.getBallNum(5));
	}
}
