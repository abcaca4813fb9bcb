/*
 * A scene2d image for one bubble, whose integer type code picks its texture and extra behaviour.
 * The static predicates classify those codes. place sets the grid cell and then the screen
 * position derived from it. On each act the bubble runs its actions and moves by a per-frame
 * velocity that bounces off the side walls. remove delays the real detach while a fire effect is
 * burning.
 */
package com.game.bubbleland;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Bubble extends Image implements Cloneable{ 
	/**
	 * Chooses offsetX in setGridPosition: 0 when true, radius when false.
	 */
	boolean falling;
	int row;
	int col;
	int type;
	private boolean locked = false;
	boolean marked = false;
	boolean hiding = false;
	/**
	 * Half of ballWidth, set in init by integer division; for example, width 45 gives 22.
	 */
	int radius;
	int offsetX;
	/**
	 * Set by remove while burning. It stops both movement and drawing of the image, so only the
	 * fire stays visible.
	 */
	boolean ended=false;
	boolean burning=false;
	ParticleEffect fireEffect,sparkEffect;
	/**
	 * Per-frame velocity that moveWithVelocity adds to x and y on each act.
	 */
	private CloneablePoint motion = new CloneablePoint(this);
	/**
	 * Holds the chameleon bounce action so that changeType can remove it later.
	 */
	Action action;
	public Bubble(int type) {
		super(GameAssets.ballRegions.get(""+type));
		init(type,false);
	}
	public Bubble(int type,boolean falling) {
		super(GameAssets.ballRegions.get(""+type));
		init(type,falling);
	}
	/**
	 * Type codes as the predicates read them: colours 1 to 5, crates 6 to 10, painted 11 to 15,
	 * barrels 16 to 20 and collectibles 70 to 83. Every other kind is one or two fixed codes.
	 */
	public static boolean isColor(int num) {
		return (num>=1 && num<=5);
	}
	public static boolean isCollectible(int type) {
		return (type>=70 && type<=83);
	}
	public static boolean isColorBomb(int type) {
		return (type==35);
	}
	public static boolean isBomb(int type) {
		return (type==31) || (type==61);
	}
	public static boolean isLightning(int type) {
		boolean equal=false;
		// Linear scan of GameConfig.lightningTypes. It is false when the array is empty.
		for(int i=0;i<GameConfig.lightningTypes.length;i++) {
			if(type==GameConfig.lightningTypes[i]) {
				equal=true;
				break;
			}
		}
		return equal;
	}
	public static boolean isPlusMoves(int type) {
		return (type==42);
	}
	public static boolean isTeleport(int type) {
		return (type==45);
	}
	public static boolean isFreeze(int type) {
		return (type==26) || (type==56);
	}
	public static boolean isInert(int type) {
		return (type==38);
	}
	public static boolean isFrozen(int type) {
		return (type==41);
	}
	public static boolean isPainted(int type) {
		return (type>=11 && type<=15);
	}
	public static boolean isChameleon(int type) {
		return (type==33);
	}
	public static boolean isPopOnHit(int type) {
		return (type==36);
	}
	public static boolean isBarrel(int type) {
		return (type>=16 && type<=20);
	}
	public static boolean isGold(int type) {
		return (type==34);
	}
	public static boolean isRowBomb(int type) {
		return (type==29) || (type==59);
	}
	public static boolean isMine(int type) {
		return (type==40);
	}
	public static boolean isRainbow(int type) {
		return (type==25);
	}
	public static boolean isBonus(int type) {
		return (type==32);
	}
	public static boolean isCrate(int num) {
		return (num>=6 && num<=10);
	}
	public static boolean isPiercing(int num) {
		return (num==30) || (num==60);
	}
	public static boolean isBlocker(int type) {
		return (type==28);
	}
	public static boolean isMinusMoves(int num) {
		return (num==43);
	}
	public static boolean isCrystal(int type) {
		return (type==44);
	}
	public static boolean isStone(int type) {
		return (type==27);
	}
	
	/**
	 * Only the horizontal speed flips, and the rebound sound plays only when that speed was
	 * nonzero.
	 */
	public void reverseSpeed() {
		if(motion.x!=0) {
			GameHelper.playSound(GameAssets.reboundSound);
			motion.x=-1*motion.x;
		}
	}
	public void setFalling(boolean falling) {
		this.falling = falling;
	}
	public void setVelocity(float x,float y) {
		motion.x=x;
		motion.y=y;
	}
	public void updatePosition(int col,int row) {
		// x adds the side margin and padding, both scaled by uiScale, plus offsetX. y counts rows
		// down from ParticleLayer.maxY, so row 0 sits one rowHeight plus padding below it.
		setPosition(col*GameScreen.ballWidth+GameConfig.sideMargin*GameConfig.uiScale+GameConfig.ballPadding*GameConfig.uiScale+offsetX,
			ParticleLayer.maxY-((row+1)*GameScreen.rowHeight+GameConfig.ballPadding*GameConfig.uiScale));
	}
	public void place(int col,int row,boolean falling) {
		setFalling(falling);
		setVelocity(0,0);
		// setGridPosition must run first, because it sets the offsetX that updatePosition reads.
		setGridPosition(col,row);
		updatePosition(col,row);
	}
	public void init(int type,boolean falling) {
		this.type=type;
		// The ball is a square of ballWidth. Centring the origin makes the 1.1 scale grow around
		// the centre.
		setSize(GameScreen.ballWidth,GameScreen.ballWidth);
		GameHelper.centerOrigin(this);
		setScale(1.1f);
		radius = GameScreen.ballWidth/2;
		
		this.falling = falling;
		// At most one of these extras applies. Plus-moves is the only type that creates
		// sparkEffect, which draw checks for null.
		if(isChameleon(type)) {
			action=GameHelper.bounceAction();
			addAction(action);
		}else if(isMine(type)) {
			addAction(GameHelper.pulseAction());
		}else if(isPlusMoves(type)) {
			sparkEffect=new ParticleEffect();
        	sparkEffect.load(Gdx.files.internal("particle/ball_plus.p"),GameAssets.gameAtlas);
            sparkEffect.setPosition(centerX(),centerY());
        	sparkEffect.start();
		}
	}
	
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	
	public void act(float dt) {
		// Actions run before the move, and then the fire effect is kept on the new centre.
		super.act(dt);
		moveWithVelocity();
		if(burning) {
			fireEffect.setPosition(centerX(),centerY());
		}
	}
	public Bubble copy() {
		Bubble clone = null;
		try {
			// Object.clone copies fields shallowly, so the clone gets motion.copy() in place of
			// the original's motion reference. The result is null only if cloning throws.
			clone = (Bubble) super.clone();
			clone.motion = this.motion.copy();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return clone;
	}
	
	public void setGridPosition(int col,int row) {
		offsetX = falling ? 0:radius;
		this.row = row;
		this.col = col;
	}
	public void startFire() {
		// burning is set only after fireEffect exists, because act and draw use fireEffect
		// whenever burning is true.
		fireEffect=new ParticleEffect();
		fireEffect.load(Gdx.files.internal("particle/fire.p"),GameAssets.gameAtlas);
		fireEffect.start();
		burning=true;
	}
	public Object clone() {
		return copy();
	}
	public float centerX() {
		return (getX() + GameScreen.ballWidth /2);
	}
	public void draw(SpriteBatch sb,float opacity) {
		// Fire is drawn first, behind the ball, and it keeps drawing after ended hides the ball.
		if(burning)
			fireEffect.draw(sb,Gdx.graphics.getDeltaTime());
		if(!ended) {
			super.draw(sb,opacity);
			if(sparkEffect!=null) {
				sparkEffect.setPosition(centerX(),centerY());
				sparkEffect.draw(sb,Gdx.graphics.getDeltaTime());
			}
		}
	}
	public float centerY() {
		return (getY() + GameScreen.ballWidth /2);
	}
	public boolean isLocked() {
		return locked;
	}
	// center x after half a step, mirrored at the side walls
	public float computeWallX() {
		// For example, with leftBound 0, x 4 and motion.x -10, the half step reaches -1 and
		// mirrors to 1, plus half a ball.
		return getX()+motion.x/2 < GameConfig.leftBound 
			? (GameConfig.leftBound * 2 -getX()-motion.x/2+GameScreen.ballWidth/2) 
			:(getX()+motion.x/2 > GameConfig.rightBound-GameScreen.ballWidth 
			  ? (GameConfig.rightBound-GameScreen.ballWidth)*2-motion.x/2-getX()+GameScreen.ballWidth/2
			  : centerX()+motion.x/2);
			
	}
	public float predictedY() {
		// Unlike computeWallX, this ignores the walls.
		return centerY() + motion.y/2;
	}
	public void moveWithVelocity() {
		// A bubble with zero horizontal speed, including one placed with setVelocity(0,0), does
		// not move at all, not even vertically.
		if(!ended && motion.x!=0) {
			if(getX()+motion.x<GameConfig.leftBound) {
				// reverseSpeed runs first, so the formula uses the flipped speed. For example,
				// with leftBound 0, x 3 and speed -8, x becomes 8 - 3 = 5.
				reverseSpeed();
				setPosition(motion.x - (getX()-GameConfig.leftBound) + GameConfig.leftBound, getY()+motion.y);
			}else if(getX()+motion.x>GameConfig.rightBound-GameScreen.ballWidth) {
				reverseSpeed();
				// For example, with rightBound minus ballWidth at 100, x 97 and motion 8, x becomes
				// 95.
				setPosition(GameConfig.rightBound-GameScreen.ballWidth+motion.x+(GameConfig.rightBound-GameScreen.ballWidth-getX()),getY()+motion.y);
			}else {
				setPosition(getX()+motion.x, getY()+motion.y);
			}
		}
	}
	public boolean remove() {
		boolean removed;
		if(burning) {
			// keep drawing the fire for a moment before the actual removal
			ended=true;
			fireEffect.setDuration(100);
			// Returns true without detaching now; DisposeOverlayAction runs after 1 second.
			addAction(Actions.delay(1f,new DisposeOverlayAction(this)));
			removed=true;
		}else {
			removed= super.remove();
		}
		return removed;
	}
	public void changeType(int newType) {
		setDrawable(new TextureRegionDrawable(GameAssets.ballRegions.get(newType+"")));
		// The old type is tested before it is overwritten, so only a bubble leaving the chameleon
		// type drops the bounce and resets its scale.
		if(isChameleon(this.type) && action!=null) {
			removeAction(action);
			setScale(1.1f);
		}
		this.type = newType;
	}
}
