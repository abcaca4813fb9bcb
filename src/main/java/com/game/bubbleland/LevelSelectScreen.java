/*
 * Level selection screen that shows four LevelPages placed 480 units apart and lets the player
 * swipe between them and tap a level. Touches are unprojected into a 480×800 camera. touchDown
 * picks the back button or a level button and starts tracking, touchDragged moves every page and
 * cross-fades neighbours, and touchUp either changes currentPage and every page's targetX or marks
 * a tap as pending. Each rendered frame steps the snap animation toward targetX and, in state 0,
 * opens the tapped level if it is unlocked.
 */
package com.game.bubbleland;

import android.graphics.PointF;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class LevelSelectScreen extends InputAdapter implements Screen {
    private TextureRegion background;
    private TextureRegion backButtonImage;
    private TextureRegion backTexture;
    private TextureRegion pageTexture;
    private TextureRegion dotActive;
    private TextureRegion dotInactive;
    private TextureRegion starFilled;
    private TextureRegion starEmpty;
    private TextureRegion lockIcon;
    private Rectangle backButtonBounds;
    private Rectangle touchBounds;
    /**
     * Page indicator dots, one per page, drawn left to right.
     */
    public static Rectangle[] pageDotBounds = {new Rectangle(184, 90, 24, 11), new Rectangle(218, 90, 24, 11), new Rectangle(252, 90, 24, 11), new Rectangle(286, 90, 24, 11)};
    private Camera camera;
    private SpriteBatch batch;
    private TextureAtlas atlas;
    /**
     * Milliseconds accumulated by updateAnimation; reset to 0 when its run ends.
     */
    private long animTime;
    /**
     * 0 is the interactive state that handles input and level taps; 5 runs updateAnimation until
     * it falls back to 0.
     */
    private int state;
    private LevelPage pages[];
    /**
     * World position where the current touch began; drag distance is measured from it.
     */
    private PointF touchStart;
    private Vector3 touchPoint;
    private int currentPage = 0;
    /**
     * True from a press inside touchBounds until its release; drags and releases are ignored
     * otherwise.
     */
    private boolean touching;
    /**
     * Cleared while dragging or snapping; it only gates the back-button and level-button checks in
     * handleTouchDown.
     */
    private boolean inputEnabled;
    private boolean animating;
    private float dragProgress;
    private float targetX;
    /**
     * Set by a release that was neither a swipe nor part of a page change; consumed once by
     * checkLevelClick on the next state-0 render.
     */
    private boolean levelClickPending;
    private int levelOffset;
    /**
     * Set once a drag passes 20 units, so the release cannot count as a tap; cleared when a snap
     * finishes or a pending click is consumed.
     */
    private boolean pageChanging;

    public LevelSelectScreen() {
        super();
        initCamera();
        createBounds();
        init();
    }

    /**
     * updateAnimation times its run by this table's length: 21 steps of 20 ms give 420 ms.
     */
    private final float[] alphaSteps = {1, 0.95f, 0.9f, 0.85f, 0.8f, 0.75f,
            0.7f, 0.65f, 0.6f, 0.55f, 0.5f,
            0.45f, 0.4f, 0.35f, 0.3f, 0.25f,
            0.2f, 0.15f, 0.1f, 0.05f, 0};

    public void initCamera() {
        // A y-up camera centred on the 480×800 virtual screen, so world coordinates match the
        // fixed layout rectangles.
        camera = new OrthographicCamera(480, 800);
        if (camera != null) {
            camera.position.set(480 / 2, 800 / 2, 0f); //Important for drawing in correct position
            camera.update();
        }
        batch = new SpriteBatch();
        if (batch != null) {
            // The projection is set once here; resize does not change it.
            batch.setProjectionMatrix(camera.combined);
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {

    }

    public void updateAnimation(float delta) {
        int progress;
        animTime += delta * 1000;
        // Example: after 250 ms progress is 12, still inside the table; at 420 ms it reaches 21
        // and the run ends.
        progress = (int) (animTime / 20);
        if (progress >= 0 && progress < alphaSteps.length) {
            drawScene();
        } else {
            animTime = 0;
            // Both branches draw the scene; this one also returns the screen to state 0.
            state = 0;
            drawScene();
        }
    }
    //Draggin event handle
    public void handleDrag(float x, float y) {
        if (!touching) {
            return;
        }
        // Any drag disables button presses until a snap completes.
        inputEnabled = false;
        if (x - touchStart.x < 0) {//go to next page
            //check if user is on the last page(if he/she is trying to go beyond it)
            if (currentPage == 3) {
                // With no next page, pages follow only half the drag and the page fades over 960
                // units: a 240-unit drag gives alpha 0.75 and a 120-unit shift.
                dragProgress = 1 - ((touchStart.x - x) / 960);
                pages[currentPage].setAlpha(dragProgress);
                if (x - touchStart.x < -20 && currentPage < pages.length) {
                    pages[currentPage].setSelectedIndex(-1);//reset the selected index, so that user does not selec an index from previous page
                    // Past 20 units the gesture counts as a swipe, so the release cannot open a
                    // level.
                    pageChanging = true;
                }
                for (int index = 0; index < pages.length; index++) {
                    pages[index].setOffsetX(pages[index].getTargetX() + ((x - touchStart.x) / 2));
                }
                return;
            }
            //Check if current page is valid
            if (currentPage >= 0 && currentPage <= pages.length - 1 && currentPage + 1 >= 0 && currentPage + 1 <= pages.length - 1) {
                // Cross-fade example: a 120-unit drag gives progress 0.25, leaving the current
                // page at alpha 0.75 and the next at 0.25.
                dragProgress = (touchStart.x - x) / 480;
                pages[currentPage].setAlpha(1 - dragProgress);
                pages[currentPage + 1].setAlpha(dragProgress);
            }
            if (x - touchStart.x < -20 && currentPage < pages.length) {
                pages[currentPage].setSelectedIndex(-1);//reset the selected index, so that user does not selec an index from previous page
                pageChanging = true;
            }
            for (int index = 0; index < pages.length; index++) {
                // Offsets are rebuilt from targetX plus the total drag rather than accumulated, so
                // every page moves by the same amount.
                pages[index].setOffsetX(pages[index].getTargetX() + (x - touchStart.x));
            }
        } else {//go to previous page
            //check if user is on the first page
            if (currentPage == 0) {
                // Rightward drags, and a drag of zero distance, take this branch; on the first
                // page it mirrors the last-page case, following half the drag and fading over 960
                // units.
                float progress = 1 - ((x - touchStart.x) / 960);
                pages[currentPage].setAlpha(progress);

                if (x - touchStart.x > 20 && currentPage < pages.length) {
                    pages[0].setSelectedIndex(-1);  //reset the selected index, so that user does not selec an index from previous page
                    pageChanging = true;
                }
                for (int index = 0; index < pages.length; index++) {
                    pages[index].setOffsetX(pages[index].getTargetX() + ((x - touchStart.x) / 2));
                }
                return;
            }
            //if not on the first page, then:
            //check if last screen is valid
            if (currentPage >= 0 && currentPage < pages.length && currentPage - 1 >= 0 && currentPage - 1 < pages.length) {
                // Example: dragging 240 units right from page 2 sets page 2 and page 1 both to
                // alpha 0.5.
                dragProgress = (x - touchStart.x) / 480;
                pages[currentPage].setAlpha(1 - dragProgress);
                pages[currentPage - 1].setAlpha(dragProgress);
            }
            if (x - touchStart.x > 20 && currentPage < pages.length) {
                pages[currentPage].setSelectedIndex(-1);//reset the selected index, so that user does not selec an index from previous page
                pageChanging = true;
            }
            for (int index = 0; index < pages.length; index++) {
                pages[index].setOffsetX(pages[index].getTargetX() + (x - touchStart.x));
            }
        }
    }

    /**
     * For num 0 to 3 only that page becomes fully opaque and the other three transparent; any
     * other num leaves all four transparent.
     */
    public void highlightPage(int num) {
        if (num == 0) {
            pages[0].setAlpha(1);
            pages[1].setAlpha(0);
            pages[2].setAlpha(0);
            pages[3].setAlpha(0);
            return;
        }
        if (num == pages.length - 1) {
            pages[0].setAlpha(0);
            pages[1].setAlpha(0);
            pages[2].setAlpha(0);
            pages[3].setAlpha(1);
            return;
        }
        for (int j = 0; j < 4; ++j) {
            if (num == j) {
                pages[j].setAlpha(1);
            } else {
                pages[j].setAlpha(0);
            }
        }
    }

    //Draw dots
    public void drawDots() {
        for (int j = 0; j < pages.length; ++j) {
            if (pageDotBounds == null || dotInactive == null) {
                continue;
            }
            // Pages beyond the four dot rectangles get no dot.
            if (j >= pageDotBounds.length) {
                continue;
            }
            if (currentPage == j) {    //If current page highlight corresponding dot
                batch.draw(dotActive, pageDotBounds[j].x, pageDotBounds[j].y, pageDotBounds[j].width, pageDotBounds[j].height);
            } else {
                batch.draw(dotInactive, pageDotBounds[j].x, pageDotBounds[j].y, pageDotBounds[j].width, pageDotBounds[j].height);
            }
        }
    }
    //Draggin event handle
    public void handleDragEnd(float x, float y) {

        if (!touching) {
            return;
        }
        // A release more than 20 units left advances and more than 20 right goes back; a swipe
        // past the first or last page changes nothing, so the snap returns the pages to their
        // current targets.
        if (x - touchStart.x < -20.0f) {//go to next page
            if (currentPage < 3) {
                ++currentPage;
                for (int index = 0; index < pages.length; index++) {
                    // Moving every target by one page width keeps the new current page's target at
                    // 0, where the page-local button bounds line up with touches.
                    pages[index].setTargetX(pages[index].getTargetX() - 480);
                }
            }
        } else if (x - touchStart.x > 20.0f) {//go to previous page
            if (currentPage != 0) {
                --currentPage;
                for (int index = 0; index < pages.length; index++) {
                    pages[index].setTargetX(pages[index].getTargetX() + 480);
                }
            }
        } else if (!pageChanging) {
            // A release within 20 units with no page change in progress is a tap on whatever
            // button touchDown selected.
            levelClickPending = true;
            /**
             * Give sound on (button,arrow) press
             */
            GameHelper.playSound(GameAssets.selectSound);
        }
        // Set even for a tap, so the snap runs; with offsets within 20 units of their targets it
        // ends on the first frame and plays the select sound.
        animating = true;
        touching = false;
    }

    public void drawScene() {
        // The snap step moves offsets before the dots and pages are drawn, so each frame shows the
        // updated positions.
        drawBackground();
        drawBackButton();
        animateSnap();
        drawDots();
        drawPages();
    }

    public void drawPages() {
        // Only the current page and its immediate neighbours are drawn; at rest, pages two or more
        // away sit at least 960 units off screen.
        if (pages != null && currentPage >= 0 && currentPage < pages.length) {
            pages[currentPage].draw(batch, atlas, levelOffset);
        }
        if (pages != null && currentPage - 1 >= 0 && currentPage - 1 < pages.length) {
            pages[currentPage - 1].draw(batch, atlas, levelOffset);
        }
        if (pages != null && currentPage + 1 >= 0 && currentPage + 1 < pages.length) {
            pages[currentPage + 1].draw(batch, atlas, levelOffset);
        }
    }

    public void animateSnap() {
        if (animating) {
            inputEnabled = false;
            if (currentPage < 0 || currentPage >= 4) {
                return;
            }
            targetX = pages[currentPage].getTargetX();    //Defines where pages shall snap
            // Offset below target follows a backward swipe or a leftward pull on the last page, so
            // the pages move right.
            if (pages[currentPage].getOffsetX() < targetX) {
                pages[currentPage].setAlpha(pages[currentPage].getAlpha() + (1f / 24f));    //For current page, increase alpha to get targetX
                for (int index = 0; index < pages.length; index++) {
                    //increment offsetX for pages
                    pages[index].setOffsetX(pages[index].getOffsetX() + 20);
                    // All pages share the same gap to their targets, so they reach them in the
                    // same frame; page 0's check plays the select sound once.
                    if (pages[index].getOffsetX() >= pages[index].getTargetX()) { //If target is reached, set it accordingly
                        pages[index].setOffsetX(pages[index].getTargetX());
                        animating = false;
                        inputEnabled = true;
                        pageChanging = false;
                        if (index == 0) {
                            /**
                             * Give sound on (button,arrow) press
                             */
                            GameHelper.playSound(GameAssets.selectSound);
                        }
                    }
                }
            } else {
                pages[currentPage].setAlpha(pages[currentPage].getAlpha() + (1f / 24f));    //For current page, increase alpha to get targetX
                for (int index = 0; index < pages.length; index++) {
                    // Pages move 20 units per rendered frame regardless of delta: an advance
                    // released after a 200-unit drag leaves a 280-unit gap and takes 14 frames.
                    pages[index].setOffsetX(pages[index].getOffsetX() - 20);
                    // Reaching or passing the target clamps the page onto it and ends the snap.
                    if (pages[index].getOffsetX() > pages[index].getTargetX()) {

                    } else {
                        pages[index].setOffsetX(pages[index].getTargetX());
                        animating = false;
                        inputEnabled = true;
                        pageChanging = false;
                        if (index == 0) {
                            /**
                             * Give sound on (button,arrow) press
                             */
                            GameHelper.playSound(GameAssets.selectSound);
                        }
                    }
                }
            }
        }
    }

    public void drawBackButton() {
        if (backButtonImage != null) {
            batch.draw(backButtonImage, backButtonBounds.x, backButtonBounds.y, backButtonBounds.width, backButtonBounds.height);
        }
    }

    public void drawBackground() {
        if (background != null) {
            batch.draw(background, 0, 0, background.getRegionWidth(), background.getRegionHeight());
        }

    }

    @Override
    public void render(float delta) {
        GLCommon gl = Gdx.gl;

        gl.glClearColor(0, 0, 0, 0);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        // The screen re-registers itself as input processor on every frame and catches the back
        // key so it reaches keyDown.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);

        batch.begin();

        // Input handlers also act only in state 0, so state 5 plays its timed run without
        // accepting touches.
        switch (state) {
            case 0:
                // The pending click is checked before drawing, so a tapped level opens on the
                // first frame after release.
                checkLevelClick();
                drawScene();
                break;
            case 5:
                updateAnimation(delta);
                break;
        }

        batch.end();
    }

    public void openSelectedLevel() {
        // Zero-based level index: page 1, button 3 gives 23, the level labelled 24.
        int level = currentPage * 20 + pages[currentPage].getSelectedIndex();
        BubbleLandGame.instance.setScreen(new GameScreen(level));
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    public void init() {
        currentPage = 0;
        animTime = 0;
        touchPoint = new Vector3();
        inputEnabled = true;
        animating = false;
        levelClickPending = false;
        pageChanging = false;
        touchStart = new PointF();
        // Pages must exist before loadTextures, which ends by handing textures to them.
        createPages();
        loadTextures();
    }

    public void setPageTextures() {
        // All four pages share the same regions.
        pages[0].setTextures(pageTexture, lockIcon, starFilled, starEmpty);
        pages[1].setTextures(pageTexture, lockIcon, starFilled, starEmpty);
        pages[2].setTextures(pageTexture, lockIcon, starFilled, starEmpty);
        pages[3].setTextures(pageTexture, lockIcon, starFilled, starEmpty);
        if (pages != null && pages.length >= 4) {
            // Offsets 0, 20, 40 and 60 number the pages 1–20, 21–40, 41–60 and 61–80.
            pages[0].setPageOffset(0);
            pages[1].setPageOffset(20);
            pages[2].setPageOffset(40);
            pages[3].setPageOffset(60);
        }

    }

    public void createPages() {
        pages = new LevelPage[4];
        // Page i starts at x = 480 × i; with currentPage 0 that is also its targetX.
        pages[0] = new LevelPage(0, 0, 480f, 800f, 0);
        pages[1] = new LevelPage(480f, 0f, 480f, 800f, 1);
        pages[2] = new LevelPage(960f, 0f, 480f, 800f, 2);
        pages[3] = new LevelPage(1440f, 0f, 480f, 800f, 3);
        highlightPage(currentPage);    //Important call for page 1 to be active initially
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back plays the select sound and returns to the menu, consuming the key; other keys fall
        // through to InputAdapter.
        if (keycode == Input.Keys.BACK) {
            /**
             * Give sound on (button,arrow) press
             */
            GameHelper.playSound(GameAssets.selectSound);

            BubbleLandGame.instance.setScreen(new MenuScreen());
            return true;
        } else
            return super.keyDown(keycode);

    }

    public void createBounds() {

        // Back button area at the lower right of the 480×800 layout.
        backButtonBounds = new Rectangle(350, 60, 110, 75);
        // Full width, y 0 to 680 in the y-up camera: presses in the top 120 units cannot start a
        // drag.
        touchBounds = new Rectangle(0, 0, 480, 800 - 120);
    }

    public void loadTextures() {
        // Each region is wrapped in a new TextureRegion; index 0 and 1 give filled and empty
        // stars, and active and inactive dots.
        background = new TextureRegion(GameAssets.levelBgRegion);
        backTexture = new TextureRegion(GameAssets.arcadeRegion);
        pageTexture = new TextureRegion(GameAssets.panelRegion);
        backButtonImage = new TextureRegion(GameAssets.backButtonRegion);
        starFilled = new TextureRegion(GameAssets.starRegions[0]);
        starEmpty = new TextureRegion(GameAssets.starRegions[1]);
        dotInactive = new TextureRegion(GameAssets.bonusRegions[1]);
        dotActive = new TextureRegion(GameAssets.bonusRegions[0]);
        lockIcon = new TextureRegion(GameAssets.lockRegion);
        setPageTextures();
    }

    public void checkLevelClick() {
        int unlocked;
        // Runs at most once per release: the flag is cleared at the end whether or not a level
        // opens.
        if (!levelClickPending) return;
        unlocked = GameHelper.info.x_active_count + 1;
        // Example: with x_active_count 4, five levels are open; button 4 on page 0 is level 5 and
        // opens, button 5 is level 6 and is ignored.
        if (pages != null &&
                currentPage >= 0 &&
                currentPage < pages.length &&
                pages[currentPage].getSelectedIndex() != -1 &&
                (currentPage * 20 + pages[currentPage].getSelectedIndex() + 1 <= unlocked) /*level 1 is unlocked*/) {
            openSelectedLevel();
            pages[currentPage].setSelectedIndex(-1);
        }
        levelClickPending = false;
        pageChanging = false;
    }
    public void handleTouchDown() {
        if (inputEnabled) {
            // The back button returns to the menu. It is checked before level buttons and only
            // while input is enabled.
            if (RectHitTest.contains(backButtonBounds, touchPoint.x, touchPoint.y)) {  //Back to menu
                BubbleLandGame.instance.setScreen(new MenuScreen());
            } else {    //Check for selection of one of levels
                // Each non-matching button before the hit clears the selection, and the hit sets
                // it and stops, so the page ends with the touched index or -1. Bounds are tested
                // without offsetX, which fits the current page because its offset is 0 at rest.
                for (int i = 0; i < LevelPage.buttonBounds.length; ++i) //Checking level selection bounds
                {
                    if (RectHitTest.contains(LevelPage.buttonBounds[i], touchPoint.x, touchPoint.y)) {
                        if (currentPage >= 0 && currentPage < pages.length) {
                            pages[currentPage].setSelectedIndex(i);
                        }
                        break;    //If new selection is made
                    }
                    if (currentPage >= 0 && currentPage < pages.length) {
                        pages[currentPage].setSelectedIndex(-1); //=-1, that means nothing is selected
                    }
                }
            }
        }
        // Set even while input is disabled, so a drag can start during a snap from its own start.
        if (RectHitTest.contains(touchBounds, touchPoint.x, touchPoint.y)) {
            // A new press restarts drag tracking from this point.
            touching = true;
            touchStart.x = touchPoint.x;
            touchStart.y = touchPoint.y;
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Screen coordinates are converted into the 480×800 world before any hit test; touchPoint
        // is reused for every event.
        camera.unproject(touchPoint.set(screenX, screenY, 0));
        switch (state) {
            case 0:
                handleTouchDown();
                break;
        }
        // Returning false leaves the event unconsumed.
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        camera.unproject(touchPoint.set(screenX, screenY, 0));
        switch (state) {
            case 0:
                handleDrag(touchPoint.x, touchPoint.y);
                break;
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        camera.unproject(touchPoint.set(screenX, screenY, 0));
        switch (state) {
            case 0:
                handleDragEnd(touchPoint.x, touchPoint.y);
                break;
        }
        return false;
    }
}
