// Stand-in for the ad SDK's config callback.
package com.game.bubbleland.ads.config;

import org.json.JSONObject;

public interface AdCallback {
	void onConfigReceived(JSONObject config);
}
