/*
 * Draws a string as a row of pooled CharImage actors, each taking the drawable that the map holds
 * for its character. Every setText frees the old characters back to the pool before laying out new
 * ones.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import java.util.HashMap;

public class LabelGroup extends Group{
	private HashMap charImages;
	private CharImagePool pool;
	private float textScale = 1.0f;
	public LabelGroup(HashMap map,float textScale){
		charImages=map;
		pool=new CharImagePool(this);
		setTextScale(textScale);
	}
	/**
	 * Without a textScale argument, the scale stays at its default of 1.0.
	 */
	public LabelGroup(HashMap map,int maxPoolSize,int initSize){
		charImages=map;
		pool=new CharImagePool(this,maxPoolSize,initSize);
	}
	public LabelGroup(HashMap map,int maxPoolSize,int initSize,float textScale){
		this(map,maxPoolSize,initSize);
		setTextScale(textScale);
	}
	/**
	 * Every child must be a CharImage, or the cast throws.
	 */
	public void clearLabel() {
		CharImage image;
		// begin and end snapshot the children array while each one is freed; clearChildren then
		// detaches them all.
		Actor actors[]=getChildren().begin();
		for(int i=0;i<getChildren().size;i++) {
			image=(CharImage)actors[i];
			pool.free(image);
		}
		getChildren().end();
		clearChildren();
	}
	public void setTextScale(float scale) {
		textScale=scale;
	}
	/**
	 * Each character advances x by its width times textScale, truncated, plus a 2-pixel gap.
	 * Widths 20 and 30 at scale 1 place the characters at 0 and 22 and give a total width of 54.
	 * Empty text leaves width 0.
	 */
	public void setText(String text) {
		CharImage image;
		int x=0;
		clearLabel();
		for(int i=0;i<text.length();i++) {
			image=(CharImage)pool.obtain();
			// Characters are looked up as one-character strings, and a key missing from the
			// HashMap yields null.
			image.setDrawable((Drawable)charImages.get(String.valueOf(text.charAt(i))));
			image.setPosition(x,0);
			x=(int)(x+image.getWidth()*textScale)+2;
			addActor(image);
		}
		setWidth(x);
	}
	/**
	 * Empties the pool before the group is detached.
	 */
	public boolean remove() {
		pool.clear();
		return super.remove();
	}
}
