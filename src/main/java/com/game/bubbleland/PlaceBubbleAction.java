package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class PlaceBubbleAction extends Action {
	final GameScreen screen;
	private final int row;
	private final int col;
	private final float x;
	private final float y;
	private final int bubbleType;
	private final AnimatedImage bubble;
	PlaceBubbleAction(GameScreen scr,int r,int c,float x,float y,int type,AnimatedImage bubble){
		screen=scr;
		row=r;
		col=c;
		this.x=x;
		this.y=y;
		bubbleType=type;
		this.bubble=bubble;
	}
	@Override
	public boolean act(float delta) {
		// Any ball already in the cell is removed first. A locked one was counted in animCount, so
		// that count is released.
		if(screen.grid[row][col]!=null) {
			if(screen.grid[row][col].isLocked())
				screen.state.animCount--;
			// Types 16 to 20 also burst before they are removed.
			if(Bubble.isBarrel(screen.grid[row][col].type))
				screen.popBarrel(screen.grid[row][col]);
			screen.grid[row][col].remove();
			screen.grid[row][col]=null;
		}
		screen.showFloatingScore(x, y, bubbleType);
		GameHelper.playSound(GameAssets.bubbleDelSound);
		bubble.setVisible(true);
		bubble.setPaused(false);
		return true;
	}

}
