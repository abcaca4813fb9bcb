/*
 * Holds global tuning values and shared state as mutable static fields that other classes read.
 * Field initializers run in textual order and the static block runs after all of them, so the
 * block's assignments win, and layoutBase is 90 once the class has loaded. Loading the class also
 * opens the "BubbleShoot" preferences, so Gdx.app must already be set by then.
 */
package com.game.bubbleland;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameConfig {
    public static String loadingDir;
    public static int rightBound;
    public static String atlasDir;
    public static String textureDir;
    public static final String[] imagePaths = {"images/", "images/"};
    public static final String[] imagePathsAlt = {"images/", "images/"};
    public static int layoutBase = 0;
    public static final int[] helperLevels = {6, 13, 21, 30, 39, 49, 59, 70, 81, 93, 105, 118};
    public static int ballPadding = 0;
    public static float[][] difficultyScales = {new float[]{0.4f, 0.15f}, new float[]{0.55f, 0.2f}, new float[]{0.7f, 0.25f}};
    public static int extraRows = 0;
    public static int screenHeight = 0;
    public static int sideMargin = 0;
    public static final int[] levelSteps = {5, 10, 20, 70, 85, 100, 120, 130, 140, 155};
    public static final String[] loadingDirs = {"loading-h/", "loading-l/"};
    public static final int[] shotsPerStep = {20, 30, 40, 50, 60, 95, 85, 110, 120, 130};
    public static int dropInterval = 0;
    /**
     * Starts at 0, and WindowFactory multiplies star offsets and drop distances by it, so those
     * stay at 0 until it is assigned.
     */
    public static float uiScale = 0.0f;
    public static int goldReward = 0;
    public static final int[] scoreTiers = {100, 200, 350, 450, 600};
    public static int dropDistance = 0;
    public static final int[] levelSizes = {6, 8, 10, 12, 15, 16, 18, 19, 21, 23, 26, 30, 32};
    public static int screenWidth = 0;
    public static float[] spawnDurations = {0.1f, 0.2f, 0.25f, 0.3f};
    public static final int[] lightningTypes = {101, 201, 301, 401, 501, 601, 701, 801, 901, 1001, 1101, 1201, 1301, 1401};
    /**
     * The layoutBase of each asset set: full size, then half size.
     */
    public static int[] layoutBases = {79, 103};
    public static final int[] comboScores = {180, 270, 360, 450, 540, 630, 720, 810, 900, 990};
    public static int leftBound = 0;
    public static int[] levelTimes = {1, 10, 3000, 47, 56, 70};
    /**
     * Each stage array is the previous one plus one more value, so stage N holds N entries.
     */
    public static int[] bubbleUnlockStage1 = {25};
    public static int[] bubbleUnlockStage2 = {25, 61};
    public static int[] bubbleUnlockStage3 = {25, 61, 29};
    public static int[] bubbleUnlockStage4 = {25, 61, 29, 26};
    public static int[] bubbleUnlockStage5 = {25, 61, 29, 26, 30};
    public static int[] bubbleUnlockStage6 = {25, 61, 29, 26, 30, 35};
    /**
     * Ascending from 0 to 1.
     */
    public static float[] starFractions = {0.0f, 0.6f, 1.0f};
    public static int[] specialLevels = {9, 19};
    public static Preferences preferences;

    static {
        // getPreferences runs during class loading, so GameConfig must not be touched before the
        // libGDX backend sets Gdx.app, or class loading fails with an error.
        preferences = Gdx.app.getPreferences("BubbleShoot");
        ballPadding = 0;
        sideMargin = 0;
        // Layout reads layoutBase when it loads, after BubbleLandGame.create has set it from
        // layoutBases.
        layoutBase = 90;
        goldReward = 50;
        dropDistance = 575;
        extraRows = 20;
        dropInterval = 20;
    }
}
