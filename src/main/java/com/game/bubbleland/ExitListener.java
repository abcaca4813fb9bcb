/*
 * Exit callback that releases the application through the ad package's ApplicationListener and
 * then kills its own process.
 */
package com.game.bubbleland;

import android.os.Process;

import com.game.bubbleland.ads.ApplicationListener;
import com.game.bubbleland.ads.callback.AppExitCallback;

class ExitListener implements AppExitCallback{
	final MainActivity activity;
	ExitListener(MainActivity a){
		activity=a;
	}
	@Override
	public void onExit(){
		ApplicationListener l=(ApplicationListener)activity.getApplication();
		l.release();
		// Killing the process ends the app at once, so release has to come first.
		Process.killProcess(Process.myPid());
	}
}
