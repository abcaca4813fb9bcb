/*
 * Runnable that logs the current ad unit id and then refreshes the banner ad inside the activity's
 * ad container.
 */
package com.game.bubbleland;

import com.game.bubbleland.ads.AdConfig;
import com.game.bubbleland.ads.AdManager;
import com.game.bubbleland.ads.util.AdLog;

class BannerConfigRunnable implements Runnable {
    final MainActivity activity;
	BannerConfigRunnable(MainActivity a){
		activity=a;
	}
	@Override
	public void run() {
		AdLog.log("Ads.Banner","configureChanged,ad unit id:"+AdConfig.adUnitId);
		AdManager.refreshBanner(activity,activity.adContainer);
	}
}
