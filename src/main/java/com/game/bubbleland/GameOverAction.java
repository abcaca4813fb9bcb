/*
 * Runs once to end play: it resets and pauses the warning banner, stops the near-fail sound, adds
 * a pause window built from state to the UI stage, and may show an ad.
 */
package com.game.bubbleland;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.game.bubbleland.ads.AdManager;

class GameOverAction extends Action {
	GameOverAction(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}

	@Override
	public boolean act(float delta) {
		this.gameScreen.warningBanner.reset();
		this.gameScreen.warningBanner.setPaused(true);
		GameAssets.nearFailSound.stop();

		this.gameScreen.uiStage.addActor(WindowFactory
				.createPauseWindow(this.gameScreen.state));
		// Gdx.app is cast to Activity only when it is one, so on other backends the ad is skipped.
		if (Gdx.app instanceof Activity ) {
			AdManager.showAd((Activity) Gdx.app);
		}
		return true;
	}

	final GameScreen gameScreen;
}
