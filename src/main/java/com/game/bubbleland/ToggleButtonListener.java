/*
 * When a touch is released over its ToggleButton and an action is set, plays the menu sound and
 * adds that action to the button.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleButtonListener extends ClickListener {
	ToggleButtonListener(ToggleButton button) {
		this.button = button;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchUp(event, x, y, pointer, button);

		// hit with touchable true returns null when the release point lies outside the button, so
		// sliding off before lifting does nothing.
		if ((this.button.self.hit(x, y, true) != null)
				&& (this.button.action != null)) {
			GameHelper.playSound(GameAssets.menuSound);
			this.button.self.addAction(this.button.action);
		}
	}

	final ToggleButton button;
}
