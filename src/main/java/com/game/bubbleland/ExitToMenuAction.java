/*
 * Tells settings the window closed, then switches to a new level selection screen, finishing in
 * one call.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class ExitToMenuAction extends Action {
    ExitToMenuAction() {
    }

    @Override
    public boolean act(float delta) {
        BubbleLandGame.settings.onWindowClosed();
        BubbleLandGame.instance.setScreen(new LevelSelectScreen());
        return true;
    }
}
