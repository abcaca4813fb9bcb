// Stand-in for the ad SDK's AdConfig.
package com.game.bubbleland.ads;

public class AdConfig {
	public static String adUnitId = "";
}
