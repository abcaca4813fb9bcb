/*
 * One-step action that sets showHint on the screen's level state.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class SetFlagAction extends Action {
	final GameScreen screen;
	SetFlagAction(GameScreen scr){
		screen=scr;
	}
	@Override
	public boolean act(float delta) {
		screen.state.showHint=true;
		return true;
	}

}
