/*
 * Draws one page of 20 level buttons laid out in five rows of four, shifted horizontally by
 * offsetX and faded by alpha. LevelSelectScreen owns the pages: it moves offsetX during drags and
 * snaps toward targetX, and it reads and writes the selected button index. Each draw reads the
 * player's progress from GameHelper.info, marking buttons past the unlocked count with a lock and
 * the rest with three star slots. Nothing is drawn until setTextures supplies the button texture.
 */
package com.game.bubbleland;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.game.bubbleland.data.GameInfo;

public class LevelPage {

    private float offsetX;
    private float alpha;
    private int pageOffset = 0;
    /**
     * Index 0–19 of the pressed button on this page, or -1 for none.
     */
    private int selectedIndex = -1;

    private TextureRegion buttonTexture;
    private TextureRegion lockIcon;
    private TextureRegion starFilled;
    private TextureRegion starEmpty;
    private LabelGroup numberLabel;

    /**
     * Scratch values for the shrunken selected button, recomputed on each use.
     */
    private float drawX, drawY, scaledWidth, scaledHeight;
    /**
     * Offset the page snaps to when a drag ends; LevelSelectScreen moves it by 480 per page
     * change.
     */
    private float targetX;
    /**
     * Button rectangles in page-local coordinates, shared by every page and used by
     * LevelSelectScreen for hit tests; index order runs left to right, then down from the top row.
     */
    public static Rectangle[] buttonBounds = {
            new Rectangle(18, 620, 87, 87), new Rectangle(134, 620, 87, 87), new Rectangle(250, 620, 87, 87), new Rectangle(366, 620, 87, 87),
            new Rectangle(18, 510, 87, 87), new Rectangle(134, 510, 87, 87), new Rectangle(250, 510, 87, 87), new Rectangle(366, 510, 87, 87),
            new Rectangle(18, 395, 87, 87), new Rectangle(134, 395, 87, 87), new Rectangle(250, 395, 87, 87), new Rectangle(366, 395, 87, 87),
            new Rectangle(18, 280, 87, 87), new Rectangle(134, 280, 87, 87), new Rectangle(250, 280, 87, 87), new Rectangle(366, 280, 87, 87),
            new Rectangle(18, 165, 87, 87), new Rectangle(134, 165, 87, 87), new Rectangle(250, 165, 87, 87), new Rectangle(366, 165, 87, 87)
    };
    /**
     * Count of playable levels, rewritten from saved progress on each draw; a button whose
     * zero-based level index is at or above it is locked.
     */
    public static int unlockedCount = 1;

    public LevelPage(float offsetX, float offsetY, float width, float height, int pageNumber) {
        alpha = 1;
        this.offsetX = offsetX;
        this.targetX = offsetX;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = (alpha);
    }

    public void setPageOffset(int offset) {
        pageOffset = offset;
    }

    public void draw(SpriteBatch batch, TextureAtlas atlas, int offset) {
        int num;
        // Alpha is clamped here rather than in setAlpha, so values that drags and snaps push
        // outside 0..1 only take effect within that range.
        if (alpha <= 0) {
            alpha = 0;
        }
        if (alpha >= 1) {
            alpha = 1;
        }
        // Example: x_active_count 4 gives 5 unlocked levels, so page 0 locks buttons 5–19 and any
        // page with offset 20 or more locks every button.
        unlockedCount = GameHelper.info.x_active_count + 1;
        if (numberLabel == null) {
            // One label is created lazily and reused for all 20 numbers by resetting its text and
            // position before each draw.
            numberLabel = new LabelGroup(GameAssets.menuLevelDrawables, 0.8f);
        }

        //Draw level circle and level number
        batch.setColor(1, 1, 1, alpha);

        // Every button, lock and star below uses the batch colour set above, so the page alpha
        // fades them together.
        for (int i = 0; i < 20; ++i) {
            if (buttonTexture != null && i < buttonBounds.length && i >= 0) {
                //Draw selected button slightly smaller
                if (selectedIndex == i) {
                    //Shrink icon to 90%
                    scaledWidth = buttonBounds[i].width * 0.9f;
                    scaledHeight = buttonBounds[i].height * 0.9f;
                    // Example: an 87-unit button shrinks to 78.3 and moves in by 4.35 on each axis
                    // so it stays centred.
                    drawX = offsetX + buttonBounds[i].x + buttonBounds[i].width / 2 - scaledWidth / 2;
                    drawY = buttonBounds[i].y + buttonBounds[i].height / 2 - scaledHeight / 2;
                    batch.draw(buttonTexture, drawX, drawY, scaledWidth, scaledHeight);
                } else {
                    batch.draw(buttonTexture, offsetX + buttonBounds[i].x, buttonBounds[i].y, buttonBounds[i].width, buttonBounds[i].height);
                }
                // The displayed number is one-based: pageOffset 20 and i 3 give 24.
                num = pageOffset + i + 1;
                numberLabel.setText(String.valueOf(num));
                //Center number of level on icon
                numberLabel.setPosition(offsetX + buttonBounds[i].x + (buttonTexture.getRegionWidth() - numberLabel.getWidth()) / 2, buttonBounds[i].y + (buttonTexture.getRegionHeight() - numberLabel.getHeight()) / 2 - 10);
                // The label was centred on the button texture's region size rather than the
                // 87-unit bounds, and placed 10 units lower.
                numberLabel.draw(batch, alpha);
                //Draw lock
                if (pageOffset + i >= unlockedCount) {
                    if (lockIcon != null) {
                        batch.draw(lockIcon, offsetX + buttonBounds[i].x + buttonTexture.getRegionWidth() * 0.55f, buttonBounds[i].y - buttonTexture.getRegionHeight() * 0.15f);
                    }
                } else {
                    GameInfo info = GameHelper.info;
                    // Stars use the zero-based level index; the three slots sit one star width
                    // apart, starting 15% of a star width left of the button and 30% of a star
                    // height below it, and slots below starCount are filled.
                    int starCount = info.getStarsInLevel(num - 1);
                    for (int j = 0; j < 3; ++j) {
                        if (j < starCount) {
                            batch.draw(starFilled, offsetX + buttonBounds[i].x - starFilled.getRegionWidth() * 0.15f + starFilled.getRegionWidth() * j, buttonBounds[i].y - starFilled.getRegionHeight() * 0.3f);
                        } else {
                            batch.draw(starEmpty, offsetX + buttonBounds[i].x - starEmpty.getRegionWidth() * 0.15f + starEmpty.getRegionWidth() * j, buttonBounds[i].y - starEmpty.getRegionHeight() * 0.3f);
                        }
                    }
                }
            }
        }
        // Restores opaque white so later draws on the shared batch are not faded.
        batch.setColor(1, 1, 1, 1);
    }

    public void setTextures(TextureRegion pageTexture, TextureRegion lockIcon, TextureRegion starFilled, TextureRegion starEmpty) {
        this.buttonTexture = pageTexture;
        this.lockIcon = lockIcon;
        this.starFilled = starFilled;
        this.starEmpty = starEmpty;
    }

    public float getTargetX() {
        return targetX;
    }

    public void setTargetX(float targetX) {
        this.targetX = targetX;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetX() {
        return offsetX;
    }
}
