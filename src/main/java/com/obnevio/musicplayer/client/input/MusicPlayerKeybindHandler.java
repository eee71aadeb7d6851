/*
 * Registers a key binding (default key M, in the mod's own category) and, on each tick call, opens
 * the music player screen for pending presses. register must run first: until then openKey is null
 * and tick returns early.
 */
package com.obnevio.musicplayer.client.input;

import com.obnevio.musicplayer.MusicPlayerMod;
import com.obnevio.musicplayer.client.MusicPlayerModClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class MusicPlayerKeybindHandler {
    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(MusicPlayerMod.id(MusicPlayerMod.MOD_ID));
    private static final String KEY_ID = "key.musicplayer.open";
    private static class_304 openKey;

    private MusicPlayerKeybindHandler() {
    }

    public static void register() {
        openKey = KeyBindingHelper.registerKeyBinding(new class_304(KEY_ID, class_3675.class_307.field_1668, GLFW.GLFW_KEY_M, CATEGORY));
    }

    public static void tick(class_310 client) {
        if (openKey == null) {
            return;
        }

        // Repeats while method_1436 keeps reporting true, so each press it reports leads to its
        // own openScreen call rather than one per tick.
        while (openKey.method_1436()) {
            MusicPlayerModClient.openScreen();
        }
    }
}
