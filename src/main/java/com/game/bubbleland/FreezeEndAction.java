/*
 * Runs when a freeze expires. It removes the ice image, disposes its texture, and calls endFreeze,
 * which clears frozen and sets freezeDone.
 */
package com.game.bubbleland;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class FreezeEndAction extends Action {
	final LevelState state;
	private final Image image;
	private final Texture texture;
	FreezeEndAction(LevelState s,Image image, Texture texture){
		state=s;
		this.image=image;
		this.texture=texture;
	}
	@Override
	public boolean act(float delta) {
		image.remove();
		texture.dispose();
		state.endFreeze();
		return true;
	}

}
