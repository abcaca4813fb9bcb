/*
 * Point-in-rectangle test with inclusive edges; a null rectangle counts as a miss.
 */
package com.game.bubbleland;

import com.badlogic.gdx.math.Rectangle;

public class RectHitTest {
    public static boolean contains(Rectangle r, float x, float y) {
        if (r == null) {
            return false;
        }
        if (x < r.x || x > r.x + r.width) {
            return false;
        }
        if (y < r.y || y > r.y + r.height) {
            return false;
        }
        return true;
    }
}
