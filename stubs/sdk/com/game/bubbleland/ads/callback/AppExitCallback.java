// Stand-in for the ad SDK's exit-dialog callback.
package com.game.bubbleland.ads.callback;

public interface AppExitCallback {
	void onExit();
}
