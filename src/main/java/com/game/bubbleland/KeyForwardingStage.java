/*
 * A Stage that, after its own actors handle a key press, also passes the key code to an optional
 * KeyHandler.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class KeyForwardingStage extends Stage {

    private KeyHandler keyHandler;

    public KeyForwardingStage(int width, int height, boolean stretch) {
        super(width, height, stretch);
    }

    public void setKeyHandler(KeyHandler keyHandler) {
        this.keyHandler = keyHandler;
    }

    @Override
    public boolean keyDown(int keycode) {
        boolean handled = super.keyDown(keycode);
        if (keyHandler != null) {
            keyHandler.onKey(keycode);
        }
        // The handler's reaction does not change the result; only the stage's own handling is
        // reported.
        return handled;
    }
}
