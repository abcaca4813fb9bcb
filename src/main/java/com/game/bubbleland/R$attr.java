package com.game.bubbleland;

/**
 * No attribute resource IDs are declared here.
 */
public final class R$attr {
}
