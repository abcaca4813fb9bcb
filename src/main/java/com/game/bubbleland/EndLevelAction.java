/*
 * Action run after the level ends. It adds the fail window to the UI stage and, when the app is an
 * Android Activity, shows the fail ad.
 */
package com.game.bubbleland;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.game.bubbleland.ads.AdManager;

class EndLevelAction extends Action {
	final LevelState state;
	EndLevelAction(LevelState s){
		state=s;
	}
	@Override
	public boolean act(float delta) {
		state.screen.uiStage.addActor(WindowFactory.createFailWindow(state.screen.state));
		if(Gdx.app instanceof Activity){
			AdManager.showFailAd((Activity)Gdx.app);
		}
		return true;
	}

}
