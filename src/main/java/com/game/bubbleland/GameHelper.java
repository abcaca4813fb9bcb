/*
 * Static helpers used across the game: texture loading, audio gated by the music_on and sound_on
 * preferences, reusable scene2d animations, scoring and star rating, and JSON persistence. Levels
 * are read from internal cfg/configN.json files, while progress lives in the static info and is
 * saved to and loaded from local cfg.json. The toggle actions write the same preference keys that
 * playMusic and playSound check, so a change applies on the next play call.
 */
package com.game.bubbleland;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Json;
import com.game.bubbleland.data.GameInfo;
import com.game.bubbleland.data.Level;

import java.util.ArrayList;
import java.util.Random;

public class GameHelper {

	private static Random random = new Random();
	/**
	 * Set from loadGameInfo; saveGameInfo skips writing while it is null, and updateBestScore
	 * needs it set.
	 */
	public static GameInfo info;
	
	/**
	 * The path is prefixed with GameConfig.textureDir, the folder of the asset set in use.
	 * Linear filtering smooths the texture when it is scaled.
	 */
	public static Texture loadTexture(String path) {
		Texture texture = new Texture(
				Gdx.files.internal(GameConfig.textureDir + path));

		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;
	}

	public static void log(String message) {
		Gdx.app.log("BubbleSaga", message);
	}

	public static float distance(float xa, float ya, float xb, float yb) {
		return (float) Math.sqrt(((xa - xb) * (xa - xb) + (ya - yb) * (ya - yb)));
	}

	public static void init() {

		
	}

	/**
	 * Starts looping at half volume only when music_on is true (default true) and the track is not
	 * already playing, so repeated calls never restart it.
	 */
	public static void playMusic(Music m) {
		if (GameConfig.preferences.getBoolean("music_on", true)) {
			if (m != null && !m.isPlaying()) {
				m.setLooping(true);
				m.setVolume(0.5f);
				m.play();
			}
		}

	}

	/**
	 * Stops every loaded Sound. Music is left to pauseMusic and playMusic.
	 */
	public static void stopAll() {
		for (String name : GameAssets.assetManager.getAssetNames()) {
			if (GameAssets.assetManager.getAssetType(name) == Sound.class) {
				((Sound) GameAssets.assetManager.get(name)).stop();
			}
		}
	}

	public static void pauseMusic(Music m) {

		if (m != null &&m.isPlaying()) {
			m.pause();
		}

	}

	public static void playSound(Sound s) {

		// When sound_on is true (default true), s must be non-null.
		if (GameConfig.preferences.getBoolean("sound_on", true)) {
			s.play();
		}
	}

	public static void centerOrigin(Actor target) {
		target.setOrigin(target.getWidth() / 2, target.getHeight() / 2);
	}

	/**
	 * The button starts in the saved state; its action flips the state and the preference
	 * together.
	 */
	public static void bindMusicToggle(ToggleButton musicToggle) {
		musicToggle.setPressed(GameConfig.preferences.getBoolean("music_on",
				true));
		musicToggle.setAction(new MusicToggleAction(musicToggle));
	}

	public static void bindSoundToggle(ToggleButton soundToggle) {
		soundToggle.setPressed(GameConfig.preferences.getBoolean("sound_on",
				true));
		soundToggle.setAction(new SoundToggleAction(soundToggle));
	}

	public static void centerActor(Actor a) {
		a.setPosition((GameConfig.screenWidth - a.getWidth()) / 2,
				(GameConfig.screenHeight - a.getHeight()) / 2);
	}

	/**
	 * Swaps each index k with a random index anywhere in the list, in place; empty and one-element
	 * lists stay as they are.
	 */
	public static void shuffle(ArrayList<Integer> array) {
		for (int k = 0, n = array.size(); k < n; k++) {
			int r = MathUtils.random(0, n - 1);
			int tmp = array.get(k);
			array.set(k, array.get(r));
			array.set(r, tmp);
		}

	}

	public static Action pulseAction() {
		return forever(sequence(scaleBy(0.1f, 0.1f, 0.5f, Interpolation.sineIn),
				scaleBy(-0.1f, -0.1f, 0.5f, Interpolation.sineOut)));

	}

	/**
	 * The 3 to 6 second pause is drawn once when the action is built, so every repeat waits the
	 * same time. The scale steps sum to zero on each axis (x: -0.1+0.2-0.15+0.1-0.05), leaving the
	 * original scale.
	 */
	public static Action bounceAction() {
		return forever(delay(MathUtils.random() * 3 + 3,
				(sequence(
						scaleBy(-0.1f, 0.1f, 0.2f, Interpolation.sine),
						scaleBy(0.2f, -0.2f, 0.2f, Interpolation.sine),
						scaleBy(-0.15f, 0.15f, 0.2f, Interpolation.sine),
						scaleBy(0.1f, -0.1f, 0.1f, Interpolation.sine),
						scaleBy(-0.05f, 0.05f, 0.1f, Interpolation.sine)))));

	}

	/**
	 * Hides the actor and lowers its scale by 1 (from 1 to 0), shows it after 0.3 s, then
	 * overshoots by 1.1 and settles back by 0.1.
	 */
	public static Action popInAction() {
		return sequence(visible(false), scaleBy(-1, -1), delay(0.3f,
				visible(true)), scaleBy(1.1f, 1.1f, 0.2f, Interpolation.sine),
				scaleBy(-0.1f, -0.1f, 0.1f, Interpolation.sine));

	}

