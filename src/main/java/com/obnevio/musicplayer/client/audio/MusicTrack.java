/*
 * Display contract for tracks: an icon, and a label the library also sorts by.
 */
package com.obnevio.musicplayer.client.audio;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public interface MusicTrack {
    class_1799 createIconStack();

    class_2561 primaryLabel();
}
