/*
 * Drives playback the way a player would, by clicking on the player screen, and checks the lines
 * the sound system prints and the text drawn in each frame. The manager's state is static and
 * shared by every test. The stop and volume reset before each test keep one test's track or volume
 * from leaking into the next. Time moves with tick commands at 20 ticks per second.
 */
package com.obnevio.musicplayer.client.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnevio.musicplayer.Host;
import com.obnevio.musicplayer.client.hud.MusicPlayerHudConfig;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Playback through the player screen.
 */
class DiscPlaybackManagerTest {
	/**
	 * Label the sound system prints for Alpha.ogg: one channel, 8000 Hz, three seconds long.
	 */
	private static final String ALPHA = "pcm 1ch 8000Hz 3.00s";

	@BeforeAll
	static void start() throws Exception {
		Host.start();
	}

	@BeforeEach
	void openScreen() throws Exception {
		DiscPlaybackManager.stop();
		// Without this reset, the 0.40 left by the volume test would change every expected play
		// line.
		DiscPlaybackManager.setVolume(1.0F);
		Host.openPlayerScreen();
	}

	private static String playLocal(String name) throws Exception {
		Host.click("Local");
		return Host.click(name);
	}

	@Test
	void localFilePlaysForItsMeasuredLengthThenStops() throws Exception {
		assertEquals("[sound] play " + ALPHA + " pitch 1.00 volume 1.00\n", playLocal("Alpha"));
		String frame = Host.frame();
		assertTrue(frame.contains(" Playing: Alpha\n") && frame.contains(" 00:00 / 00:03\n"), frame);

		// 40 ticks make 2 seconds, and 2 of 3 seconds is shown as 67%.
		Host.run("tick 40");
		frame = Host.frame();
		assertTrue(frame.contains(" 00:02 / 00:03\n") && frame.contains(" 67%\n"), frame);

		// After 60 ticks in all, exactly 3.00 s, nothing is printed yet; the stop comes on the
		// 61st tick.
		assertEquals("", Host.run("tick 20"));
		assertEquals("[sound] stop " + ALPHA + "\n", Host.run("tick"));
		assertNull(DiscPlaybackManager.getCurrentTrack());
		assertTrue(Host.frame().contains(" Stopped\n"));
	}

	@Test
	void gameMusicIsDecodedFromTheResourcesAndAMissingFileLeavesThePlayerStopped() throws Exception {
		Host.click("Game");
		assertEquals("[sound] play " + ALPHA + " pitch 1.00 volume 1.00\n", Host.click("Mice ON Venus"));
		Host.at(Host.frame(), "Playing: Mice ON Ven");

		// The Moog City 2 file is not in the game dir, so choosing it stops the current track and
		// plays nothing.
		assertEquals("[sound] stop " + ALPHA + "\n", Host.click("Moog City 2"));
		assertNull(DiscPlaybackManager.getCurrentTrack());
	}

	@Test
	void pauseHoldsTheTrackAndPlayResumesIt() throws Exception {
		playLocal("Alpha");
		Host.run("tick 20");

		assertEquals("[sound] pause " + ALPHA + "\n", Host.click("Pause"));
		// 20 ticks were played before the pause, so the clock must still read 00:01 after 100
		// paused ticks.
		Host.run("tick 100");
		String frame = Host.frame();
		assertTrue(frame.contains(" Paused: Alpha\n") && frame.contains(" 00:01 / 00:03\n"), frame);

		assertEquals("[sound] resume " + ALPHA + "\n", Host.click("Play"));
		assertTrue(Host.frame().contains(" Playing: Alpha\n"));
	}

	@Test
	void volumeReachesThePlayingSourceAndLaterPlays() throws Exception {
		playLocal("Alpha");

		// The slider spans x 227 to 355 at y 201; x 279 is 40%.
		assertEquals("[sound] volume " + ALPHA + " 0.40\n", Host.run("click 279 205"));
		assertTrue(Host.frame().contains(" Volume: 40%\n"));

		// endsWith skips Alpha's stop line; beta keeps the 0.40 volume set while Alpha played.
		assertTrue(Host.click("beta").endsWith("[sound] play pcm 2ch 8000Hz 2.00s pitch 1.00 volume 0.40\n"));
	}

	@Test
	void hudShowsWhilePlayingAndIsPulledBackIntoTheWindow() throws Exception {
		class_310.method_1551().method_1507(null);
		MusicPlayerHudConfig.setPosition(500, 300);
		// With no screen open and nothing playing, no percent text, and so no HUD, is drawn.
		assertFalse(Host.frame().contains("%"));

		DiscPlaybackManager.play(DiscPlaybackManager.getTracks().getLast());
		// The window is 427x240 and the HUD is 68x28, so 500, 300 is pulled back to 359, 212.
		assertEquals("383,217 0%\n", Host.frame());
		assertEquals(427 - 68, MusicPlayerHudConfig.getX());
		// Reloading from disk and still reading 212 shows that the pulled-back position was also
		// saved.
		MusicPlayerHudConfig.load();
		assertEquals(240 - 28, MusicPlayerHudConfig.getY());

		MusicPlayerHudConfig.setEnabled(false);
		assertEquals("", Host.frame());
		MusicPlayerHudConfig.setEnabled(true);
	}
}
