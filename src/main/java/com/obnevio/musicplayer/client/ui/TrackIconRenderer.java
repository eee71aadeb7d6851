/*
 * Draws a square track icon: tracks in Minecraft categories get one of four bundled block textures
 * scaled to the requested size, and every other track falls back to its item icon stack.
 */
package com.obnevio.musicplayer.client.ui;

import com.obnevio.musicplayer.MusicPlayerMod;
import com.obnevio.musicplayer.client.audio.MinecraftMusicTrack;
import com.obnevio.musicplayer.client.audio.MusicTrack;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_332;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public final class TrackIconRenderer {
	private static final class_2960 GRASS_TEXTURE = MusicPlayerMod.id("textures/gui/icons/grass.png");
	private static final class_2960 NETHERRACK_TEXTURE = MusicPlayerMod.id("textures/gui/icons/netherrack.png");
	private static final class_2960 ENDSTONE_TEXTURE = MusicPlayerMod.id("textures/gui/icons/endstone.png");
	private static final class_2960 COBBLESTONE_TEXTURE = MusicPlayerMod.id("textures/gui/icons/cobblestone.png");

	private TrackIconRenderer() {}

	public static void render(class_332 context, MusicTrack track, int x, int y, int size) {
		class_2960 texture = getTexture(track);
		if (texture != null) {
			// The UV origin is 0,0 and the region and texture sizes both equal size, so the whole
			// image is scaled into a size-by-size square at x,y.
			context.method_25290(class_10799.field_56883, texture, x, y, 0.0F, 0.0F, size, size, size, size);
		} else {
			// The size argument is not passed, so the item draws at its default scale.
			context.method_51427(track.createIconStack(), x, y);
		}
	}

	// Picks a block texture by the track's category; other tracks fall back to their item icon.
	@Nullable
	private static class_2960 getTexture(MusicTrack track) {
		if (track instanceof MinecraftMusicTrack minecraftMusicTrack) {
			String category = minecraftMusicTrack.category();
			// Substring checks run in order, so a category containing both "Menu" and "Nether"
			// gets cobblestone. Any unmatched category, including an empty one, falls through to
			// grass.
			if (category.contains("Menu")) {
				return COBBLESTONE_TEXTURE;
			}
			if (category.contains("Nether")) {
				return NETHERRACK_TEXTURE;
			}
			if (category.contains("The End")) {
				return ENDSTONE_TEXTURE;
			}
			return GRASS_TEXTURE;
		}
		return null;
	}
}
