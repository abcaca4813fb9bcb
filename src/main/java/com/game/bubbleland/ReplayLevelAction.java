/*
 * Reports the window closed to settings, then starts a fresh GameScreen for the same level number,
 * finishing in one call.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class ReplayLevelAction extends Action {
    private final LevelState level;

    ReplayLevelAction(LevelState level) {
        this.level = level;
    }

    @Override
    public boolean act(float delta) {
        BubbleLandGame.settings.onWindowClosed();
        BubbleLandGame.instance.setScreen(new GameScreen(this.level.level));
        return true;
    }
}
