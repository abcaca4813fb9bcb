/*
 * Menu action that asks the settings controller to show help, finishing in one step.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShowHelpAction extends Action {
	final MenuScreen screen;
	ShowHelpAction(MenuScreen scr){
		screen=scr;
	}
	@Override
	public boolean act(float delta) {
		BubbleLandGame.settings.showHelp();
		return true;
	}
}
