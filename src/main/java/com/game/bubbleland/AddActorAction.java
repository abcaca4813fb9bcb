/*
 * One-shot action that moves a dropped bubble into the shooter's overlay layer at the top of its
 * flight.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class AddActorAction extends Action {
	final Shooter shooter;
	private final Bubble ball;

	AddActorAction(Shooter shooter, Bubble ball) {
		this.shooter = shooter;
		this.ball = ball;
	}

	@Override
	public boolean act(float delta) {
		shooter.overlayLayer.addActor(ball);
		return true;
	}
}
