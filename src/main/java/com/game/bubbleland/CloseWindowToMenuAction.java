/*
 * Opens the level selection screen, then removes the given window from its parent; returning true
 * ends the action after one call.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

class CloseWindowToMenuAction extends Action {
    private final Group window;

    CloseWindowToMenuAction(Group window) {
        this.window = window;
    }

    @Override
    public boolean act(float delta) {
        BubbleLandGame.instance.setScreen(new LevelSelectScreen());
        this.window.remove();
        return true;
    }
}
