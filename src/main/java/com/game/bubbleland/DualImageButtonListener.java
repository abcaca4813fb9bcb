/*
 * Press handling for DualImageButton. touchDown shows the down drawable, and dragging toggles
 * between down and up as the pointer enters or leaves the owner's hitTarget. touchUp plays the
 * select sound and queues tapAction on hitTarget only when released over it, then restores the up
 * drawable.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DualImageButtonListener extends ClickListener {

    final DualImageButton owner;

    DualImageButtonListener(DualImageButton owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer,
                             int button) {
        super.touchDown(event, x, y, pointer, button);
        if (owner.interactive) {
            owner.setDrawable(owner.downDrawable);
        }
        // Returning true claims the touch so that drag and release events arrive here.
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);
        if (owner.interactive) {
            if (owner.hitTarget.hit(x, y, true) == null) {
                owner.setDrawable(owner.upDrawable);
            } else {
                owner.setDrawable(owner.downDrawable);
            }
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer,
                        int button) {
        super.touchUp(event, x, y, pointer, button);
        if (owner.interactive) {
            if (owner.hitTarget.hit(x, y, true) != null) {
                if (owner.tapAction != null) {
                    /**
                     * Give sound on (button,arrow) press
                     */
                    GameHelper.playSound(GameAssets.selectSound);

                    owner.hitTarget.addAction(owner.tapAction);
                }
            }
            // Runs on every release while interactive, so a drag that left the target still ends
            // in the up state.
            owner.setDrawable(owner.upDrawable);
        }
    }
}
