/*
 * Flips the sound toggle and saves its new state under sound_on immediately; playSound checks this
 * key before every sound.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class SoundToggleAction extends Action {

	private final ToggleButton toggle;

	SoundToggleAction(ToggleButton toggleButton) {
		toggle = toggleButton;
	}

	@Override
	public boolean act(float delta) {
		toggle.setPressed(!toggle.pressed);
		GameConfig.preferences.putBoolean("sound_on", toggle.pressed);
		GameConfig.preferences.flush();
		return true;
	}
}
