/*
 * Menu action that replaces the current screen with a new level select screen in a single step.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class OpenGameAction extends Action {
	final MenuScreen screen;
	OpenGameAction(MenuScreen scr){
		screen=scr;
	}
	@Override
	public boolean act(float delta) {
		BubbleLandGame.instance.setScreen(new LevelSelectScreen());
		return true;
	}
}
