/*
 * Same steps as ReplayLevelAction: notify settings that the window closed, then rebuild the same
 * level as a new GameScreen.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class RestartLevelAction extends Action {
    private final LevelState level;

    RestartLevelAction(LevelState level) {
        this.level = level;
    }

    @Override
    public boolean act(float delta) {
        BubbleLandGame.settings.onWindowClosed();
        BubbleLandGame.instance.setScreen(new GameScreen(this.level.level));
        return true;
    }
}
