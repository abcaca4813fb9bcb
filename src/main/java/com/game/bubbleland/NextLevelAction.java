package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Opens level + 1, or level selection once level reaches 79.
 */
class NextLevelAction extends Action {
    private final LevelState level;
    private final Group window;

    NextLevelAction(LevelState level, Group window) {
        this.level = level;
        this.window = window;
    }

    @Override
    public boolean act(float delta) {
        // after the last level, go back to level selection
        if (this.level.level >= 79) {
            BubbleLandGame.instance.setScreen(new LevelSelectScreen());
            this.window.remove();
        } else {
            BubbleLandGame.instance.setScreen(new GameScreen(this.level.level + 1));
            this.window.remove();
        }
        return true;
    }
}
