/*
 * Runs once when a shot ends: it decrements state.animCount, unlocks the bubble and shows a hit
 * marker at the bubble's center with the flag false.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class DecrementShotAction extends Action {
	DecrementShotAction(GameScreen gameScreen, Bubble bubble) {
		this.gameScreen = gameScreen;
		this.bubble = bubble;
	}

	@Override
	public boolean act(float delta) {
		this.gameScreen.state.animCount -= 1;
		this.bubble.setLocked(false);
		this.gameScreen.showHitMarker(this.bubble.centerX(),
				this.bubble.centerY(), false);
		return true;
	}

	final GameScreen gameScreen;
	private final Bubble bubble;
}
