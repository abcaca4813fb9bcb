package com.game.bubbleland;

import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * The libGDX Android host that MainActivity builds on.
 */
public class ActivityBase extends AndroidApplication {
}
