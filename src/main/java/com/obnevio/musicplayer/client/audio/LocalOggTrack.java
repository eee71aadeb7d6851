/*
 * Describes a track read from a file on disk, labelled by the stored file name rather than
 * anything taken from the path. Each openStream call opens a new stream on the path and ignores
 * the client, so the caller must close it.
 */
package com.obnevio.musicplayer.client.audio;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public record LocalOggTrack(Path path, String fileName, int lengthTicks) implements StreamableMusicTrack {
    @Override
    public class_1799 createIconStack() {
        return new class_1799(class_1802.field_8643);
    }

    @Override
    public class_2561 primaryLabel() {
        return class_2561.method_43470(fileName);
    }

    @Override
    public InputStream openStream(class_310 client) throws IOException {
        return Files.newInputStream(this.path);
    }
}
