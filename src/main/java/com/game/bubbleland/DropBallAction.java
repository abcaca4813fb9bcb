/*
 * Delayed per-ball step of dropBalls: counts one shot down, puts the ball into ballLayer so its
 * flight actions start running, turns the arrow toward its drift and plays the launch sound.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class DropBallAction extends Action {
	final Shooter shooter;
	private final Bubble ball;
	private final int targetX;

	DropBallAction(Shooter shooter, Bubble ball, int targetX) {
		this.shooter = shooter;
		this.ball = ball;
		this.targetX = targetX;
	}

	@Override
	public boolean act(float delta) {

		shooter.gameState.shots--;

		shooter.ballLayer.addActor(ball);
		// Aims at the ball's sideways offset, 400 units above the aim origin.
		shooter.aimAt(targetX + shooter.getAimX(), 400 + shooter.getAimY());
		GameHelper.playSound(GameAssets.bubbleShootSound);
		return true;
	}
}
