/*
 * Mixin accessor on class_1140 that exposes two of its fields to mod code: the class_4235 in
 * field_18949, and the map from each class_1113 to its class_4235.class_4236 in field_18950.
 */
package com.obnevio.musicplayer.client.mixin;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1113;
import net.minecraft.class_1140;
import net.minecraft.class_4235;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_1140.class)
public interface SoundSystemAccessor {
    @Accessor("field_18949")
    class_4235 musicplayer$getChannel();

    @Accessor("field_18950")
    Map<class_1113, class_4235.class_4236> musicplayer$getSources();
}
