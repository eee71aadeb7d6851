/*
 * Keeps the HUD setting in one static Settings object that the getters and setters change in
 * memory only. load replaces that object from the JSON file and save writes it back, so a change
 * outlasts a restart only after save has run.
 */
package com.obnevio.musicplayer.client.hud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.obnevio.musicplayer.MusicPlayerMod;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * The HUD setting (on/off and position), kept in <config dir>/musicplayer-hud.json.
 */
@Environment(EnvType.CLIENT)
public final class MusicPlayerHudConfig {
    /**
     * Pretty printing writes keys as "enabled": false, with a space, and the screen test looks for
     * exactly that form in the file.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once, when the class is first used, from the config dir that FabricLoader reports
     * at that moment.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve(MusicPlayerMod.MOD_ID + "-hud.json");
    private static Settings settings = new Settings();

    private MusicPlayerHudConfig() {
    }

    /**
     * A missing or unreadable file gives the defaults: on, near the top-left corner.
     */
    public static void load() {
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            Settings loaded = GSON.fromJson(reader, Settings.class);
            // Gson gives null for an empty file, and keys the file lacks keep the defaults set in
            // Settings.
            settings = loaded == null ? new Settings() : loaded;
        } catch (IOException | JsonParseException ignored) {
            // A missing file raises an IOException and text such as "{ not json" raises a
            // JsonParseException; both reset to defaults.
            settings = new Settings();
        }
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(settings));
        } catch (IOException ignored) {
        }
    }

    public static boolean isEnabled() {
        return settings.enabled;
    }

    public static void setEnabled(boolean enabled) {
        settings.enabled = enabled;
    }

    public static int getX() {
        return settings.x;
    }

    public static int getY() {
        return settings.y;
    }

    /**
     * No range check here: a position such as 500, 300 stays until the HUD drawing pulls it back
     * into the window.
     */
    public static void setPosition(int x, int y) {
        settings.x = x;
        settings.y = y;
    }

    private static final class Settings {
        private boolean enabled = true;
        private int x = 8;
        private int y = 8;
    }
}
