/*
 * Bobs an image up and down about a fixed anchor. setAnchor records the anchor and places the
 * image there. While animating, each act call advances the phase by speed per millisecond and sets
 * y to the anchor plus a sine swing of 10 units scaled by GameConfig.uiScale.
 */
package com.game.bubbleland;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An image that floats up and down about its anchor while animating. speed is radians of the
 * swing per millisecond, so 0.003 swings once in about 2 s.
 */
public class AnimatedSprite extends Image {
	float anchorX, anchorY;
	boolean animating;
	float speed;
	float phase;

	public AnimatedSprite(TextureRegion region) {
		super(region);
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
		setPosition(x, y);
	}

	public void setAnimating(boolean b) {
		animating = b;
	}

	public void setSpeed(float s) {
		speed = s;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (animating) {
			// delta is in seconds, so times 1000 gives milliseconds: at speed 0.003 a 1/60 s frame
			// adds 0.05 to the phase.
			phase += speed * delta * 1000;
			setPosition(anchorX, anchorY + 10 * GameConfig.uiScale * MathUtils.sin(phase));
		}
	}
}
