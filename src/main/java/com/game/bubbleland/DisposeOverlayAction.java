/*
 * Clears the bubble's burning flag, disposes its fire effect, then removes the bubble from its
 * parent, all in one act call.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class DisposeOverlayAction extends Action {
    final Bubble overlay;

    DisposeOverlayAction(Bubble overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean act(float delta) {
        this.overlay.burning = false;
        this.overlay.fireEffect.dispose();
        this.overlay.remove();
        return true;
    }
}
