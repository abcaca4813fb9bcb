/*
 * Runs one level of a bubble-shooter as a libGDX Screen: show builds the stage, loads the level
 * into a grid of Bubble actors and creates the HUD, and render then drives the level every frame.
 * The grid's first index is the column and its second the row, as isValidCell's bounds show. Each
 * frame, processShot runs twice, once for the moving ball's real position and once for its
 * predicted one. It turns screen coordinates into a cell and either places the ball or, for
 * piercing balls, sends it through handleShot. Placement branches by ball type into bomb, rainbow,
 * ice, split or plain-match handling. These share popCount, the marked flags, state.comboCount and
 * scratch lists, and most of them finish in dropFloating. That method drops every ball no longer
 * attached to row 0, then updates the combo label and progress and checks whether the level ends.
 * show must run before render, because it creates uiStage, field, shooter and the bomb textures.
 */
package com.game.bubbleland;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.bubbleland.data.Level;

import java.util.ArrayList;

public class GameScreen implements Screen {

	/**
	 * tile (bubble) width
	 */
	public static int tileWidth;
	/**
	 * tile (bubble) height
	 */
	public static int tileHeight;
	/**
	 * row height in the board
	 */
	public static int rowHeight;

	/**
	 * size of tile (bubble)
	 */
	public static int ballWidth;

	/**
	 * HUD label whose text lags state.counter; updateLabels moves it toward the real score each
	 * frame and re-centres it.
	 */
	public LabelGroup scoreLabel;
	/**
	 * Shared pop counter: markCell and markConnected add to it, each resolution path resets it
	 * first, and its value is added into state.comboCount.
	 */
	int popCount;
	public LabelGroup progressLabel;
	/**
	 * Flashing banner created paused and hidden in buildLevel; pause resets and re-pauses it.
	 */
	AnimatedImage warningBanner;
	Group stage;
	/**
	 * Board cells as grid[column][row], cols wide and rows tall; null means empty, and row 0 is
	 * the anchor line that findConnected starts from.
	 */
	Bubble[][] grid;
	Shooter shooter;
	ParticleLayer field;
	/**
	 * Grows by 1/120 per unpaused frame and is zeroed by increaseCombo; reaching 1 resets
	 * state.combo, so a streak lapses after 120 frames with no combo.
	 */
	float idleTimer;
	/**
	 * Displayed score, stepped toward state.counter in updateLabels instead of jumping.
	 */
	public int score;
	public LabelGroup goldLabel;
	Image coinIcon;
	/**
	 * Row count set in buildLevel as GameConfig.extraRows plus the level's own lines, leaving
	 * empty rows below the loaded balls for shots to attach to.
	 */
	int rows;
	KeyForwardingStage uiStage;
	final int cols = 10;
	/**
	 * Balls reachable from row 0, rebuilt by findConnected before each drop check.
	 */
	ArrayList connected = new ArrayList();
	/**
	 * Scratch list for collectMatches; isSameColor rejects members, which stops the recursion from
	 * revisiting cells.
	 */
	ArrayList chain = new ArrayList();
	/**
	 * Cells hit by the last bomb, filled by explodeAndDrop and walked twice there: once to count
	 * and once to resolve.
	 */
	ArrayList pending = new ArrayList();
	/**
	 * Cells bounced by highlightAround; cleared on each call.
	 */
	ArrayList highlighted = new ArrayList();
	/**
	 * Cells of the row cleared by blastRow, kept separate from pending because explodeAndDrop can
	 * call blastRow while walking pending.
	 */
	ArrayList dropped = new ArrayList();
	final String separator = ":";
	/**
	 * Sentinel returned by bombColor when no neighbour is paintable and by comboLevel when no
	 * combo label applies.
	 */
	final int noValue = -1;
	/**
	 * Six bomb animation textures loaded in show and disposed in dispose; bombRegions wraps them
	 * for explodeAndDrop.
	 */
	Texture[] bombTextures = new Texture[6];
	TextureRegion[] bombRegions = new TextureRegion[6];
	/**
	 * Self reference handed to Shooter in buildLevel and cleared in dispose.
	 */
	public GameScreen screen;
	/**
	 * Largest centre distance at which a moving ball counts as touching a cell; set to one
	 * ballWidth in the constructor.
	 */
	public float snapDistance;
	/**
	 * an object that contains main game state information
	 */
	LevelState state;
	/**
	 * an object that contains special extensions
	 */
	Level2 helper;

	/**
	 * Starts a level with hard mode, doubling and fast mode all off.
	 */
	public GameScreen(int level) {
		this(level, false, false, false);
	}

	/**
	 * Derives the shared static sizes from the screen width, then creates the level state and,
	 * when the level has one, the helper used by teleport and spawn features.
	 */
	public GameScreen(int level, boolean hardMode, boolean doubled,
			boolean fast) {
		screen = this;
		// set up general dimensions for this game
		ballWidth = (int) ((GameConfig.screenWidth - GameConfig.sideMargin * 2 * GameConfig.uiScale) / 10.5);

		// Rows overlap vertically; for example, a ballWidth of 44 gives a rowHeight of 39 (39.6
		// truncated).
		rowHeight = (int) (0.9f * ballWidth);

		// Drawn tile size is the cell width minus padding on both sides.
		tileWidth = (int) (ballWidth - GameConfig.ballPadding * 2 * GameConfig.uiScale);

		tileHeight = tileWidth;

		snapDistance = 1.0f * ballWidth;

		// initialize game state
		state = new LevelState(this, level);

		// helper stays null when the level has none, so the teleport and spawn paths are only
		// reached on helper levels.
		if (state.hasHelper()) {
			helper = new Level2(GameHelper.indexOfLevel(level), this);
		}

		// Called after helper exists, so configuration can reach it.
		state.configure(doubled, fast, hardMode);
	}

	/**
	 * Visits the 3x3 block of cells around the given column and row for a piercing ball and hands
	 * each one within snapDistance to resolveCell. The centre cell needs no distance check. Every
	 * row equal to skipLine (the first visible row) is left out. resolveCell pops or collects most
	 * balls on the spot and returns non-null only for a teleport or lightning, so the result is
	 * the last such ball visited in scan order. Every other ball touched is consumed as a side
	 * effect.
	 */
	private Bubble findTarget(int _row, int _col, float _x, float _y,
			int skipLine, boolean evenRow, boolean ghostBall) {
		Bubble result = null;

		// previous line
		if (_col - 1 != skipLine) {
			if (isValidCell(_row, _col - 1)
					&& distanceToCell(_x, _y, _row, _col - 1, ghostBall) <= snapDistance) {
				Bubble tempBall = resolveCell(_row, _col - 1);

				if (tempBall != null) {
					result = tempBall;
				}
			}

			if (isValidCell(_row - 1, _col - 1)
					&& distanceToCell(_x, _y, _row - 1, _col - 1, ghostBall) <= snapDistance) {
				Bubble tempBall = resolveCell(_row - 1, _col - 1);

				if (tempBall != null) {
					result = tempBall;
				}
			}

			if (isValidCell(_row + 1, _col - 1)
					&& distanceToCell(_x, _y, _row + 1, _col - 1, ghostBall) <= snapDistance) {
				Bubble tempBall = resolveCell(_row + 1, _col - 1);

				if (tempBall != null) {
					result = tempBall;
				}
			}
		}

		// same line
		if (_col != skipLine) {
			if (isValidCell(_row - 1, _col)
					&& distanceToCell(_x, _y, _row - 1, _col, ghostBall) <= snapDistance) {
				Bubble tempBall = resolveCell(_row - 1, _col);

				if (tempBall != null) {
					result = tempBall;
				}
			}

			// current cell is always taken
			if (isValidCell(_row, _col)) {
				Bubble tempBall = resolveCell(_row, _col);

				if (tempBall != null) {
					result = tempBall;
				}
			}

			if (isValidCell(_row + 1, _col)
					&& distanceToCell(_x, _y, _row + 1, _col, ghostBall) <= snapDistance) {
				Bubble tempBall = resolveCell(_row + 1, _col);

				if (tempBall != null) {
					result = tempBall;
				}
			}
		}

		// next line
		if (_col + 1 != skipLine) {
			if (isValidCell(_row, _col + 1)
					&& distanceToCell(_x, _y, _row, _col + 1, ghostBall) <= snapDistance) {
				Bubble tempBall = resolveCell(_row, _col + 1);

				if (tempBall != null) {
					result = tempBall;
				}
			}

			if (isValidCell(_row - 1, _col + 1)
					&& distanceToCell(_x, _y, _row - 1, _col + 1, ghostBall) <= snapDistance) {
				Bubble tempBall = resolveCell(_row - 1, _col + 1);

				if (tempBall != null) {
					result = tempBall;
				}
			}

			if (isValidCell(_row + 1, _col + 1)
					&& distanceToCell(_x, _y, _row + 1, _col + 1, ghostBall) <= snapDistance) {
				Bubble tempBall = resolveCell(_row + 1, _col + 1);

				if (tempBall != null) {
					result = tempBall;
				}
			}
		}
		return result;
	}

	/**
	 * Fills every empty in-bounds cell around the given cell with a hidden Bubble of the given
	 * colour and returns the new balls. The caller must add them to field and show them. Cells in
	 * the same row keep evenRow, while cells in an adjacent row get the opposite parity. The two
	 * diagonal cells are taken on the side chosen by evenRow, matching getNeighbours. A hiding
	 * cell is not null, so it is not refilled.
	 */
	private ArrayList spawnNeighbours(int _row, int _col, int color,
			boolean evenRow) {
		ArrayList neighbours = new ArrayList();
		if (isEmptyCell(_row - 1, _col)) {
			grid[_row - 1][_col] = new Bubble(color, evenRow);
			grid[_row - 1][_col].setGridPosition(_row - 1, _col);
			grid[_row - 1][_col].updatePosition(_row - 1, _col);
			grid[_row - 1][_col].setVisible(false);
			neighbours.add(grid[_row - 1][_col]);
		}
		if (isEmptyCell(_row + 1, _col)) {
			grid[_row + 1][_col] = new Bubble(color, evenRow);
			grid[_row + 1][_col].setGridPosition(_row + 1, _col);
			grid[_row + 1][_col].updatePosition(_row + 1, _col);
			grid[_row + 1][_col].setVisible(false);
			neighbours.add(grid[_row + 1][_col]);
		}

		if (isEmptyCell(_row, _col + 1)) {
			grid[_row][_col + 1] = new Bubble(color, !evenRow);
			grid[_row][_col + 1].setGridPosition(_row, _col + 1);
			grid[_row][_col + 1].updatePosition(_row, _col + 1);
			grid[_row][_col + 1].setVisible(false);
			neighbours.add(grid[_row][_col + 1]);
		}
		if (isEmptyCell(_row, _col - 1)) {
			grid[_row][_col - 1] = new Bubble(color, !evenRow);
			grid[_row][_col - 1].setGridPosition(_row, _col - 1);
			grid[_row][_col - 1].updatePosition(_row, _col - 1);
			grid[_row][_col - 1].setVisible(false);
			neighbours.add(grid[_row][_col - 1]);
		}

		if (!evenRow) {
			if (isEmptyCell(_row + 1, _col + 1)) {
				grid[_row + 1][_col + 1] = new Bubble(color, !evenRow);
				grid[_row + 1][_col + 1].setGridPosition(_row + 1, _col + 1);
				grid[_row + 1][_col + 1].updatePosition(_row + 1, _col + 1);
				grid[_row + 1][_col + 1].setVisible(false);
				neighbours.add(grid[_row + 1][_col + 1]);
			}
			if (isEmptyCell(_row + 1, _col - 1)) {
				grid[_row + 1][_col - 1] = new Bubble(color, !evenRow);
				grid[_row + 1][_col - 1].setGridPosition(_row + 1, _col - 1);
				grid[_row + 1][_col - 1].updatePosition(_row + 1, _col - 1);
				grid[_row + 1][_col - 1].setVisible(false);
				neighbours.add(grid[_row + 1][_col - 1]);
			}
		} else {
			if (isEmptyCell(_row - 1, _col + 1)) {
				grid[_row - 1][_col + 1] = new Bubble(color, !evenRow);
				grid[_row - 1][_col + 1].setGridPosition(_row - 1, _col + 1);
				grid[_row - 1][_col + 1].updatePosition(_row - 1, _col + 1);
				grid[_row - 1][_col + 1].setVisible(false);
				neighbours.add(grid[_row - 1][_col + 1]);
			}
			if (isEmptyCell(_row - 1, _col - 1)) {
				grid[_row - 1][_col - 1] = new Bubble(color, !evenRow);
				grid[_row - 1][_col - 1].setGridPosition(_row - 1, _col - 1);
				grid[_row - 1][_col - 1].updatePosition(_row - 1, _col - 1);
				grid[_row - 1][_col - 1].setVisible(false);
				neighbours.add(grid[_row - 1][_col - 1]);
			}
		}
		return neighbours;
	}

	/**
	 * Piercing-ball resolution. findTarget works in board coordinates, so the field offset is
	 * taken off y first. If nothing special was hit and the ball is within half a ball of the top
	 * or the first visible row, the shot ends: the ball is removed and the drop check runs. If a
	 * teleport was hit, one helper charge is used and the teleport either spawns more balls or, on
	 * the last charge, releases its reward and ends the level. If lightning was hit, the level
	 * ends at once.
	 */
	private void handleShot(int _row, int _col, float _x, float _y,
			boolean evenRow, boolean ghostBall) {
		Bubble adjacent = findTarget(_row, _col, _x,
				_y - field.offset(ghostBall), firstVisibleLine(ghostBall),
				evenRow, ghostBall);

		if (adjacent == null) {
			// the ball has left the board without hitting anything
			if (_y >= topY(ghostBall) - ballWidth / 2
					|| _y > visibleLineY(ghostBall) - ballWidth / 2) {
				shooter.getBall().remove();
				popCount = 0;
				dropFloating();
				shooter.reload();
			}
		} else {
			// findTarget returns only teleports or lightning, so a non-lightning result here is a
			// teleport.
			if (!Bubble.isLightning(adjacent.type)) {
				helper.useCharge();

				shooter.getBall().remove();
				shooter.releaseBall();

				if (helper.livesLeft != 0) {
					spawnFromTeleport();
				} else {
					releaseTeleport();
					endLevel();
				}
			} else {
				strikeLightning(adjacent.col, adjacent.row);
				endLevel();
			}
			shooter.reload();
		}
	}

	/**
	 * Mine hit: removes the mine cell and the shot ball, speeds up the field scroll and schedules
	 * UpdateBoardAction two seconds later. dropFloating then settles whatever hung from the mine.
	 */
	private void explodeCell(int x, int y, boolean ghostBall) {
		GameHelper.playSound(GameAssets.downSound);

		grid[x][y].remove();

		grid[x][y] = null;
		shooter.getBall().remove();

		shooter.releaseBall();

		field.speedUp();

		field.addAction(Actions.delay(2, new UpdateBoardAction(this)));

		dropFloating();
	}

