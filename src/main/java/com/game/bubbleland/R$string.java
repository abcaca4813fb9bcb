package com.game.bubbleland;

public final class R$string {
	public R$string() {
			}
		/**
		 * Resource ID of the app_name string. It must match the packaged resource table.
		 */
		public static final int app_name=0x7f030000;
}
