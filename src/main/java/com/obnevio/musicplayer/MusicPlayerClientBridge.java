/*
 * Holds the action that opens the player screen: it does nothing until a non-null opener is
 * registered, and after that the latest one registered runs.
 */
package com.obnevio.musicplayer;

import java.util.Objects;

public final class MusicPlayerClientBridge {
	private static Runnable screenOpener = () -> {
	};

	private MusicPlayerClientBridge() {
	}

	public static void registerScreenOpener(Runnable opener) {
		screenOpener = Objects.requireNonNull(opener, "opener");
	}

	public static void openScreen() {
		screenOpener.run();
	}
}
