/*
 * Holds the game's texture regions, drawables, sounds and music in static fields fed by one shared
 * AssetManager. queueAtlases queues the three atlas files and, through queueSounds, every audio
 * file. The manager must finish loading them before loadLoadingAtlas, loadGameAtlases and
 * loadSounds copy the loaded assets into the fields, which read null until then. Indexed sequences
 * of regions come through loadRegions and loadDrawables, and single regions through findRegion by
 * name. disposeAll releases the manager, the atlases and the music at shutdown.
 */
package com.game.bubbleland;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.HashMap;

public class GameAssets {
	/**
	 * Shared by every queue and load method here. AssetManager.load only queues a path, and get
	 * throws for a path that update or finishLoading has not yet loaded, so the load methods must
	 * run after loading completes.
	 */
	public static AssetManager assetManager = new AssetManager();

	/**
	 * The drawable maps are raw HashMaps keyed by index strings; loadDrawables fills this one with
	 * keys "0" to "9" from the addscore regions.
	 */
	public static HashMap addScoreDrawables = new HashMap();
	/**
	 * Each region array is sized to the count its load call passes, here 2 for bear indexes 0 and
	 * 1; a larger count would throw ArrayIndexOutOfBoundsException.
	 */
	public static TextureAtlas.AtlasRegion[] bearRegions = new TextureAtlas.AtlasRegion[2];
	/**
	 * Keyed by the ball region index as a decimal string, so ball region 25 sits under "25". Only
	 * loadGameAtlases fills it, and get returns null for any number it never stores.
	 */
	public static HashMap<String, TextureAtlas.AtlasRegion> ballRegions = new HashMap();
	public static TextureAtlas.AtlasRegion bottomRegion;
	public static TextureAtlas.AtlasRegion ballBasketRegion;
	public static TextureAtlas.AtlasRegion dizuoRegion;
	/**
	 * Filled from the menu atlas regions named "p", unlike most arrays here, which come from the
	 * game atlas.
	 */
	public static TextureAtlas.AtlasRegion[] bonusRegions = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion catBigRegion;
	public static TextureAtlas.AtlasRegion dizuoaRegion;
	/**
	 * Two-slot button arrays hold region indexes 0 and 1; ToggleButton's array constructor uses
	 * slot 0 as the pressed image and slot 1 as the normal one.
	 */
	public static TextureAtlas.AtlasRegion[] closeButtonRegions = new TextureAtlas.AtlasRegion[2];
	/**
	 * Eight frames from "combos" indexes 0 to 7.
	 */
	public static TextureAtlas.AtlasRegion comboRegions[] = new TextureAtlas.AtlasRegion[8];
	public static TextureAtlas.AtlasRegion coverRegion;
	public static HashMap tipDrawables = new HashMap();
	public static TextureAtlas.AtlasRegion dialogBgRegions[] = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion dialogScoreBgRegion;
	public static HashMap dialogScoreDrawables = new HashMap();
	public static TextureAtlas.AtlasRegion dialogStarRegions[] = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion sparkTexture;
	/**
	 * Twelve frames from "explode" indexes 0 to 11, the longest region array loaded.
	 */
	public static TextureAtlas.AtlasRegion[] explodeRegions = new TextureAtlas.AtlasRegion[12];
	public static TextureAtlas.AtlasRegion extraRegion;
	public static TextureAtlas.AtlasRegion failRegion;
	public static TextureAtlas.AtlasRegion goRegion;
	public static HashMap gameLevelDrawables = new HashMap();
	public static TextureAtlas.AtlasRegion honeyRegion;
	public static TextureAtlas.AtlasRegion iceBallRegion;
	public static HashMap leftDrawables = new HashMap();
	public static TextureAtlas.AtlasRegion loadingRegion;
	/**
	 * Six frames from "link" indexes 0 to 5.
	 */
	public static TextureAtlas.AtlasRegion[] linkRegions = new TextureAtlas.AtlasRegion[6];
	public static TextureAtlas.AtlasRegion lockRegion;
	public static TextureAtlas.AtlasRegion[] maskRegions = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion mainTopRegion;
	public static TextureAtlas.AtlasRegion[] menuButtonRegions = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion menuBgRegion;
	/**
	 * loadGameAtlases replaces this array with a new one that holds the same region twice, so code
	 * must read the field after that call instead of keeping the initial array.
	 */
	public static TextureAtlas.AtlasRegion[] menuButtonAltRegions = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion moreButtonRegion;
	public static TextureAtlas.AtlasRegion[] musicButtonRegions = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] nextButtonRegions = new TextureAtlas.AtlasRegion[2];
	public static HashMap menuLevelDrawables = new HashMap();
	public static HashMap levelPreviewDrawables = new HashMap();
	public static TextureAtlas.AtlasRegion panelRegion;
	public static TextureAtlas.AtlasRegion arcadeRegion;
	public static TextureAtlas.AtlasRegion levelBgRegion;
	public static TextureAtlas.AtlasRegion[] pauseButtonRegions = new TextureAtlas.AtlasRegion[2];
	public static HashMap pageDrawables = new HashMap();
	public static TextureAtlas.AtlasRegion pauseRegion;
	public static TextureAtlas.AtlasRegion plusRegion;
	/**
	 * Taken from the game atlas "plus" region, while plusRegion holds the loading atlas "btn_play"
	 * region.
	 */
	public static TextureAtlas.AtlasRegion plusRegion2;
	public static TextureAtlas.AtlasRegion playBgRegion;
	public static TextureAtlas.AtlasRegion[] rateButtonRegions = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] replayButtonRegions = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] replayButtonAltRegions = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] resumeButtonRegions = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion readyRegion;
	public static HashMap rankDrawables = new HashMap();
	public static TextureAtlas.AtlasRegion[] starRegions = new TextureAtlas.AtlasRegion[2];
	public static HashMap scoreDrawables = new HashMap();
	public static TextureAtlas.AtlasRegion[] shooterRegions = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion subRegion;
	public static TextureAtlas.AtlasRegion[] soundButtonRegions = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] swapButtonRegions = new TextureAtlas.AtlasRegion[2];
	public static HashMap targetDrawables = new HashMap();
	public static TextureAtlas.AtlasRegion targetBgRegion;
	public static TextureAtlas.AtlasRegion tenBallsLeftRegion;
	/**
	 * Four frames from "thunder" indexes 0 to 3.
	 */
	public static TextureAtlas.AtlasRegion[] thunderRegions = new TextureAtlas.AtlasRegion[4];
	public static TextureAtlas.AtlasRegion titleRegion;
	public static TextureAtlas.AtlasRegion topLineRegion;
	public static TextureAtlas.AtlasRegion wordBestRegion;
	public static TextureAtlas.AtlasRegion wordScoreRegion;
	public static TextureAtlas.AtlasRegion winRegion;

	/**
	 * Loaded from sound/music.ogg as a Music, which libGDX streams, rather than as a Sound like
	 * the effects below.
	 */
	public static Music bgMusic;
	public static TextureAtlas gameAtlas;
	public static TextureAtlas loadingAtlas;
    public static TextureAtlas mainAtlas;

	public static TextureAtlas menuAtlas;
	/**
	 * Each Sound field stays null until loadSounds fetches it from the manager.
	 */
	public static Sound addSound;
	public static Sound bombComeSound;
	public static Sound bombSound;
	public static Sound boosterGainSound;
	public static Sound boosterUnlockedSound;
	public static Sound bossComeSound;
	public static Sound bossSkillSound;
	public static Sound hitSound;
	public static Sound bubbleShootSound;
	public static Sound birdEscapeSound;
	public static Sound thunderSound;
	public static Sound bubbleDelSound;
	public static Sound downSound;
	public static Sound dyeSound;
	public static Sound emptySound;
	public static Sound energySound;
	public static Sound goldSound;
	public static Sound splitSound;
	public static Sound stoneSound;
	public static Sound waveSound;
	public static Sound woodSound;
	public static Sound subSound;
	public static Sound reboundSound;
	public static Sound collectedSound;
	public static Sound combo2Sound;
	public static Sound combo3Sound;
	public static Sound combo4Sound;
	public static Sound combo5Sound;
	public static Sound failureSound;
	public static Sound getStarsSound;
	public static Sound iceScreenSound;
	/**
	 * bombWarnSound, bombAlertSound and bombComeSound are all fetched from sound_bombCome.ogg, so
	 * they hold the same Sound object, and stopping one stops playback started through any of
	 * them.
	 */
	public static Sound bombWarnSound;
	public static Sound bombAlertSound;
	public static Sound iceBreakSound;
	public static Sound keySound;
	public static Sound readyGoSound;
	public static Sound nearFailSound;
	public static Sound nextBubJumpSound;
	public static Sound successSound;
	public static Sound usePropSound;
	public static Sound menuSound;
	public static Sound selectSound;
	
	/**
	 * Taken from the menu atlas "btn_back" region in loadGameAtlases.
	 */
	public static TextureAtlas.AtlasRegion backButtonRegion;
	
	/**
	 * Every atlas field but mainAtlas, which nothing assigns, and bgMusic must already be set, or
	 * this throws NullPointerException partway through and leaves the remaining assets undisposed.
	 */
	public static void disposeAll() {
		assetManager.dispose();
		loadingAtlas.dispose();
		menuAtlas.dispose();
		gameAtlas.dispose();
		if (mainAtlas != null)
			mainAtlas.dispose();
		bgMusic.dispose();
	}

	/**
	 * Wraps the regions of name at indexes 0 to length - 1 in TextureRegionDrawables and stores
	 * each under its index as a string, so length 10 gives keys "0" to "9" and overwrites any
	 * existing key. findRegion returns null for an index the atlas lacks.
	 */
	public static void loadDrawables(TextureAtlas atlas, HashMap map, String name, int length) {
		for (int i = 0; i < length; i++)
			map.put("" + i, new TextureRegionDrawable(atlas.findRegion(name, i)));
	}

	/**
	 * Starts at index 0, so it fills slots 0 to length - 1.
	 */
	public static void loadRegions(TextureAtlas atlas, TextureAtlas.AtlasRegion[] regions, String name, int length) {
		loadRegions(atlas, regions, name, length, 0);
	}

	/**
	 * Slot and atlas index always match, because slot i + index gets region i + index. With length
	 * 2 and index 3 it fills slots 3 and 4 from indexes 3 and 4, which needs an array of at least
	 * 5 slots. A missing region leaves null in its slot.
	 */
	public static void loadRegions(TextureAtlas atlas, TextureAtlas.AtlasRegion[] regions, String name, int length,
			int index) {
		for (int i = 0; i < length; i++)
			regions[(i + index)] = atlas.findRegion(name, i + index);
	}

	/**
	 * menu.pack and game.pack must be loaded under the same GameConfig.atlasDir prefix that
	 * queueAtlases used, or get() fails.
	 */
	public static void loadGameAtlases() {
		// The menu atlas is fetched first because every region read before game.pack comes from
		// it.
		menuAtlas = (TextureAtlas) assetManager.get(GameConfig.atlasDir + "menu.pack");

		// load menu atlas
		backButtonRegion = menuAtlas.findRegion("btn_back");
		lockRegion = menuAtlas.findRegion("lock");
		panelRegion=menuAtlas.findRegion("panel");
		arcadeRegion=menuAtlas.findRegion("arcade");
		levelBgRegion=menuAtlas.findRegion("level_bg");

		// Both arrays take indexes 0 and 1, and menuLevelDrawables gets keys "0" to "9" from the
		// menu atlas "level" regions.
		loadRegions(menuAtlas, starRegions, "star", 2);
		loadRegions(menuAtlas, bonusRegions, "p", 2);
		loadDrawables(menuAtlas, menuLevelDrawables, "level", 10);

		// load game atlas
		gameAtlas = (TextureAtlas) assetManager.get(GameConfig.atlasDir + "game.pack");

		// Each button pair takes indexes 0 and 1 of its btn_ name, filling the two-slot arrays
		// exactly.
		loadRegions(gameAtlas, pauseButtonRegions, "btn_pause", 2);
		loadRegions(gameAtlas, swapButtonRegions, "btn_swap", 2);
		loadRegions(gameAtlas, menuButtonRegions, "btn_menu", 2);
		loadRegions(gameAtlas, nextButtonRegions, "btn_next", 2);
		loadRegions(gameAtlas, replayButtonRegions, "btn_replay", 2);
		loadRegions(gameAtlas, resumeButtonRegions, "btn_resume", 2);
		loadRegions(gameAtlas, closeButtonRegions, "btn_close", 2);

		// The counts here, 6, 8, 4, 2, 2, 2, 2, 12 and 2, equal the lengths these arrays were
		// declared with.
		loadRegions(gameAtlas, linkRegions, "link", 6);
		loadRegions(gameAtlas, comboRegions, "combos", 8);
		loadRegions(gameAtlas, thunderRegions, "thunder", 4);
		loadRegions(gameAtlas, shooterRegions, "shooter", 2);
		loadRegions(gameAtlas, bearRegions, "bear", 2);
		loadRegions(gameAtlas, dialogStarRegions, "dialog_star", 2);
		loadRegions(gameAtlas, maskRegions, "mask", 2);
		loadRegions(gameAtlas, explodeRegions, "explode", 12);
		loadRegions(gameAtlas, dialogBgRegions, "dialog_bg", 2);

		// the alternate buttons use the same region for both states
		TextureAtlas.AtlasRegion menuButtonAltRegion = gameAtlas.findRegion("btn_menua");
		// A new array replaces the field's initial one rather than filling it in place.
		menuButtonAltRegions = new TextureAtlas.AtlasRegion[] { menuButtonAltRegion, menuButtonAltRegion };

		TextureAtlas.AtlasRegion replayButtonAltRegion = gameAtlas.findRegion("btn_replaya");
		replayButtonAltRegions = new TextureAtlas.AtlasRegion[] { replayButtonAltRegion, replayButtonAltRegion };

		// Single regions are looked up by plain name with no index, and a name the atlas lacks
		// leaves its field null.
		tenBallsLeftRegion = gameAtlas.findRegion("ten_balls_left");
		plusRegion2 = gameAtlas.findRegion("plus");
		subRegion = gameAtlas.findRegion("sub");

		bottomRegion = gameAtlas.findRegion("bottom");
		honeyRegion = gameAtlas.findRegion("honey");
		dizuoaRegion = gameAtlas.findRegion("dizuoa");
		targetBgRegion = gameAtlas.findRegion("target_bg");
		catBigRegion = gameAtlas.findRegion("catbig");

		readyRegion = gameAtlas.findRegion("ready");
		goRegion = gameAtlas.findRegion("go");
		pauseRegion = gameAtlas.findRegion("pause");
		winRegion = gameAtlas.findRegion("win");

		wordBestRegion = gameAtlas.findRegion("word_best");
		wordScoreRegion = gameAtlas.findRegion("word_score");
		dialogScoreBgRegion = gameAtlas.findRegion("dialog_score_bg");

		failRegion = gameAtlas.findRegion("fail");
		sparkTexture = gameAtlas.findRegion("explod");
		iceBallRegion = gameAtlas.findRegion("ball_ice");
		topLineRegion = gameAtlas.findRegion("top_line");
		mainTopRegion = gameAtlas.findRegion("main_top");
		dizuoRegion = gameAtlas.findRegion("dizuo");
		ballBasketRegion = gameAtlas.findRegion("ball_basket");
		playBgRegion = gameAtlas.findRegion("playbg");

		// Six digit sets, each keyed "0" to "9".
		loadDrawables(gameAtlas, scoreDrawables, "score", 10);
		loadDrawables(gameAtlas, dialogScoreDrawables, "dialog_score", 10);
		loadDrawables(gameAtlas, targetDrawables, "target", 10);
		loadDrawables(gameAtlas, leftDrawables, "left", 10);
		// Uses the game atlas "level" regions, apart from menuLevelDrawables, which reads regions
		// of the same name from the menu atlas.
		loadDrawables(gameAtlas, gameLevelDrawables, "level", 10);
		loadDrawables(gameAtlas, addScoreDrawables, "addscore", 10);

		// Adds "/" as an eleventh key beside the ten digits, backed by the targetgang region.
		targetDrawables.put("/", new TextureRegionDrawable(gameAtlas.findRegion("targetgang")));

		// The sum is taken before the string conversion, so i = 0 stores ball region 1 under "1";
		// the loop covers 1 to 5.
		for(int i=0;i<5;i++){
			ballRegions.put((i+1)+"", gameAtlas.findRegion("ball", i+1));
		}
		// Further ball types are stored singly under their own numbers, and the gaps, such as 7 or
		// 9, get no entry.
		ballRegions.put("25", gameAtlas.findRegion("ball", 25));
		ballRegions.put("27", gameAtlas.findRegion("ball", 27));
		ballRegions.put("32", gameAtlas.findRegion("ball", 32));
		ballRegions.put("33", gameAtlas.findRegion("ball", 33));
		ballRegions.put("42", gameAtlas.findRegion("ball", 42));
		ballRegions.put("43", gameAtlas.findRegion("ball", 43));
		ballRegions.put("44", gameAtlas.findRegion("ball", 44));
		ballRegions.put("45", gameAtlas.findRegion("ball", 45));
		ballRegions.put("61", gameAtlas.findRegion("ball", 61));
		ballRegions.put("70", gameAtlas.findRegion("ball", 70));
		// The types a helper level throws (Level2's tables) and its reward type 34.
		for (int t : new int[] { 6, 8, 10, 11, 12, 13, 14, 28, 34, 41 }) ballRegions.put(t + "", gameAtlas.findRegion("ball", t));
	}

	/**
	 * Needs only loading.pack to be loaded, so it can run before menu.pack and game.pack have
	 * finished. It takes named regions plus indexes 0 and 1 of the three button pairs.
	 */
	public static void loadLoadingAtlas() {
		loadingAtlas = (TextureAtlas) assetManager.get(GameConfig.atlasDir + "loading.pack");

		menuBgRegion = loadingAtlas.findRegion("menu_bg");
		titleRegion = loadingAtlas.findRegion("title");
		loadingRegion = loadingAtlas.findRegion("loading");
		// plusRegion holds the loading atlas "btn_play" region, not a region named plus.
		plusRegion = loadingAtlas.findRegion("btn_play");
		coverRegion = loadingAtlas.findRegion("zhezhao");
		
		moreButtonRegion = loadingAtlas.findRegion("btn_more");

		loadRegions(loadingAtlas, soundButtonRegions, "btn_sound", 2);
		loadRegions(loadingAtlas, musicButtonRegions, "btn_music", 2);
		loadRegions(loadingAtlas, rateButtonRegions, "btn_rate", 2);
	}

	/**
	 * Each path is "sound/" plus a file name and must match the literal path queueSounds queued,
	 * extension included, or get throws. Every path queued there is fetched here, and
	 * sound_bombCome.ogg is fetched three times.
	 */
	public static void loadSounds() {

		String path = "sound";

		bgMusic = (Music) assetManager.get(path + "/music.ogg");
		energySound = (Sound) assetManager.get(path + "/sound_bubSpeEnergy.ogg");
		nextBubJumpSound = (Sound) assetManager.get(path + "/sound_nextBubJump.ogg");
		addSound = (Sound) assetManager.get(path + "/sound_add.mp3");
		subSound = (Sound) assetManager.get(path + "/sound_sub.mp3");
		usePropSound = (Sound) assetManager.get(path + "/sound_use_prop.mp3");
		bombComeSound = (Sound) assetManager.get(path + "/sound_bombCome.ogg");
		dyeSound = (Sound) assetManager.get(path + "/sound_bubSpeDye.ogg");
		splitSound = (Sound) assetManager.get(path + "/sound_bubSpeSplit.ogg");
		downSound = (Sound) assetManager.get(path + "/sound_bubSpeDown.ogg");
		getStarsSound = (Sound) assetManager.get(path + "/sound_getStars.ogg");

		boosterGainSound = (Sound) assetManager.get(path + "/sound_booster_gain.ogg");
		boosterUnlockedSound = (Sound) assetManager.get(path + "/sound_booster_unlocked.ogg");
		bossComeSound = (Sound) assetManager.get(path + "/sound_bossCome.ogg");
		bossSkillSound = (Sound) assetManager.get(path + "/sound_bossLarSkill.ogg");
		hitSound = (Sound) assetManager.get(path + "/sound_bubComClack.ogg");
		bubbleShootSound = (Sound) assetManager.get(path + "/sound_bubComShoot.ogg");
		thunderSound = (Sound) assetManager.get(path + "/sound_thunder.mp3");
		bubbleDelSound = (Sound) assetManager.get(path + "/sound_bubDel.ogg");
		emptySound = (Sound) assetManager.get(path + "/sound_bubSpeEmpty.ogg");
		waveSound = (Sound) assetManager.get(path + "/sound_bubSpeWave.ogg");
		woodSound = (Sound) assetManager.get(path + "/sound_bubSpeWood.ogg");
		reboundSound = (Sound) assetManager.get(path + "/sound_rebound.ogg");
		stoneSound=(Sound) assetManager.get(path + "/sound_bubSpeStone.mp3");
		keySound=(Sound) assetManager.get(path + "/sound_key.ogg");
		goldSound=(Sound) assetManager.get(path + "/sound_bubSpeGold.ogg");
		bombWarnSound=(Sound) assetManager.get(path + "/sound_bombCome.ogg");
		iceBreakSound=(Sound) assetManager.get(path + "/sound_ice_break.mp3");
		iceScreenSound=(Sound) assetManager.get(path + "/sound_iceScreen.ogg");
		bombAlertSound = (Sound) assetManager.get(path + "/sound_bombCome.ogg");
		bombSound = (Sound) assetManager.get(path + "/sound_bomb.ogg");
		collectedSound = (Sound) assetManager.get(path + "/sound_collected.mp3");
		combo2Sound = (Sound) assetManager.get(path + "/sound_con2.ogg");
		combo3Sound = (Sound) assetManager.get(path + "/sound_con3.ogg");
		combo4Sound = (Sound) assetManager.get(path + "/sound_con4.ogg");
		combo5Sound = (Sound) assetManager.get(path + "/sound_con5.ogg");
		readyGoSound = (Sound) assetManager.get(path + "/sound_readygo.mp3");
		nearFailSound = (Sound) assetManager.get(path + "/sound_nearFailLine.ogg");
		failureSound = (Sound) assetManager.get(path + "/sound_failure.ogg");
		successSound = (Sound) assetManager.get(path + "/sound_success.mp3");
		birdEscapeSound=(Sound) assetManager.get(path + "/sound_bird_escape.ogg");
		menuSound=(Sound) assetManager.get(path + "/sound_menu.ogg");
		selectSound=(Sound) assetManager.get(path + "/sound_select.ogg");
	}

	/**
	 * Queues the three atlases under the GameConfig.atlasDir prefix that the load methods read
	 * back, then the audio; nothing is loaded until the manager is updated.
	 */
	public static void queueAtlases() {
		assetManager.load(GameConfig.atlasDir + "loading.pack", TextureAtlas.class);
		assetManager.load(GameConfig.atlasDir + "menu.pack", TextureAtlas.class);
		assetManager.load(GameConfig.atlasDir + "game.pack", TextureAtlas.class);

		GameAssets.queueSounds();

		// Registers this manager with Texture so managed textures are reloaded through it after
		// the OpenGL context is lost.
		Texture.setAssetManager(assetManager);
	}

	/**
	 * Queues one Music and the sound effects by literal path, each file once; queueAtlases calls
	 * it after queueing the atlases.
	 */
	public static void queueSounds() {
		// load sounds
		assetManager.load("sound/music.ogg", Music.class);
		assetManager.load("sound/sound_add.mp3", Sound.class);
		assetManager.load("sound/sound_sub.mp3", Sound.class);
		assetManager.load("sound/sound_use_prop.mp3", Sound.class);
		assetManager.load("sound/sound_bombCome.ogg", Sound.class);
		assetManager.load("sound/sound_bomb.ogg", Sound.class);
		assetManager.load("sound/sound_booster_gain.ogg", Sound.class);
		assetManager.load("sound/sound_booster_unlocked.ogg", Sound.class);
		assetManager.load("sound/sound_bossCome.ogg", Sound.class);
		assetManager.load("sound/sound_bossLarSkill.ogg", Sound.class);
		assetManager.load("sound/sound_bubComClack.ogg", Sound.class);
		assetManager.load("sound/sound_bubComShoot.ogg", Sound.class);
		assetManager.load("sound/sound_thunder.mp3", Sound.class);
		assetManager.load("sound/sound_bubDel.ogg", Sound.class);
		assetManager.load("sound/sound_bubSpeDown.ogg", Sound.class);
		assetManager.load("sound/sound_bubSpeDye.ogg", Sound.class);
		assetManager.load("sound/sound_bubSpeEmpty.ogg", Sound.class);
		assetManager.load("sound/sound_bubSpeEnergy.ogg", Sound.class);
		assetManager.load("sound/sound_bubSpeGold.ogg", Sound.class);
		assetManager.load("sound/sound_bubSpeSplit.ogg", Sound.class);
		assetManager.load("sound/sound_bubSpeStone.mp3", Sound.class);
		assetManager.load("sound/sound_bubSpeWave.ogg", Sound.class);
		assetManager.load("sound/sound_bubSpeWood.ogg", Sound.class);
		assetManager.load("sound/sound_collected.mp3", Sound.class);
		assetManager.load("sound/sound_con2.ogg", Sound.class);
		assetManager.load("sound/sound_con3.ogg", Sound.class);
		assetManager.load("sound/sound_con4.ogg", Sound.class);
		assetManager.load("sound/sound_con5.ogg", Sound.class);
		assetManager.load("sound/sound_failure.ogg", Sound.class);
		assetManager.load("sound/sound_getStars.ogg", Sound.class);
		assetManager.load("sound/sound_iceScreen.ogg", Sound.class);
		assetManager.load("sound/sound_ice_break.mp3", Sound.class);
		assetManager.load("sound/sound_key.ogg", Sound.class);
		assetManager.load("sound/sound_readygo.mp3", Sound.class);
		assetManager.load("sound/sound_rebound.ogg", Sound.class);
		assetManager.load("sound/sound_menu.ogg", Sound.class);
		assetManager.load("sound/sound_nearFailLine.ogg", Sound.class);
		assetManager.load("sound/sound_nextBubJump.ogg", Sound.class);
		assetManager.load("sound/sound_select.ogg", Sound.class);
		assetManager.load("sound/sound_success.mp3", Sound.class);
		assetManager.load("sound/sound_bird_escape.ogg", Sound.class);
	}
}
