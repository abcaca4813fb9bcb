/*
 * Swaps shooter images in one step: it adds the new image to the shooter, then removes the old one
 * from its parent.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class ShowImageAction extends Action {
	final GameScreen screen;
	private final Image image;
	private final Image oldImage;
	ShowImageAction(GameScreen scr,Image img,Image oldImg){
		screen=scr;
		image=img;
		oldImage=oldImg;
	}
	@Override
	public boolean act(float delta) {
		screen.shooter.addActor(image);
		oldImage.remove();
		return true;
	}

}
