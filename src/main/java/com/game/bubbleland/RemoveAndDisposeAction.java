/*
 * Delayed cleanup for a temporary image. It detaches the image first and then disposes its
 * texture, so the texture is not drawn after disposal.
 */
package com.game.bubbleland;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class RemoveAndDisposeAction extends Action {
	final GameScreen screen;
	private final Image image;
	private final Texture texture;
	RemoveAndDisposeAction(GameScreen scr,Image img,Texture tex){
		screen=scr;
		image=img;
		texture=tex;
	}
	@Override
	public boolean act(float delta) {
		image.remove();
		texture.dispose();
		return true;
	}

}
