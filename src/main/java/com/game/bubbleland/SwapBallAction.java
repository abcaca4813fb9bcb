/*
 * Mid-fade step of swapBalls that sets the loaded ball to the captured type and updates the aim
 * wheel to match.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class SwapBallAction extends Action {
	final Shooter shooter;
	private final int ballType;

	SwapBallAction(Shooter shooter, int ballType) {
		this.shooter = shooter;
		this.ballType = ballType;
	}

	@Override
	public boolean act(float delta) {
		shooter.loadedBall.changeType(ballType);
		shooter.setWheelValue(shooter.loadedBall.type);
		return true;
	}
}
