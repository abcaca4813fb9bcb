/*
 * Opens the level clear window on the UI stage and, when the app is an Android Activity, shows the
 * level clear ad.
 */
package com.game.bubbleland;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.game.bubbleland.ads.AdManager;

class ShowPanelAction2 extends Action {
	final GameScreen screen;
	ShowPanelAction2(GameScreen scr){
		screen=scr;
	}
	@Override
	public boolean act(float delta) {
		screen.uiStage.addActor(WindowFactory.createLevelClearWindow(screen.state));
		if(Gdx.app instanceof Activity){
			AdManager.showLevelClearAd((Activity)Gdx.app);
		}
		return true;
	}

}
