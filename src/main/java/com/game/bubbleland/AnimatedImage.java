/*
 * An Image actor that plays a frame animation. The constructor builds the Animation and shows the
 * first frame through one TextureRegionDrawable. Each draw then advances stateTime by the frame
 * delta and swaps that drawable's region to the matching key frame. A click listener attached at
 * setup reads pressScale and clickAction from this actor. With removeOnFinish set, the actor takes
 * itself off its stage once the animation reports finished.
 */
package com.game.bubbleland;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class AnimatedImage extends Image {

    /**
     * Properties used for displaying animation
     */
    Animation animation;
    /**
     * Seconds of animation played so far; it grows only while not paused and goes back to 0 on
     * reset.
     */
    float stateTime;
    TextureRegionDrawable regionDrawable;
    Action clickAction;

    boolean paused = false;
    boolean removeOnFinish = false;
    boolean pressScale = false;

    /**
     * The constructor for creating animated image
     * The frames passed in to the constructor are played one after another
     */
    public AnimatedImage(float frameDuration, TextureRegion[] imageFrames) {

        animation = new Animation(frameDuration, imageFrames);
        stateTime = 0f;

        initRegion(imageFrames[0]);
    }

    private void initRegion(TextureRegion image) {

        // A plain Image is built from the first frame only to read its natural width and height.
        Image baseImage = new Image(image);

        regionDrawable = new TextureRegionDrawable(image);
        setDrawable(regionDrawable);

        setSize(baseImage.getWidth(), baseImage.getHeight());

        // Runs after setSize so it works with the final size.
        GameHelper.centerOrigin(this);

        setPlayMode(2);

        addListener(new AnimatedImageListener(this));
    }

    public void setPlayMode(int playMode) {
        animation.setPlayMode(playMode);
    }

    public void setAutoRemove(boolean remove) {
        removeOnFinish = remove;
    }

    public boolean isFinished() {
        return animation.isAnimationFinished(stateTime);
    }

    public void reset() {
        stateTime = 0f;
        regionDrawable.setRegion(animation.getKeyFrame(0));
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * This method draws the animation
     */
    @Override
    public void draw(SpriteBatch batch, float alpha) {

        super.draw(batch, alpha);

        if (!paused) {
            stateTime += Gdx.graphics.getDeltaTime();
            // The region is swapped after super.draw, so a new frame first shows on the following
            // draw call.
            regionDrawable.setRegion(animation.getKeyFrame(stateTime));
        }

        if (removeOnFinish) {
            if (isFinished()) {
                remove();
            }
        }
    }

    @Override
    public void setSize(float width, float height) {
        setWidth(width);
        setHeight(height);
    }
}