	/**
	 * hX and hY are whole values from 3 to 7. The six moves cancel on both axes, so after 0.3 s
	 * the actor is back where it started.
	 */
	public static Action wobbleAction() {
		float hX = MathUtils.random(3, 7);
		float hY = MathUtils.random(3, 7);
		return sequence(moveBy(-0.5f * hX, 1 * hY, 0.05f),
				moveBy(1 * hX, -0.5f * hY, 0.05f),
				moveBy(-1 * hX, -1 * hY, 0.05f),
				moveBy(0.7f * hX, -0.7f * hY, 0.05f),
				moveBy(0.5f * hX, 1 * hY, 0.05f),
				moveBy(-0.7f * hX, 0.2f * hY, 0.05f));

	}

	/**
	 * The base depends on the finalColor band and is scaled by pow times 10. For finalColor 45 the
	 * base is 67 + 2*2 = 71, so pow 3 gives 2130; for 150 it is 65 + 3*3 = 74. Negative inputs
	 * fall into the last branch.
	 */
	public static int getScoreValue(int pow, int finalColor) {

		int value = 0;

		if (finalColor >= 0 && finalColor < 20) {
			value = 60 + finalColor;
		} else if (finalColor >= 20 && finalColor < 100) {
			value = (67 + (finalColor / 20) * 2);
		} else {
			value = (65 + (finalColor / 50) * 3);
		}

		return value * pow * 10;

	}

	public static Level loadLevel(int id) {

		String levString = Gdx.files.internal("cfg/config" + id + ".json").readString();
		Json json = new Json();
		Level r = json.fromJson(Level.class, levString);
		r.calNum();

		int k = r.levballs.lines;

		// Rebuild the grid with 10 balls per line, in reverse order,
		// and random colours in the trailing slots
		if (r.levballs.oneline != 10) {
			r.levballs.oneline = 10;

			// Holds k lines of 10; the copy loop needs balls.length to be at most 10 * k.
			int[] nb = new int[10 * k];

			int n = r.levballs.balls.length;

			for (int i = 0; i < r.levballs.balls.length; i++) {
				nb[n - i - 1] = r.levballs.balls[i];

			}
			// These random colours 1 to 5 overwrite any loaded values in the last k slots; with k
			// = 3, slots 27 to 29 of 30.
			for (int i = 0; i < k; i++) {
				nb[10 * k - i - 1] = random.nextInt(5) + 1;
			}

			// The slot just before them (26 when k = 3) is filled at random only if it is 0.
			if (nb[10 * k - (k) - 1] == 0) {
				nb[10 * k - (k) - 1] = random.nextInt(5) + 1;
			}

			r.levballs.balls = nb;
		}

		return r;

	}

	public static void saveGameInfo() {

		Json json = new Json();
		FileHandle file = Gdx.files.local("cfg.json");

		if (info != null) {
			String txt = json.toJson(info);

			file.writeString(txt, false);

		}

	}

	/**
	 * Needs local cfg.json to exist. A missing levs array becomes 150 fresh LevInfo entries; a
	 * shorter one is padded to 150 while saved entries keep their positions; a longer one is kept.
	 */
	public static GameInfo loadGameInfo() {

		String levString = Gdx.files.local("cfg.json").readString();
		Json json = new Json();
		GameInfo r = json.fromJson(GameInfo.class, levString);

		if (r.levs == null) {
			GameInfo.LevInfo[] levs = new GameInfo.LevInfo[150];

			for (int i = 0; i < 150; i++) {
				levs[i] = new GameInfo.LevInfo(i);
			}
			r.levs = levs;
		} else if (r.levs.length < 150) {
			GameInfo.LevInfo[] levs = new GameInfo.LevInfo[150];
			for (int i = 0; i < 150; i++) {
				if (i >= r.levs.length) {
					levs[i] = new GameInfo.LevInfo(i);
				} else {
					levs[i] = r.levs[i];
				}

			}
			r.levs = levs;

		}
		return r;

	}

	/**
	 * Writes and flushes best_score only when the total beats the saved value.
	 */
	public static void updateBestScore() {
		int bestScore = GameConfig.preferences.getInteger("best_score", 0);

		int newTs = info.getTotalScore();
		if (newTs > bestScore) {
			GameConfig.preferences.putInteger("best_score", newTs);
			GameConfig.preferences.flush();
		}
	}

	/**
	 * Compares the 1-based num + 1 with helperLevels and returns the last matching index, or 0
	 * when none match, the same result as a match at index 0.
	 */
	public static int indexOfLevel(int num) {
		int gIdx = 0;
		for (int i = 0; i < GameConfig.helperLevels.length; i++) {
			if (num + 1 == GameConfig.helperLevels[i]) {
				gIdx = i;
			}
		}
		return gIdx;
	}

	/**
	 * Uses the first step strictly above level. When level reaches every step, the last one is
	 * used.
	 */
	public static int getLevelReward(int level, int ballCount) {

		// Starts at the last step so that levels past every threshold still get a reward. With
		// steps 10, 30, 60, level 25 picks index 1 and level 70 picks index 2.
		int bIdx = GameConfig.levelSteps.length - 1;

		for (int i = 0; i < GameConfig.levelSteps.length; i++) {
			if (level < GameConfig.levelSteps[i]) {
				bIdx = i;
				break;
			}
		}

		return GameConfig.shotsPerStep[bIdx];
	}

	/**
	 * The target is getScoreValue(ballCount, level). Fractions are tried from the highest down.
	 * With target 2130 and fractions 0.3, 0.6, 0.9, score 1500 misses 1917 but reaches 1278,
	 * giving 2 stars.
	 */
	public static int getStars(int ballCount, int level, int score, boolean completed) {

		int stars = 0;
		if (completed) {
			for (int i = GameConfig.starFractions.length - 1; i >= 0; i--) {
				if ((score >= (getScoreValue(ballCount, level) * GameConfig.starFractions[i]))) {

					stars = i + 1;
					break;
				}
			}
		}

		return stars;
	}

}
