/*
 * Routes board touches to GameScreen: a press aims, a drag updates the aim and a release shoots.
 * Each step runs only while state.canShoot() holds and isBelowLine(y) accepts the touch's y, and
 * both are read again on every event.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BoardTouchListener extends ClickListener {
	BoardTouchListener(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchDown(event, x, y, pointer, button);
		
		if ((this.gameScreen.state.canShoot()) && (this.gameScreen.isBelowLine(y))) {
			this.gameScreen.aimAt(x, y);
		}
		// Returning true even when the press was ignored keeps this listener receiving the drag
		// and touchUp events for that pointer.
		return true;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		super.touchDragged(event, x, y, pointer);
		
		if ((this.gameScreen.state.canShoot()) && (this.gameScreen.isBelowLine(y))) {
			this.gameScreen.updateAim(x, y);
		}
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchUp(event, x, y, pointer, button);
		
		if ((this.gameScreen.state.canShoot()) && (this.gameScreen.isBelowLine(y))) {
			this.gameScreen.shootAt(x, y);
		}
	}

	final GameScreen gameScreen;
}
