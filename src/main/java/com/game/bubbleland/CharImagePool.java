/*
 * Pool of CharImage actors that LabelGroup reuses for its characters. newObject delegates to
 * createItem.
 */
package com.game.bubbleland;

import com.badlogic.gdx.utils.Pool;

public class CharImagePool extends Pool{
	final LabelGroup group;
	public CharImagePool(LabelGroup g) {
		super();
		group=g;
	}
	public CharImagePool(LabelGroup g,int maxPoolSize,int initSize) {
		super(maxPoolSize,initSize);
		group=g;
	}
	protected CharImage createItem() {
		return new CharImage();
	}
	@Override
	protected Object newObject() {
		return createItem();
	}
	
}
