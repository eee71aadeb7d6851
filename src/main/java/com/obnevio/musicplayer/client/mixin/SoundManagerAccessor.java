/*
 * Mixin accessor that exposes field field_5590 of class_1144, a class_1140, to the mod's client
 * code.
 */
package com.obnevio.musicplayer.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1140;
import net.minecraft.class_1144;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_1144.class)
public interface SoundManagerAccessor {
    @Accessor("field_5590")
    class_1140 musicplayer$getSoundSystem();
}
