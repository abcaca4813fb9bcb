/*
 * Reveals the bubble and brings it to the front like ShowBubbleAction. It then shows a hit marker
 * at the helper's origin with the flag true, finishing in one act call.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShowPanelAction extends Action {
	ShowPanelAction(GameScreen gameScreen, Bubble bubble) {
		this.gameScreen = gameScreen;
		this.bubble = bubble;
	}

	@Override
	public boolean act(float delta) {
		this.bubble.setVisible(true);
		this.bubble.toFront();

		this.gameScreen.showHitMarker(this.gameScreen.helper.originX(), this.gameScreen.helper.originY(),
				true);
		return true;
	}

	private final Bubble bubble;
	final GameScreen gameScreen;
}
