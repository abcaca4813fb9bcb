/*
 * An image that pulses forever around its centre and, through ButtonClickListener, adds the given
 * action when a touch is released over it.
 */
package com.game.bubbleland;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class PulsingButton extends Image {

	float pulseTime = 1, pulseScale = 0.08f;

	TextureRegionDrawable drawable;

	public PulsingButton(TextureRegion region,Action action) {
		super(region);

		drawable = new TextureRegionDrawable(region);

		// Starting at 0.96 and scaling by ±0.08 over one second each way swings the scale between
		// 0.96 and 1.04.
		scale(-pulseScale /2);
		addAction(Actions.forever(new SequenceAction(
				Actions.scaleBy(pulseScale, pulseScale, pulseTime, Interpolation.sine),
				Actions.scaleBy(-pulseScale, -pulseScale, pulseTime, Interpolation.sine)
		)));
		// With the origin at the centre, the scaling stays centred on the image.
		setOrigin(getWidth()/2, getHeight()/2);

		addListener(new ButtonClickListener(this,action));
	}



}
