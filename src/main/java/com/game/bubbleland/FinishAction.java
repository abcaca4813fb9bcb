/*
 * Does nothing and finishes at once, closing off a sequence.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class FinishAction extends Action {
    FinishAction() {
    }

    @Override
    public boolean act(float delta) {
        return true;
    }
}