	/**
	 * Bomb placement. Plays the blast in the overlay layer, removes the bomb cell and marks its
	 * non-stone neighbours, plus their neighbours for a big bomb. It counts them into the combo,
	 * then resolves each one by type. Normal balls pop with rising points 1, 2, 3 and so on, so
	 * three plain balls add 2p, 4p and 6p to the counter for state.points p. Lightning or a
	 * last-charge teleport in the blast ends the level; otherwise the drop check runs.
	 */
	private void explodeAndDrop(int _row, int _col, boolean bigBomb,
			boolean evenRow) {
		GameHelper.playSound(GameAssets.bombSound);
		GameHelper.playSound(GameAssets.waveSound);

		uiStage.getRoot().addAction(GameHelper.wobbleAction());

		AnimatedImage bomb;

		// Both branches build the same animation; the small bomb is then shrunk to 70% of its size
		// before the shared 1.5 scale.
		if (bigBomb) {
			bomb = new AnimatedImage(0.07f, bombRegions);
		} else {
			bomb = new AnimatedImage(0.07f, bombRegions);
			GameHelper.centerOrigin(bomb);
			bomb.setSize(bomb.getWidth() * 0.7f, bomb.getHeight() * 0.7f);
		}

		// The overlay layer is in screen space, so the field's y is added to the cell centre.
		bomb.setPosition(grid[_row][_col].centerX() - bomb.getWidth() / 2,
				grid[_row][_col].centerY() - bomb.getHeight() / 2 + field.getY());

		GameHelper.centerOrigin(bomb);

		bomb.setScale(1.5f);

		bomb.setAutoRemove(true);

		Image ghostBomb = new Image(GameAssets.coverRegion);

		ghostBomb.addAction(Actions.delay(0.7f, Actions.removeActor()));

		shooter.overlayLayer.addActor(ghostBomb);
		shooter.overlayLayer.addActor(bomb);

		grid[_row][_col].remove();
		grid[_row][_col] = null;

		pending.clear();
		// markNeighbours marks what it returns and skips marked cells, so each ball enters pending
		// only once, even when the big-bomb rings overlap.
		ArrayList neighbours = markNeighbours(_row, _col);
		pending.addAll(neighbours);

		GameHelper.log("current size=" + pending.size());

		if (bigBomb) {
			// a big bomb also reaches the neighbours of the neighbours
			for (int i = 0; i < neighbours.size(); i++) {
				int x = ((Bubble) neighbours.get(i)).col;
				int y = ((Bubble) neighbours.get(i)).row;

				pending.addAll(markNeighbours(x, y));
			}
		}
		state.comboCount = 0;
		popCount = 0;

		// markBall goes through markCell, so popCount ends up as the number of ordinary blast
		// victims and is added to the combo.
		for (int i = 0; i < pending.size(); i++) {
			if (!Bubble.isLightning(((Bubble) pending.get(i)).type)) {
				if (!Bubble.isTeleport(((Bubble) pending.get(i)).type)) {
					if (!Bubble.isStone(((Bubble) pending.get(i)).type)) {
						markBall((Bubble) pending.get(i));
					}
				}
			}
		}
		state.comboCount += popCount;

		if (popCount > 0) {
			increaseCombo();
		}

		int droppedCount = 0;
		boolean teleportFound = false;
		boolean lightningFound = false;
		int specialIndex = 0;
		// specialIndex keeps the index of the last lightning or last-charge teleport seen and is
		// the cell acted on after the loop.
		for (int i = 0; i < pending.size(); i++) {
			int id = ((Bubble) pending.get(i)).type;

			int x = ((Bubble) pending.get(i)).col;
			int y = ((Bubble) pending.get(i)).row;

			if (Bubble.isLightning(id)) {
				specialIndex = i;
				lightningFound = true;
			} else if (Bubble.isTeleport(id)) {
				// A teleport with more than one charge left stays on the board: its mark is
				// cleared, a charge is used and it spawns more balls.
				if (helper.livesLeft == 1) {
					specialIndex = i;
					teleportFound = true;
				} else {
					helper.getTeleport().marked = false;

					helper.useCharge();
					spawnFromTeleport();
				}

			} else if (Bubble.isGold(id)) {
				collectGold(x, y);
			} else if (Bubble.isCollectible(id)) {
				collectItem(x, y);
			} else if (Bubble.isBonus(id)) {
				collectBonus(x, y);
			} else if (Bubble.isStone(id)) {
				// stones stay on the board
			} else if (Bubble.isRowBomb(id)) {
				// A row bomb caught in the blast clears its own row through blastRow, which
				// refills and walks the separate dropped list.
				blastRow(x, y);
			} else {
				// normal ball
				droppedCount++;
				popBall(x, y, 0, droppedCount);
			}
		}

		if (lightningFound == false) {
			if (teleportFound == false) {
				popCount = 0;
				dropFloating();
			} else {
				helper.useCharge();

				releaseTeleport();

				endLevel();
			}

			return;
		}

		Bubble adjacent = (Bubble) pending.get(specialIndex);

		// special case
		strikeLightning(adjacent.col, adjacent.row);

		endLevel();

	}

	/**
	 * True for a present, non-hiding cell whose base colour (barrels counted as their base colour)
	 * equals color and which is not already in chain.
	 */
	private boolean isSameColor(int _row, int _col, int color) {
		return isValidCell(_row, _col) && baseColor(grid[_row][_col].type) == color
				&& !chain.contains(grid[_row][_col]);
	}

	/**
	 * Decides whether the cell at currentRow/currentCol joins a match of color. The cell must be
	 * present, unmarked and not a blocker, and must be a rainbow, the exact colour, or a crate or
	 * barrel whose type differs from color by a multiple of 5. For example, color 3 joins type 18
	 * because 15 % 5 is 0. The marked test keeps markConnected from counting a cell twice.
	 */
	private boolean isJoinable(int shooterRow, int shooterCol, int currentRow,
			int currentCol, int color) {
		return isValidCell(shooterRow, shooterCol)
				&& isValidCell(currentRow, currentCol)
				// not marked yet
				&& !grid[currentRow][currentCol].marked
				&& !Bubble.isBlocker(grid[currentRow][currentCol].type)
				&& (
				// special case
				Bubble.isRainbow(grid[currentRow][currentCol].type)

				// same colour group
						|| ((Bubble.isCrate(grid[currentRow][currentCol].type) || Bubble
								.isBarrel(grid[currentRow][currentCol].type)) && (grid[currentRow][currentCol].type - color)
								% 5 == 0)

						// normal case
						|| grid[currentRow][currentCol].type == color);
	}

	void updateAim(float x, float y) {
		shooter.aimAt(x, y);
	}

	/**
	 * Shows a spark that grows from 0.1 to full size in 0.4 s, fades for 0.3 s and removes itself;
	 * both modes use the same texture.
	 */
	void showHitMarker(float x, float y, boolean challengeMode) {
		Image hitMark;
		if (!challengeMode) {
			hitMark = new Image(GameAssets.sparkTexture);
		} else {
			hitMark = new Image(GameAssets.sparkTexture);
		}

		GameHelper.centerOrigin(hitMark);

		hitMark.setPosition(x - hitMark.getWidth() / 2,
				y - hitMark.getHeight() / 2);
		hitMark.setVisible(false);
		hitMark.setScale(0.1f);

		hitMark.addAction(Actions.sequence(Actions.visible(true), Actions
				.scaleTo(1, 1, 0.4f, null), Actions.fadeOut(0.3f, null),
				Actions.removeActor()));

		field.addActor(hitMark);
	}

	/**
	 * Pops one cell with an explosion and, for points above 0, a floating score. A delayIndex of 0
	 * removes the cell at once. Any other value only marks the cell hiding, so isValidCell treats
	 * it as gone, and PlaceBubbleAction finishes after 0.03 s per index; index 5 waits 0.15 s. A
	 * barrel is counted on both paths.
	 */
	private void popBall(int x, int y, int delayIndex, int points) {
		if (grid[x][y] == null) {
			return;
		}

		AnimatedImage absImage = new AnimatedImage(0.05f, GameAssets.explodeRegions);
		absImage.setPaused(true);
		absImage.setAutoRemove(true);
		absImage.setVisible(false);

		absImage.setPosition(grid[x][y].centerX() - absImage.getWidth() / 2,
				grid[x][y].centerY() - absImage.getHeight() / 2);

		float toX = grid[x][y].getX();
		// The field's y converts the board position to the screen space used by the score label,
		// which goes on the shooter.
		float toY = grid[x][y].getY() + field.getY();

		grid[x][y].hiding = true;

		if (Bubble.isBarrel(grid[x][y].type)) {
			state.barrels++;
		}

		if (delayIndex != 0) {
			absImage.addAction(Actions.sequence(Actions.delay(0.03f * delayIndex),
					new PlaceBubbleAction(this, x, y, toX, toY, points,
							absImage)));
		} else {
			// A locked cell is a spawned ball still in flight; spawnBalls added it to
			// state.animCount, so removing it now takes it off again.
			if (grid[x][y].isLocked()) {
				state.animCount--;
			}

			if (Bubble.isBarrel(grid[x][y].type)) {
				popBarrel(grid[x][y]);
			}

			grid[x][y].remove();
			grid[x][y] = null;

			absImage.setVisible(true);
			absImage.setPaused(false);
			showFloatingScore(toX, toY, points);
			GameHelper.playSound(GameAssets.bubbleDelSound);
		}

		field.addActor(absImage);
	}

	/**
	 * Depth-first collection of every cell of the given base colour linked to the start, added to
	 * chain. The start cell is not added unless a neighbour leads back to it. Moving to an
	 * adjacent row flips the parity flag, which picks the diagonal side; the chain test in
	 * isSameColor stops cycles.
	 */
	private void collectMatches(int _row, int _col, int color, boolean evenRow) {
		if (isSameColor(_row - 1, _col, color)) {
			chain.add(grid[_row - 1][_col]);
			collectMatches(_row - 1, _col, color, evenRow);
		}

		if (isSameColor(_row + 1, _col, color)) {
			chain.add(grid[_row + 1][_col]);
			collectMatches(_row + 1, _col, color, evenRow);
		}

		if (isSameColor(_row, _col + 1, color)) {
			chain.add(grid[_row][_col + 1]);
			collectMatches(_row, _col + 1, color, !evenRow);
		}

		if (isSameColor(_row, _col - 1, color)) {
			chain.add(grid[_row][_col - 1]);
			collectMatches(_row, _col - 1, color, !evenRow);
		}

		if (!evenRow) {
			if (isSameColor(_row + 1, _col + 1, color)) {
				chain.add(grid[_row + 1][_col + 1]);
				collectMatches(_row + 1, _col + 1, color, !evenRow);
			}

			if (isSameColor(_row + 1, _col - 1, color)) {
				chain.add(grid[_row + 1][_col - 1]);
				collectMatches(_row + 1, _col - 1, color, !evenRow);
			}
		} else {
			if (isSameColor(_row - 1, _col + 1, color)) {
				chain.add(grid[_row - 1][_col + 1]);
				collectMatches(_row - 1, _col + 1, color, !evenRow);
			}

			if (isSameColor(_row - 1, _col - 1, color)) {
				chain.add(grid[_row - 1][_col - 1]);
				collectMatches(_row - 1, _col - 1, color, !evenRow);
			}
		}
	}

	/**
	 * Colour bomb. It pops itself, then takes the type of its first paintable neighbour. Every
	 * cell of exactly that type, from the bottom row up to the first row on screen, is marked,
	 * melts its frozen neighbours and pops with growing delay and points. Barrels of the same base
	 * colour do not match, because the comparison is on the exact type.
	 */
	private void triggerBomb(int _row, int _col, boolean evenRow) {
		GameHelper.playSound(GameAssets.energySound);

		int bombType = bombColor(_row, _col);

		popCount = 0;
		state.comboCount = 0;

		markCell(_row, _col);

		popBall(_row, _col, 0, 1);

		// The bomb has already been popped; what hung from it falls and the level end is checked.
		if (bombType == noValue) {
			dropFloating();
			return;
		}

		int startingRow = firstRowOnScreen();
		if (startingRow <= 0) {
			startingRow = 0;
		}

		int currentIndex = 0;

		for (int row = this.rows - 1; row >= startingRow; row--) {

			for (int col = 0; col < cols; col++) {
				if (isValidCell(col, row) && grid[col][row].type == bombType) {
					markCell(col, row);
					currentIndex++;

					meltNeighbours(col, row);

					popBall(col, row, currentIndex, currentIndex);
				}
			}
		}

		if (popCount > 0) {
			state.comboCount += popCount;
			increaseCombo();
		}

		popCount = 0;
		dropFloating();
	}

	/**
	 * Plain ball placement. popCount starts at 1 for the placed ball. A bare or ice neighbour that
	 * is not the placed colour plus 5 reacts instead of a match, and the turn ends with the drop
	 * check. Otherwise markConnected counts the joined group; three or more balls pop bottom-up
	 * with rising points, and fewer than three only have their marks cleared.
	 */
	private void attachBall(int _row, int _col, boolean evenRow,
			boolean ghostBall) {
		popCount = 1;

		state.comboCount = 0;

		int ballId = grid[_row][_col].type;

		// a bare or ice neighbour of another colour reacts instead of a match
		Bubble neighbourSpecial = findAdjacentBall(_row, _col, evenRow);

		// Example: ball 2 next to type 7 gives 2 + 5 = 7, so no reaction and the normal match
		// follows; next to type 8, that neighbour splits.
		if (neighbourSpecial != null
				&& ballId + 5 != neighbourSpecial.type) {
			// we have unmarked bare
			if (neighbourSpecial.type >= 6 && neighbourSpecial.type <= 10) {
				animateBomb(neighbourSpecial.col, neighbourSpecial.row,
						neighbourSpecial.falling);
			}
			// we have ice
			else if (neighbourSpecial.type >= 11 && neighbourSpecial.type <= 15) {
				pulseNeighbours(neighbourSpecial.col, neighbourSpecial.row,
						neighbourSpecial.falling);
			}

			dropFloating();

			return;
		} else {
			highlightAround(_row, _col);
		}

		markConnected(_row, _col, ballId, evenRow);

		int currentIndex = 0;

		int lastLine = lastRow();

		// Example: the placed ball plus two joined same-colour neighbours gives popCount 1 + 2 =
		// 3, so the group pops.
		if (popCount >= 3) {
			increaseCombo();

			// Scanning from the bottom row up gives lower balls the smaller delay index, so pops
			// ripple upward.
			for (int j = lastLine; j >= 0; j--) {
				for (int i = 0; i < cols; i++) {
					if (grid[i][j] == null || grid[i][j].marked == false) {
						continue;
					}

					currentIndex++;
					meltNeighbours(i, j);
					popBall(i, j, currentIndex, currentIndex);
				}
			}

			state.comboCount += popCount;
		} else {
			// not enough matches: clear the marks again
			for (int i = 0; i < cols; i++) {
				for (int j = 0; j <= lastLine; j++) {
					if (grid[i][j] == null || grid[i][j].marked == false) {
						continue;
					}

					grid[i][j].marked = false;
				}
			}
		}

		popCount = 0;
		dropFloating();
	}

