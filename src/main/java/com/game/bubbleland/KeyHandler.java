/*
 * Callback that KeyForwardingStage invokes with each key-down code.
 */
package com.game.bubbleland;

interface KeyHandler {

    public void onKey(int keyCode);
}
