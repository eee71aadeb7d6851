/*
 * Common initializer that does no setup of its own; it only builds identifiers in the musicplayer
 * namespace.
 */
package com.obnevio.musicplayer;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

public final class MusicPlayerMod implements ModInitializer {
	public static final String MOD_ID = "musicplayer";

	@Override
	public void onInitialize() {
	}

	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