	/**
	 * Lets the moving ball act on each neighbour within snapDistance through handleTile and
	 * reports whether any of them stops the ball. Pass-through balls such as gold are collected on
	 * the way. Each test first checks that the ball still exists, because handleTile can consume
	 * it (teleport, row bomb, minus moves, mine, lightning), and then the remaining neighbours are
	 * left alone.
	 */
	private boolean hasReachableNeighbour(int _row, int _col, float _x,
			float _y, boolean evenRow, boolean ghostBall) {
		boolean hit = false;

		if (!evenRow) {
			if (shooter.getBall() != null && isValidCell(_row + 1, _col - 1)
					&& distanceToCell(_x, _y, _row + 1, _col - 1, ghostBall) <= snapDistance) {
				hit = handleTile(_row + 1, _col - 1, ghostBall);
			}

			if (shooter.getBall() != null && isValidCell(_row + 1, _col + 1)
					&& distanceToCell(_x, _y, _row + 1, _col + 1, ghostBall) <= snapDistance) {
				hit |= handleTile(_row + 1, _col + 1, ghostBall);
			}
		} else {
			if (shooter.getBall() != null && isValidCell(_row - 1, _col - 1)
					&& distanceToCell(_x, _y, _row - 1, _col - 1, ghostBall) <= snapDistance) {
				hit = handleTile(_row - 1, _col - 1, ghostBall);
			}

			if (shooter.getBall() != null && isValidCell(_row - 1, _col + 1)
					&& distanceToCell(_x, _y, _row - 1, _col + 1, ghostBall) <= snapDistance) {
				hit |= handleTile(_row - 1, _col + 1, ghostBall);
			}
		}

		if (shooter.getBall() != null && isValidCell(_row, _col - 1)
				&& distanceToCell(_x, _y, _row, _col - 1, ghostBall) <= snapDistance) {
			hit |= handleTile(_row, _col - 1, ghostBall);
		}

		if (shooter.getBall() != null && isValidCell(_row, _col + 1)
				&& distanceToCell(_x, _y, _row, _col + 1, ghostBall) <= snapDistance) {
			hit |= handleTile(_row, _col + 1, ghostBall);
		}

		if (shooter.getBall() != null && isValidCell(_row - 1, _col)
				&& distanceToCell(_x, _y, _row - 1, _col, ghostBall) <= snapDistance) {
			hit |= handleTile(_row - 1, _col, ghostBall);
		}

		if (shooter.getBall() != null && isValidCell(_row + 1, _col)
				&& distanceToCell(_x, _y, _row + 1, _col, ghostBall) <= snapDistance) {
			hit |= handleTile(_row + 1, _col, ghostBall);
		}

		return hit;
	}

	/**
	 * Shows the aim guide and points it at the touch.
	 */
	void aimAt(float x, float y) {
		shooter.setAimVisible(true);
		shooter.aimAt(x, y);
	}

	private void stopAim(float x, float y) {
		shooter.setAimVisible(false);
	}

	/**
	 * Hides the aim guide, then fires.
	 */
	void shootAt(float x, float y) {
		stopAim(x, y);
		shooter.shoot();
	}

	/**
	 * Types that pulseNeighbours may repaint to the ice ball's colour.
	 */
	private boolean isSpecialColor(int ballId) {
		return Bubble.isColor(ballId) || Bubble.isPopOnHit(ballId)
				|| Bubble.isPainted(ballId) || Bubble.isCrate(ballId);
	}

	/**
	 * Same neighbourhood and distance test as hasReachableNeighbour but with no side effects; it
	 * returns at the first neighbour in range. Aim-mode balls and canHit use it.
	 */
	private boolean hasNeighbourInRange(int _row, int _col, float _x, float _y,
			boolean evenRow, boolean ghostBall) {
		if (!evenRow) {
			if (isValidCell(_row + 1, _col - 1)
					&& distanceToCell(_x, _y, _row + 1, _col - 1, ghostBall) <= snapDistance) {
				return true;
			}
			if (isValidCell(_row + 1, _col + 1)
					&& distanceToCell(_x, _y, _row + 1, _col + 1, ghostBall) <= snapDistance) {
				return true;
			}
		} else {
			if (isValidCell(_row - 1, _col - 1)
					&& distanceToCell(_x, _y, _row - 1, _col - 1, ghostBall) <= snapDistance) {
				return true;
			}
			if (isValidCell(_row - 1, _col + 1)
					&& distanceToCell(_x, _y, _row - 1, _col + 1, ghostBall) <= snapDistance) {
				return true;
			}
		}

		if (isValidCell(_row, _col - 1)
				&& distanceToCell(_x, _y, _row, _col - 1, ghostBall) <= snapDistance) {
			return true;
		}
		if (isValidCell(_row, _col + 1)
				&& distanceToCell(_x, _y, _row, _col + 1, ghostBall) <= snapDistance) {
			return true;
		}
		if (isValidCell(_row - 1, _col)
				&& distanceToCell(_x, _y, _row - 1, _col, ghostBall) <= snapDistance) {
			return true;
		}
		return isValidCell(_row + 1, _col)
				&& distanceToCell(_x, _y, _row + 1, _col, ghostBall) <= snapDistance;
	}

	/**
	 * Applies the effect of the moving ball touching one cell and returns whether the ball stops.
	 * Gold, collectibles, pop-on-hit, bonus, inert and plus-moves balls react and let the shot go
	 * on. The remaining types stop it: lightning ends the level, a teleport spends a charge, a
	 * mine explodes, a row bomb clears its row, minus moves cost two shots, a chameleon repaints,
	 * and crystal, stone or plain balls only sound. The first matching test wins when a type
	 * passes several.
	 */
	private boolean handleTile(int _row, int _col, boolean ghostBall) {
		boolean result = false;

		int ballType = grid[_row][_col].type;

		if (Bubble.isGold(ballType) || Bubble.isPopOnHit(ballType)
				|| Bubble.isInert(ballType) || Bubble.isBonus(ballType)
				|| Bubble.isCollectible(ballType)
				|| Bubble.isPlusMoves(ballType)) {
			// these balls react to the hit but do not stop the shot
			if (Bubble.isGold(ballType)) {
				collectGold(_row, _col);
			} else if (Bubble.isCollectible(ballType)) {
				collectItem(_row, _col);
			} else if (Bubble.isPopOnHit(ballType)) {
				GameHelper.playSound(GameAssets.emptySound);
				popBall(_row, _col, 0, 0);
			} else if (Bubble.isBonus(ballType)) {
				collectBonus(_row, _col);
			} else if (!Bubble.isInert(ballType) && Bubble.isPlusMoves(ballType)) {
				addMoves(_row, _col);
			}
		} else {
			if (Bubble.isLightning(ballType)) {
				// special case -- lightning
				strikeLightning(_row, _col);

				endLevel();
			} else if (Bubble.isTeleport(ballType)) {
				// special case "Teleport".
				helper.useCharge();
				shooter.getBall().remove();
				shooter.releaseBall();

				if (helper.livesLeft != 0) {
					spawnFromTeleport();
				} else {
					releaseTeleport();
					endLevel();
				}
			} else if (Bubble.isMine(ballType)) {
				explodeCell(_row, _col, ghostBall);
			} else if (Bubble.isRowBomb(ballType)) {
				shooter.getBall().remove();
				shooter.releaseBall();

				blastRow(_row, _col);
			} else if (Bubble.isMinusMoves(ballType)) {
				shooter.getBall().remove();
				shooter.releaseBall();

				removeMoves(_row, _col);
			} else if (Bubble.isChameleon(ballType)) {
				GameHelper.playSound(GameAssets.hitSound);

				ArrayList usedBalls = usedColors();

				// The chameleon takes a random colour still present on screen, or a random colour
				// from 1 to 5 when none is found.
				int newColor = usedBalls.size() != 0 ? (Integer) usedBalls
						.get(MathUtils.random(usedBalls.size() - 1)) : MathUtils
						.random(1, 5);

				ParticleEffect pe = new ParticleEffect();
				pe.load(Gdx.files.internal("particle/bubble.p"),
						GameAssets.gameAtlas);
				pe.setPosition(grid[_row][_col].centerX(),
						grid[_row][_col].centerY() + field.getY());
				field.addEffect(pe);

				pe.start();

				grid[_row][_col].changeType(newColor);
			} else if (Bubble.isCrystal(ballType)) {
				GameHelper.playSound(GameAssets.woodSound);
			} else if (Bubble.isStone(ballType)) {
				GameHelper.playSound(GameAssets.stoneSound);
			} else {
				// normal ball
				GameHelper.playSound(GameAssets.hitSound);
			}
			// Set for every stopping type, including those that already consumed the ball;
			// processShot also checks the ball still exists before placing.
			result = true;
		}

		return result;
	}

	/**
	 * Settles the shot ball in a cell. A copy takes the cell and the shooter's ball is released.
	 * If the cell is already taken, the copy is dropped and the turn ends with a drop check. The
	 * copy is stored in grid before the type branch because each handler reads it from there.
	 * Every path reloads the shooter.
	 */
	private void placeBall(int _row, int _col, boolean evenRow,
			boolean ghostBall) {
		Bubble free = shooter.getBall().copy();
		free.place(_row, _col, evenRow);

		field.addActor(free);

		shooter.getBall().remove();
		shooter.releaseBall();

		// sanity check
		if (grid[_row][_col] != null) {
			GameHelper.log("colission ball!");
			free.remove();
			dropFloating();
			shooter.reload();
			return;
		}

		grid[_row][_col] = free;

		// The freeze ball never stays on the board: it plays a spinning, growing ice effect whose
		// texture RemoveAndDisposeAction frees, clears the cell and leaves the effect to
		// state.applyFreeze.
		if (Bubble.isFreeze(free.type)) {
			// freeze
			GameHelper.playSound(GameAssets.iceScreenSound);

			Texture iceTexture = GameHelper.loadTexture("ice_effect.png");
			Image iceEffect = new Image(iceTexture);
			GameHelper.centerOrigin(iceEffect);

			iceEffect.setScale(0.2f);
			iceEffect.setPosition(grid[_row][_col].centerX()
					- iceEffect.getWidth() / 2, grid[_row][_col].centerY()
					- iceEffect.getHeight() / 2);
			iceEffect.addAction(Actions.sequence(
					Actions.scaleTo(3.5f, 3.5f, 0.3f, Interpolation.exp10),
					Actions.fadeOut(0.5f),
					new RemoveAndDisposeAction(this, iceEffect, iceTexture)));
			iceEffect.addAction(Actions.forever(Actions.rotateTo(360 * 2,
					0.5f, Interpolation.swingIn)));
			field.addActor(iceEffect);

			free.remove();
			grid[_row][_col] = null;

			state.applyFreeze();
		} else if (Bubble.isBomb(free.type)) {
			highlightAround(_row, _col);

			// Type 61 selects the bigBomb path of explodeAndDrop.
			explodeAndDrop(_row, _col, free.type == 61,
					evenRow);
		} else if (Bubble.isRowBomb(free.type)) {
			// special case
			highlightAround(_row, _col);
			blastRow(_row, _col);
		} else if (Bubble.isColorBomb(free.type)) {
			// special case
			highlightAround(_row, _col);
			triggerBomb(_row, _col, evenRow);
		} else if (Bubble.isRainbow(free.type)) {
			// special case
			highlightAround(_row, _col);
			useRainbow(_row, _col, evenRow);
		} else if (Bubble.isBlocker(free.type)) {
			dropFloating();
		} else {
			attachBall(_row, _col, evenRow, ghostBall);
		}

		shooter.reload();
	}

	/**
	 * Recursive flood fill from the given cell that marks every joinable neighbour and adds one to
	 * popCount for each. isJoinable rejects marked cells, and each neighbour is marked before the
	 * recursion, so every cell is counted at most once. The start cell is marked only when at
	 * least one neighbour joins. Moving to an adjacent row flips the parity that picks the
	 * diagonal side.
	 */
	private void markConnected(int shooterRow, int shooterCol, int color,
			boolean evenRow) {
		if (isJoinable(shooterRow, shooterCol, shooterRow - 1, shooterCol, color)) {
			popCount++;
			grid[shooterRow][shooterCol].marked = true;
			grid[shooterRow - 1][shooterCol].marked = true;

			markConnected(shooterRow - 1, shooterCol, color, evenRow);
		}

		if (isJoinable(shooterRow, shooterCol, shooterRow + 1, shooterCol, color)) {
			popCount++;
			grid[shooterRow][shooterCol].marked = true;
			grid[shooterRow + 1][shooterCol].marked = true;

			markConnected(shooterRow + 1, shooterCol, color, evenRow);
		}

		if (isJoinable(shooterRow, shooterCol, shooterRow, shooterCol + 1, color)) {
			popCount++;
			grid[shooterRow][shooterCol].marked = true;
			grid[shooterRow][shooterCol + 1].marked = true;

			markConnected(shooterRow, shooterCol + 1, color, !evenRow);
		}

		if (isJoinable(shooterRow, shooterCol, shooterRow, shooterCol - 1, color)) {
			popCount++;
			grid[shooterRow][shooterCol].marked = true;
			grid[shooterRow][shooterCol - 1].marked = true;

			markConnected(shooterRow, shooterCol - 1, color, !evenRow);
		}

		if (!evenRow) {
			if (isJoinable(shooterRow, shooterCol, shooterRow + 1, shooterCol + 1, color)) {
				popCount++;
				grid[shooterRow][shooterCol].marked = true;
				grid[shooterRow + 1][shooterCol + 1].marked = true;

				markConnected(shooterRow + 1, shooterCol + 1, color,
						!evenRow);
			}

			if (isJoinable(shooterRow, shooterCol, shooterRow + 1, shooterCol - 1, color)) {
				popCount++;
				grid[shooterRow][shooterCol].marked = true;
				grid[shooterRow + 1][shooterCol - 1].marked = true;

				markConnected(shooterRow + 1, shooterCol - 1, color,
						!evenRow);
			}
		} else {
			if (isJoinable(shooterRow, shooterCol, shooterRow - 1, shooterCol + 1, color)) {
				popCount++;
				grid[shooterRow][shooterCol].marked = true;
				grid[shooterRow - 1][shooterCol + 1].marked = true;

				markConnected(shooterRow - 1, shooterCol + 1, color,
						!evenRow);
			}

			if (isJoinable(shooterRow, shooterCol, shooterRow - 1, shooterCol - 1, color)) {
				popCount++;
				grid[shooterRow][shooterCol].marked = true;
				grid[shooterRow - 1][shooterCol - 1].marked = true;

				markConnected(shooterRow - 1, shooterCol - 1, color,
						!evenRow);
			}
		}
	}

