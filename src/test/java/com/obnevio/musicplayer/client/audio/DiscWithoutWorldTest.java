package com.obnevio.musicplayer.client.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnevio.musicplayer.Host;
import com.obnevio.musicplayer.client.mixin.SoundManagerAccessor;
import com.obnevio.musicplayer.client.mixin.SoundSystemAccessor;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class DiscWithoutWorldTest {
	@Test
	void discShowsItsItemNameAndStopsAfterTheGraceOnceSilent() throws Exception {
		Host.start();
		Host.run("key M", "tick");

		assertEquals("[sound] play minecraft:music_disc.13 pitch 1.00 volume 1.00\n", Host.click("Music Disc"));
		String frame = Host.frame();
		assertTrue(frame.contains(" Playing: Music Disc\n") && frame.contains(" 00:00 / 00:00\n"), frame);

		// With no known length the disc plays on while its source does; once the sound system
		// drops the finished sound, the track stops after 8 silent ticks.
		Host.run("tick 100");
		assertNotNull(DiscPlaybackManager.getCurrentTrack());
		class_310 client = class_310.method_1551();
		((SoundSystemAccessor) ((SoundManagerAccessor) client.method_1483()).musicplayer$getSoundSystem()).musicplayer$getSources().clear();
		Host.run("tick 7");
		assertNotNull(DiscPlaybackManager.getCurrentTrack());
		Host.run("tick");
		assertNull(DiscPlaybackManager.getCurrentTrack());
	}
}
