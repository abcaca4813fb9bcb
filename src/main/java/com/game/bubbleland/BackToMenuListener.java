/*
 * Key handler for the menu: the back key calls the settings controller's exit, and every other key
 * is ignored.
 */
package com.game.bubbleland;

import com.badlogic.gdx.Input.Keys;

class BackToMenuListener implements KeyHandler{
	final MenuScreen screen;
	BackToMenuListener(MenuScreen scr){
		screen=scr;
	}
	@Override
	public void onKey(int keyCode) {
		if(keyCode==Keys.BACK){
			BubbleLandGame.settings.exit();
		}
	}
}
