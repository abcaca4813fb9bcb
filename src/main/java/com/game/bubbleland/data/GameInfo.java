/*
 * Holds each level's best score and stars plus a count of cleared levels. saveScore derives stars
 * through GameHelper.getStars and raises the records only upward. updateLevs only raises the
 * count, so replaying an earlier level or a worse run changes nothing.
 */
package com.game.bubbleland.data;

import com.game.bubbleland.GameHelper;

/**
 * The player's progress, kept by Json as the local cfg.json. Level indices start at 0.
 */
public class GameInfo {

	public static class LevInfo {
		public int id;
		public int score;
		public int stars;

		public LevInfo() {
		}

		public LevInfo(int id) {
			this.id = id;
		}
	}

	public LevInfo[] levs;
	public int x_gold;
	public int x_waveNum;
	// Levels cleared; one more than this is unlocked.
	public int x_active_count;

	/**
	 * Sums the best scores of every level; levs must already be loaded.
	 */
	public int getTotalScore() {
		int total = 0;
		for (int i = 0; i < levs.length; i++) {
			total += levs[i].score;
		}
		return total;
	}

	public int getScoreInLevel(int level) {
		return levs[level].score;
	}

	public int getStarsInLevel(int level) {
		return levs[level].stars;
	}

	/**
	 * Keeps the best score and the best star count of the level; neither ever falls.
	 */
	public void saveScore(int rows, int level, int score, boolean completed) {
		int stars = GameHelper.getStars(rows, level, score, completed);
		if (score > levs[level].score) {
			levs[level].score = score;
		}
		if (stars > levs[level].stars) {
			levs[level].stars = stars;
		}
	}

	/**
	 * Clearing level unlocks level + 1.
	 */
	public void updateLevs(int level) {
		// Clearing level 5 with a count of 3 sets 6; clearing level 2 with a count of 5 leaves 5.
		if (x_active_count < level + 1) {
			x_active_count = level + 1;
		}
	}
}
