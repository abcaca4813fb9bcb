package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Flips and saves "sound_on". playSound reads it on every call.
 */
class SoundToggleAction extends Action {

	private final ToggleButton settings;

	SoundToggleAction(ToggleButton toggleButton) {
		settings = toggleButton;
	}

	@Override
	public boolean act(float delta) {
		settings.setPressed(!settings.pressed);
		GameConfig.preferences.putBoolean("sound_on", settings.pressed);
		GameConfig.preferences.flush();
		return true;
	}
}
