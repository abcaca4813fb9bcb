/*
 * Click listener for AnimatedImage. When pressScale is set, a press grows the owner's scale by 0.1
 * over 0.1 s and a release shrinks it back by the same amount. A release over the owner also
 * queues the owner's clickAction.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class AnimatedImageListener extends ClickListener {

    final AnimatedImage owner;

    AnimatedImageListener(AnimatedImage owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        super.touchDown(event, x, y, pointer, button);

        if (owner.pressScale)
            /**
             * Give scale animation (on button)
             */
            owner.addAction(Actions.scaleBy(0.1f,0.1f,0.1f));

        // Returning true keeps this listener receiving the matching touchUp.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);

        if (owner.hit(x, y, true) != null) {
            if (owner.clickAction != null) {
                owner.addAction(owner.clickAction);
            }
        }

        if (owner.pressScale)
            owner.addAction(Actions.scaleBy(-0.1f,-0.1f, 0.1f));
    }
}
