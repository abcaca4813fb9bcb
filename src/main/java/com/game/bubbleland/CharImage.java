/*
 * Keeps a pooled glyph sized to whatever drawable it is given. The resize follows the super call,
 * so the preferred size read is the new drawable's.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * One pooled glyph of a LabelGroup. Image.setDrawable keeps the old size, so this takes the size
 * of each new drawable.
 */
public class CharImage extends Image {

	@Override
	public void setDrawable(Drawable drawable) {
		super.setDrawable(drawable);
		setSize(getPrefWidth(), getPrefHeight());
	}
}
