/*
 * Plays music discs from the player screen, first with no world loaded and then with one. Each
 * test starts on a fresh screen after "leave", so there is no world until a test asks for one. The
 * second test empties the sound system's sources by hand to imitate a finished sound and then
 * counts ticks until the manager lets go of the track.
 */
package com.obnevio.musicplayer.client.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnevio.musicplayer.Host;
import com.obnevio.musicplayer.client.mixin.SoundManagerAccessor;
import com.obnevio.musicplayer.client.mixin.SoundSystemAccessor;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Discs with and without a loaded world.
 */
class DiscWorldTest {
	@BeforeAll
	static void start() throws Exception {
		Host.start();
	}

	@BeforeEach
	void openScreenWithoutAWorld() throws Exception {
		DiscPlaybackManager.stop();
		// "leave" runs before the key press, so the screen opens with no world loaded.
		Host.openPlayerScreen("leave");
	}

	@Test
	void discTakesItsItemNameWithoutAWorldAndItsSongOnceOneIsLoaded() throws Exception {
		// Without a world, the disc is shown under its item name and has a length of 00:00.
		assertEquals("[sound] play minecraft:music_disc.13 pitch 1.00 volume 1.00\n", Host.click("Music Disc"));
		String frame = Host.frame();
		assertTrue(frame.contains(" Playing: Music Disc\n") && frame.contains(" 00:00 / 00:00\n"), frame);

		// The slider at 40%: the disc still plays at pitch 1.
		Host.run("world", "click 279 205");
		// Once a world is loaded, the list shows the disc's song description.
		assertTrue(Host.frame().contains(" C418 - 13\n"));
		// Playing again stops the old sound first; volume follows the slider while pitch stays
		// 1.00.
		assertEquals("[sound] stop minecraft:music_disc.13\n[sound] play minecraft:music_disc.13 pitch 1.00 volume 0.40\n", Host.click("Music Disc"));
		frame = Host.frame();
		assertTrue(frame.contains(" Playing: C418 - 13\n") && frame.contains(" 00:00 / 02:58\n"), frame);
	}

	@Test
	void discOfUnknownLengthStopsEightTicksAfterItsSoundEnds() throws Exception {
		Host.click("item.minecraft.music_disc_cat");
		// The length is unknown, so 100 ticks alone do not end the track.
		Host.run("tick 100");
		assertNotNull(DiscPlaybackManager.getCurrentTrack());

		// The sound system drops a sound once it has finished.
		class_310 client = class_310.method_1551();
		((SoundSystemAccessor) ((SoundManagerAccessor) client.method_1483()).musicplayer$getSoundSystem()).musicplayer$getSources().clear();
		// Seven ticks after the sound is gone the track is still current; the eighth clears it.
		Host.run("tick 7");
		assertNotNull(DiscPlaybackManager.getCurrentTrack());
		Host.run("tick");
		assertNull(DiscPlaybackManager.getCurrentTrack());
	}
}
