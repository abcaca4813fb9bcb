package com.game.bubbleland;

/**
 * These values are fixed when the class loads. With layoutBase at 79, layoutRight is 703 and
 * layoutTop is 257.
 */
public final class Layout {
    public static int layoutTop = 0;
    public static final int layoutRight = (GameConfig.layoutBase + 624);
    public static final int layoutMid = (GameConfig.layoutBase + 480);
    public static final int layoutAlt = (GameConfig.layoutBase + 291);
    public static final int layoutLow = (GameConfig.layoutBase + 220);
    public static final int layoutBottom = (GameConfig.layoutBase + 120);

    static {
        layoutTop = GameConfig.layoutBase + 178;
    }
}
