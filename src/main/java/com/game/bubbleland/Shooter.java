/*
 * Builds and drives the bubble launcher: arrow, aim wheel, loaded and queued balls, and the shot
 * counter. Balls come first from the preset plan passed to setShotPlan, then from weighted random
 * picks over the board's colours plus the stage's unlocked types. Firing needs canShoot, which
 * shoot clears and which ReadyAction sets only after reload's slide finishes. swapBalls locks the
 * level state until both fades end. dropBalls turns the remaining shots into bubbles that fly up
 * and burst.
 */
package com.game.bubbleland;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.bubbleland.data.RateInfo;

import java.util.ArrayList;

/**
 * loadedBall is the ball that gets fired. nextBall is the queued next ball, which reload
 * promotes.
 */
public class Shooter extends Group {

	/**
	 * Dropped balls start here and move to overlayLayer at the top of their flight.
	 */
	Group ballLayer;
	Group overlayLayer;
	LevelState gameState;
	int[] levelBalls;
	Image hintImage;
	boolean canShoot = false;
	Bubble loadedBall;
	Bubble nextBall;
	Image arrowImage;
	Image arrowGlow;
	RateInfo rateInfo;

	/**
	 * fillBallQueue fills this list in the order that pickBallType matches against shoot rates.
	 */
	ArrayList ballTypes;

	BubbleRing aimWheel;
	/**
	 * Index of the next preset entry in shotPlan.
	 */
	int shotsFired = 0;
	int shooterX = 126;
	int shooterYOffset = -10;
	GameScreen screen;
	LabelGroup countLabel;
	Image ammoIcon;

	public Shooter(GameScreen screen) {
		this.screen = screen;
		gameState = this.screen.state;
		buildUi();
	}

	float aimX;
	float aimY;

	/**
	 * Limits are 150 and 30 degrees in radians, from the positive x axis; aimAngle starts straight
	 * up.
	 */
	final float maxAngle = (float) (-30 * Math.PI / 180 + Math.PI);
	final float minAngle = (float) (30 * Math.PI / 180);
	final int lineCount = 4;
	final int aimOffsetX = 61;
	float aimAngle = (float) (90 * Math.PI / 180);
	int[] shotPlan;

	/**
	 * Draws rnd from 0 to 9999 and returns ballTypes[j] for the first j with rnd < 100 *
	 * shootRate[j], or type 1 if none qualifies. With rates 40 and 100, rnd 5000 fails 4000 and
	 * passes 10000, so index 1 wins.
	 */
	private int pickBallType() {

		int type = 1;
		int r = 0;

		fillBallQueue();

		int rnd = MathUtils.random(9999);

		int bc = ballTypes.size();

		// Shooting rates depend on the level range
		if (GameConfig.levelTimes[0] <= gameState.level + 1
				&& gameState.level + 1 < GameConfig.levelTimes[1]) {
			r = 1;
		} else if (GameConfig.levelTimes[1] <= gameState.level + 1
				&& gameState.level + 1 < GameConfig.levelTimes[2]) {
			r = 2;
		} else if (GameConfig.levelTimes[2] <= gameState.level + 1
				&& gameState.level + 1 < GameConfig.levelTimes[3]) {
			r = 3;
		} else if (GameConfig.levelTimes[3] <= gameState.level + 1
				&& gameState.level + 1 < GameConfig.levelTimes[4]) {
			r = 4;
		} else if (GameConfig.levelTimes[4] <= gameState.level + 1
				&& gameState.level + 1 < GameConfig.levelTimes[5]) {
			r = 5;
		} else if (GameConfig.levelTimes[5] <= gameState.level + 1) {
			r = 6;
		}

		// r stays 0 when level + 1 is below levelTimes[0]; an empty table falls back to stage 1
		// with two colours.
		float[] shootRate = rateInfo.getShootRate(r, bc);
		if (shootRate.length == 0) {
			shootRate = rateInfo.getShootRate(1, 2);
		}
		for (int j = 0; j < shootRate.length; j++) {
			if (rnd < 100 * shootRate[j]) {

				type = (Integer) ballTypes.get(j);

				break;
			}
		}

		return type;

	}

