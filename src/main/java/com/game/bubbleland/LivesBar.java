/*
 * Shows one image per life, spaced 19 * uiScale apart. updateHearts shows frame 0 for the first
 * left images and frame 1 for the rest.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class LivesBar extends Group {
    final Level2 level;

    int lives;

    Image[] hearts;


    public LivesBar(Level2 level, int lives) {
        this.level = level;
        this.lives = lives;
        hearts = new Image[lives];
        for (int i = 0; i < hearts.length; i++) {
            hearts[i] = new Image(GameAssets.musicButtonRegions[0]);
            hearts[i].setPosition(i * 19 * GameConfig.uiScale, 0);
            addActor(hearts[i]);
        }
    }

    public void updateHearts(int left) {
        for (int i = 0; i < lives; i++) {
            int frame = 0;
            // For example, with 4 lives and left = 1, indices 1 to 3 switch to frame 1.
            if (i >= left)
                frame = 1;

            hearts[i].setDrawable(new TextureRegionDrawable(GameAssets.musicButtonRegions[frame]));
        }
    }
}
