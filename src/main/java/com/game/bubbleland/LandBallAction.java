package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * At the end of a drop, centres the explosion on the ball, shows a score of 2, removes the ball
 * and plays the pop sound.
 */
class LandBallAction extends Action {
	final Shooter shooter;
	private final AnimatedImage bubble;
	private final Bubble target;

	LandBallAction(Shooter shooter, AnimatedImage a, Bubble target) {
		this.shooter = shooter;
		bubble = a;
		this.target = target;
	}

	@Override
	public boolean act(float delta) {
		bubble.setPosition(target.centerX() - bubble.getWidth() / 2,
				target.centerY() - bubble.getHeight() / 2);

		shooter.screen.showFloatingScore(target.getX(), target.getY(), 2);
		target.remove();
		GameHelper.playSound(GameAssets.bubbleDelSound);
		shooter.overlayLayer.addActor(bubble);

		return true;
	}
}