	/**
	 * Called from the constructor; selectLevelBalls must run first because later picks read
	 * levelBalls, and aimWheel must exist before setAimVisible.
	 */
	public void buildUi() {

		selectLevelBalls();
		rateInfo = new RateInfo();

		ballLayer = new Group();
		overlayLayer = new Group();

		int x, y;

		// The ring gets 6 in normal mode and 13 in hard mode.
		int c = !gameState.hardMode ? 6 : 13;
		aimWheel = new BubbleRing(this, 90, c);
		x = shooterX + 90;
		y = shooterY + shooterYOffset;
		aimWheel.setPosition(x + GameScreen.ballWidth / 2, y
				+ GameScreen.ballWidth / 2);
		setAimVisible(false);

		DualImageButton shootButton = new DualImageButton(GameAssets.maskRegions[0],
				GameAssets.maskRegions[0]);
		shootButton.setSize(140, 100);
		shootButton.setPosition(50, GameConfig.layoutBase);
		DualImageButton swapButton = new DualImageButton(
				GameAssets.swapButtonRegions);
		swapButton.setPosition(160, GameConfig.layoutBase + 70);

		shootButton.setTapAction(new LaunchAction(this));
		swapButton.setTapAction(new ConfirmLaunchAction(this));

		overlayLayer.addActor(aimWheel);

		buildCounter();

		arrowImage = new Image(GameAssets.shooterRegions[1]);
		arrowImage.setOrigin(40, 34);
		arrowImage.setPosition(
				(GameConfig.screenWidth - arrowImage.getWidth()) / 2,
				GameConfig.layoutBase + 20);
		arrowImage.setTouchable(Touchable.disabled);

		arrowGlow = new Image(GameAssets.shooterRegions[1]);
		arrowGlow.setOrigin(40, 34);
		arrowGlow.setPosition(
				(GameConfig.screenWidth - arrowGlow.getWidth()) / 2,
				GameConfig.layoutBase + 20);
		arrowGlow.setTouchable(Touchable.disabled);

		hintImage = new Image(GameAssets.dizuoRegion);

		hintImage.setPosition(
				(GameConfig.screenWidth - hintImage.getWidth()) / 2,
				arrowGlow.getY());
		ballLayer.addActor(hintImage);

		ballLayer.addActor(arrowImage);

		Image b = new Image(GameAssets.dizuoaRegion);
		GameHelper.centerOrigin(b);
		b.setPosition(110, 115);
		addActor(b);
		overlayLayer.addActor(swapButton);

		// Aim origin for aimAt: x is 126 + 61 = 187 plus half a ball.
		aimX = shooterX + aimOffsetX + GameScreen.ballWidth / 2;
		aimY = shooterY + 15 * GameConfig.uiScale + GameScreen.ballWidth / 2;

		setSize(GameConfig.screenWidth, GameConfig.screenHeight);
		addActor(ballLayer);
		addActor(overlayLayer);

	}

	/**
	 * Case 1 falls through to case 2; other phases build no counter, and updateCounter applies the
	 * same phase check.
	 */
	public void buildCounter() {

		switch (gameState.phase) {
		case 1:

		case 2:
			ammoIcon = new Image(GameAssets.ballBasketRegion);
			ammoIcon.setPosition(0, 90);
			countLabel = new LabelGroup(GameAssets.targetDrawables, 0.8f);
			countLabel.setScale(1.0f);
			countLabel.setText(gameState.shots + "");
			countLabel.setPosition(ammoIcon.getX() + 118,
					ammoIcon.getY() + 16);
			ballLayer.addActor(countLabel);
			break;

		}

	}

	/**
	 * The queued ball leaves ballLayer, a copy becomes loadedBall on the Shooter, and a new one is
	 * queued. The loaded ball slides 108 right and 10 down while growing to 1.1 over 0.3 s, and
	 * only then does ReadyAction allow shooting.
	 */
	public void reload() {
		nextBall.remove();
		loadedBall = nextBall.copy();

		loadNextBall();
		addActor(loadedBall);

		ballLayer.addActor(arrowGlow);
		SequenceAction r = sequence(parallel(
				moveBy(shooterX - 20 + 2, shooterYOffset, 0.3f,
						Interpolation.sine), scaleTo(1.1f, 1.1f, 0.3f)), new ReadyAction(this));

		loadedBall.addAction(r);

	}

