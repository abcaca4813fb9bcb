/*
 * Last step of the swap sequence; it clears the level state's locked flag.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class UnlockAction extends Action {
	final Shooter shooter;

	UnlockAction(Shooter shooter) {
		this.shooter = shooter;
	}

	@Override
	public boolean act(float delta) {
		shooter.gameState.locked = false;

		return true;
	}
}
