// Stand-in for the ad SDK's Application class (the manifest's <application android:name>); release() logs.
package com.game.bubbleland.ads;

import android.app.Application;

import com.game.bubbleland.ads.util.AdLog;

public class ApplicationListener extends Application {
	public void release() {
		AdLog.log("AdManager", "release");
	}
}
