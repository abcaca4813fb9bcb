/*
 * Same steps as ExitToMenuAction: report the window closed to settings, then open a new level
 * selection screen.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class GoToMenuAction extends Action {
    GoToMenuAction() {
    }

    @Override
    public boolean act(float delta) {
        BubbleLandGame.settings.onWindowClosed();
        BubbleLandGame.instance.setScreen(new LevelSelectScreen());
        return true;
    }
}
