// Stand-in for the ad SDK's AdManager: shows no ads, logs each call; showExitDialog asks before it exits.
package com.game.bubbleland.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.game.bubbleland.ads.callback.AppExitCallback;
import com.game.bubbleland.ads.util.AdLog;

public class AdManager {
	public static boolean chartboostEnabled = false;

	public static void init(Activity a) { AdLog.log("AdManager", "init"); }
	public static void preload(Activity a) { AdLog.log("AdManager", "preload"); }
	public static void addBanner(Activity a, ViewGroup container) { AdLog.log("AdManager", "addBanner"); }
	public static void refreshBanner(Activity a, ViewGroup container) { AdLog.log("AdManager", "refreshBanner"); }
	public static void prepareAds(Activity a) { AdLog.log("AdManager", "prepareAds"); }
	public static void onCreateDone(Activity a) { AdLog.log("AdManager", "onCreateDone"); }
	public static void onStart(Activity a) { AdLog.log("AdManager", "onStart"); }
	public static void onStop(Activity a) { AdLog.log("AdManager", "onStop"); }
	public static void onPause(Activity a) { AdLog.log("AdManager", "onPause"); }
	public static void onResume(Activity a) { AdLog.log("AdManager", "onResume"); }
	public static void onDestroy(Activity a) { AdLog.log("AdManager", "onDestroy"); }
	public static void onLevelStart(Activity a) { AdLog.log("AdManager", "onLevelStart"); }
	public static void onShowHelp(Activity a) { AdLog.log("AdManager", "onShowHelp"); }
	public static void showPauseAd(Activity a) { AdLog.log("AdManager", "showPauseAd"); }
	public static void showLevelClearAd(Activity a) { AdLog.log("AdManager", "showLevelClearAd"); }
	public static void showFailAd(Activity a) { AdLog.log("AdManager", "showFailAd"); }
	public static void showAd(Activity a) { AdLog.log("AdManager", "showAd"); }

	public static void showExitDialog(final Activity a, final AppExitCallback callback) {
		AdLog.log("AdManager", "showExitDialog");
		a.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(a).setMessage("Exit the game?")
						.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface d, int which) {
								callback.onExit();
							}
						}).setNegativeButton(android.R.string.no, null).show();
			}
		});
	}
}
