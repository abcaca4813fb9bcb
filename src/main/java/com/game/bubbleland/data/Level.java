/*
 * Holds a level's grid and its serve plan. calNum derives the number of balls by subtracting the
 * type-0 cells that getBallNum counts from the array length.
 */
package com.game.bubbleland.data;

/**
 * One level as Json reads it from cfg/config<n>.json: the starting grid (levballs, line by line,
 * oneline balls a line) and the shot plan (serveballs). Type 0 is an empty cell.
 */
public class Level {

	public static class Balls {
		public int lines;
		public int oneline;
		public int ballsNum;
		public int[] balls;
	}

	public Balls levballs;
	public Balls serveballs;

	/**
	 * Sets levballs.ballsNum to the number of non-empty cells.
	 */
	public void calNum() {
		// For example, 30 cells of which 7 hold 0 gives ballsNum 23.
		levballs.ballsNum = levballs.balls.length - getBallNum(0);
	}

	/**
	 * Counts the cells of levballs holding the given type.
	 */
	public int getBallNum(int type) {
		int n = 0;
		for (int i = 0; i < levballs.balls.length; i++) {
			if (levballs.balls[i] == type) {
				n++;
			}
		}
		return n;
	}
}
