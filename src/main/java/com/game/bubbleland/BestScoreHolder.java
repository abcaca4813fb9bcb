/*
 * Holds the best score, which is 0 until load reads best_score from the private BubbleShoot
 * preferences. A missing key also yields 0.
 */
package com.game.bubbleland;

import android.content.Context;
import android.content.SharedPreferences;

class BestScoreHolder {
	final MainActivity activity;
	int bestScore;
	BestScoreHolder(MainActivity a){
		activity=a;
		bestScore=0;
	}
	public void load(Context c) {
		SharedPreferences prefs = c.getSharedPreferences("BubbleShoot", Context.MODE_PRIVATE);
		bestScore=prefs.getInt("best_score", 0);
	}
}
