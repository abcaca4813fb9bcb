/*
 * Reloads the shooter, sets ready so that canShoot can pass, sets freezeDone and removes the given
 * image, all in one step.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class ResetStateAction extends Action {
	final GameScreen screen;
	private final Image image;

	ResetStateAction(GameScreen scr,Image img){
		screen=scr;
		image=img;
	}
	@Override
	public boolean act(float delta) {
		screen.shooter.reload();
		screen.state.ready=true;
		screen.state.freezeDone=true;
		image.remove();
		return true;
	}

}
