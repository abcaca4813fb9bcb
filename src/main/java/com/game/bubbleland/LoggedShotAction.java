/*
 * Decrements state.animCount, unlocks the bubble and marks a hit at its center as
 * DecrementShotAction does. It also logs the count after the decrement under the "BubbleShoot"
 * tag.
 */
package com.game.bubbleland;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

class LoggedShotAction extends Action {
	LoggedShotAction(GameScreen gameScreen, Bubble bubble) {
		this.gameScreen = gameScreen;
		this.bubble = bubble;
	}

	@Override
	public boolean act(float delta) {
		this.gameScreen.state.animCount -= 1;
		this.bubble.setLocked(false);
		Gdx.app.log("BubbleShoot", "fly count=" + this.gameScreen.state.animCount);
		this.gameScreen.showHitMarker(this.bubble.centerX(),
				this.bubble.centerY(), false);
		return true;
	}

	final GameScreen gameScreen;
	private final Bubble bubble;
}
