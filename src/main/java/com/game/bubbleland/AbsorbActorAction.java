/*
 * One-step action that pops the actor it runs on. It centres the explosion over the actor, shows a
 * floating score there, removes the actor, plays the pop sound and adds the explosion to the
 * shooter's overlay layer.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class AbsorbActorAction extends Action {
	final GameScreen screen;
	private final AnimatedImage explosion;
	private final int value;
	
	AbsorbActorAction(GameScreen scr,AnimatedImage explosion,int value){
		screen=scr;
		this.explosion=explosion;
		this.value=value;
	}

	@Override
	public boolean act(float delta) {
		// The actor's box is read before actor.remove(). For example, a 40-wide actor at x 100 and
		// a 60-wide explosion put the explosion at x 90.
		explosion.setPosition(actor.getX()+actor.getWidth()/2-explosion.getWidth()/2, 
				actor.getY()+actor.getHeight()/2-explosion.getHeight()/2);
		screen.showFloatingScore(actor.getX(),actor.getY(), value);
		actor.remove();
		GameHelper.playSound(GameAssets.bubbleDelSound);
		screen.shooter.overlayLayer.addActor(explosion);
		return true;
	}
	
}
