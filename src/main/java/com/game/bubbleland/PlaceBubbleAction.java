/*
 * Clears one grid cell and plays its pop feedback. It removes any bubble in the cell, shows the
 * score at the given point, plays the sound, and unhides and unpauses the prepared explosion.
 */
package com.game.bubbleland;

import com.badlogic.gdx.scenes.scene2d.Action;

class PlaceBubbleAction extends Action {
	final GameScreen screen;
	private final int row;
	private final int col;
	private final float x;
	private final float y;
	private final int points;
	private final AnimatedImage explosion;
	PlaceBubbleAction(GameScreen scr,int r,int c,float x,float y,int points,AnimatedImage explosion){
		screen=scr;
		row=r;
		col=c;
		this.x=x;
		this.y=y;
		this.points=points;
		this.explosion=explosion;
	}
	@Override
	public boolean act(float delta) {
		if(screen.grid[row][col]!=null) {
			// A locked bubble gives back its count in animCount, so that canShoot can pass again.
			if(screen.grid[row][col].isLocked())
				screen.state.animCount--;
			// popBarrel runs while the barrel is still in the grid, before the bubble is removed.
			if(Bubble.isBarrel(screen.grid[row][col].type))
				screen.popBarrel(screen.grid[row][col]);
			screen.grid[row][col].remove();
			// Clearing the cell makes a second run skip the removal branch.
			screen.grid[row][col]=null;
		}
		screen.showFloatingScore(x, y, points);
		GameHelper.playSound(GameAssets.bubbleDelSound);
		explosion.setVisible(true);
		explosion.setPaused(false);
		return true;
	}

}
