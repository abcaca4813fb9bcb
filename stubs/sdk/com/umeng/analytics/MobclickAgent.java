// Stand-in for the Umeng analytics SDK: logs each event instead of sending it.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Only writes the event and label to logcat and ignores the context, whereas Umeng's real agent
 * records the event for its analytics service.
 */
public class MobclickAgent {
	public static void onEvent(Context context, String event, String label) {
		Log.i("MobclickAgent", event + " " + label);
	}
}
