/*
 * Makes the given image visible and finishes at once; createStarRow uses it to reveal a hidden
 * star after its delay.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class ShowImageAction2 extends Action {
    private final Image image;

    ShowImageAction2(Image image) {
        this.image = image;
    }

    @Override
    public boolean act(float delta) {
        this.image.setVisible(true);
        return true;
    }
}
