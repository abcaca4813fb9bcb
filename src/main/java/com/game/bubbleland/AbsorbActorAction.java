package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class AbsorbActorAction extends Action {
	final GameScreen screen;
	private final AnimatedImage bubble;
	private final int value;
	
	AbsorbActorAction(GameScreen scr,AnimatedImage bubble,int value){
		screen=scr;
		this.bubble=bubble;
		this.value=value;
	}

	@Override
	public boolean act(float delta) {
		// Reads the target's bounds before removing it. The action must be attached, because actor
		// is used without a null check.
		bubble.setPosition(actor.getX()+actor.getWidth()/2-bubble.getWidth()/2, 
				actor.getY()+actor.getHeight()/2-bubble.getHeight()/2);
		screen.showFloatingScore(actor.getX(),actor.getY(), value);
		actor.remove();
		GameHelper.playSound(GameAssets.bubbleDelSound);
		screen.shooter.overlayLayer.addActor(bubble);
		return true;
	}
	
}