	/**
	 * Adds state.points * 2 per point unit; for example, points 10 and 3 units add 60, which is
	 * the same amount showFloatingScore displays.
	 */
	private void addScore(int points) {
		state.counter += state.points * 2 * points;
	}

	/**
	 * Ice reaction. The ice ball becomes its type minus 10 (13 becomes 3), and each neighbour
	 * passing isSpecialColor takes that colour. Every neighbour nudges halfway toward the ice ball
	 * and back over 0.2 s, and a particle burst plays at the ice ball in screen space. The
	 * neighbour list is taken before recolouring and never contains the ice ball itself.
	 */
	private void pulseNeighbours(int _row, int _col, boolean evenRow) {
		GameHelper.playSound(GameAssets.dyeSound);

		int topBallColor = grid[_row][_col].type - 10;

		ArrayList neighbours = getNeighbours(_row, _col);

		Bubble topBall = grid[_row][_col];

		topBall.changeType(topBallColor);

		for (int i = 0; i < neighbours.size(); i++) {
			Bubble currBall = (Bubble) neighbours.get(i);

			if (isSpecialColor(currBall.type)) {
				currBall.changeType(topBallColor);
			}

			currBall.toFront();

			float offsetX = (topBall.centerX() - currBall.centerX()) / 2;
			float offsetY = (topBall.centerY() - currBall.centerY()) / 2;

			((Bubble) neighbours.get(i)).addAction(Actions.sequence(Actions
					.moveBy(-offsetX, -offsetY, 0.1f),
					Actions.moveBy(offsetX, offsetY, 0.1f)));
		}

		ParticleEffect pe = new ParticleEffect();
		pe.load(Gdx.files.internal("particle/bubble.p"),
				GameAssets.gameAtlas);
		pe.setPosition(topBall.centerX(), topBall.centerY() + field.getY());
		field.addEffect(pe);

		pe.start();
	}

	/**
	 * Returns the first neighbour in a fixed order whose type is 6 to 15, or null. The diagonal
	 * pair is examined only when none of the four direct neighbours matched.
	 */
	private Bubble findAdjacentBall(int shooterRow, int shooterCol,
			boolean evenRow) {
		if (isBareOrIce(shooterRow - 1, shooterCol)) {
			return grid[shooterRow - 1][shooterCol];
		} else if (isBareOrIce(shooterRow + 1, shooterCol)) {
			return grid[shooterRow + 1][shooterCol];
		} else if (isBareOrIce(shooterRow, shooterCol + 1)) {
			return grid[shooterRow][shooterCol + 1];
		} else if (isBareOrIce(shooterRow, shooterCol - 1)) {
			return grid[shooterRow][shooterCol - 1];
		} else if (!evenRow) {
			if (isBareOrIce(shooterRow + 1, shooterCol + 1)) {
				return grid[shooterRow + 1][shooterCol + 1];
			}

			if (isBareOrIce(shooterRow + 1, shooterCol - 1)) {
				return grid[shooterRow + 1][shooterCol - 1];
			}
		} else {
			if (isBareOrIce(shooterRow - 1, shooterCol + 1)) {
				return grid[shooterRow - 1][shooterCol + 1];
			}

			if (isBareOrIce(shooterRow - 1, shooterCol - 1)) {
				return grid[shooterRow - 1][shooterCol - 1];
			}
		}

		return null;
	}

	/**
	 * Rainbow placement. Without a bare or ice neighbour, each distinct plain colour among the
	 * neighbours is tried. collectMatches gathers that colour's group from the rainbow, and a
	 * group of two or more is marked. If any colour qualified, the rainbow and all marked cells
	 * pop bottom-up; otherwise only the rainbow pops. With a bare or ice neighbour, that neighbour
	 * reacts instead and the rainbow pops alone.
	 */
	private void useRainbow(int shooterRow, int shooterCol, boolean evenRow) {
		Bubble unmarkedBall = findAdjacentBall(shooterRow, shooterCol,
				evenRow);

		popCount = 0;

		state.comboCount = 0;

		// replace exact color
		if (unmarkedBall == null) {
			ArrayList neightboursData = new ArrayList();

			if (isValidCell(shooterRow - 1, shooterCol)) {
				int neighbourType = baseColor(grid[shooterRow - 1][shooterCol].type);
				if (Bubble.isColor(neighbourType)
						&& !neightboursData.contains(neighbourType)) {
					neightboursData.add(neighbourType);
				}
			}

			if (isValidCell(shooterRow + 1, shooterCol)) {
				int neighbourType = baseColor(grid[shooterRow + 1][shooterCol].type);
				if (Bubble.isColor(neighbourType)
						&& !neightboursData.contains(neighbourType)) {
					neightboursData.add(neighbourType);
				}
			}

			if (isValidCell(shooterRow, shooterCol - 1)) {
				int neighbourType = baseColor(grid[shooterRow][shooterCol - 1].type);
				if (Bubble.isColor(neighbourType)
						&& !neightboursData.contains(neighbourType)) {
					neightboursData.add(neighbourType);
				}
			}

			if (isValidCell(shooterRow, shooterCol + 1)) {
				int neighbourType = baseColor(grid[shooterRow][shooterCol + 1].type);
				if (Bubble.isColor(neighbourType)
						&& !neightboursData.contains(neighbourType)) {
					neightboursData.add(neighbourType);
				}
			}

			if (!evenRow) {
				if (isValidCell(shooterRow + 1, shooterCol - 1)) {
					int neighbourType = baseColor(grid[shooterRow + 1][shooterCol - 1].type);
					if (Bubble.isColor(neighbourType)
							&& !neightboursData.contains(neighbourType)) {
						neightboursData.add(neighbourType);
					}
				}

				if (isValidCell(shooterRow + 1, shooterCol + 1)) {
					int neighbourType = baseColor(grid[shooterRow + 1][shooterCol + 1].type);
					if (Bubble.isColor(neighbourType)
							&& !neightboursData.contains(neighbourType)) {
						neightboursData.add(neighbourType);
					}
				}
			} else {
				if (isValidCell(shooterRow - 1, shooterCol - 1)) {
					int neighbourType = baseColor(grid[shooterRow - 1][shooterCol - 1].type);
					if (Bubble.isColor(neighbourType)
							&& !neightboursData.contains(neighbourType)) {
						neightboursData.add(neighbourType);
					}
				}
				if (isValidCell(shooterRow - 1, shooterCol + 1)) {
					int neighbourType = baseColor(grid[shooterRow - 1][shooterCol + 1].type);
					if (Bubble.isColor(neighbourType)
							&& !neightboursData.contains(neighbourType)) {
						neightboursData.add(neighbourType);
					}
				}
			}

			// Marks persist between colours, so two colours can both clear in one shot.
			boolean killMain = false;

			// check if at least two matching balls exist for a colour
			for (int i = 0; i < neightboursData.size(); i++) {
				int color = (Integer) neightboursData.get(i);

				// clean up previous links (if any) to starting ball
				chain.clear();

				// attempt to get a chain for this color
				collectMatches(shooterRow, shooterCol, color, evenRow);

				// Example: the rainbow touches two joined red balls, chain holds 2, both are
				// marked, and they pop along with the rainbow.
				if (chain.size() >= 2) {
					for (int q = 0; q < chain.size(); q++) {
						((Bubble) chain.get(q)).marked = true;
						popCount++;
					}

					killMain = true;
				}
			}

			if (killMain) {
				increaseCombo();

				markCell(shooterRow, shooterCol);

				int currentIndex = 0;
				int lastLine = lastRow();
				for (int j = lastLine; j >= 0; j--) {
					for (int i = 0; i < cols; i++) {
						if (isValidCell(i, j) == false
								|| grid[i][j].marked == false) {
							continue;
						}

						currentIndex++;
						meltNeighbours(i, j);
						popBall(i, j, currentIndex, currentIndex);
					}
				}

				state.comboCount += popCount;
				popCount = 0;
			} else {
				popBall(shooterRow, shooterCol, 0, 1);
			}

			dropFloating();

			return;
		}

		int color = unmarkedBall.type;
		if (color >= 6 && color <= 10) {
			// we have unmarked bare
			animateBomb(unmarkedBall.col, unmarkedBall.row,
					unmarkedBall.falling);
		} else if (color >= 11 && color <= 15) {
			// we have ice
			pulseNeighbours(unmarkedBall.col, unmarkedBall.row,
					unmarkedBall.falling);
		}

		popBall(shooterRow, shooterCol, 0, 1);
		dropFloating();
	}

	/**
	 * Collects a collectible: the goal counter goes up and an icon flies from the cell to coinIcon
	 * at 400 px per second (800 px take 2 s). CounterPulseAction runs on arrival. The cell is
	 * cleared only while it is still valid, so a hiding cell keeps its actor.
	 */
	private void collectItem(int _row, int _col) {
		GameHelper.playSound(GameAssets.bubbleDelSound);

		state.progress++;

		Image coinImage = new Image(GameAssets.honeyRegion);

		GameHelper.centerOrigin(coinImage);

		if (grid[_row][_col] == null) {
			return;
		}

		float fromX = grid[_row][_col].centerX();
		float fromY = grid[_row][_col].centerY() + field.getY();

		coinImage.setPosition(fromX - coinImage.getWidth() / 2, fromY
				- coinImage.getHeight() / 2);
		uiStage.addActor(coinImage);

		float distance = GameHelper.distance(coinIcon.getX(), coinIcon.getY(),
				fromX, fromY);
		float duration = distance / 400f;

		coinImage.addAction(Actions.sequence(Actions.moveBy(0, -50, 0.1f,
				Interpolation.sine),
				Actions.parallel(
						Actions.moveTo(coinIcon.getX(), coinIcon.getY(),
								duration, Interpolation.sineIn), Actions
								.scaleBy(-0.4f, -0.4f, duration)),
				new CounterPulseAction(this), Actions.removeActor()));

		// remove from board
		if (isValidCell(_row, _col)) {
			grid[_row][_col].remove();
			grid[_row][_col] = null;
		}
	}

	/**
	 * Split reaction of a bare ball. It becomes its type minus 5 (8 becomes 3), and every empty
	 * neighbour is filled with that colour. Existing neighbours lunge onto it and back over 0.4 s.
	 * New balls start at their cells, jump onto it, become visible and move back out, so they look
	 * as if they burst out of it. Neighbours are fetched before spawning, so the two lists do not
	 * overlap.
	 */
	private void animateBomb(int _row, int _col, boolean evenRow) {
		GameHelper.playSound(GameAssets.splitSound);

		int bubbleType = grid[_row][_col].type - 5;

		ArrayList allNeighbours = getNeighbours(_row, _col);

		ArrayList allEmptyNeighbours = spawnNeighbours(_row, _col, bubbleType,
				evenRow);

		Bubble bomb = grid[_row][_col];
		bomb.changeType(bubbleType);
		bomb.setZIndex(2);

		for (int i = 0; i < allNeighbours.size(); i++) {
			Bubble currBall = (Bubble) allNeighbours.get(i);

			currBall.setZIndex(1);

			float offsetX = bomb.centerX() - currBall.centerX();
			float offsetY = bomb.centerY() - currBall.centerY();

			((Bubble) allNeighbours.get(i)).addAction(Actions.sequence(Actions
					.moveBy(offsetX, offsetY, 0.2f), Actions.moveBy(-offsetX,
					-offsetY, 0.2f)));
		}

		for (int i = 0; i < allEmptyNeighbours.size(); i++) {
			Bubble currBall = (Bubble) allEmptyNeighbours.get(i);
			currBall.setZIndex(1);

			field.addActor(currBall);

			float offsetX = bomb.centerX() - currBall.centerX();
			float offsetY = bomb.centerY() - currBall.centerY();

			((Bubble) allEmptyNeighbours.get(i)).addAction(Actions.sequence(
					Actions.moveBy(offsetX, offsetY, 0.2f), Actions.show(),
					Actions.moveBy(-offsetX, -offsetY, 0.2f)));
		}
	}

