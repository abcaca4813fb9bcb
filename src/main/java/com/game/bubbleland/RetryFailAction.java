/*
 * Notifies settings that the window closed, starts a fresh GameScreen for the same level, then
 * removes the fail window from its parent, finishing in one call.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

class RetryFailAction extends Action {
    private final LevelState level;
    private final Group window;

    RetryFailAction(LevelState level, Group window) {
        this.level = level;
        this.window = window;
    }

    @Override
    public boolean act(float delta) {
        BubbleLandGame.settings.onWindowClosed();
        BubbleLandGame.instance.setScreen(new GameScreen(this.level.level));
        this.window.remove();
        return true;
    }
}
