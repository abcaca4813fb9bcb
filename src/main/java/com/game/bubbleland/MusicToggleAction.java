/*
 * Flips the music toggle and saves the result under music_on, then pauses and stops the background
 * track when switched off or starts it looping when switched on, and flushes the preferences.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class MusicToggleAction extends Action {

	private final ToggleButton toggle;

	MusicToggleAction(ToggleButton toggle) {
		this.toggle = toggle;
	}

	@Override
	public boolean act(float delta) {
		toggle.setPressed(!toggle.pressed);
		GameConfig.preferences.putBoolean("music_on", toggle.pressed);
		
		if(!toggle.pressed) {
			if(GameAssets.bgMusic.isPlaying()) {
				GameAssets.bgMusic.pause();
				GameAssets.bgMusic.stop();
			}
		} else {
			if(!GameAssets.bgMusic.isPlaying()) {
				GameAssets.bgMusic.setLooping(true);
				GameAssets.bgMusic.play();
			}
		}
		GameConfig.preferences.flush();
		return true;
	}
}
