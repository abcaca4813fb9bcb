/*
 * Android Handler tied to the main activity whose handleMessage returns for every message code.
 */
package com.game.bubbleland;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	final MainActivity activity;
	MainHandler(MainActivity a){
		activity=a;
	}
	@Override
	public void handleMessage(Message m) {
		switch(m.what) {
		default:
			return;
		}
	}
}
