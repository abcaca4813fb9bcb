/*
 * One-shot action that makes the bubble visible and moves it to the front of its parent's draw
 * order; act returns true, so it finishes at once.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShowBubbleAction extends Action {
	ShowBubbleAction(GameScreen gameScreen, Bubble bubble) {
		this.gameScreen = gameScreen;
		this.bubble = bubble;
	}

	@Override
	public boolean act(float delta) {
		this.bubble.setVisible(true);
		this.bubble.toFront();
		return true;
	}

	private final Bubble bubble;
	final GameScreen gameScreen;
}
