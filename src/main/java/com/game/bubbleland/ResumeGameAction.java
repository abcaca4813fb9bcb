/*
 * Unpauses the level by clearing the paused flag that createPauseWindow set, notifies settings and
 * removes the pause window, leaving the current screen in place.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

class ResumeGameAction extends Action {
    private final LevelState level;
    private final Group window;

    ResumeGameAction(LevelState level, Group window) {
        this.level = level;
        this.window = window;
    }

    @Override
    public boolean act(float delta) {
        this.level.paused = false;
        BubbleLandGame.settings.onWindowClosed();
        this.window.remove();
        return true;
    }
}