	/**
	 * Stages are matched on the 1-based level; below levelTimes[0], levelBalls keeps its prior
	 * value.
	 */
	public void selectLevelBalls() {

		if (GameConfig.levelTimes[0] <= gameState.level + 1
				&& gameState.level + 1 < GameConfig.levelTimes[1]) {
			levelBalls = GameConfig.bubbleUnlockStage1;
		} else if (GameConfig.levelTimes[1] <= gameState.level + 1
				&& gameState.level + 1 < GameConfig.levelTimes[2]) {
			levelBalls = GameConfig.bubbleUnlockStage2;
		} else if (GameConfig.levelTimes[2] <= gameState.level + 1
				&& gameState.level + 1 < GameConfig.levelTimes[3]) {
			levelBalls = GameConfig.bubbleUnlockStage3;
		} else if (GameConfig.levelTimes[3] <= gameState.level + 1
				&& gameState.level + 1 < GameConfig.levelTimes[4]) {
			levelBalls = GameConfig.bubbleUnlockStage4;
		} else if (GameConfig.levelTimes[4] <= gameState.level + 1
				&& gameState.level + 1 < GameConfig.levelTimes[5]) {
			levelBalls = GameConfig.bubbleUnlockStage5;
		} else if (GameConfig.levelTimes[5] <= gameState.level + 1) {
			levelBalls = GameConfig.bubbleUnlockStage6;
		}

	}

	public void releaseBall() {
		loadedBall = null;
	}

	/**
	 * Board colours come first in shuffled order, or a random 1 to 5 if the board is empty, and
	 * the stage's types follow in fixed order.
	 */
	public void fillBallQueue() {

		ballTypes = screen.usedColors();

		if (ballTypes.size() == 0) {
			ballTypes.add(MathUtils.random(1, 5));
		}

		GameHelper.shuffle(ballTypes);

		for (int i = 0; i < levelBalls.length; i++) {

			ballTypes.add(levelBalls[i]);

		}

	}

	int shooterY = GameConfig.layoutBase + 40;

	/**
	 * shotPlan must be set first. A 0 entry or the last entry ends the plan for good. With plan 3,
	 * 0, 2 the first ball is 3, the second is random, and 2 is never used.
	 */
	public void loadNextBall() {

		int type = 0;

		if (shotsFired < shotPlan.length && !planFinished) {
			type = shotPlan[shotsFired];
			shotsFired++;

			if (type == 0 || shotsFired == shotPlan.length) {
				planFinished = true;
			}
		}

		if (type == 0) {
			type = pickBallType();
		}

		nextBall = new Bubble(type);

		nextBall.setScale(0.0f);

		nextBall.setPosition(110, shooterY);
		nextBall.addAction(Actions.scaleTo(1.0f, 1.0f, 0.2f));
		nextBall.setTouchable(Touchable.disabled);
		ballLayer.addActor(nextBall);

		// In phases 1 and 2 the queued ball becomes transparent once at most one shot is left.
		if ((gameState.phase == 1 || gameState.phase == 2)
				&& gameState.shots <= 1) {
			nextBall.addAction(alpha(0));

		}

	}

	final float shotSpeed = 25 * GameConfig.uiScale;

	/**
	 * Clamps the angle to the target into 30 to 150 degrees, and the arrow turns by angle minus
	 * 90. Target dx -100, dy 10 (about 174 degrees) gives 150 and a turn of 60. Angles below the
	 * origin are negative and clamp to 30. A target at the origin's x resets the angle to 90
	 * without moving the arrow.
	 */
	public void aimAt(float x, float y) {

		if (x != getAimX()) {
			aimAngle = MathUtils.atan2((y - getAimY()), (x - getAimX()));

			if (aimAngle <= maxAngle) {

				if (aimAngle < minAngle) {
					aimAngle = minAngle;
				}

			} else {
				aimAngle = maxAngle;
			}
			arrowImage.setRotation(aimAngle * 180 / (float) Math.PI - 90);
			arrowGlow.setRotation(aimAngle * 180 / (float) Math.PI - 90);

			aimWheel.layoutArc(aimAngle * 180 / (float) Math.PI);

		} else {
			aimAngle = (float) (90 * Math.PI / 180);
		}

	}

	boolean planFinished = false;

	@Override
	public void act(float delta) {
		// A pause freezes child actions, but the counter still refreshes each frame.
		if (!gameState.paused) {
			super.act(delta);
		}
		updateCounter();
	}

