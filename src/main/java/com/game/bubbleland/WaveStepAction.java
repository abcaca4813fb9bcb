/*
 * Advances the wave. It increments the wave counter in game info and fades the new image to full
 * alpha over half a second with sine easing. The new image is then removed, while the old image is
 * removed at once.
 */
package com.game.bubbleland;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class WaveStepAction extends Action {
	final GameScreen screen;
	private final Image nextImage;
	private final Image oldImage;
	WaveStepAction(GameScreen scr,Image img,Image oldImage){
		screen=scr;
		nextImage=img;
		this.oldImage=oldImage;
	}
	@Override
	public boolean act(float delta) {
		GameHelper.info.x_waveNum++;
		nextImage.addAction(Actions.sequence(Actions.alpha(1.0f,0.5f,Interpolation.sine),Actions.removeActor()));
		oldImage.remove();
		return true;
	}

}
