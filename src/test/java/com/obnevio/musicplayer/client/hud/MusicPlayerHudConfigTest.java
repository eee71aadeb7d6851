/*
 * Checks that load reads back what save wrote and falls back to defaults when the file is missing
 * or is not JSON. The class state is static, so each test sets values in memory that only a real
 * load can undo.
 */
package com.obnevio.musicplayer.client.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnevio.musicplayer.Host;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MusicPlayerHudConfigTest {
    @BeforeAll
    static void start() throws Exception {
        Host.start();
    }

    @Test
    void settingSurvivesSaveAndNewLoad() {
        MusicPlayerHudConfig.setEnabled(false);
        MusicPlayerHudConfig.setPosition(120, 45);
        MusicPlayerHudConfig.save();
        // Changing the values in memory after save means only a real reread of the file can pass
        // the assertions.
        MusicPlayerHudConfig.setEnabled(true);
        MusicPlayerHudConfig.setPosition(0, 0);

        MusicPlayerHudConfig.load();

        assertFalse(MusicPlayerHudConfig.isEnabled());
        assertEquals(120, MusicPlayerHudConfig.getX());
        assertEquals(45, MusicPlayerHudConfig.getY());
    }

    @Test
    void missingOrUnreadableFileGivesDefaults() throws Exception {
        Path file = Files.createDirectories(Host.gameDir.resolve("config")).resolve("musicplayer-hud.json");
        // null stands for "no file"; the second case writes text that is not JSON.
        for (String content : new String[]{null, "{ not json"}) {
            Files.deleteIfExists(file);
            if (content != null) {
                Files.writeString(file, content);
            }
            // Set away from the default so that a true result can come only from load.
            MusicPlayerHudConfig.setEnabled(false);

            MusicPlayerHudConfig.load();

            assertTrue(MusicPlayerHudConfig.isEnabled());
            assertEquals(8, MusicPlayerHudConfig.getX());
            assertEquals(8, MusicPlayerHudConfig.getY());
        }
    }
}
