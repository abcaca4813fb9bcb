/*
 * Holds per-level tuning tables with fourteen rows each, indexed by a level from 0 to 13. The
 * constructor copies the row for its level into public fields and creates the LivesBar and ShotBar
 * that read them back. stage is a cursor into the per-stage rows: counts, layout and ranges have
 * one entry per stage in every level, ShotBar advances stage, and getCount and getLayout read the
 * entry for the current stage. rollIndex turns a random roll into an index using the cumulative
 * weights, and useCharge takes one life and refreshes the bar.
 */
package com.game.bubbleland;

import com.badlogic.gdx.math.MathUtils;

public class Level2 {
    /**
     * Indexed by level; a level outside 0 to 13 makes the constructor throw
     * ArrayIndexOutOfBoundsException.
     */
    private int[][] bubbleTypeTable = {
            { 2, 3, 4, 5, 6 }, { 2, 3, 4, 5, 6 },
            { 2, 3, 4, 6, 8 }, { 3, 4, 5, 6, 8 }, { 2, 3, 4, 5, 6 },
            { 2, 3, 4, 5, 6 }, { 2, 3, 4, 5, 6 }, { 2, 3, 4, 5, 6 },
            { 6, 3, 4, 5, 8 }, { 2, 3, 4, 5, 6 }, { 2, 3, 4, 5, 6 },
            { 2, 3, 4, 5, 6 }, { 2, 3, 4, 5, 6 }, { 2, 3, 4, 5, 6 }
    };
    private int[] livesTable = {
            2, 2, 3, 3, 4, 3, 3, 3, 4, 3, 3, 4, 4, 4
    };
    private int[][] countTable = {
            {3,3}, {3,3},
            {3,3,2}, {3,3,3}, {4,3,2,3}, {4,3,4}, {4,5,4}, {5,6,5}, {6,3,3,5},{5,3,6}, {5,6,5}, {6,6,4,6}, {6,6,5,6}, {6,6,5,7}
    };
    private int[][][] layoutTable = {
            {{2,3,4,5,6}, {2,3,4,5,6}},
            {{2,3,5,6}, {2,3,4,5,27}},
            {{2,3,4}, {2,3,12,14},{2,11,12,8}},
            {{3,4,6,27,28},{3,4,27,28},{3,4,8,27,28}},
            {{2,3,4,5},{3,4,5,6,27}, {3,4,5,6,27,28}, {2,3,5,6,27,28}},
            {{10,11,12,13,27,28}, {10,11,13,14,27,28}, {10,12,13,14,27,28}},
            {{41,27,2,3}, {41,27,28,5,6}, {41,28,2,3}},
            {{2,3,4,5,6,27}, {2,3,4,5,6,27,28}, {2,3,4,5,6,28}},
            {{1,3,4,5,8,41}, {1,3,4,5,8,41}, {41}, {28,27,41}},
            {{5,6,27}, {27,28,6}, {2,3,4,5,6,28}},
            {{41,27}, {10,11,27,28,41}, {2,6,41,28}},
            {{10,5,6,41,27,28},{10,11,5,6,41,28},{41,27,2,3},{10,11,12,14,41,28}},
            {{10,5,6,41,27,28},{10,11,5,6,41,28},{41,27,2,3},{10,11,12,14,41,28}},
            {{10,5,6,41,27,28},{10,11,5,6,41,28},{41,27,2,3},{10,11,12,14,41,28}}
    };
    /**
     * ranges[stage] * 60 is the number of ShotBar act calls the shot timer takes to fill in that
     * stage. For example, level 0, stage 0 gives 300 calls.
     */
    private int[][] rangeTable = {
            {5, 5},
            {5, 6},
            {7, 8, 9},
            {7, 9, 11},
            {8, 10, 9, 10},
            {9, 15, 14},
            {8, 8, 10},
            {9, 9, 10},
            {8, 8, 9, 10},
            {14, 12, 10},
            {14, 12, 10},
            {12, 11, 10, 9},
            {11, 10, 9, 8},
            {11, 10, 9, 8}
    };
    /**
     * Each entry equals its index plus one.
     */
    private int[] levelIdTable = {
        1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14
    };
    private int[] chainTable = {
         1, 1, 2, 2, 2, 3, 2, 2, 2, 2, 3, 3, 3, 4
    };
    /**
     * Each row here has as many entries as the matching shotTypeTable row.
     */
    private int[][] weightTable = {
        {0, 20, 40, 60, 80}, //Cumulative thresholds for the random roll
        {0, 19, 38, 57, 76,  95},
        {0, 19, 38, 57, 76,  95},
        {0, 18, 36, 54, 72, 90,  95},
        {0, 17, 34, 51, 68, 85, 90,  95},
        {0, 17, 34, 51, 68, 85, 90,  95},
        {0, 17, 34, 51, 68, 85, 90,  95},
        {0, 17, 34, 51, 68, 85, 89,  93,  97},
        {0, 17, 34, 51, 68, 85, 89,  93,  97},
        {0, 17, 34, 51, 68, 85, 88, 91, 94, 97},
        {0, 17, 34, 51, 68, 85, 89,  93,  97},
        {0, 17, 34, 51, 68, 85, 88, 91, 94, 97},
        {0, 17, 34, 51, 68, 85, 88, 91, 94, 97},
        {0, 17, 34, 51, 68, 85, 88, 91, 94, 97}
    };
    private int[][] shotTypeTable = {
            {2, 3, 4, 5, 6},
            {2, 3, 4, 5, 6, 27},
            {2, 3, 4, 6, 8, 27},
            {3, 4, 5, 6, 8, 27, 28},
            {2, 3, 4, 5, 6, 27, 28, 32},
            {2, 3, 4, 5, 6, 27, 28, 32},
            {2, 3, 4, 5, 6, 27, 28, 32},
            {2, 3, 4, 5, 6, 27, 28, 32, 41},
            {6, 3, 4, 5, 8, 27, 28, 32, 41},
            {2, 3, 4, 5, 6, 27, 28, 32, 41, 35},
            {2, 3, 4, 5, 6, 27, 28, 32, 41},
            {2, 3, 4, 5, 6, 27, 28, 32, 41, 35},
            {2, 3, 4, 5, 6, 27, 28, 32, 41, 35},
            {2, 3, 4, 5, 6, 27, 28, 32, 41, 35}
    };
    /**
     * timeLimit * 60 is the number of ShotBar act calls between calls to spawnBonusBalls.
     */
    private int[] timerTable = {
            12, 10, 11, 12, 11, 12, 11, 12, 12, 12, 11, 10, 9, 9
    };
    private float posX;
    private float posY;
    private Bubble teleport;
    public LevelState state;
    public GameScreen game;
    public LivesBar lifeBar;
    public ShotBar shotBar;
    public int livesLeft;
    public int[] bubbleTypes;
    public int[] shotTypes;
    public int timeLimit;
    public int[] counts;
    public int chainLength;
    /**
     * The current stage index. It starts at 0 and only ShotBar advances it.
     */
    int stage;

