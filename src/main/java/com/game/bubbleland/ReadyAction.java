/*
 * Last step of reload's animation: enables shooting and shows the loaded ball's type on the aim
 * wheel.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class ReadyAction extends Action {
	
	ReadyAction(Shooter shooter) {
		this.shooter = shooter;
	}
	final Shooter shooter;
	
	@Override
	public boolean act(float delta) {
		shooter.canShoot = true;
		shooter.setWheelValue(shooter.loadedBall.type);
		return true;
	}
}
