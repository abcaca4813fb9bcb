/*
 * Runs two progress timers in act while the level is ready, not ended, not paused and not frozen.
 * The shot timer fills over ranges[stage] * 60 calls. When it is full and canShoot allows, it sets
 * spawning, calls spawnReward and advances the stage, and it stays at 1 after the last stage. The
 * drop timer calls spawnBonusBalls each time it fills and restarts, and the foreground width
 * follows its progress.
 */
package com.game.bubbleland;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ShotBar extends Actor {
    float barWidth;
    float barHeight;
    float shotProgress;
    float dropProgress;
    float originX, originY;
    final Level2 level;
    /**
     * Both fields are new TextureRegion objects, so changing the foreground width doesn't change
     * the shared region in GameAssets.
     */
    TextureRegion background = new TextureRegion(GameAssets.musicButtonRegions[0]);
    TextureRegion foreground = new TextureRegion(GameAssets.musicButtonRegions[1]);

    public ShotBar(Level2 level) {
        this.level = level;
        setBarSize(foreground.getRegionWidth(), foreground.getRegionHeight());
    }

    public void setBarSize(float width, float height) {
        barWidth = width;
        barHeight = height;
    }

    @Override
    public void act(float delta) {
        if (!level.state.paused) {
           super.act(delta);
        }

        if (level.state.ready && !level.state.ended && !level.state.paused && !level.state.frozen ) {
            if(level.stage < level.ranges.length){
                shotProgress += 1f/(level.ranges[level.stage] *60);

                if (shotProgress >= 1) {
                    shotProgress = 1;
                    // If canShoot refuses, progress stays at 1 and the check runs again on every
                    // act call until it passes.
                    if (level.state.canShoot()) {
                        level.state.spawning = true;
                        level.game.spawnReward();
                        level.stage++;
                        if(level.stage < level.ranges.length)
                            shotProgress = 0;
                    }
                }
            }
        }

        if (level.state.ready && !level.state.ended && !level.state.paused && !level.state.frozen) {
            // Like the shot timer, the drop timer waits for the level to start. timeLimit 12 gives
            // 720 act calls per drop.
            dropProgress += 1f/(level.timeLimit * 60);

            if (dropProgress >= 1) {
                dropProgress = 0;
                level.game.spawnBonusBalls();
            }
        }
        // This runs outside the guards, so the bar matches dropProgress even when paused. For
        // example, a width of 100 at progress 0.25 draws 25 pixels.
        foreground.setRegionWidth((int) (barWidth * dropProgress));
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.draw(background, originX, originY, background.getRegionWidth(), background.getRegionHeight());
        // The foreground is inset by 3 and 5 units, scaled by uiScale, from the background.
        batch.draw(foreground, originX + 3 * GameConfig.uiScale, originY + 5 * GameConfig.uiScale,
                foreground.getRegionWidth(), foreground.getRegionHeight());
    }
}