    public int levelId;
    public int maxLives;
    public int[] weights;
    public int[] ranges;
    public int[][] layout;

    public Level2(final int level, final GameScreen screen){
        stage = 0;
        game = screen;
        // The LevelState is shared with the screen rather than created here, so flags that the
        // screen sets are seen by ShotBar through this object.
        state = game.state;
        maxLives = livesTable[level];
        lifeBar = new LivesBar(this, maxLives);
        shotBar = new ShotBar(this);
        livesLeft = maxLives;
        timeLimit = timerTable[level];
        chainLength = chainTable[level];
        shotTypes = shotTypeTable[level];
        bubbleTypes = bubbleTypeTable[level];
        weights = weightTable[level];
        ranges = rangeTable[level];
        layout = layoutTable[level];
        counts = countTable[level];
        levelId = levelIdTable[level];
    }

    public Bubble getTeleport(){
        return teleport;
    }

    public void setTeleport(Bubble teleport){
        this.teleport = teleport;
    }

    public void setPos(float x, float y){
        posX= x;
        posY = y;
    }

    public int getCount(){
        return counts[stage];
    }

    public int[] getLayout(){
        return layout[stage];
    }

    /**
     * MathUtils.random(100) returns a value from 0 to 100 inclusive, and the method returns the
     * first index whose threshold is at least that value. With {0,20,40,60,80}, a roll of 0 gives
     * 0 and 35 gives 2. A roll of 90 is above every threshold and falls through to 0.
     */
    public int rollIndex(){
        int n = MathUtils.random(100);
        for(int i = 0;i < weights.length; i++){
            if(weights[i] >= n){
                return i;
            }
        }
        return 0;
    }

   public float originX(){
        return posX;
    }

    public float originY(){
        return  posY;
    }

    /**
     * No lower bound is checked here; LivesBar shows every heart in the second frame once left is
     * at or below zero.
     */
    public void useCharge(){
        livesLeft--;
        lifeBar.updateHearts(livesLeft);
    }

}
