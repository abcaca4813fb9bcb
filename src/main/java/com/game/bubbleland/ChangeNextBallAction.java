/*
 * A scene2d action that, on its first act, gives the shooter's queued ball the stored type and
 * returns true, so it finishes at once.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Gives the queued ball the type captured before the swap while it is faded out.
 */
class ChangeNextBallAction extends Action {
	final Shooter shooter;
	private final int ballType;

	ChangeNextBallAction(Shooter shooter, int ballType) {
		this.shooter = shooter;
		this.ballType = ballType;
	}

	@Override
	public boolean act(float delta) {
		shooter.nextBall.changeType(ballType);
		return true;
	}
}