	/**
	 * Bonus pickup: a spark spins and grows at the cell for 1 s, then flies to a fixed HUD point
	 * at 600 px per second times uiScale. WaveStepAction receives the spark and an invisible
	 * marker placed near that point.
	 */
	private void collectBonus(int _row, int _col) {
		GameHelper.playSound(GameAssets.boosterGainSound);

		// used for animation
		float fromX = grid[_row][_col].centerX();
		float fromY = grid[_row][_col].centerY()
				+ field.offset(false);

		float toX = 325 * GameConfig.uiScale;
		float toY = (GameConfig.layoutBase + 25);
		// distanceToCell reads grid, so the distance is taken before the cell is cleared; at scale
		// 1, 300 px gives a flight of 0.5 s.
		float distance = distanceToCell(toX, GameConfig.uiScale * toY, _row, _col,
				false);

		int speed = (int) (600 * GameConfig.uiScale);

		// remove from board
		grid[_row][_col].remove();
		grid[_row][_col] = null;

		Image coinImg = new Image(GameAssets.sparkTexture);
		GameHelper.centerOrigin(coinImg);

		coinImg.setScale(0);
		coinImg.setPosition(fromX - coinImg.getWidth() / 2, fromY
				- coinImg.getHeight() / 2);

		shooter.addActor(coinImg);

		Image ghost = new Image(GameAssets.sparkTexture);
		ghost.setTouchable(Touchable.disabled);
		ghost.addAction(Actions.alpha(0));
		ghost.setPosition(303 * GameConfig.uiScale, (GameConfig.layoutBase - 12) * GameConfig.uiScale);
		shooter.addActor(ghost);

		coinImg.addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(
				360 * 2, 1f, Interpolation.sine), Actions.scaleTo(1f, 1f, 1f,
				Interpolation.sine)), Actions.moveTo(GameConfig.uiScale * 325,
				(GameConfig.layoutBase + 25) * GameConfig.uiScale, distance / speed,
				Interpolation.sine),
				new WaveStepAction(this, ghost, coinImg)));
	}

	/**
	 * Gold pickup: adds goldReward times the state's multiplier to the player's gold, clears the
	 * cell if still valid, and flies a spark in two quick hops and then to the top-left corner at
	 * 1000 px per second times uiScale.
	 */
	private void collectGold(int _row, int _col) {
		GameHelper.playSound(GameAssets.goldSound);

		// used for animation
		float fromX = grid[_row][_col].centerX();
		float fromY = grid[_row][_col].centerY()
				+ field.offset(false);

		float toX = 10;
		float toY = 750;
		float distance = GameHelper.distance(toX, toY, fromX, fromY);

		GameHelper.info.x_gold += GameConfig.goldReward
				* state.goldMultiplier;

		int speed = (int) (1000 * GameConfig.uiScale);

		// remove from board
		if (isValidCell(_row, _col)) {
			grid[_row][_col].remove();
			grid[_row][_col] = null;
		}

		Image coinImg = new Image(GameAssets.sparkTexture);
		coinImg.setPosition(fromX - coinImg.getWidth() / 2, fromY
				- coinImg.getHeight() / 2);

		shooter.addActor(coinImg);

		GameHelper.centerOrigin(coinImg);
		coinImg.addAction(Actions.sequence(
				Actions.parallel(
						Actions.moveBy(50 * GameConfig.uiScale, 0, 0.1f,
								Interpolation.sineIn),
						Actions.moveBy(0, 50 * GameConfig.uiScale, 0.1f,
								Interpolation.sineIn),
						Actions.rotateBy(360, 0.1f)),
				Actions.parallel(
						Actions.moveBy(-50 * GameConfig.uiScale, 0, 0.1f,
								Interpolation.sineIn),
						Actions.moveBy(0, 50 * GameConfig.uiScale, 0.1f,
								Interpolation.sineIn),
						Actions.rotateBy(360, 0.1f)),
				Actions.moveTo(10 * GameConfig.uiScale, 750 * GameConfig.uiScale,
						distance / speed),
				Actions.removeActor()));
	}

	/**
	 * Lightning: marks the level ended, clears the cell and any ball in flight, and grows a flash
	 * from the cell to the centre of the screen (scale 1 plus 4) over 1 s before it fades for 1.5
	 * s.
	 */
	private void strikeLightning(int _row, int _col) {
		state.ended = true;

		Image effect = new Image(GameAssets.sparkTexture);
		effect.setSize(tileWidth, tileHeight);
		float fromX = grid[_row][_col].centerX() - effect.getWidth() / 2;
		float fromY = grid[_row][_col].centerY()
				+ field.getY() - effect.getHeight() / 2;

		// remove from board
		grid[_row][_col].remove();
		grid[_row][_col] = null;

		if (shooter.getBall() != null) {
			shooter.getBall().remove();

			shooter.releaseBall();
		}

		GameHelper.centerOrigin(effect);

		effect.setPosition(fromX, fromY);

		float targetX = GameConfig.screenWidth / 2 - effect.getWidth() / 2;
		float targetY = GameConfig.screenHeight / 2 - effect.getHeight() / 2;

		effect.addAction(Actions.sequence(Actions.parallel(Actions.scaleBy(4,
				4, 1), Actions.moveTo(targetX, targetY, 1)), Actions.fadeOut(
				1.5f, null), Actions.removeActor()));

		shooter.addActor(effect);
	}

	/**
	 * Central occupancy test: the first index must lie within the columns and the second within
	 * the rows. An out-of-range, empty or hiding (delayed-pop) cell is reported as absent, so
	 * every neighbour, match and connectivity search skips balls that are already on their way
	 * out.
	 */
	private boolean isValidCell(int _row, int _col) {
		if (_row < 0 || _row >= cols || _col < 0 || _col >= this.rows) {
			return false;
		}

		return grid[_row][_col] != null
				&& grid[_row][_col].hiding == false;
	}

	/**
	 * Returns the present neighbours of a cell on the hex grid: the two cells in the same row, the
	 * two in adjacent rows at the same column, and a diagonal pair. An even row takes its
	 * diagonals from column minus one and an odd row from column plus one. There are at most six
	 * neighbours.
	 */
	private ArrayList getNeighbours(int _row, int _col) {
		ArrayList neighbours = new ArrayList();

		if (isValidCell(_row - 1, _col)) {
			neighbours.add(grid[_row - 1][_col]);
		}

		if (isValidCell(_row + 1, _col)) {
			neighbours.add(grid[_row + 1][_col]);
		}

		if (isValidCell(_row, _col + 1)) {
			neighbours.add(grid[_row][_col + 1]);
		}

		if (isValidCell(_row, _col - 1)) {
			neighbours.add(grid[_row][_col - 1]);
		}

		boolean evenRow = _col % 2 == 0;

		if (evenRow) {
			if (isValidCell(_row - 1, _col + 1)) {
				neighbours.add(grid[_row - 1][_col + 1]);
			}
			if (isValidCell(_row - 1, _col - 1)) {
				neighbours.add(grid[_row - 1][_col - 1]);
			}
		} else {
			if (isValidCell(_row + 1, _col + 1)) {
				neighbours.add(grid[_row + 1][_col + 1]);
			}

			if (isValidCell(_row + 1, _col - 1)) {
				neighbours.add(grid[_row + 1][_col - 1]);
			}
		}

		return neighbours;
	}

	/**
	 * Returns the type of the first present neighbour in fixed order, or -1 when the cell has
	 * none; the spawn methods use the -1 to skip cells that would float.
	 */
	private int neighbourType(int _row, int _col) {
		boolean evenRow = _col % 2 == 0;

		if (isValidCell(_row - 1, _col)) {
			return grid[_row - 1][_col].type;
		} else if (isValidCell(_row + 1, _col)) {
			return grid[_row + 1][_col].type;
		} else if (isValidCell(_row, _col + 1)) {
			return grid[_row][_col + 1].type;
		} else if (isValidCell(_row, _col - 1)) {
			return grid[_row][_col - 1].type;
		} else if (!evenRow) {
			if (isValidCell(_row + 1, _col + 1)) {
				return grid[_row + 1][_col + 1].type;
			}
			if (isValidCell(_row + 1, _col - 1)) {
				return grid[_row + 1][_col - 1].type;
			}
		} else {
			if (isValidCell(_row - 1, _col + 1)) {
				return grid[_row - 1][_col + 1].type;
			}
			if (isValidCell(_row - 1, _col - 1)) {
				return grid[_row - 1][_col - 1].type;
			}
		}

		return -1;
	}

	/**
	 * Same neighbourhood as getNeighbours, but it returns only unmarked, non-stone cells and marks
	 * them as it goes, so repeated calls never return a cell twice.
	 */
	private ArrayList markNeighbours(int x, int y) {
		ArrayList result = new ArrayList();

		if (isValidCell(x - 1, y) && grid[x - 1][y].marked == false
				&& Bubble.isStone(grid[x - 1][y].type) == false) {
			grid[x - 1][y].marked = true;

			result.add(grid[x - 1][y]);
		}

		if (isValidCell(x + 1, y) && grid[x + 1][y].marked == false
				&& Bubble.isStone(grid[x + 1][y].type) == false) {
			grid[x + 1][y].marked = true;

			result.add(grid[x + 1][y]);
		}

		if (isValidCell(x, y + 1) && grid[x][y + 1].marked == false
				&& Bubble.isStone(grid[x][y + 1].type) == false) {
			grid[x][y + 1].marked = true;

			result.add(grid[x][y + 1]);
		}

		if (isValidCell(x, y - 1) && grid[x][y - 1].marked == false
				&& Bubble.isStone(grid[x][y - 1].type) == false) {
			grid[x][y - 1].marked = true;

			result.add(grid[x][y - 1]);
		}

		boolean evenRow = y % 2 == 0;

		if (!evenRow) {
			if (isValidCell(x + 1, y + 1)
					&& grid[x + 1][y + 1].marked == false
					&& Bubble.isStone(grid[x + 1][y + 1].type) == false) {
				grid[x + 1][y + 1].marked = true;

				result.add(grid[x + 1][y + 1]);
			}

			if (isValidCell(x + 1, y - 1)
					&& grid[x + 1][y - 1].marked == false
					&& Bubble.isStone(grid[x + 1][y - 1].type) == false) {
				grid[x + 1][y - 1].marked = true;

				result.add(grid[x + 1][y - 1]);
			}
		} else {

			if (isValidCell(x - 1, y + 1)
					&& grid[x - 1][y + 1].marked == false
					&& Bubble.isStone(grid[x - 1][y + 1].type) == false) {
				grid[x - 1][y + 1].marked = true;

				result.add(grid[x - 1][y + 1]);
			}

			if (isValidCell(x - 1, y - 1)
					&& grid[x - 1][y - 1].marked == false
					&& Bubble.isStone(grid[x - 1][y - 1].type) == false) {
				grid[x - 1][y - 1].marked = true;

				result.add(grid[x - 1][y - 1]);
			}

		}

		return result;
	}

	/**
	 * Returns the type of the first paintable neighbour (type 1 to 10 or 35) in fixed order, or
	 * noValue when there is none.
	 */
	private int bombColor(int _row, int _col) {
		boolean evenRow = _col % 2 == 0;

		if (isPaintable(_row - 1, _col)) {
			return grid[_row - 1][_col].type;
		} else if (isPaintable(_row + 1, _col)) {
			return grid[_row + 1][_col].type;
		} else if (isPaintable(_row, _col + 1)) {
			return grid[_row][_col + 1].type;
		} else if (isPaintable(_row, _col - 1)) {
			return grid[_row][_col - 1].type;
		} else if (!evenRow) {
			if (isPaintable(_row + 1, _col + 1)) {
				return grid[_row + 1][_col + 1].type;
			}
			if (isPaintable(_row + 1, _col - 1)) {
				return grid[_row + 1][_col - 1].type;
			}
		} else {
			if (isPaintable(_row - 1, _col + 1)) {
				return grid[_row - 1][_col + 1].type;
			}
			if (isPaintable(_row - 1, _col - 1)) {
				return grid[_row - 1][_col - 1].type;
			}
		}

		return noValue;
	}

	/**
	 * Maps state.comboCount to a combo image index: 4 to 5 gives 0, 6 to 7 gives 1, 8 to 9 gives
	 * 2, 10 to 11 gives 3, 12 to 13 keep the initial 4, 14 and above give 5, and below 4 gives
	 * noValue. For example, a count of 9 shows image 2.
	 */
	private int comboLevel() {
		int result = 4;

		int worth = state.comboCount;

		if (worth >= 4 && worth <= 5) {
			result = 0;
		} else if (worth >= 6 && worth <= 7) {
			result = 1;
		} else if (worth >= 8 && worth <= 9) {
			result = 2;
		} else if (worth >= 10 && worth <= 11) {
			result = 3;
		} else if (worth < 12 || worth > 13) {
			result = worth >= 14 ? 5 : noValue;
		}

		return result;
	}

	private boolean isPaintable(int x, int y) {
		boolean result = false;

		if (isValidCell(x, y)) {
			int color = grid[x][y].type;

			if ((color >= 1 && color <= 10) || (color == 35)) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * Loads the level file for state.level + 1 and sizes the board. It places the field a full
	 * board height below its final spot and fills grid row by row from the level data, skipping
	 * type 0. It then registers the teleport, creates the shooter and banner, and slides the field
	 * up by the drop distance plus the level height at 800 px per second, with SetFlagAction run
	 * at the end. For example, 5 lines of 40 px and a drop of 100 px at scale 1 take 300 / 800 =
	 * 0.375 s.
	 */
	private void buildLevel() {
		Level level = GameHelper.loadLevel(state.level + 1);

		state.ballCount = level.levballs.ballsNum;

		state.goal = level.getBallNum(70);

		state.shots = GameHelper.getLevelReward(state.level, state.ballCount);
		field = new ParticleLayer(state);

		int linesCount = level.levballs.lines;
		rows = GameConfig.extraRows + linesCount;
		ParticleLayer.maxY = rows * rowHeight;
		grid = new Bubble[cols][rows];
		field.setPosition(0, -ParticleLayer.maxY);

		Image topLine = new Image(GameAssets.topLineRegion);
		topLine.setPosition((GameConfig.screenWidth - topLine.getWidth()) / 2,
				ParticleLayer.maxY);

		field.addActor(topLine);

		stage.addActor(field);

		int index = 0;

		// Level data is read row-major, and index advances for every cell, including empty ones,
		// so positions stay aligned with the data.
		for (int i = 0; i < linesCount; i++) {
			for (int j = 0; j < cols; j++) {
				// get a ball
				int ballColor = level.levballs.balls[index];

				// check shifting logic
				if (Bubble.isColor(ballColor) == true
						|| Bubble.isCrate(ballColor) == true
						|| Bubble.isPainted(ballColor) == true
						|| Bubble.isBarrel(ballColor) == true) {
					// rotate the colour within its group of five
					int currentColor = (((state.style + ballColor) % 5) + 1);
					// This is the first type of the five-wide group. Example: ballColor 7 with
					// style 2 gives currentColor (9 % 5) + 1 = 5 and firstColor 6, so the
					// ball becomes 10. The result always stays inside its group.
					int firstColor = (ballColor - 1) / 5 * 5 + 1;

					ballColor = firstColor + currentColor - 1;
				}

				index++;

				if (ballColor == 0) {
					continue;
				}

				grid[j][i] = new Bubble(ballColor, i % 2 == 0);
				grid[j][i].setGridPosition(j, i);
				grid[j][i].updatePosition(j, i);
			}
		}

		if (state.hasHelper()) {
			// register the teleport on the top line
			for (int x = 0; x < cols; x++) {
				// A teleport on row 0 becomes the helper's spawn origin; if there are several, the
				// rightmost wins.
				if (isValidCell(x, 0) && Bubble.isTeleport(grid[x][0].type)) {
					helper.setPos(grid[x][0].centerX(), grid[x][0].centerY());
					helper.setTeleport(grid[x][0]);
				}
			}
			uiStage.addActor(helper.shotBar);
			uiStage.addActor(helper.lifeBar);
		}

		shooter = new Shooter(screen);
		shooter.setShotPlan(level.serveballs.balls);

		TextureRegion[] flashing = { GameAssets.readyRegion };

		warningBanner = new AnimatedImage(0.3f, flashing);
		warningBanner.setPaused(true);

		warningBanner.setPosition((GameConfig.screenWidth - warningBanner.getWidth()) / 2,
				Layout.layoutTop * GameConfig.uiScale);
		warningBanner.reset();

		warningBanner.setVisible(false);

		stage.addActor(warningBanner);

		uiStage.addActor(shooter);
		shooter.loadNextBall();

		for (int i = 0; i < cols; i++) {
			for (int j = 0; j < linesCount; j++) {
				if (grid[i][j] != null) {
					field.addActor(grid[i][j]);
				}
			}
		}

		field.addAction(Actions.sequence(Actions.moveBy(0, GameConfig.dropDistance
				* GameConfig.uiScale + rowHeight * linesCount, (GameConfig.dropDistance
				* GameConfig.uiScale + rowHeight * linesCount) / 800f),
				new SetFlagAction(this)));
	}

	/**
	 * True for a present cell of type 6 to 15, the split and ice range used by attachBall and
	 * useRainbow.
	 */
	private boolean isBareOrIce(int _row, int _col) {
		boolean result = false;
		if (isValidCell(_row, _col)) {
			int type = grid[_row][_col].type;
			if ((type >= 6 && type <= 15)) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * Ends play: every remaining ball is dropped bottom-up with a growing index, and in modes 1
	 * and 2 the shooter's queued balls drop too. ShowPanelAction2 runs after 3 + 0.15 × (shots +
	 * 1) seconds, for example 3.9 s with 5 shots left, or after 2 s when no shots remain.
	 */
	private void endLevel() {
		GameAssets.nearFailSound.stop();

		popCount = 0;
		int lastLine = lastRow();

		int totalLights = 0;
		for (int j = lastLine; j >= 0; j--) {
			for (int i = 0; i < cols; i++) {
				if (isValidCell(i, j)) {
					markCell(i, j);
					dropBall(i, j, totalLights, totalLights + 1);
					totalLights++;
				}
			}
		}

		if (state.phase == 2 || state.phase == 1) {
			shooter.dropBalls();
		}

		float deadTime = state.shots > 0 ? 3 + 0.15f * (state.shots + 1) : 2;

		uiStage.addAction(Actions.delay(deadTime, new ShowPanelAction2(this)));
	}

	/**
	 * True only for an in-range null cell; unlike isValidCell, a hiding cell counts as taken.
	 */
	private boolean isEmptyCell(int _row, int _col) {
		boolean result = false;

		if (_row >= 0 && _row < cols && _col >= 0 && _col < rows) {
			result = true;
		}

		return result && grid[_row][_col] == null;
	}

	/**
	 * Settles the board after each action: every valid ball not reachable from row 0 is marked and
	 * dropped bottom-up, while unreachable collectibles are collected. Dropped balls go through
	 * markCell, so they add to popCount and then to the combo. The combo label, progress and level
	 * end check follow, in that order.
	 */
	private void dropFloating() {
		findConnected();

		// balls that are not connected to the top line fall down
		int currentIndex = 0;
		int lastLine = lastRow();
		for (int j = lastLine; j >= 0; j--) {
			for (int i = 0; i < cols; i++) {
				if (isValidCell(i, j) && !connected.contains(grid[i][j])) {
					if (!Bubble.isCollectible(grid[i][j].type)) {
						currentIndex++;

						markCell(i, j);
						dropBall(i, j, currentIndex, currentIndex);
					} else {
						collectItem(i, j);
					}
				}
			}
		}

		state.comboCount += popCount;

		showComboLabel();

		updateProgress();

		checkLevelEnd();
	}

	/**
	 * Row clear: plays a full-width strike across the row of the given cell, removes that cell and
	 * marks every other valid cell in its row. It counts them into the combo and resolves each one
	 * like explodeAndDrop, but stones and row bombs here fall into the plain pop branch. Lightning
	 * or a last-charge teleport ends the level; otherwise the drop check runs.
	 */
	private void blastRow(int _row, int _col) {
		if (grid[_row][_col] == null) {
			return;
		}

		GameHelper.playSound(GameAssets.thunderSound);

		AnimatedImage bomb = new AnimatedImage(0.1f, GameAssets.thunderRegions);

		GameHelper.centerOrigin(bomb);

		bomb.setScale(1.1f);

		bomb.setPosition(0, grid[_row][_col].centerY() - bomb.getHeight() / 2
				+ field.getY());

		bomb.setAutoRemove(true);

		Image ghostBomb = new Image(GameAssets.coverRegion);

		ghostBomb.addAction(Actions.delay(0.7f, Actions.removeActor()));

		shooter.overlayLayer.addActor(ghostBomb);
		shooter.overlayLayer.addActor(bomb);

		grid[_row][_col].remove();
		grid[_row][_col] = null;

		dropped.clear();
		ArrayList neighbours = markRow(_col);

		dropped.addAll(neighbours);

		state.comboCount = 0;
		popCount = 0;

		for (int i = 0; i < dropped.size(); i++) {
			if (!Bubble.isLightning(((Bubble) dropped.get(i)).type)) {
				if (!Bubble.isTeleport(((Bubble) dropped.get(i)).type)) {
					markBall((Bubble) dropped.get(i));
				}
			}
		}

		state.comboCount += popCount;

		if (popCount > 0) {
			increaseCombo();
		}

		int droppedCount = 0;
		boolean teleportFound = false;
		boolean lightningFound = false;
		int specialIndex = 0;
		for (int i = 0; i < dropped.size(); i++) {
			int id = ((Bubble) dropped.get(i)).type;

			int x = ((Bubble) dropped.get(i)).col;
			int y = ((Bubble) dropped.get(i)).row;

			if (Bubble.isLightning(id)) {
				specialIndex = i;
				lightningFound = true;
			} else if (Bubble.isTeleport(id)) {
				if (helper.livesLeft == 1) {
					specialIndex = i;
					teleportFound = true;
				} else {
					helper.getTeleport().marked = false;

					helper.useCharge();
					spawnFromTeleport();
				}

			} else if (Bubble.isGold(id)) {
				collectGold(x, y);
			} else if (Bubble.isCollectible(id)) {
				collectItem(x, y);
			} else if (Bubble.isBonus(id)) {
				collectBonus(x, y);
			} else {
				// normal ball
				droppedCount++;
				popBall(x, y, 0, droppedCount);
			}
		}

		if (lightningFound == false) {
			if (teleportFound == false) {
				popCount = 0;
				dropFloating();
			} else {
				helper.useCharge();

				releaseTeleport();

				endLevel();
			}

			return;
		}

		Bubble adjacent = (Bubble) dropped.get(specialIndex);

		// special case
		strikeLightning(adjacent.col, adjacent.row);

		endLevel();

	}

	/**
	 * Distinct base colours of all valid balls from the bottom row up to the first row on screen.
	 */
	private ArrayList collectColors() {
		ArrayList colors = new ArrayList();

		for (int j = rows - 1; j >= firstRowOnScreen(); j--) {
			for (int i = 0; i < cols; i++) {
				if (isValidCell(i, j)
						&& !colors.contains(baseColor(grid[i][j].type))) {
					colors.add(baseColor(grid[i][j].type));
				}
			}
		}
		return colors;
	}

	/**
	 * Shows the combo image for the current comboCount, or nothing when comboLevel returns a
	 * negative value. It appears at the lowest ball's height when that ball is below 600 × uiScale
	 * on screen, on the ball's side of the 210 × uiScale mark, or at a random spot. It pops to
	 * 2.5×, settles at 1.3× and fades over 2.2 s. Meanwhile 11 steps of 0.2 s jitter it sideways
	 * and lift it 22 px in total.
	 */
	private void showComboLabel() {
		int comboIndex = comboLevel();

		if (comboIndex < 0) {
			return;
		}

		Image btn = new Image(GameAssets.comboRegions[comboIndex]);

		GameHelper.centerOrigin(btn);

		Bubble bottomBall = lowestBall();
		float spawnY = MathUtils.random(420 * GameConfig.uiScale, 570 * GameConfig.uiScale);
		float spawnX = 210 * GameConfig.uiScale;
		if (bottomBall != null) {
			if (bottomBall.getY() + field.getY() < 600 * GameConfig.uiScale) {
				spawnY = bottomBall.getY() + field.getY();
			}
			if (bottomBall.getX() >= 210 * GameConfig.uiScale) {
				spawnX = MathUtils.random(210 * GameConfig.uiScale, 320 * GameConfig.uiScale);
			} else {
				spawnX = MathUtils.random(110 * GameConfig.uiScale, 210 * GameConfig.uiScale);
			}
		}

		btn.setPosition(spawnX, spawnY);
		btn.setVisible(false);
		btn.setScale(0.2f);
		SequenceAction sequenceAction = Actions.sequence(Actions.visible(true),
				Actions.scaleTo(2.5f, 2.5f, 0.4f, null), Actions.scaleTo(1.3f,
						1.3f, 0.3f, null), Actions.fadeOut(1.5f, null),
				Actions.removeActor());

		SequenceAction moveAction = Actions.sequence();

		for (int i = 0; i < 11; i++) {
			moveAction.addAction(Actions.moveBy(MathUtils.random(-4, 4), 2,
					0.2f, null));
		}

		btn.addAction(Actions.parallel(sequenceAction, moveAction));

		shooter.addActor(btn);

	}

	/**
	 * Counts one more combo step, capped at 9, and restarts the idle timer so render does not
	 * reset the streak.
	 */
	private void increaseCombo() {
		idleTimer = 0;
		state.combo++;

		if (state.combo > 9) {
			state.combo = 9;
		}
	}

	/**
	 * The displayed score counts toward state.counter by 10000, 1000 or 100 per frame depending on
	 * the gap, then snaps exactly. Example: a gap of 2500 takes two steps of 1000, then five of
	 * 100. A display above the real score snaps down at once.
	 */
	private void updateLabels() {
		if (score >= state.counter - 10000) {
			if (score >= state.counter - 1000) {
				if (score >= state.counter) {
					score = state.counter;
				} else {
					score += 100;
				}
			} else {
				score += 1000;
			}
		} else {
			score += 10000;
		}

		scoreLabel.setText(score + "");
		// update scoreLabel position
		scoreLabel.setPosition(170 - scoreLabel.getWidth() / 2, 753 * GameConfig.uiScale);

		goldLabel.setText(GameHelper.info.x_gold + "");
		// update goldLabel position
		goldLabel.setPosition(50, 757);
	}

	/**
	 * Distance from a point to a cell's centre. For the predicted (ghost) ball, the cell is taken
	 * half the current scroll speed lower. The cell must be non-null.
	 */
	public float distanceToCell(float _x, float _y, int _row, int _col, boolean ghostBall) {
		float ghostOffset = (!ghostBall) ? 0 : field.getScrollSpeed() / 2;

		return GameHelper.distance(_x, _y, grid[_row][_col].centerX(), grid[_row][_col].centerY()
				- ghostOffset);
	}

	/**
	 * Screen y of the bottom edge of the lowest row holding a valid ball, which is maxY minus (row
	 * + 1) row heights plus the field offset. For example, maxY 600, row 4 and rowHeight 40 give
	 * 400 plus the offset. An empty board gives the top line.
	 */
	public float lowestLineY(boolean ghostBall) {
		for (int j = rows - 1; j >= 0; j--) {
			for (int i = 0; i < cols; i++) {
				if (isValidCell(i, j)) {
					return (ParticleLayer.maxY - (j + 1) * rowHeight + field
							.offset(ghostBall));
				}
			}
		}

		return (ParticleLayer.maxY + field.offset(ghostBall));
	}

	/**
	 * Marks and returns every unmarked valid cell in the given row.
	 */
	public ArrayList markRow(int _row) {
		ArrayList result = new ArrayList();
		for (int i = 0; i < cols; i++) {
			if (!isValidCell(i, _row)
					|| (grid[i][_row].marked == true)) {
				continue;
			}

			grid[i][_row].marked = true;
			result.add(grid[i][_row]);
		}

		return result;
	}

	/**
	 * Makes the teleport pulse and spawns 4 or 5 of the helper's ball types in the columns next to
	 * it, from one left to one right and clamped to 0..8.
	 */
	public void spawnFromTeleport() {
		GameHelper.playSound(GameAssets.hitSound);

		int scannedCol = helper.getTeleport().col;

		int firstCol = scannedCol - 1 < 0 ? 0 : scannedCol - 1;
		int lastCol = scannedCol + 1 >= 9 ? 8 : scannedCol + 1;

		helper.getTeleport().addAction(
				Actions.sequence(Actions.parallel(Actions.scaleBy(0.6f, 0.6f,
						0.5f), Actions.alpha(0.2f, 0.5f)), Actions.parallel(
						Actions.scaleBy(-0.6f, -0.6f), Actions.alpha(1))));
		spawnBalls(helper.bubbleTypes, 4, 5, firstCol, lastCol, 0);
	}

	/**
	 * For a point value above 0, adds the score and shows a label rising 30 px as it fades;
	 * pop-on-hit balls pass 0 and get neither.
	 */
	public void showFloatingScore(float x, float y, int ballType) {
		if (ballType > 0) {
			int score = state.points * 2 * ballType;

			addScore(ballType);

			LabelGroup label = new LabelGroup(GameAssets.addScoreDrawables, 4,
					8);
			label.setText("" + score);

			GameHelper.centerOrigin(label);

			label.setPosition(x, y);
			label.setVisible(false);
			label.setScale(0.2f);

			label.addAction(Actions.sequence(Actions.visible(true), Actions
					.scaleTo(1, 1, 0.3f, null), Actions.parallel(Actions.moveBy(
					0, 30, 0.5f, null), Actions.fadeOut(0.5f, null)),
					Actions.removeActor()));

			shooter.addActor(label);
		}
	}

	/**
	 * Maps a ball position to a cell and resolves contact. Positions well below the lowest row or
	 * the play area are ignored. The row is (topY − y) / rowHeight, truncated, so topY 700, y 610
	 * and rowHeight 40 give row 2. Odd rows are shifted half a ball, so ballWidth 44, margin 10
	 * and x 120 on an odd row give column (120 − 22 − 10) / 44 = 2. The column passes as the first
	 * argument and the row as the second, matching grid's order.
	 */
	public void processShot(float x, float y, boolean ghostBall) {
		if (y < lowestLineY(ghostBall) - ballWidth
				|| y < Layout.layoutBottom * GameConfig.uiScale - ballWidth * 2) {
			return;
		}

		// determine row
		int row = (int) ((topY(ghostBall) - y) / rowHeight);

		// determine column
		// takes into account special case for even and odd rows

		boolean evenRow = row % 2 == 0;

		int col;
		col = (int) ((x - (!evenRow ? ballWidth / 2 : 0) - GameConfig.sideMargin
				* GameConfig.uiScale) / ballWidth);

		if (col >= cols) {
			col = cols - 1;
		}

		if (!Bubble.isPiercing(shooter.getBall().type)) {
			if (y < topY(ghostBall) - ballWidth / 2) {
				// Bombs, freeze and row bombs settle beside any neighbour in range without
				// touching it; other balls first act on what they touch through
				// hasReachableNeighbour.
				boolean isAimMode = Bubble.isBomb(shooter.getBall().type)
						|| Bubble.isFreeze(shooter.getBall().type)
						|| Bubble.isRowBomb(shooter.getBall().type);

				if (isAimMode) {
					if (hasNeighbourInRange(col, row, x, y - (field.offset(ghostBall)), evenRow,
							ghostBall)) {
						placeBall(col, row, evenRow, ghostBall);
					}
				} else {
					if (hasReachableNeighbour(col, row, x,
							y - (field.offset(ghostBall)), evenRow, ghostBall)
							&& shooter.getBall() != null) {
						placeBall(col, row, evenRow, ghostBall);
					}
				}

				// The ball was consumed by a reaction rather than placed, so a new one is loaded.
				if (shooter.getBall() == null) {
					shooter.reload();
				}
			} else {
				// At the top line the ball attaches to the cell it reached, with no neighbour
				// needed.
				placeBall(col, row, evenRow, ghostBall);
			}
		} else {
			// shoot abilities
			handleShot(col, row, x, y, evenRow, ghostBall);
		}
	}

	/**
	 * Plus-moves pickup: gives two extra shots, clears the cell and shows a rising marker and
	 * particles where it was.
	 */
	public void addMoves(int _row, int _col) {
		GameHelper.playSound(GameAssets.addSound);

		float fromX = grid[_row][_col].centerX();
		float fromY = grid[_row][_col].centerY()
				+ field.offset(false);

		// remove from board
		grid[_row][_col].remove();
		grid[_row][_col] = null;

		state.shots += 2;

		Image expImg = new Image(GameAssets.plusRegion2);
		expImg.setPosition(fromX, fromY);
		shooter.addActor(expImg);
		expImg.addAction(Actions.sequence(Actions.moveBy(0, 30, 0.5f,
				Interpolation.sineIn), Actions.removeActor()));

		ParticleEffect pe = new ParticleEffect();
		pe.load(Gdx.files.internal("particle/bubble.p"),
				GameAssets.gameAtlas);
		pe.setPosition(fromX, fromY);
		field.addEffect(pe);

		pe.start();
	}

	/**
	 * Spawned balls vanish without falling and lower state.animCount. Barrels are counted and burst.
	 * Any other ball is copied into the effect layer in screen coordinates (the field's y added)
	 * and falls from there.
	 */
	public void dropBall(int _row, int _col, int ballType, int _index) {
		if (grid[_row][_col] == null) {
			return;
		}

		if (!Bubble.isBarrel(grid[_row][_col].type)) {
			Bubble clone = grid[_row][_col].copy();

			// The overlay layer is in screen space, so the field's y is added before the clone
			// falls there.
			clone.setY(grid[_row][_col].getY() + field.getY());

			if (!grid[_row][_col].isLocked()) {
				grid[_row][_col].remove();
				grid[_row][_col] = null;

				shooter.overlayLayer.addActor(clone);
				fall(clone, _index);
			} else {
				// A locked ball is a spawn still in flight; it is removed without falling and
				// taken off state.animCount, which spawnBalls raised.
				state.animCount--;
				grid[_row][_col].remove();
				grid[_row][_col] = null;
			}
		} else {
			state.barrels++;
			popBarrel(grid[_row][_col]);
			grid[_row][_col].remove();
			grid[_row][_col] = null;
		}
	}

	/**
	 * Sends an actor off the board. It drifts sideways by a random offset biased by its column: at
	 * x 220 with ballWidth 44 the range is −30 to 30, and further right it leans left. It hops 20
	 * px up in 0.3 s, then falls to y 70 at 400 px per second, so from y 470 it falls for 1 s.
	 * AbsorbActorAction then plays the explosion with the given index.
	 */
	public void fall(Actor _actor, int _index) {
		AnimatedImage absImage = new AnimatedImage(0.05f, GameAssets.explodeRegions);
		absImage.setAutoRemove(true);

		int offset = MathUtils.random(-20 - (int) _actor.getX() / ballWidth * 2,
				40 - (int) _actor.getX() / ballWidth * 2);

		float fallDist = _actor.getY() - 70;
		float fallTime = fallDist / 400f;

		_actor.addAction(Actions.sequence(
				Actions.parallel(
						Actions.moveBy(offset * (0.3f + fallTime), 0,
								0.3f + fallTime),
						Actions.sequence(Actions.moveBy(0, 20, 0.3f,
								Interpolation.sineOut), Actions.moveBy(0,
								-fallDist - 20, fallTime, Interpolation.sineIn))),
				new AbsorbActorAction(this, absImage, _index)));
	}

	/**
	 * Barrel burst: a spark at the barrel's screen position is sent falling like a dropped ball
	 * with index 2.
	 */
	public void popBarrel(Bubble _free) {
		baseColor(_free.type);

		Image ghostExp = new Image(GameAssets.sparkTexture);
		ghostExp.setPosition(_free.centerX() - ghostExp.getWidth() / 2,
				_free.centerY() - ghostExp.getHeight() / 2 + field.getY());

		shooter.overlayLayer.addActor(ghostExp);
		fall(ghostExp, 2);
	}

	/**
	 * Spawns between min and max balls of random types from balls in the column range, scanning
	 * rows from firstRow down to the lowest occupied row. Occupied cells, and cells below row 0
	 * with no neighbour, are skipped. A new ball counts as a neighbour for later cells in the same
	 * scan, so spawns can grow outward. Each ball is locked and counted in state.animCount, jumps
	 * to the helper's origin and flies into its cell over a random duration. spawning is cleared
	 * whether or not the total was reached.
	 */
	public void spawnBalls(int[] balls, int min, int max, int firstCol, int lastCol,
			int firstRow) {
		// obtain an ammount of gold/balls to spawn
		int total = MathUtils.random(min, max);

		// current ammount
		int count = 0;

		int lastLine = lastRow();

		for (int j = firstRow; j < lastLine + 1; j++) {

			for (int i = firstCol; i <= lastCol; i++) {
				if (grid[i][j] != null
						|| (neighbourType(i, j) == -1 && j != 0)) {
					continue;
				}

				state.animCount++;

				boolean evenRow = (j % 2 == 0);

				int currentBall = balls[MathUtils.random(balls.length - 1)];

				grid[i][j] = new Bubble(currentBall, evenRow);

				grid[i][j].setGridPosition(i, j);
				grid[i][j].updatePosition(i, j);
				grid[i][j].setVisible(false);
				grid[i][j].setLocked(true);

				float fromX = (helper.originX() - grid[i][j].centerX());
				float fromY = (helper.originY() - grid[i][j].centerY());

				// fly out of the teleport into the cell
				grid[i][j]
						.addAction(Actions.sequence(
								Actions.moveBy(fromX, fromY),
								new ShowPanelAction(this, grid[i][j]),
								Actions.moveBy(-fromX, -fromY,
										GameConfig.spawnDurations[MathUtils
												.random(GameConfig.spawnDurations.length - 1)]),
								new DecrementShotAction(this, grid[i][j])));

				field.addActor(grid[i][j]);

				count++;

				if (count == total) {
					state.spawning = false;
					return;
				}
			}
		}

		state.spawning = false;
	}

	public boolean isBelowLine(float y) {
		return !(y <= (Layout.layoutTop - 20) * GameConfig.uiScale);
	}

	/**
	 * Side-effect-free version of processShot's cell mapping for the default (non-ghost) ball: it
	 * tells whether the ball at this point would touch something. Above the top line this is
	 * always true.
	 */
	public boolean canHit(float x, float y) {
		boolean hit = false;

		if (y < lowestLineY(false) - ballWidth
				|| y < Layout.layoutBottom * GameConfig.uiScale - ballWidth * 2) {
			return hit;
		}

		// determine row
		int row = (int) ((topY(false) - y) / rowHeight);

		// determine column
		// takes into account special case for even and odd rows

		boolean evenRow = row % 2 == 0;

		int col;
		col = (int) ((x - (!evenRow ? ballWidth / 2 : 0) - GameConfig.sideMargin
				* GameConfig.uiScale) / ballWidth);

		if (col == cols) {
			col = cols - 1;
		}

		if (y < topY(false) - ballWidth / 2) {
			hit = hasNeighbourInRange(col, row, x, y
					- (field.offset(false)), evenRow, false);
		} else {
			hit = true;
		}

		return hit;
	}

	/**
	 * Screen y of the board's top line: maxY plus the field's current offset.
	 */
	public float topY(boolean ghostBall) {
		return (field.offset(ghostBall) + ParticleLayer.maxY);
	}

	/**
	 * A barrel of type t counts as t − 15 for matching; for example, 18 becomes 3 when 18 is a
	 * barrel type. Other types are returned as is.
	 */
	public int baseColor(int type) {
		return Bubble.isBarrel(type) ? type - 15 : type;
	}

	/**
	 * Last teleport charge. The level is marked finished, the teleport fades out, and levelId * 3
	 * balls of type 34 fill columns within two of it. Example: levelId 2 gives 6 balls.
	 */
	public void releaseTeleport() {
		int scannedCol = helper.getTeleport().col;
		int scannedRow = helper.getTeleport().row;

		state.ended = true;

		// real bubbles count
		int total = helper.levelId * 3;

		// The reward spreads two columns either side of the teleport, clamped to 0..8.
		int firstCol = scannedCol - 2 < 0 ? 0 : scannedCol - 2;
		int lastCol = scannedCol + 2 >= 9 ? 8 : scannedCol + 2;

		helper.getTeleport().addAction(
				Actions.sequence(Actions.parallel(Actions.scaleBy(0.6f, 0.6f,
						0.5f), Actions.alpha(0.2f, 1.5f)), Actions
						.removeActor()));

		spawnBalls(new int[] { 34 }, total, total, firstCol, lastCol, 0);
	}

	/**
	 * Minus-moves hit: takes two shots, not below zero, and clears the cell. The drop check may
	 * then fail the level if no shots remain.
	 */
	public void removeMoves(int _row, int _col) {
		GameHelper.playSound(GameAssets.subSound);

		float fromX = grid[_row][_col].centerX();
		float fromY = grid[_row][_col].centerY()
				+ field.offset(false);

		// remove from board
		grid[_row][_col].remove();
		grid[_row][_col] = null;

		state.shots -= 2;

		if (state.shots <= 0) {
			state.shots = 0;
		}

		Image expImg = new Image(GameAssets.subRegion);
		expImg.setPosition(fromX, fromY);
		shooter.addActor(expImg);
		expImg.addAction(Actions.sequence(Actions.moveBy(0, 30, 0.5f,
				Interpolation.sineIn), Actions.removeActor()));

		dropFloating();
	}

	/**
	 * Marks the ball's own cell and counts it in popCount.
	 */
	public void markBall(Bubble pendingBall) {
		markCell(pendingBall.col, pendingBall.row);
	}

	/**
	 * Like spawnBalls but scanning from the lowest occupied row up to firstRow. Each eligible cell
	 * is filled only when MathUtils.random(3) gives 1 (one chance in four), so fewer than the
	 * chosen total may appear. Spawned balls use ShowBubbleAction and LoggedShotAction.
	 */
	public void spawnRandomBalls(int[] balls, int min, int max, int firstLeft,
			int firstRight, int firstRow) {
		// obtain an ammount of gold/balls to spawn
		int total = MathUtils.random(min, max);

		// current ammount
		int count = 0;

		int lastLine = lastRow();

		for (int j = lastLine; j >= firstRow; j--) {

			for (int i = firstLeft; i <= firstRight; i++) {
				if (grid[i][j] != null
						|| (neighbourType(i, j) == -1 && j != 0)
						|| MathUtils.random(3) != 1) {
					continue;
				}

				state.animCount++;

				boolean evenRow = (j % 2 == 0);

				int currentBall = balls[MathUtils.random(balls.length - 1)];

				grid[i][j] = new Bubble(currentBall, evenRow);

				grid[i][j].setGridPosition(i, j);
				grid[i][j].updatePosition(i, j);
				grid[i][j].setVisible(false);
				grid[i][j].setLocked(true);

				float fromX = (helper.originX() - grid[i][j].centerX());
				float fromY = (helper.originY() - grid[i][j].centerY());

				// fly out of the teleport into the cell
				grid[i][j]
						.addAction(Actions.sequence(
								Actions.moveBy(fromX, fromY),
								new ShowBubbleAction(this, grid[i][j]),
								Actions.moveBy(-fromX, -fromY,
										GameConfig.spawnDurations[MathUtils
												.random(GameConfig.spawnDurations.length - 1)]),
								new LoggedShotAction(this, grid[i][j])));

				field.addActor(grid[i][j]);

				count++;

				if (count == total) {
					state.spawning = false;
					return;
				}
			}
		}

		state.spawning = false;
	}

	/**
	 * Index of the first row at or above the 800 × uiScale line: topY 1000 with rowHeight 40 at
	 * scale 1 gives 5. It is negative when the board top is below that line, and then findTarget
	 * skips no row.
	 */
	public int firstVisibleLine(boolean ghostBall) {
		int currLine = MathUtils.floor((topY(ghostBall) - 800 * GameConfig.uiScale)
				/ rowHeight);

		return currLine;
	}

	/**
	 * Resolves a cell touched by a piercing ball. A teleport or lightning is returned untouched
	 * for the caller to handle. Gold, collectibles, bonus and plus moves are collected, and
	 * anything else is marked and popped at once for 1 point. Null is returned unless a teleport
	 * or lightning was touched.
	 */
	public Bubble resolveCell(int _row, int _col) {
		Bubble result = null;

		int usedItem = grid[_row][_col].type;

		if (Bubble.isTeleport(usedItem) || Bubble.isLightning(usedItem)) {
			result = grid[_row][_col];
		} else if (Bubble.isGold(usedItem)) {
			collectGold(_row, _col);
		} else if (Bubble.isCollectible(usedItem)) {
			collectItem(_row, _col);
		} else if (Bubble.isBonus(usedItem)) {
			collectBonus(_row, _col);
		} else if (Bubble.isPlusMoves(usedItem)) {
			addMoves(_row, _col);
		} else {
			markCell(_row, _col);
			popBall(_row, _col, 0, 1);
		}

		return result;
	}

	/**
	 * Spawns the helper's reward layout around the teleport: four or more balls spread two columns
	 * either side, fewer spread one, clamped to 0..8.
	 */
	public void spawnReward() {
		GameHelper.playSound(GameAssets.bossSkillSound);

		int scannedCol = helper.getTeleport().col;

		int tempBalls[] = helper.getLayout();

		int tempTotal = helper.getCount();

		int firstCol;
		int lastCol;

		if (tempTotal >= 4) {
			firstCol = scannedCol - 2 < 0 ? 0 : scannedCol - 2;
			lastCol = scannedCol + 2 >= 9 ? 8 : scannedCol + 2;
		} else {
			firstCol = scannedCol - 1 < 0 ? 0 : scannedCol - 1;
			lastCol = scannedCol + 1 >= 9 ? 8 : scannedCol + 1;
		}

		spawnBalls(tempBalls, tempTotal, tempTotal, firstCol, lastCol, 0);
	}

	/**
	 * Screen y of the top edge of the row firstVisibleLine returns; for example, topY 1000 and row
	 * 5 of 40 px give 800.
	 */
	public float visibleLineY(boolean ghostBall) {
		int currLine = MathUtils.floor((topY(ghostBall) - 800 * GameConfig.uiScale)
				/ rowHeight);

		return topY(ghostBall) - currLine * rowHeight;
	}

	/**
	 * Spawns between 1 and chainLength random helper shot types at random free cells from row 1
	 * down, in columns 0..8.
	 */
	public void spawnBonusBalls() {
		GameHelper.playSound(GameAssets.bossSkillSound);

		int tempTotal = MathUtils.random(1, helper.chainLength);

		int tempBalls[] = new int[tempTotal];

		for (int i = 0; i < tempTotal; i++) {
			tempBalls[i] = helper.shotTypes[helper.rollIndex()];
		}

		spawnRandomBalls(tempBalls, tempTotal, tempTotal, 0, 8, 1);
	}

	/**
	 * When the given cell is a plain colour, each frozen neighbour takes that colour and shows an
	 * ice burst. Callers run it before popBall, while the neighbours are still valid.
	 */
	public void meltNeighbours(int _row, int _col) {
		if (grid[_row][_col] == null) {
			return;
		}

		int ballType = grid[_row][_col].type;

		if (Bubble.isColor(ballType)) {
			ArrayList neighbours = getNeighbours(_row, _col);

			for (int i = 0; i < neighbours.size(); i++) {
				if (Bubble.isFrozen(((Bubble) neighbours.get(i)).type)) {
					GameHelper.playSound(GameAssets.iceBreakSound);

					((Bubble) neighbours.get(i)).changeType(ballType);

					ParticleEffect pe = new ParticleEffect();
					pe.load(Gdx.files.internal("particle/ball_ice.p"),
							GameAssets.gameAtlas);
					pe.setPosition(((Bubble) neighbours.get(i)).centerX(),
							((Bubble) neighbours.get(i)).getTop()
									+ field.getY());
					field.addEffect(pe);

					pe.start();
				}
			}
		}
	}

	@Override
	public void dispose() {
		// Frees the UI stage and drops board references; the bomb textures loaded in show are
		// disposed last.
		uiStage.dispose();
		grid = null;

		screen = null;
		shooter.clear();
		shooter.onReset();
		field.clear();

		pending.clear();
		highlighted.clear();
		dropped.clear();
		chain.clear();

		for (int i = 0; i < bombTextures.length; i++) {
			bombTextures[i].dispose();
		}
	}

	/**
	 * finishes the level when its goal is reached, otherwise fails it when out of moves
	 */
	public void checkLevelEnd() {
		// Only modes 1 and 2 have goals: mode 2 needs the board cleared and mode 1 needs its
		// targets. Without moves, the level fails instead.
		if (state.phase == 2 || state.phase == 1) {
			if ((state.hasReachedBonus() == true && state.phase == 2)
					|| (state.hasReachedGoal() == true && state.phase == 1)) {
				state.ended = true;

				endLevel();
			} else if (state.ended == false && state.shots == 0) {
				// out of moves: the level fails
				state.endLevel(1);
			}
		}
	}

	/**
	 * Marks a cell and counts it in popCount; the cell must be non-null.
	 */
	public void markCell(int _row, int _col) {
		grid[_row][_col].marked = true;

		popCount++;
	}

	/**
	 * Breadth-first search from every valid row 0 ball. The list grows while it is read, so the
	 * outer loop reaches every ball linked to the top; hiding balls are never added and so anchor
	 * nothing.
	 */
	public void findConnected() {
		connected.clear();

		// start from the top line
		for (int i = 0; i < cols; i++) {
			if (!isValidCell(i, 0)) {
				continue;
			}

			connected.add(grid[i][0]);
		}

		for (int i = 0; i < connected.size(); i++) {
			// get adjacent
			ArrayList adjacent = getNeighbours(
					((Bubble) connected.get(i)).col,
					((Bubble) connected.get(i)).row);

			for (int j = 0; j < adjacent.size(); j++) {
				// do not double count
				if (connected.contains(adjacent.get(j))) {
					continue;
				}

				connected.add(adjacent.get(j));
			}
		}
	}

	/**
	 * Bounces the placed ball, its neighbours and their neighbours up by 15 × uiScale and back
	 * over 0.4 s, each ball once; it is skipped when state.ghostDisabled is set.
	 */
	public void highlightAround(int shooterRow, int shooterCol) {
		if (state.ghostDisabled) {
			return;
		}

		// compose initial connections around the shot
		ArrayList adjacent = getNeighbours(shooterRow, shooterCol);

		highlighted.clear();
		highlighted.addAll(adjacent);

		// compose extended connections around the shot
		for (int i = 0; i < adjacent.size(); i++) {
			ArrayList extended = getNeighbours(((Bubble) adjacent.get(i)).col,
					((Bubble) adjacent.get(i)).row);

			for (int j = 0; j < extended.size(); j++) {
				if (highlighted.contains(extended.get(j))) {
					continue;
				}

				highlighted.add((Bubble) extended.get(j));
			}
		}

		// add central ball as well
		if (!highlighted.contains(grid[shooterRow][shooterCol])) {
			highlighted.add(grid[shooterRow][shooterCol]);
		}

		for (int i = 0; i < highlighted.size(); i++) {
			((Bubble) highlighted.get(i)).addAction(Actions.sequence(Actions
					.moveBy(0, 15 * GameConfig.uiScale, 0.2f), Actions.moveBy(0, -15
					* GameConfig.uiScale, 0.2f)));
		}
	}

	/**
	 * First row fully below the 800 × uiScale line, rounded up: topY 1010 with rowHeight 40 gives
	 * ceil(5.25) = 6. It is 0 when the board top is on screen.
	 */
	public int firstRowOnScreen() {
		float top = topY(false);

		if (top > 800 * GameConfig.uiScale) {
			return MathUtils
					.ceil((topY(false) - 800 * GameConfig.uiScale)
							/ rowHeight);
		}

		return 0;
	}

	/**
	 * First valid ball found scanning from the bottom row up, leftmost column first, or null for
	 * an empty board.
	 */
	public Bubble lowestBall() {
		for (int j = rows - 1; j >= 0; j--) {
			for (int i = 0; i < cols; i++) {
				if (isValidCell(i, j)) {
					return grid[i][j];
				}
			}
		}

		return null;
	}

	@Override
	public void hide() {
		GameHelper.stopAll();
		dispose();
	}

	/**
	 * Row recorded in the lowest valid ball, or 0 when no ball is valid; the scans that use it
	 * treat this row as their last.
	 */
	public int lastRow() {
		for (int j = rows - 1; j >= 0; j--) {
			for (int i = 0; i < cols; i++) {
				if (isValidCell(i, j)) {
					// highest line because rows count is from 0
					return grid[i][j].row;
				}
			}
		}

		return 0;
	}

	/**
	 * buildLevel must come first, because createHud shows state.goal and the state values it
	 * loads.
	 */
	public void init() {
		buildLevel();

		createHud();
	}

	/**
	 * Builds the fixed HUD on uiStage: top panel, score and best score, level number, gold, pause
	 * button, target panels and the progress label; coinIcon is created as the flight target for
	 * collectItem but is not added to the stage here.
	 */
	public void createHud() {
		Image topPanel = new Image(GameAssets.mainTopRegion);
		topPanel.setPosition((GameConfig.screenWidth - topPanel.getWidth()) / 2,
				(GameConfig.screenHeight - topPanel.getHeight()));
		uiStage.addActor(topPanel);

		scoreLabel = new LabelGroup(GameAssets.scoreDrawables, 0.8f);

		scoreLabel.setText(state.counter + "");
		scoreLabel.setPosition(170 - scoreLabel.getWidth() / 2, 753);
		uiStage.addActor(scoreLabel);

		LabelGroup bestScore = new LabelGroup(GameAssets.scoreDrawables, 8,
				16, 0.8f);
		bestScore.setText(state.maxScore + "");
		bestScore.setPosition(300 - bestScore.getWidth() / 2 + 8, 753);
		uiStage.addActor(bestScore);

		LabelGroup level = new LabelGroup(GameAssets.targetDrawables, 0.8f);

		level.setScale(1.2f);
		level.setText("" + (state.level + 1));
		level.setPosition(40 - level.getWidth() / 2, 750);
		uiStage.addActor(level);

		goldLabel = new LabelGroup(GameAssets.leftDrawables, 0.8f);

		goldLabel.setPosition(50, 757);
		uiStage.addActor(goldLabel);

		DualImageButton pauseBtn = new DualImageButton(GameAssets.pauseButtonRegions);

		pauseBtn.setPosition(425 * GameConfig.uiScale, GameConfig.uiScale * 750);
		pauseBtn.setTapAction(new GameOverAction(this));
		uiStage.addActor(pauseBtn);

		Image moneyPanel = new Image(GameAssets.targetBgRegion);
		moneyPanel.setPosition(5, 130);
		uiStage.addActor(moneyPanel);

		moneyPanel = new Image(GameAssets.bottomRegion);
		moneyPanel.setPosition(5, 80);
		uiStage.addActor(moneyPanel);

		coinIcon = new Image(GameAssets.catBigRegion);

		GameHelper.centerOrigin(coinIcon);

		coinIcon.setPosition(110, 115);

		progressLabel = new LabelGroup(GameAssets.targetDrawables, 0.5f);

		progressLabel.setText(state.progress + "/" + state.goal);
		progressLabel.setPosition(32, 158);

		uiStage.addActor(progressLabel);
	}

	/**
	 * Scrolls the field toward the bottom edge of the lowest row, so the board follows as balls
	 * are cleared.
	 */
	public void scrollField() {
		field.setTargetY(lowestLineY(false));
	}

	/**
	 * Colours still on screen for the chameleon: entries that are plain colours, plus barrel
	 * entries turned into their base colour.
	 */
	public ArrayList usedColors() {
		ArrayList colors = collectColors();

		// keep plain colours, barrels count as their base colour

		ArrayList results = new ArrayList();

		if (colors != null) {
			for (int i = 0; i < colors.size(); i++) {
				if (!Bubble.isColor((Integer) colors.get(i))) {
					if (Bubble.isBarrel((Integer) colors.get(i))) {
						results.add(baseColor((Integer) colors.get(i)));
					}
				} else {
					results.add(colors.get(i));
				}
			}
		}

		return results;
	}

	/**
	 * Plays the start banner: ready swells and shrinks in 0.3 s and fades, then ShowImageAction
	 * runs; go appears after 0.3 s, swells and fades, and ResetStateAction runs at its end.
	 */
	public void showReadyGo() {
		Image ready = new Image(GameAssets.readyRegion);

		Image go = new Image(GameAssets.goRegion);
		GameHelper.centerOrigin(ready);
		GameHelper.centerOrigin(go);

		ready.setPosition((GameConfig.screenWidth - ready.getWidth()) / 2, 400 * GameConfig.uiScale);
		go.setPosition((GameConfig.screenWidth - go.getWidth()) / 2, 400 * GameConfig.uiScale);

		shooter.addActor(ready);

		GameHelper.playSound(GameAssets.readyGoSound);

		ready.addAction(new SequenceAction(Actions.scaleBy(0.8f, 0.8f, 0.2f),
				Actions.scaleBy(-0.8f, -0.8f, 0.1f), Actions.fadeOut(0.1f),
				new ShowImageAction(this, go, ready)));

		go.setVisible(false);
		go.addAction(new SequenceAction(Actions.delay(0.3f, Actions.show()),
				Actions.scaleBy(0.8f, 0.8f, 0.3f), Actions.scaleBy(-0.8f,
						-0.8f, 0.1f), Actions.fadeOut(0.2f),
				new ResetStateAction(this, go)));
	}

	/**
	 * Progress is the share of the initial balls already gone. Example: 50 at start and 20 left
	 * give 60. Hiding balls still count as present. The division is reached only when ballCount
	 * is above zero.
	 */
	public void updateProgress() {
		ArrayList allBalls = new ArrayList();
		for (int i = 0; i < cols; i++) {
			for (int j = 0; j < rows; j++) {
				if (grid[i][j] != null) {
					allBalls.add(grid[i][j]);
				}
			}
		}

		if (allBalls.size() < state.ballCount) {
			float perc = (state.ballCount - allBalls
					.size())
					* 1.0f / state.ballCount;

			state.bonusProgress = (int) (perc * 100);
		} else {
			state.bonusProgress = 0;
		}
	}

	@Override
	public void pause() {
		GameHelper.stopAll();
		warningBanner.reset();
		warningBanner.setPaused(true);

		GameAssets.nearFailSound.stop();

		// don't show the pause menu while the level is paused or finished
		if (state.paused == false && state.ended == false) {
			uiStage.addActor(WindowFactory.createPauseWindow(state));
		}
	}

	@Override
	public void render(float delta) {
		// Each frame: advance the combo idle timer, step the labels, show the start banner once
		// when requested, scroll the field, test the ball, then run and draw the UI stage.
		GameHelper.init();

		if (!state.paused) {
			idleTimer += 0.008333334f;
			if (idleTimer >= 1) {
				idleTimer = 0;
				state.combo = 0;
			}
		}

		updateLabels();

		if (state.showHint) {
			state.showHint = false;

			showReadyGo();
		}

		if (state.ready == true) {
			if (state.ended == false && state.paused == false) {
				scrollField();
			}
		}

		if (state.ready == true) {
			if (state.paused == false && shooter.getBall() != null) {
				// The first call tests the ball's real centre with no ghost offset; the second
				// tests where it is predicted to be, with the ghost offset unless ghost mode is
				// disabled.
				processShot(shooter.getBall().centerX(),
						shooter.getBall().centerY(), false);
				processShot(shooter.getBall().computeWallX(), shooter
						.getBall().predictedY(), !state.ghostDisabled);
			}
		}

		uiStage.act();
		uiStage.draw();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		// Builds the screen: saved settings, a stage holding one group with the background first
		// so it draws behind everything, the level and HUD, then input, the back key handler and
		// the bomb textures.
		BubbleLandGame.settings.loadData();

		uiStage = new KeyForwardingStage(GameConfig.screenWidth, GameConfig.screenHeight, false);

		stage = new Group();
		stage.setSize(GameConfig.screenWidth, GameConfig.screenHeight);

		uiStage.addActor(stage);

		stage.addActor(new Image(GameAssets.playBgRegion));

		init();
		Gdx.input.setInputProcessor(uiStage);
		shooter.addListener(new BoardTouchListener(this));
		uiStage.setKeyHandler(new BackKeyHandler(this));
		// Bomb textures are loaded after init, so explodeAndDrop can only run once show has
		// finished.
		for (int i = 0; i < bombRegions.length; i++) {
			bombTextures[i] = GameHelper.loadTexture("bomb_" + i + ".png");

			bombRegions[i] = new TextureRegion(bombTextures[i]);
		}

		GameHelper.playSound(GameAssets.bossComeSound);
	}

}
