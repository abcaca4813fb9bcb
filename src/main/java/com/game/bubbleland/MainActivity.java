/*
 * Hosts the libGDX game in an Android activity, stacking the game view and a bottom-aligned banner
 * container in one RelativeLayout, and forwards lifecycle, level, help and exit events to
 * AdManager. onCreate must open the "BubbleShoot" preferences before checkDailyLogin runs, because
 * that method reads and writes through prefs and prefsEditor. onWindowShown keeps static counters
 * for pause, pass and fail windows and reports pass and fail events to MobclickAgent. loadData and
 * onConfigReceived hand their work to the UI thread, by a handler message and by runOnUiThread.
 */
package com.game.bubbleland;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.chartboost.sdk.Chartboost;
import com.game.bubbleland.ads.AdManager;
import com.game.bubbleland.ads.config.AdCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

import org.json.JSONObject;

public class MainActivity extends AndroidApplication implements AdCallback, GameController {

	
	public final int EVENT_LEVEL_START = 1;
	public final int EVENT_LEVEL_END   = 2;
	Context context;

	private final int TYPE_PASS = 2;
	private final int TYPE_PAUSE = 1;
	private final int TYPE_SKIP = 3;
	
	final String gameName = "BubbleBear";
	/**
	 * Static, so these counters are shared by every instance and survive a recreated activity
	 * within the same process.
	 */
	static int failCount = 0;
	static int passCount = 0;
	
	static int roundCount = 0;
	
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	BestScoreHolder configLoader = new BestScoreHolder(this) ;
	
	LinearLayout adContainer;
	
	boolean initialized = false;
	
	/**
	 * Stays -1 unless checkDailyLogin detects a new day, then holds that day's start in epoch
	 * seconds.
	 */
	long loginDayStart = -1;
	
	
	@Override
	public boolean isMusicOn() {
		return false;
	}

	@Override
	public void startLevel(int level) {
		AdManager.onLevelStart(this);
	}


	@Override
	public void showHelp() {
		AdManager.onShowHelp(this);
	}

	
	protected Handler uiHandler = new MainHandler(this); 
	
	@Override
	public void loadData() {
		uiHandler.sendEmptyMessage(1);
	}  

	public void checkDailyLogin() {

		long currentTime = System.currentTimeMillis();
		Date date = new Date(currentTime);
		// start of the current day, in seconds
		long todayStartSecond = currentTime /1000 - date.getHours() * 3600 - date.getMinutes() *60 - date.getSeconds();
		long lastLoginTime = prefs.getLong("last_login_time", 0);
		// Whole days since the stored day start; e.g. a stored value of yesterday's start gives
		// 86400 / 86400 = 1, while the same day gives 0. On first run the stored default of 0
		// makes the interval very large, so it also counts as a new day.
		long interval = (todayStartSecond - lastLoginTime) / (24 * 3600); 
		if (interval >= 1) {
			loginDayStart = todayStartSecond;
			prefsEditor.putLong("last_login_time", todayStartSecond).commit();
		}
	}
	public MainActivity() {}

	@Override
	public void onWindowShown(int type, int level) {
		switch(type) {
		case TYPE_PAUSE:
			// Each TYPE_PAUSE call toggles roundCount between 0 and 1.
			if (roundCount == 1) {
				roundCount = 0 ;
			} else {
				roundCount++;
			}
			break;
		case TYPE_PASS:
			MobclickAgent.onEvent(MainActivity.this, "pass_level", level+"" );
			// Below level 20 the counter cycles 0, 1, 2, then resets; at level 20 and above it
			// alternates 0, 1. The third clause holds whenever the counter is non-negative, so
			// from level 120 every pass resets it to 0.
			if ( (level <20 && passCount==2 ) || (level >=20 && passCount >= 1) || (level >=120 && passCount >= 0)) {
				passCount = 0 ;
			} else {
				passCount++;
			}
			break;
		// Type 4 logs the fail event and toggles failCount. TYPE_PAUSE only toggles roundCount.
		case 4:
			MobclickAgent.onEvent(MainActivity.this, "fail_level", level+"" );
			if (failCount == 1) {
				failCount = 0 ;
			} else {
				failCount++;
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onWindowClosed() {
		
	}
	@Override
	public void exit() {
		AdManager.showExitDialog(this, new ExitListener(this));
	}
	
	@Override
	public void onConfigReceived(JSONObject config) {
		runOnUiThread(new BannerConfigRunnable(this));
	}
	
	@Override
	public void onBackPressed() {
		// Back presses only reach Chartboost, and only when it is enabled; super is not called,
		// and any exception is dropped.
		try {
			if (AdManager.chartboostEnabled) {
				Chartboost.onBackPressed();	
			}
		} catch (Exception e) {
		}
	}
	
	


	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context =this;
		RelativeLayout myContainer = new RelativeLayout(context);
		setContentView(myContainer); 
		
		BubbleLandGame bubbleShootGame = new BubbleLandGame(this);
		
		View gameView = initializeForView(bubbleShootGame, true);
		myContainer.addView(gameView);
		

		// Must run before checkDailyLogin, which uses both prefs and prefsEditor.
		prefs = this.getSharedPreferences("BubbleShoot", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		configLoader.load(context);
		
		adContainer = new LinearLayout(this);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Added after the game view and pinned to the bottom, so the banner row draws over the
		// lower edge of the game.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		myContainer.addView(adContainer,params);

		
		this.checkDailyLogin();
		
		AdManager.init(this);
		AdManager.preload(this);
		AdManager.addBanner(this, adContainer);
		AdManager.prepareAds(this);
		
    	AdManager.onCreateDone(this);


	}

	
	@Override
	protected void onStart() {
		super.onStart();
		AdManager.onStart(this);
    }

	
    @Override
    protected void onStop() 
    {
        super.onStop();
		AdManager.onStop(this);

    }

	@Override
	public void onDestroy() {
		// AdManager is told of onDestroy and onPause before super runs, but of onStart, onResume
		// and onStop after it.
		AdManager.onDestroy(this);
		super.onDestroy();	
	}

	@Override
	public void onPause() {
		AdManager.onPause(this);
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		AdManager.onResume(this);
	}

}
