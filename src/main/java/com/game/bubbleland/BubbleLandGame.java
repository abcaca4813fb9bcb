/*
 * Sets up the game and runs a loading phase before any screen is shown. create picks a UI scale
 * and an index into the asset path arrays from the device width, queues the atlases, then builds
 * the stage. Until the asset manager reports that loading is done, render draws that stage, and it
 * adds the background, title and loading images once the loading atlas arrives. After that it
 * loads the game atlases and sounds, switches to MenuScreen on first launch only, and from then on
 * lets Game.render draw the current screen. resume clears loaded, so this loading path runs again.
 */
package com.game.bubbleland;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BubbleLandGame extends Game {
	/**
	 * Assigned in create, so it stays null until the framework calls create.
	 */
	public static BubbleLandGame instance;
	public static GameController settings;

	public static boolean debugMode = false;
	public static boolean musicEnabled = true;

	Stage stage;

	final int splashState = 0, menuState = 1;

	/**
	 * firstLaunch keeps a later pass through the loading path, such as the one after resume, from
	 * replacing the current screen; assetsShown makes the loading images get added to the stage
	 * only once.
	 */
	boolean firstLaunch = true, loaded = false, assetsShown = false;

	public BubbleLandGame(GameController s){
		super();
		settings = s;
	}

	/**
	 * Creates the stage, copies the default config to local storage if missing and loads the game info.
	 */
	public void setupStage () {
		stage = new Stage(GameConfig.screenWidth, GameConfig.screenHeight, false);
		// The copy is made only when no local file exists, so a local config that is already there
		// is kept.
		if(!Gdx.files.local("cfg.json").exists()) {
			Gdx.files.internal("cfg/cfg.json").copyTo(Gdx.files.local("cfg.json"));
		}
		// GameHelper.info is static, so the game info is loaded once even when the stage is
		// rebuilt.
		if (GameHelper.info == null) {
			GameHelper.info = GameHelper.loadGameInfo();
		}
	}

	@Override
	public void create () {
		instance = this;
		int widthDevice = Gdx.graphics.getWidth();
		int i;	
		Texture.setEnforcePotImages(false);

		Gdx.input.setCatchBackKey(true);
		// i indexes the path and layout arrays below: 1 on narrow screens and 0 otherwise. For
		// example, a width of 180 gives uiScale 0.5, a 240x400 stage and i = 1.
		i = 1;
		GameConfig.uiScale = 1.0f;
		//Small screens use the half-size asset set.
		if (widthDevice < 200) {
			GameConfig.uiScale = 0.5f;
		} else {
			i = 0;
		}
		GameConfig.screenWidth = (int) (480 * GameConfig.uiScale);
		GameConfig.screenHeight = (int) (800 * GameConfig.uiScale);
		GameConfig.atlasDir = GameConfig.imagePaths[i];
		GameConfig.textureDir = GameConfig.imagePathsAlt[i];
		GameConfig.loadingDir = GameConfig.loadingDirs[i];
		GameConfig.leftBound = (int) (GameConfig.sideMargin * GameConfig.uiScale);
		GameConfig.rightBound = (int) (GameConfig.screenWidth - GameConfig.sideMargin * GameConfig.uiScale);
		GameConfig.layoutBase = GameConfig.layoutBases[i];
		// The atlases must be queued before render starts calling assetManager.update.
		GameAssets.queueAtlases();
		setupStage();
	}

	@Override
	public void dispose () {
		super.dispose();
		stage.dispose();
		GameAssets.disposeAll();
	}

	@Override
	public void pause() {
		super.pause();
		GameHelper.pauseMusic(GameAssets.bgMusic);
	}

	@Override
	public void render () {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (loaded) {
			super.render();
		} else {
			stage.act();
			stage.draw();

			if (!GameAssets.assetManager.update()) {

				// The loading atlas can finish before the rest of the queue, so the loading images
				// are shown while the other assets are still loading.
				if(GameAssets.assetManager.isLoaded(GameConfig.atlasDir + "loading.pack", TextureAtlas.class)
						&& !assetsShown) {
					assetsShown = true;

					GameAssets.loadLoadingAtlas();
					stage.addActor(new Image(GameAssets.menuBgRegion));
					Image titleImage = new Image(GameAssets.titleRegion);
					// The images are centred horizontally at fixed y values of 550 and 265, which
					// do not change with uiScale.
					titleImage.setPosition((GameConfig.screenWidth-titleImage.getWidth())/2, 550);
					stage.addActor(titleImage);
					Image loadingImage = new Image(GameAssets.loadingRegion);
					loadingImage.setPosition((GameConfig.screenWidth-loadingImage.getWidth())/2, 265);
					stage.addActor(loadingImage);
				}

			} else {
				// loaded is set first, so the next frame goes to super.render instead of back into
				// this branch.
				loaded = true;
				GameAssets.loadGameAtlases();
				GameAssets.loadSounds();
				if (firstLaunch) {
					firstLaunch = false;
					instance.setScreen(new MenuScreen());
				}
			}
		}

	}

	@Override
	public void resume() {
		// Forces the next render calls back through the asset manager, which reloads the game
		// atlases and sounds when it reports completion.
		loaded = false;
		GameHelper.playMusic(GameAssets.bgMusic);
		super.resume();
	}
}
