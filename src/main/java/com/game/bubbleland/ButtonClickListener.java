package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ButtonClickListener extends ClickListener {
    final PulsingButton owner;
    private final Action action;

    ButtonClickListener(PulsingButton pulseButton,final Action action) {
        owner = pulseButton;
        this.action = action;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        super.touchDown(event, x, y, pointer, button);
        // Returning true claims the touch, so touchUp is delivered to this listener.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Only a release over the button plays the sound and adds the action. The same Action
        // instance is added each time.
        super.touchUp(event, x, y, pointer, button);
        if (isOver(event.getListenerActor(), x, y)) {
            GameHelper.playSound(GameAssets.menuSound);
            owner.addAction(action);
        }
    }
}
