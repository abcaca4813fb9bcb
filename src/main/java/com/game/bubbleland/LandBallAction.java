/*
 * Final step of a dropped ball's flight: centers the explosion on the bubble, shows a floating
 * score of 2 at its spot, removes the bubble, plays the pop sound and adds the explosion to the
 * overlay.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class LandBallAction extends Action {
	final Shooter shooter;
	private final AnimatedImage explosion;
	private final Bubble target;

	LandBallAction(Shooter shooter, AnimatedImage explosion, Bubble target) {
		this.shooter = shooter;
		this.explosion = explosion;
		this.target = target;
	}

	@Override
	public boolean act(float delta) {
		explosion.setPosition(target.centerX() - explosion.getWidth() / 2,
				target.centerY() - explosion.getHeight() / 2);

		shooter.screen.showFloatingScore(target.getX(), target.getY(), 2);
		target.remove();
		GameHelper.playSound(GameAssets.bubbleDelSound);
		shooter.overlayLayer.addActor(explosion);

		return true;
	}
}
