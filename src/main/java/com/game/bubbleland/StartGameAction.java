/*
 * Menu action that starts level 0 through the settings controller and finishes in one step.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class StartGameAction extends Action {
	final MenuScreen screen;
	StartGameAction(MenuScreen scr){
		screen=scr;
	}
	@Override
	public boolean act(float delta) {
		BubbleLandGame.settings.startLevel(0);
		return true;
	}
	
}
