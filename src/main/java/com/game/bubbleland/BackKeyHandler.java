/*
 * Back-key handler for the game screen that switches between play and a pause window.
 */
package com.game.bubbleland;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.game.bubbleland.ads.AdManager;

class BackKeyHandler implements KeyHandler {
	final GameScreen screen;
	
	BackKeyHandler(GameScreen scr){
		screen=scr;
	}
	@Override
	public void onKey(int keyCode) {
		if(keyCode==Keys.BACK){
			// While playing, back stops the near-fail sound, opens the pause window and, on
			// Android, shows a pause ad. After the level has ended, back does nothing.
			if(!screen.state.paused && !screen.state.ended){
				GameAssets.nearFailSound.stop();
				screen.uiStage.addActor(WindowFactory.createPauseWindow(screen.state));
				if(Gdx.app instanceof Activity){
					AdManager.showPauseAd((Activity)Gdx.app);
				}
			}else if(screen.state.paused) {
				BubbleLandGame.settings.onWindowClosed();
				screen.state.paused=false;
				if(screen.uiStage.getRoot().findActor("pause_window")!=null)
					screen.uiStage.getRoot().findActor("pause_window").remove();
			}
		}
	}

}
