/*
 * Callbacks that screens use to reach the host for settings, windows, help, level start and exit.
 */
package com.game.bubbleland;

public interface GameController {
	boolean isMusicOn();
	void onWindowClosed();
	void exit();
	void showHelp();
	void loadData();
	void startLevel(int level);
	void onWindowShown(int type,int level);
}
