/*
 * Tracks of this kind are made by MinecraftMusicLibrary with a title, a category string and a
 * length. The icon and both labels are built anew on each call.
 */
package com.obnevio.musicplayer.client.audio;

import java.io.IOException;
import java.io.InputStream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public record MinecraftMusicTrack(class_2960 resourceId, String title, String category, int lengthTicks) implements StreamableMusicTrack {
    @Override
    public class_1799 createIconStack() {
        return new class_1799(class_1802.field_8565);
    }

    @Override
    public class_2561 primaryLabel() {
        return class_2561.method_43470(this.title);
    }

    /**
     * Not part of StreamableMusicTrack, so callers need this concrete type to show the category.
     */
    public class_2561 categoryLabel() {
        return class_2561.method_43470(this.category);
    }

    @Override
    @Nullable
    public InputStream openStream(class_310 client) throws IOException {
        class_3298 resource = client.method_1478().method_14486(this.resourceId).orElse(null);
        // A missing resource returns null rather than throwing, as the interface allows; the
        // caller closes any stream returned.
        return resource == null ? null : resource.method_14482();
    }
}
