/*
 * Builds the list of built-in music tracks from sounds.json, read through the client's resource
 * manager. loadTracks keeps each concrete "music/" sound of every "music." event and merges
 * repeats of one sound into a single TrackBuilder keyed by sound name. Each event it appears in
 * adds a category from categorize. The builders then become MinecraftMusicTrack records with
 * titles from formatTitle and labels from formatCategories, sorted case-insensitively by title.
 */
package com.obnevio.musicplayer.client.audio;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public final class MinecraftMusicLibrary {
    private static final class_2960 SOUNDS_JSON_ID = class_2960.method_60656("sounds.json");

    private MinecraftMusicLibrary() {
    }

    /**
     * Returns one track per distinct "music/" sound file in any "music." event of sounds.json,
     * sorted by title. Returns an empty list when there is no resource manager, no sounds.json, or
     * a read or parse error.
     */
    public static List<MinecraftMusicTrack> loadTracks() {
        class_310 client = class_310.method_1551();
        // With no resource manager there is nothing to read, so the library is empty.
        if (client.method_1478() == null) {
            return List.of();
        }

        class_3298 soundsResource = client.method_1478().method_14486(SOUNDS_JSON_ID).orElse(null);
        if (soundsResource == null) {
            return List.of();
        }

        Map<String, TrackBuilder> builders = new LinkedHashMap<>();
        try (InputStream inputStream = soundsResource.method_14482();
             InputStreamReader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
            // getAsJsonObject throws if the top level is not an object; the catch below turns that
            // into an empty list.
            JsonObject soundsJson = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : soundsJson.entrySet()) {
                // Non-object values are skipped because only an object can hold a "sounds" array.
                if (!entry.getKey().startsWith("music.") || !entry.getValue().isJsonObject()) {
                    continue;
                }

                JsonArray sounds = entry.getValue().getAsJsonObject().getAsJsonArray("sounds");
                if (sounds == null) {
                    continue;
                }

                // Computed once per event, so every sound in this array shares the same category.
                String category = categorize(entry.getKey());
                for (JsonElement soundElement : sounds) {
                    String soundName = getConcreteSoundName(soundElement);
                    if (soundName == null) {
                        continue;
                    }

                    // A sound listed under two events reuses its first builder and only adds the
                    // second category; the set drops a repeat of the same category.
                    builders.computeIfAbsent(soundName, MinecraftMusicLibrary::createBuilder)
                            .categories.add(category);
                }
            }
        } catch (IOException | RuntimeException ignored) {
            // A read failure, or a file that is not the expected JSON shape, yields an empty list
            // rather than a partial one.
            return List.of();
        }

        List<MinecraftMusicTrack> tracks = new ArrayList<>();
        for (TrackBuilder builder : builders.values()) {
            tracks.add(new MinecraftMusicTrack(
                    builder.resourceId,
                    builder.title,
                    formatCategories(builder.categories),
                    0
            ));
        }

        // List.sort is stable, so titles that are equal ignoring case keep their first-seen order.
        tracks.sort(Comparator.comparing(track -> track.primaryLabel().getString().toLowerCase(Locale.ROOT)));
        return tracks;
    }

    /**
     * Returns the sound file name for a concrete music entry, or null for event references
     * and non-music sounds.
     */
    @Nullable
    private static String getConcreteSoundName(JsonElement soundElement) {
        if (soundElement.isJsonPrimitive()) {
            String soundName = soundElement.getAsString();
            return soundName.startsWith("music/") ? soundName : null;
        }

        if (!soundElement.isJsonObject()) {
            return null;
        }

        JsonObject soundObject = soundElement.getAsJsonObject();
        // If "type" holds an object or array, getAsString throws and loadTracks returns an empty
        // list.
        if (soundObject.has("type") && "event".equals(soundObject.get("type").getAsString())) {
            return null;
        }

        // An object without "name" makes get return null and this line throw, which also empties
        // the whole result in loadTracks.
        String soundName = soundObject.get("name").getAsString();
        return soundName.startsWith("music/") ? soundName : null;
    }

    private static TrackBuilder createBuilder(String soundName) {
        // Only the last path segment names the track, e.g. "music/menu/some_song" gives the title
        // "Some Song" and the resource path "sounds/music/menu/some_song.ogg".
        String title = formatTitle(soundName.substring(soundName.lastIndexOf('/') + 1));
        class_2960 resourceId = class_2960.method_60656("sounds/" + soundName + ".ogg");
        return new TrackBuilder(resourceId, title);
    }

    /**
     * Exact keys are tested before prefixes, and the prefixes end in a dot, so "music.nether"
     * alone falls through to "Minecraft Music" while "music.nether.x" gives "Nether".
     */
    private static String categorize(String eventKey) {
        if (eventKey.equals("music.menu")) {
            return "Menu";
        }
        if (eventKey.equals("music.game")) {
            return "Gameplay";
        }
        if (eventKey.equals("music.creative")) {
            return "Creative";
        }
        if (eventKey.startsWith("music.nether.")) {
            return "Nether";
        }
        if (eventKey.startsWith("music.overworld.")) {
            return "Overworld";
        }
        if (eventKey.equals("music.end") || eventKey.equals("music.dragon") || eventKey.equals("music.credits")) {
            return "The End";
        }
        if (eventKey.equals("music.under_water")) {
            return "Underwater";
        }
        return "Minecraft Music";
    }

    /**
     * Relies on the set's insertion order: {Menu, Gameplay} gives "Menu / Gameplay", and {Menu,
     * Gameplay, Creative} gives "Menu +2", naming only the first category seen.
     */
    private static String formatCategories(LinkedHashSet<String> categories) {
        if (categories.isEmpty()) {
            return "Minecraft Music";
        }
        if (categories.size() == 1) {
            return categories.iterator().next();
        }

        List<String> values = new ArrayList<>(categories);
        if (values.size() == 2) {
            return values.get(0) + " / " + values.get(1);
        }

        return values.get(0) + " +" + (values.size() - 1);
    }

    /**
     * Splits on underscores and skips empty parts, so doubled or leading underscores add no
     * spaces; e.g. "an_old_song__2" becomes "AN Old Song 2".
     */
    private static String formatTitle(String rawName) {
        String[] parts = rawName.split("_");
        StringBuilder builder = new StringBuilder();

        for (String part : parts) {
            if (part.isEmpty()) {
                continue;
            }

            if (!builder.isEmpty()) {
                builder.append(' ');
            }

            if (part.length() <= 2 && part.chars().allMatch(Character::isLetter)) {
                builder.append(part.toUpperCase(Locale.ROOT));
                continue;
            }

            // Parts starting with a digit are kept as they are, so "2b" stays "2b".
            if (Character.isDigit(part.charAt(0))) {
                builder.append(part);
                continue;
            }

            builder.append(Character.toUpperCase(part.charAt(0)));
            if (part.length() > 1) {
                builder.append(part.substring(1));
            }
        }

        return builder.toString();
    }

    @Environment(EnvType.CLIENT)
    private static final class TrackBuilder {
        private final class_2960 resourceId;
        private final String title;
        /**
         * Ordered set: the first category added is the one formatCategories shows first, or alone
         * before "+n".
         */
        private final LinkedHashSet<String> categories = new LinkedHashSet<>();

        private TrackBuilder(class_2960 resourceId, String title) {
            this.resourceId = resourceId;
            this.title = title;
        }
    }
}
