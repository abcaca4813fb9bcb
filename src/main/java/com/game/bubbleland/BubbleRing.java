/*
 * Lays out a line of pulsing bubble images at an angle from the group's position, folding
 * positions back inside the side bounds, and hides the part of the line past the first point that
 * the screen's canHit check accepts. Each image repeats forever, scaling between 0.15 and 0.3 over
 * half a second each way, and odd images start half a second after even ones. setPosition
 * recomputes the layout with the stored angle, and act then updates visibility every frame.
 * board.screen supplies the canHit test.
 */
package com.game.bubbleland;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BubbleRing extends Group {

    final Shooter board;
    final int fixedCount;
    /**
     * The i-th image sits i * spacing from the group origin along the angle, for example 90 units
     * for i = 2 at uiScale 1.
     */
    final float spacing;

    float angle;

    Image[] images;

    public BubbleRing(Shooter board, float angle, int count){

        this.board = board;
        //Index from which the images are shown or hidden by the aim check.
        this.fixedCount = 3;
        this.spacing = 45 * GameConfig.uiScale;
        this.angle = angle;
        images = new Image[count];
        for (int i=0; i<images.length; i++) {
            images[i] = new Image(GameAssets.ballRegions.get("1"));
            images[i].setOrigin(images[i].getWidth()/2, images[i].getHeight()/2);
            // Indices 0 to fixedCount start hidden. hideCoveredImages only looks at indices from
            // fixedCount up, so within this class indices below fixedCount are never shown again.
            if(i <= fixedCount){
                //The leading images start hidden.
                images[i].setVisible(false);
            }
            if(i%2 != 0){
                //Odd images pulse with a half-second delay.
                images[i].addAction(delay(0.5f,forever(sequence(
                        scaleTo(0.15f, 0.15f, 0.5f),
                        scaleTo(0.3f, 0.3f, 0.5f)))));
            }else{
                //Even images pulse right away.
                images[i].addAction(forever(sequence(
                        scaleTo(0.15f, 0.15f, 0.5f),
                        scaleTo(0.3f, 0.3f, 0.5f))));
            }
            // This runs on every pass but always sets the group size from the first image.
            setSize(images[0].getWidth(), images[0].getHeight());
            addActor(images[i]);
        }
    }

    /**
     * Shows the images up to the first one the aim check accepts and hides that one and all after it.
     */
    public void hideCoveredImages(){

        // If no image passes canHit, start stays at the array length, and the second loop hides
        // nothing.
        int start = images.length;

        // Each image's centre is put into parent coordinates by adding the group position and half
        // the image size, and that centre is passed to canHit.
        for (int i=fixedCount; i<images.length;i++) {
            float bix = images[i].getX() + getX();
            bix += images[i].getWidth()/2;
            float biy = images[i].getY() + getY();
            biy += images[i].getHeight()/2;

            if(board.screen.canHit(bix, biy)){
                //Images from here on are hidden.
                start = i;
                break;
            }else{
                if(!images[i].isVisible()){
                    images[i].setVisible(true);
                }
            }
        }

        // The loop walks back from the last image and stops at the first index below start. For
        // example, with 8 images and start 5 it hides 7, 6 and 5 and then stops at 4.
        for (int i=images.length-1;i>=fixedCount; i--) {
            if(i>=start){
                if(images[i].isVisible()){
                    images[i].setVisible(false);
                }
            }else{
                break;
            }
        }
    }

    /**
     * x is worked out in parent coordinates so that it can be compared with the screen bounds,
     * then stored relative to the group. y is not checked against any bound.
     */
    public void layoutArc(float angle) {

        this.angle = angle;

        for (int i = 0; i < images.length; i++) {
            float dx = getX() + i * spacing * MathUtils.cosDeg(this.angle);
            dx = dx - images[i].getWidth()/2;

            //Mirror positions that leave the side bounds back inside.
            if(dx > GameConfig.rightBound - GameScreen.ballWidth){
                // Reflects the point across the right limit once. For example, with a limit of
                // 400, a dx of 430 becomes 370.
                dx = (GameConfig.rightBound - GameScreen.ballWidth) * 2 - dx;
            }
            else if(dx < GameConfig.leftBound){
                dx = GameConfig.leftBound * 2 - dx;
            }

            float dy = i * spacing * MathUtils.sinDeg(this.angle);
            dy = dy - images[i].getWidth()/2;

            images[i].setPosition(dx - getX(), dy);
        }
    }

    /**
     * Every image gets a new drawable for the ballRegions entry whose key is n written as a
     * string.
     */
    public void setFrame(int n) {
        for (int i = 0; i < images.length; i++)
            images[i].setDrawable(new TextureRegionDrawable(GameAssets.ballRegions.get(n + "")));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Visibility is updated after the actions run, so every frame uses the latest positions.
        hideCoveredImages();
    }

    @Override
    public void setPosition(float x, float y) {
        // The group position is set first, because layoutArc reads getX.
        super.setPosition(x, y);
        layoutArc(angle);
    }
}
