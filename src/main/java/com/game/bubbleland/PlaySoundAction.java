/*
 * Plays the stars sound once through GameHelper and finishes at once, so a sequence goes straight
 * on.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class PlaySoundAction extends Action {
    PlaySoundAction() {
    }

    @Override
    public boolean act(float delta) {
        GameHelper.playSound(GameAssets.getStarsSound);
        return true;
    }
}
