package com.game.bubbleland;

public final class R$integer {
	public R$integer() {
			}
		/**
		 * Resource ID of the integer google_play_services_version. It must match the packaged
		 * resource table.
		 */
		public static final int google_play_services_version=0x7f040000;
}