	public void shoot() {

		if (canShoot) {
			// With no shots left it sets tutorial and returns, leaving canShoot true; reaching
			// exactly 10 shows a banner that slides in, holds 1 s, slides out and is removed.
			if (gameState.phase == 1 || gameState.phase == 2) {

				if (gameState.shots > 0) {
					gameState.shots--;
					if (gameState.shots == 10) {
						Image base = new Image(GameAssets.tenBallsLeftRegion);
						base.setPosition(-base.getWidth(), (GameConfig.layoutBase + 200) * GameConfig.uiScale);
						addActor(base);

						base.addAction(sequence(
								moveBy(base.getWidth(), 0, 0.3f, Interpolation.sine),
								delay(1f, moveBy(-base.getWidth(), 0, 0.5f, Interpolation.sine)),
								Actions.removeActor()));

					}

				} else {

					if (gameState.shots == 0) {
						gameState.tutorial = true;
						return;

					}

				}
			}
			canShoot = false;

			// At 90 degrees the velocity is (0, shotSpeed).
			getBall().setVelocity(shotSpeed * MathUtils.cos(aimAngle), shotSpeed * MathUtils.sin(aimAngle));

			if (!Bubble.isPiercing(getBall().type)) {
				if (Bubble.isRowBomb(getBall().type)) {
					GameHelper.playSound(GameAssets.bombWarnSound);
				} else if (Bubble.isPiercing(getBall().type)) {
					GameHelper.playSound(GameAssets.bombAlertSound);
				} else {
					GameHelper.playSound(GameAssets.bubbleShootSound);
				}
			} else {
				getBall().startFire();
			}

		}

	}

	/**
	 * Each ball starts moving only when its DropBallAction, 0.15 s after the previous one, adds it
	 * to ballLayer.
	 */
	public void dropBalls() {

		nextBall.setVisible(false);
		int xa = shooterX + 90, ya = shooterY + shooterYOffset;

		ArrayList<Bubble> blist = new ArrayList<Bubble>();
		for (int i = 0; i < gameState.shots; i++) {

			Bubble b = new Bubble(MathUtils.random(1, 5));
			b.setPosition(xa, ya);

			blist.add(b);

		}

		for (int i = 0; i < blist.size(); i++) {
			Bubble b = blist.get(i);

			AnimatedImage explodeA = new AnimatedImage(0.05f,
					GameAssets.explodeRegions);

			explodeA.setAutoRemove(true);

			int x = MathUtils.random(-100, 100);
			int y = MathUtils.random(600, 750);
			// fly equals the rise time plus the fall time at 400 per second, so the drift ends at
			// landing. With ya 200 and y 700, the ball rises in 1.25 s and falls in 1.575 s, so
			// fly is 2.825 s.
			float fly = 1f * (y * 2 - ya - 70) / 400;

			Action a = parallel(moveBy(x * fly, 0, fly), sequence(
					moveBy(0, y - ya, 1f * (y - ya) / 400, Interpolation.sineOut),
					new AddActorAction(this, b),
					moveBy(0, 70 - y, (y - 70) * 1f / 400, Interpolation.sineIn)));
			b.addAction(sequence(a, new LandBallAction(this, explodeA, b)));
			ballLayer.addAction(delay(i * 0.15f, new DropBallAction(this, b, x)));

		}
		

	}

	/**
	 * Null after releaseBall until the next reload.
	 */
	public Bubble getBall() {

		return loadedBall;

	}

	public float getAimX() {
		return aimX;
	}

	public float getAimY() {
		return aimY;
	}

	public void setWheelValue(int type) {

		aimWheel.setFrame(type);

	}

	public void setAimVisible(boolean v) {
		if (aimWheel.isVisible() != v) {
			aimWheel.setVisible(v);
		}

	}

	public void setShotPlan(int[] balls) {

		shotPlan = balls;

	}

	public void onReset() {

	}

	/**
	 * Types are captured first because each ball changes type midway through its own fade; locked
	 * clears after the next ball's fade-in, about 0.2 s later.
	 */
	final void swapBalls() {

		if (canShoot) {

			this.screen.state.locked = true;
			final int loadedType = loadedBall.type;
			final int nextType = nextBall.type;

			nextBall.addAction(sequence(fadeOut(0.1f), new ChangeNextBallAction(this, loadedType),
					fadeIn(0.1f), new UnlockAction(this)));
			loadedBall.addAction(sequence(fadeOut(0.1f), new SwapBallAction(
					this, nextType), fadeIn(0.1f)));
		}

	}

	public void updateCounter() {

		if (gameState.phase == 2 || gameState.phase == 1) {
			countLabel.setScale(1.0f);
			countLabel.setText(gameState.shots + "");
			countLabel.setPosition(ammoIcon.getX() + 118,
					ammoIcon.getY() + 16);
		}

	}

}
