/*
 * Mutable per-level state shared by the game screen and its actions. It holds the flags that gate
 * shooting, the goal and bonus counters, and freeze and end-of-level timing. The constructor sets
 * defaults, and configure adjusts the scoring modes afterwards. applyFreeze schedules
 * FreezeEndAction on the shooter after 5 seconds, which calls endFreeze. endLevel schedules
 * EndLevelAction on the UI stage after 1 second.
 */
package com.game.bubbleland;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class LevelState {
	final GameScreen screen;
	boolean tutorial;
	boolean dirty;
	boolean locked;
	boolean hurry;
	boolean ghostDisabled;
	boolean ended;
	boolean ready;
	boolean frozen;
	boolean paused;
	boolean freezeDone;
	boolean doubled;
	boolean spawning;
	boolean showHint;
	int animCount;
	int barrels;
	int level;
	int maxScore;
	int bonusGoal;
	int points;
	boolean hardMode;
	int phase;
	int comboCount;
	int style;
	int combo;
	int goal;
	int progress;
	int bonusProgress;
	int shots;
	int counter;
	int goldMultiplier;
	int ballCount;
	public LevelState(GameScreen scr,int level) {
		screen=scr;
		tutorial=false;
		dirty = false;
		locked = false;
		hurry = false;
		ghostDisabled = false;
		paused= false;
		ended = false;
		ready= false;
		freezeDone = false;
		barrels = 0;
		animCount = 0;
		this.level = level;
		maxScore = GameHelper.info.getScoreInLevel(level);
		phase = 1;
		// phase becomes 3, which is what hasHelper tests, when level+1 is listed in helperLevels;
		// for example, level 4 matches an entry of 5.
		for(int t:GameConfig.helperLevels) if(level+1==t) phase=3;
		style=MathUtils.random(0,4);
		ballCount=0;
		combo=0;
		frozen=false;
		counter=0;
		comboCount=0;
		goldMultiplier=1;
		doubled=false;
		hardMode=false;
		shots=50;
		showHint=false;
		spawning=false;
	}
	public void applyFreeze() {
		// A call while already frozen does nothing, so only one ice overlay and one end timer
		// exist at a time.
		if(!frozen) {
			frozen=true;
			freezeDone=false;
			Texture tex=GameHelper.loadTexture("ice_effect1.png");
			Image image=new Image(tex);
			// The field's pending actions are cleared when the freeze starts.
			screen.field.clearActions();
			screen.shooter.overlayLayer.addActor(image);
			image.setColor(1,1,1,0);
			image.addAction(Actions.fadeIn(0.3f));
			screen.shooter.addAction(Actions.delay(5.0f,new FreezeEndAction(this,image,tex)));
		}
	}
	public void endLevel(final int result) {
		screen.state.ended = true;
		screen.warningBanner.reset();
		screen.warningBanner.setPaused(true);
		GameAssets.nearFailSound.stop();
		screen.uiStage.addAction(Actions.delay(1.0f,new EndLevelAction(this)));
	}
	public void configure(boolean dbl,boolean fast,boolean hard) {
		doubled=dbl;
		// points is 150 when doubled and 100 otherwise; fast sets the gold multiplier to 2.
		points=100+(doubled?50:0);
		goldMultiplier=fast?2:1;
		hardMode=hard;
	}

	public boolean hasReachedGoal() {
		return (progress>=goal);
	}
	
	public boolean hasHelper() {
		return (phase==3);
	}
	public boolean hasReachedBonus() {
		return (bonusProgress>=bonusGoal);
	}
	public boolean canShoot() {
		// Shooting needs every blocking flag clear, ready set, and animCount at 0.
		return !ended && !locked && !paused && ready && !spawning && animCount==0;
	}
	public void endFreeze() {
		frozen=false;
		freezeDone=true;
	}
}
