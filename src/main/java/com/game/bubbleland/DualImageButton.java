/*
 * An Image that acts as a two-state button: it holds an up and a down drawable, and a
 * DualImageButtonListener swaps between them and runs tapAction on release.
 */
package com.game.bubbleland;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class DualImageButton extends Image {
    Drawable upDrawable;
    Drawable downDrawable;
    Action tapAction = null;
    /**
     * When false, the listener neither swaps drawables nor runs tapAction.
     */
    boolean interactive = true;

    /**
     * Actor whose bounds decide hits and which receives tapAction; it is this button unless
     * reassigned.
     */
    DualImageButton hitTarget = this;

    public DualImageButton(final TextureAtlas.AtlasRegion img) {
        // With one region, up and down show the same image.
        this(new TextureRegionDrawable(img), new TextureRegionDrawable(img));
    }

    public DualImageButton(final TextureAtlas.AtlasRegion img1, final TextureAtlas.AtlasRegion img2) {
        this(new TextureRegionDrawable(img1), new TextureRegionDrawable(img2));
    }

    public DualImageButton(final Drawable up, final Drawable down) {
        super(up);
        upDrawable = up;
        downDrawable = down;
        addListener(new DualImageButtonListener(this));
    }

    /**
     * Element 0 becomes the up image and element 1 the down image.
     */
    public DualImageButton(TextureAtlas.AtlasRegion[] imageUpDown) {
        this(new TextureRegionDrawable(imageUpDown[0]), new TextureRegionDrawable(imageUpDown[1]));
    }

    public void setTapAction(Action action) {
        tapAction = action;
    }

}
