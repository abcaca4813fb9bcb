/*
 * Image that swaps between a pressed and a normal drawable and attaches a ToggleButtonListener,
 * which adds the assigned action when a touch is released over it. setPressed picks the drawable
 * from the flag. Until setPressed is called, the button shows pressedDrawable while pressed is
 * false.
 */
package com.game.bubbleland;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ToggleButton extends Image {
	Action action = null;
	Drawable normalDrawable;
	Drawable pressedDrawable;
	boolean pressed = false;
	ToggleButton self = this;

	public ToggleButton(Drawable pressedDrawable, Drawable normalDrawable) {
		super(pressedDrawable);
		this.pressedDrawable = pressedDrawable;
		this.normalDrawable = normalDrawable;
		this.addListener(new ToggleButtonListener(this));
	}

	/**
	 * r needs at least two entries: r[0] becomes the pressed image and r[1] the normal one.
	 */
	public ToggleButton(TextureAtlas.AtlasRegion[] r) {
		this(new TextureRegionDrawable(r[0]), new TextureRegionDrawable(r[1]));
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
		this.setDrawable(this.pressed ? this.pressedDrawable
				: this.normalDrawable);
	}
}
