/*
 * One-shot action that sets the progress label to progress and goal, so 3 and 10 read "3/10". It
 * then plays the collected sound and pulses the coin icon.
 */
package com.game.bubbleland;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class CounterPulseAction extends Action {
	CounterPulseAction(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}

	@Override
	public boolean act(float delta) {
		this.gameScreen.progressLabel.setText(this.gameScreen.state.progress
				+ "/" + this.gameScreen.state.goal);

		GameHelper.playSound(GameAssets.collectedSound);

		// Clearing actions and resetting the scale first means a pulse added during an unfinished
		// one restarts from 1.0 instead of drifting from a half-scaled size.
		this.gameScreen.coinIcon.clearActions();
		this.gameScreen.coinIcon.setScale(1.0F);
		this.gameScreen.coinIcon.addAction(Actions.sequence(
				Actions.scaleBy(0.3F, 0.3F, 0.1F, Interpolation.sineIn),
				Actions.scaleBy(-0.3F, -0.3F, 0.1F, Interpolation.sineOut)));

		return true;
	}

	final GameScreen gameScreen;
}
