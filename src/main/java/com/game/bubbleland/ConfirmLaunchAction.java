/*
 * One-shot tap action for the swap button that swaps the loaded and queued balls, but only while
 * shooting is allowed.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class ConfirmLaunchAction extends Action {
	final Shooter shooter;

	ConfirmLaunchAction(Shooter shooter) {
		this.shooter = shooter;
	}

	@Override
	public boolean act(float delta) {
		if (shooter.canShoot) {
			shooter.swapBalls();
		}

		return true;
	}
}
