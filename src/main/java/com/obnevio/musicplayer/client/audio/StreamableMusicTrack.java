/*
 * Adds playback to a track: a length in ticks and a stream opener that may return null when the
 * audio cannot be found.
 */
package com.obnevio.musicplayer.client.audio;

import java.io.IOException;
import java.io.InputStream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public interface StreamableMusicTrack extends MusicTrack {
    int lengthTicks();

    @Nullable
    InputStream openStream(class_310 client) throws IOException;
}
