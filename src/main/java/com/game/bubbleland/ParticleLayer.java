/*
 * Each act moves the group vertically by one step and moves every running particle effect by the
 * same amount, so the effects stay in place relative to the group. No step is taken while the
 * level is paused, ended, frozen, in hurry or not ready. draw renders the children and then the
 * effects, and it removes effects that have finished.
 */
package com.game.bubbleland;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

public class ParticleLayer extends Group{
    final int baseY = 400;
    public float targetY;
    private float scrollSpeed;
    private float speedFactor;
    public int mode;
    public static int maxY;
    LevelState game;
    ArrayList effects;
    private float difficulty;
    private float dropX;
    private float dropY;

    public ParticleLayer(LevelState ls){
        speedFactor = 0.5f;
        mode = -1;
        effects = new ArrayList();
        game = ls;
        difficulty = 5;
        // The level picks a row of difficultyScales: rows 0, 1 and 2 cover levels up to 40, 41 to
        // 80, and above 80.
        if(game.level <= 40) {
            dropX = GameConfig.difficultyScales[0][0];
            dropY = GameConfig.difficultyScales[0][1];
        }else if(40 < game.level && game.level <= 80) {
            dropX = GameConfig.difficultyScales[1][0];
            dropY = GameConfig.difficultyScales[1][1];
        }else {
            dropX = GameConfig.difficultyScales[2][0];
            dropY = GameConfig.difficultyScales[2][1];
        }

        // maxY is static, so each new layer overwrites the value for every user.
        maxY = (int)(1000 * GameConfig.uiScale);
    }

    public float getScrollSpeed(){
        return scrollSpeed;
    }

    public float offset(boolean ghost) {
        return getY() - (ghost ? (scrollSpeed / 2) : 0);
    }

    public void setTargetY(float y){
        targetY = y;
    }

    public void addEffect(ParticleEffect pe) {
        effects.add(pe);
    }

    @Override
    public void act(float delta) {
        // Only pausing stops the actions; the other flags below stop just the scrolling.
        if (!game.paused)
            super.act(delta);

        if (game.paused || game.ended || game.frozen || game.hurry || !game.ready)
            return;

        float s = 0;
        if (mode == -1) {
            // The step depends on targetY, not on the current y, so it stays the same every frame
            // until targetY changes. For example, targetY 300 moves the layer up 1 unit per act.
            s = (baseY - targetY)/100;
        }
        else
        {
            s = -scrollSpeed;
        }

        translate(0, s);

        //Move running effects along with the layer.
        for (int i = effects.size() - 1; i >= 0; i--) {
            if (!((ParticleEffect) effects.get(i)).isComplete()) {
                float y = ((ParticleEffect) effects.get(i)).getEmitters().get(0).getY();
                y += s;

                ((ParticleEffect) effects.get(i)).setPosition(((ParticleEffect) effects.get(i)).getEmitters().get(0).getX(), y);
            }
        }

    }

    public void slowDown() {
        // speedFactor works as a two-state switch, 0.5 or 5, so repeated calls don't compound:
        // speedUp only acts from 0.5 and slowDown only from 5. A factor of 10 followed by 0.1
        // returns scrollSpeed to its earlier value.
        if (speedFactor == 5) {
            speedFactor = 0.5f;
            scrollSpeed *= 0.1f;
        }
    }

    public void speedUp() {
        if (speedFactor == 0.5f) {
            speedFactor = 5;
            scrollSpeed *= 10;
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The loop runs backwards so that removing index i doesn't skip the next effect. Effects
        // advance by the frame delta here in draw, and finished effects are removed here too.
        for (int i = effects.size() - 1; i >= 0; i--) {
            if (!((ParticleEffect) effects.get(i)).isComplete()) {
               ((ParticleEffect) effects.get(i)).draw(batch, Gdx.graphics.getDeltaTime());
            } else {
                 effects.remove(i);
            }
        }
    }
}
