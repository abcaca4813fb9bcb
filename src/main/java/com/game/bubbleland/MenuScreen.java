/*
 * Main menu screen. show builds a fresh stage with the background, animated title, buttons and
 * sound and music toggles, wires the back key and input, and starts the menu music. render acts
 * and draws that stage each frame. hide disposes the stage, so show must run again before the next
 * render.
 */
package com.game.bubbleland;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MenuScreen  implements Screen{
	KeyForwardingStage stage;
	@Override
	public void render (float delta) {
		GameHelper.init();
		stage.act();
		stage.draw();
	}
	@Override
	public void resize (int width, int height) {
	}
	@Override
	public void show () {
		BubbleLandGame.settings.loadData();
		// A new stage is created on each show, replacing the one disposed by hide.
		stage = new KeyForwardingStage(GameConfig.screenWidth,GameConfig.screenHeight, false);
		Image bg=new Image(GameAssets.menuBgRegion);
		stage.addActor(bg);
		AnimatedSprite icon=new AnimatedSprite(GameAssets.titleRegion);
		// Heights are fixed values scaled by uiScale, and x centres the item across screenWidth.
		icon.setAnchor((GameConfig.screenWidth-icon.getWidth())/2,520f*GameConfig.uiScale);
		icon.setAnimating(true);
		icon.setSpeed(0.003f);
		// The start button opens the level select screen through OpenGameAction.
		PulsingButton startBtn = new PulsingButton(GameAssets.plusRegion, new OpenGameAction(this));
		startBtn.setPosition((GameConfig.screenWidth-startBtn.getWidth())/2,275f*GameConfig.uiScale);
		DualImageButton moreBtn=new DualImageButton(GameAssets.moreButtonRegion);
		moreBtn.setPosition(GameConfig.screenWidth-moreBtn.getWidth(),GameConfig.screenHeight-moreBtn.getHeight());
		// The more button runs StartGameAction, which starts level 0; the rate button runs
		// ShowHelpAction.
		moreBtn.setTapAction(new StartGameAction(this));
		DualImageButton rateBtn=new DualImageButton(GameAssets.rateButtonRegions);
		rateBtn.setPosition(10,320f*GameConfig.uiScale);
		rateBtn.setTapAction(new ShowHelpAction(this));
		BubbleLandGame.debugMode=BubbleLandGame.settings.isMusicOn();
		stage.addActor(icon);
		stage.addActor(startBtn);
		stage.addActor(rateBtn);
		stage.addActor(moreBtn);
		ToggleButton soundToggle=new ToggleButton(GameAssets.soundButtonRegions);
		GameHelper.bindSoundToggle(soundToggle);
		soundToggle.setPosition(10,240f*GameConfig.uiScale);
		ToggleButton musicToggle=new ToggleButton(GameAssets.musicButtonRegions);
		GameHelper.bindMusicToggle(musicToggle);
		musicToggle.setPosition(10,160f*GameConfig.uiScale);
		stage.addActor(soundToggle);
		stage.addActor(musicToggle);
		// The back key on this stage goes to BackToMenuListener, which exits.
		stage.setKeyHandler(new BackToMenuListener(this));
		// Centring the origins makes the pop-in scaling grow from each button's centre.
		GameHelper.centerOrigin(moreBtn);
		GameHelper.centerOrigin(rateBtn);
		GameHelper.centerOrigin(soundToggle);
		GameHelper.centerOrigin(musicToggle);
		rateBtn.addAction(GameHelper.popInAction());
		soundToggle.addAction(GameHelper.popInAction());
		musicToggle.addAction(GameHelper.popInAction());
		// Input is pointed at the new stage each time show rebuilds it.
		Gdx.input.setInputProcessor(stage);
		GameHelper.playMusic(GameAssets.bgMusic);
	}

	@Override
	public void hide () {
		dispose();
	}
	@Override
	public void pause () {
		// Game info is saved when the app pauses on the menu.
		GameHelper.saveGameInfo();
	}
	@Override
	public void resume () {
	}
	@Override
	public void dispose () {
		stage.dispose();
	}
}
