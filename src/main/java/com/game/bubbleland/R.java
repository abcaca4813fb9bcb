package com.game.bubbleland;

public final class R {
}
