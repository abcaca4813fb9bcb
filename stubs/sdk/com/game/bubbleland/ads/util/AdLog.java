// Stand-in for the ad SDK's logger: writes to android.util.Log.
package com.game.bubbleland.ads.util;

import android.util.Log;

public class AdLog {
	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}
}
