package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class UpdateBoardAction extends Action {
	final GameScreen screen;
	UpdateBoardAction(GameScreen scr){
		screen=scr;
	}
	@Override
	public boolean act(float delta) {
		// One-shot step that ends the field's speed-up inside an action sequence.
		screen.field.slowDown();
		return true;
	}

}
