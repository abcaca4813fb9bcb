// Stand-in for the Chartboost SDK: does nothing but log.
package com.chartboost.sdk;

import android.util.Log;

public class Chartboost {
	public static void onBackPressed() {
		Log.i("Chartboost", "onBackPressed");
	}
}
