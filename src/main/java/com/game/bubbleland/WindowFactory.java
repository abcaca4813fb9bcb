/*
 * Builds the pause, fail and level-clear overlays, plus the three-star row and scale pulse they
 * use. Each window is a full-screen Group whose first child is the cover image, so later children
 * draw over it, and the caller must add the returned Group to a stage. Button taps run the small
 * Action classes, which change LevelState, switch screens through BubbleLandGame.instance and
 * report to BubbleLandGame.settings. The fail and clear builders also pause the background music
 * through GameHelper, play a sound and may raise LevelState.maxScore.
 */
package com.game.bubbleland;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class WindowFactory {
    /**
     * scaleTo sets 1.2 outright and scaleBy then takes 0.2 off, so the actor ends at 1.0 from any
     * start scale, after 0.3 s.
     */
    public static Action createPulseAction() {
        return Actions.sequence(
                Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.sineIn),
                Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.sineOut)
        );
    }

    /**
     * Lays out three empty stars, then places earned ones over them at the same spots; the loop
     * caps the count, so 0 or less adds none and anything above 3 adds three.
     */
    public static Group createStarRow(int ballCount, int counter, int level, boolean animate) {
        Group group = new Group();
        // Only measured for the group size; never added.
        Image filledStar = new Image(GameAssets.dialogStarRegions[0]);
        int stars = GameHelper.getStars(ballCount, level, counter, animate);
        for (int i = 0; i < 3; i++) {
            Image emptyStar = new Image(GameAssets.dialogStarRegions[1]);
            GameHelper.centerOrigin(emptyStar);
            // the middle star sits higher than the outer two
            float posY = (i == 1) ? 35.0f * GameConfig.uiScale : 1.0f * GameConfig.uiScale;
            // x is i widths plus i gaps of 15: with a width of 100, the stars sit at 0, 115 and
            // 230. The gap is not scaled by uiScale.
            emptyStar.setPosition(i * emptyStar.getWidth() + i * 15, posY);
            group.addActor(emptyStar);
        }
        for (int i = 0; i < 3; i++) {
            if (i < stars) {
                Image earnedStar = new Image(GameAssets.dialogStarRegions[0]);
                GameHelper.centerOrigin(earnedStar);
                float posY = (i == 1) ? 35.0f * GameConfig.uiScale : 1.0f * GameConfig.uiScale;
                earnedStar.setPosition(i * earnedStar.getWidth() + i * 15, posY);
                // The first moveBy has no duration, so the hidden star jumps 600 * uiScale up at
                // once, waits 0.5, 1.0 or 1.5 s by index, shows, falls back in 0.3 s and plays the
                // stars sound, so the stars land one after another.
                if (animate) {
                    earnedStar.setVisible(false);
                    earnedStar.addAction(new SequenceAction(
                            Actions.moveBy(0.0f, 600.0f * GameConfig.uiScale),
                            Actions.delay(0.5f * (i + 1)),
                            new ShowImageAction2(earnedStar),
                            Actions.moveBy(0.0f, -600.0f * GameConfig.uiScale, 0.3f),
                            new PlaySoundAction()
                    ));
                }
                group.addActor(earnedStar);
            }
        }
        group.setSize(3 * filledStar.getWidth(), filledStar.getHeight());
        return group;
    }

    /**
     * Pauses the music, reports window kind 4 with level.level + 1 to settings and plays the
     * failure sound; unlike the clear window, it saves nothing.
     */
    public static Group createFailWindow(LevelState level) {
        GameHelper.pauseMusic(GameAssets.bgMusic);
        BubbleLandGame.settings.onWindowShown(4, level.level + 1);
        GameHelper.playSound(GameAssets.failureSound);
        Group window = new Group();
        Group panel = new Group();
        window.setSize(GameConfig.screenWidth, GameConfig.screenHeight);
        window.addActor(new Image(GameAssets.coverRegion));
        window.addActor(panel);
        Image bg = new Image(GameAssets.dialogBgRegions[1]);
        // Other children take their height from bg.getY(), so changing this 200 shifts the whole
        // layout; the title lands at 620, the score at 405 and 375, and the buttons at 225.
        bg.setPosition((GameConfig.screenWidth - bg.getWidth()) / 2.0f, 200.0f);
        panel.addActor(bg);
        Image failTitle = new Image(GameAssets.failRegion);
        failTitle.setPosition((GameConfig.screenWidth - failTitle.getWidth()) / 2.0f, 420.0f + bg.getY());
        panel.addActor(failTitle);
        Group starRow = createStarRow(level.ballCount, level.counter, level.level, false);
        starRow.setPosition(bg.getX() + 25.0f * GameConfig.uiScale, bg.getY() + 260.0f * GameConfig.uiScale);
        panel.addActor(starRow);
        // maxScore only rises; this window shows counter, not maxScore.
        if (level.counter > level.maxScore) {
            level.maxScore = level.counter;
        }
        Image scoreTitle = new Image(GameAssets.wordScoreRegion);
        scoreTitle.setPosition((GameConfig.screenWidth - scoreTitle.getWidth()) / 2.0f, 205.0f + bg.getY());
        LabelGroup scoreLabel = new LabelGroup(GameAssets.dialogScoreDrawables, 0.8f);
        scoreLabel.setText(String.valueOf(level.counter));
        scoreLabel.setPosition((GameConfig.screenWidth - scoreLabel.getWidth()) / 2.0f, 175.0f + bg.getY());
        DualImageButton menuBtn = new DualImageButton(GameAssets.menuButtonRegions);
        menuBtn.setPosition(100.0f, bg.getY() + 25.0f);
        menuBtn.setTapAction(new GoToMenuAction());
        DualImageButton replayBtn = new DualImageButton(GameAssets.replayButtonRegions);
        replayBtn.setPosition(305.0f, menuBtn.getY());
        replayBtn.setTapAction(new RetryFailAction(level, window));
        // starRow is already a child, so addActor detaches it and re-adds it last, which draws it
        // above bg and the title.
        panel.addActor(starRow);
        panel.addActor(menuBtn);
        panel.addActor(replayBtn);
        panel.addActor(scoreTitle);
        panel.addActor(scoreLabel);
        // The panel starts 600 above its place, slides down in 0.3 s, then bounces 50 up and back
        // in 0.2 s, ending where it was laid out.
        panel.setY(panel.getY() + 600.0f);
        panel.addAction(Actions.sequence(
                Actions.moveBy(0.0f, -600.0f, 0.3f, Interpolation.sine),
                Actions.moveBy(0.0f, 50.0f, 0.1f, Interpolation.sine),
                Actions.moveBy(0.0f, -50.0f, 0.1f, Interpolation.sine)
        ));
        return window;
    }

    /**
     * Sets level.paused before building; of the three buttons only resume clears it, while replay
     * and menu switch to a new screen.
     */
    public static Group createPauseWindow(LevelState level) {
        BubbleLandGame.settings.onWindowShown(1, level.level + 1);
        level.paused = true;
        Group window = new Group();
        // The name lets the open window be looked up with Group.findActor.
        window.setName("pause_window");
        window.setSize(GameConfig.screenWidth, GameConfig.screenHeight);
        window.addActor(new Image(GameAssets.coverRegion));
        Image bg = new Image(GameAssets.dialogBgRegions[0]);
        GameHelper.centerActor(bg);
        window.addActor(bg);
        Image pauseTitle = new Image(GameAssets.pauseRegion);
        // Every part is centered on bg, not the screen, and stacked from bg.getY(): title at 325,
        // resume at 230, replay at 135, menu at 40. No entry animation runs.
        pauseTitle.setPosition(bg.getX() + ((bg.getWidth() - pauseTitle.getWidth()) / 2.0f), 325.0f + bg.getY());
        window.addActor(pauseTitle);
        DualImageButton replayBtn = new DualImageButton(GameAssets.replayButtonAltRegions);
        replayBtn.setPosition(bg.getX() + ((bg.getWidth() - replayBtn.getWidth()) / 2.0f), 135.0f + bg.getY());
        replayBtn.setTapAction(new RestartLevelAction(level));
        DualImageButton menuBtn = new DualImageButton(GameAssets.menuButtonAltRegions);
        menuBtn.setPosition(bg.getX() + ((bg.getWidth() - menuBtn.getWidth()) / 2.0f), 40.0f + bg.getY());
        menuBtn.setTapAction(new ExitToMenuAction());
        DualImageButton resumeBtn = new DualImageButton(GameAssets.resumeButtonRegions);
        resumeBtn.setTapAction(new ResumeGameAction(level, window));
        resumeBtn.setPosition(bg.getX() + ((bg.getWidth() - resumeBtn.getWidth()) / 2.0f), bg.getY() + 230.0f);
        window.addActor(resumeBtn);
        window.addActor(menuBtn);
        window.addActor(replayBtn);
        return window;
    }

    /**
     * Reports window kind 2, plays the success sound and records the result through GameHelper
     * before any label is built.
     */
    public static Group createLevelClearWindow(LevelState level) {
        GameHelper.pauseMusic(GameAssets.bgMusic);
        BubbleLandGame.settings.onWindowShown(2, level.level + 1);
        GameHelper.playSound(GameAssets.successSound);
        Group window = new Group();
        window.setSize(GameConfig.screenWidth, GameConfig.screenHeight);
        window.addActor(new Image(GameAssets.coverRegion));
        Group panel = new Group();
        Image bg = new Image(GameAssets.dialogBgRegions[1]);
        bg.setPosition((GameConfig.screenWidth - bg.getWidth()) / 2.0f, 200.0f);
        // The panel gets bg's size before centerOrigin is called, then starts at scale 0.2 until
        // the pulse below runs.
        panel.setSize(bg.getWidth(), bg.getHeight());
        GameHelper.centerOrigin(panel);
        panel.addActor(bg);
        Image winTitle = new Image(GameAssets.winRegion);
        winTitle.setPosition(bg.getX() + 40.0f, 420.0f + bg.getY());
        panel.addActor(winTitle);
        Group starRow = createStarRow(level.ballCount, level.counter, level.level, true);
        starRow.setPosition(bg.getX() + 25.0f * GameConfig.uiScale, bg.getY() + 260.0f * GameConfig.uiScale);
        panel.addActor(starRow);
        GameHelper.info.saveScore(level.ballCount, level.level, level.counter, true);
        GameHelper.updateBestScore();
        GameHelper.info.updateLevs(level.level);
        GameHelper.saveGameInfo();
        // maxScore is raised before bestScore reads it: a counter of 500 with maxScore 420 shows
        // 500 twice, while a counter of 300 with maxScore 420 shows 300 and 420.
        if (level.counter > level.maxScore) {
            level.maxScore = level.counter;
        }
        Image currentTitle = new Image(GameAssets.wordScoreRegion);
        // Titles and values stack at bg.getY() plus 225, 195, 155 and 125, each centered on the
        // screen width.
        currentTitle.setPosition((GameConfig.screenWidth - currentTitle.getWidth()) / 2.0f, 225.0f + bg.getY());
        LabelGroup currentScore = new LabelGroup(GameAssets.dialogScoreDrawables, 0.8f);
        currentScore.setText(String.valueOf(level.counter));
        currentScore.setPosition((GameConfig.screenWidth - currentScore.getWidth()) / 2.0f, 195.0f + bg.getY());

        Image bestTitle = new Image(GameAssets.wordBestRegion);
        bestTitle.setPosition((GameConfig.screenWidth - bestTitle.getWidth()) / 2.0f, 155.0f + bg.getY());
        LabelGroup bestScore = new LabelGroup(GameAssets.dialogScoreDrawables, 0.8f);
        bestScore.setText(String.valueOf(level.maxScore));
        bestScore.setPosition((GameConfig.screenWidth - bestScore.getWidth()) / 2.0f, 125.0f + bg.getY());

        panel.addActor(currentTitle);
        panel.addActor(currentScore);
        panel.addActor(bestTitle);
        panel.addActor(bestScore);

        // The buttons form one row at bg.getY() + 25 with fixed x: menu at 100, next at 202,
        // replay at 305, so next sits between the other two.
        DualImageButton menuBtn = new DualImageButton(GameAssets.menuButtonRegions);
        menuBtn.setPosition(100.0f, bg.getY() + 25.0f);
        menuBtn.setTapAction(new CloseWindowToMenuAction(window));

        DualImageButton replayBtn = new DualImageButton(GameAssets.replayButtonRegions);
        replayBtn.setPosition(305.0f, bg.getY() + 25.0f);
        replayBtn.setTapAction(new ReplayLevelAction(level));

        DualImageButton nextBtn = new DualImageButton(GameAssets.nextButtonRegions);
        nextBtn.setPosition(202.0f, bg.getY() + 25.0f);
        nextBtn.setTapAction(new NextLevelAction(level, window));

        panel.addActor(menuBtn);
        panel.addActor(replayBtn);
        panel.addActor(nextBtn);

        // Added last, so the panel draws over the cover image.
        window.addActor(panel);
        panel.setScale(0.2f);
        // The pulse grows the panel from 0.2 to 1.2 and settles it at 1.0 over 0.3 s; FinishAction
        // just closes the sequence.
        panel.addAction(Actions.sequence(createPulseAction(), new FinishAction()));
        return window;
    }
}
