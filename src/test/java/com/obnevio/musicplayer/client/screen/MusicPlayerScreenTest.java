/*
 * Drives the player screen through key presses, clicks, drags and wheel scrolls, and reads the
 * drawn frame as "x,y text" lines. Each test reopens the screen, but the HUD config and the game
 * dir are shared and static. For that reason the tests that change the position, the toggle or the
 * track files put them back before they end.
 */
package com.obnevio.musicplayer.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnevio.musicplayer.Host;
import com.obnevio.musicplayer.MusicPlayerClientBridge;
import com.obnevio.musicplayer.client.audio.DiscPlaybackManager;
import com.obnevio.musicplayer.client.audio.MusicTrack;
import com.obnevio.musicplayer.client.hud.MusicPlayerHudConfig;
import com.obnevio.musicplayer.client.ui.TrackIconRenderer;

import java.awt.image.BufferedImage;
import java.io.PrintStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MusicPlayerScreenTest {
	/**
	 * Relative to the game dir; the same file MusicPlayerHudConfig writes.
	 */
	private static final String CONFIG = "config/musicplayer-hud.json";

	@BeforeAll
	static void start() throws Exception {
		Host.start();
	}

	@BeforeEach
	void openScreen() throws Exception {
		Host.openPlayerScreen();
	}

	private static Object screen() {
		return class_310.method_1551().currentScreen;
	}

	@Test
	void keyMAndTheBridgeOpenThePlayerScreen() throws Exception {
		assertInstanceOf(MusicPlayerScreen.class, screen());
		String frame = Host.frame();
		for (String text : new String[]{"Music Player", "Library", "Controls", "Current track", "None", "All", "Discs", "Game", "Local", "Music Disc", "Play", "Pause", "Stop", "Volume: 100%", "Stopped", "00:00 / 00:00", "Hide HUD", "Reload", "Move HUD"}) {
			Host.at(frame, text);
		}
		// at() matches by prefix, so the first 10 characters of the folder path are enough to find
		// it.
		Host.at(frame, Host.gameDir.resolve("musicplayer").toString().substring(0, 10));
		assertTrue(Files.isDirectory(Host.gameDir.resolve("musicplayer/tracks")));

		class_310.method_1551().method_1507(null);
		// The bridge must open the same screen with no key press.
		MusicPlayerClientBridge.openScreen();
		assertInstanceOf(MusicPlayerScreen.class, screen());
	}

	@Test
	void tabsFilterTheLibrary() throws Exception {
		Host.click("Game");
		String frame = Host.frame();
		// Sorted by title, with the categories of every event that names the file.
		assertTrue(frame.contains("96 Mice ON Venus\n93,107 Gameplay +2\n93,134 Moog City 2\n93,145 Menu\n93,172 SO Below\n93,183 Nether /\n93,192 Underwater\n"), frame);
		assertFalse(frame.contains("Music Disc"), frame);

		Host.click("Local");
		frame = Host.frame();
		assertTrue(frame.contains(" Alpha\n") && frame.contains(" beta\n") && frame.contains(" Local .ogg file\n"), frame);
		// The file that is named .ogg but is not Ogg must be left out of the list.
		assertFalse(frame.contains("not_audio") || frame.contains("Mice ON Venus"), frame);
		// Only Alpha and beta fill the rows at y 96 and 134, so a click at y 180 lands on an empty
		// third row and must play nothing.
		assertEquals("", Host.run("click 100 180"));
		assertNull(DiscPlaybackManager.getCurrentTrack());

		Host.click("Discs");
		frame = Host.frame();
		assertTrue(frame.contains(" Music Disc\n"), frame);
		assertFalse(frame.contains("Alpha") || frame.contains("Mice ON Venus"), frame);
	}

	@Test
	void wheelScrollsTheListWithinItsEnds() throws Exception {
		String before = Host.at(Host.frame(), "item.minecraft.music_disc_cat");
		// Scrolling up at the top does nothing; one step down moves the rows up 12 pixels.
		Host.run("scroll 100 120 1");
		assertEquals(before, Host.at(Host.frame(), "item.minecraft.music_disc_cat"));

		Host.run("scroll 100 120 -1");
		String after = Host.at(Host.frame(), "item.minecraft.music_disc_cat");
		assertEquals(Integer.parseInt(before.split(" ")[1]) - 12, Integer.parseInt(after.split(" ")[1]));
	}

	@Test
	void reloadListsANewLocalFile() throws Exception {
		Host.click("Local");
		// Placed in a subfolder, so the reload is shown to scan below tracks.
		Host.copy(Host.audio("two_seconds.ogg"), "musicplayer/tracks/more/Gamma.ogg");
		assertFalse(Host.frame().contains("Gamma"));

		Host.click("Reload");

		// Gamma sorts after Alpha and beta and takes the third row, at y 172.
		assertTrue(Host.frame().contains("93,172 Gamma\n"));
		Files.delete(Host.gameDir.resolve("musicplayer/tracks/more/Gamma.ogg"));
		// Deleting and reloading restores the two-file list that other tests expect.
		Host.click("Reload");
		assertFalse(Host.frame().contains("Gamma"));
	}

	@Test
	void hudToggleIsSavedAndKeptAfterALoad() throws Exception {
		Host.click("Hide HUD");
		assertTrue(Host.frame().contains(" Show HUD\n"));
		// The toggle is written to disk at once, not only on close.
		assertTrue(Files.readString(Host.gameDir.resolve(CONFIG)).contains("\"enabled\": false"));

		MusicPlayerHudConfig.load();
		openScreen();
		assertTrue(Host.frame().contains(" Show HUD\n"));
		// Turned back on so that later tests see the HUD.
		Host.click("Show HUD");
	}

	@Test
	void placementSavesADragAndEscapeDiscardsIt() throws Exception {
		// Other tests move the HUD, so the drag math needs a known start.
		MusicPlayerHudConfig.setPosition(8, 8);
		Host.click("Move HUD");
		assertInstanceOf(MusicPlayerHudPlacementScreen.class, screen());
		String frame = Host.frame();
		assertTrue(frame.contains(",12 Move HUD\n"), frame);
		Host.at(frame, "Drag the HUD");

		// The press at 10, 10 grabs the HUD at 8, 8; moving 92 and 42 pixels puts it at 100, 50.
		Host.run("click 10 10", "drag 102 52", "release 102 52");
		Host.click("Save");
		assertInstanceOf(MusicPlayerScreen.class, screen());
		String saved = Files.readString(Host.gameDir.resolve(CONFIG));
		assertTrue(saved.contains("\"x\": 100") && saved.contains("\"y\": 50"), saved);

		Host.click("Move HUD");
		// Escape must leave both the file and the in-memory position at 100, 50.
		Host.run("click 110 60", "drag 1000 1000", "release 1000 1000", "key ESCAPE");
		assertInstanceOf(MusicPlayerScreen.class, screen());
		assertEquals(saved, Files.readString(Host.gameDir.resolve(CONFIG)));
		assertEquals(100, MusicPlayerHudConfig.getX());

		Host.click("Move HUD");
		Host.run("click 110 60", "drag 1000 1000", "release 1000 1000");
		Host.click("Save");
		// A drag far outside is held at 427 - 68 and 240 - 28, so the 68x28 HUD stays inside the
		// 427x240 window.
		assertEquals(427 - 68, MusicPlayerHudConfig.getX());
		assertEquals(240 - 28, MusicPlayerHudConfig.getY());
	}

	@Test
	void gameMusicIconsFollowTheCategoryAndOthersShowTheirItem() throws Exception {
		List<String> drawn = new ArrayList<>();
		// Both draw calls are overridden to record the sprite path or the item id instead of
		// drawing.
		class_332 context = new class_332(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), new PrintStream(OutputStream.nullOutputStream())) {
			@Override
			public void method_25290(RenderPipeline pipeline, class_2960 sprite, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
				drawn.add(sprite.getPath().replace("textures/gui/icons/", ""));
			}

			@Override
			public void method_51427(class_1799 item, int x, int y) {
				drawn.add(item.getItem().getId());
			}
		};
		// The last disc, the four game music tracks (Gameplay, Menu, Nether, The End) and two local files.
		for (MusicTrack track : DiscPlaybackManager.getTracks().subList(20, 27)) {
			TrackIconRenderer.render(context, track, 0, 0, 16);
		}

		// Game tracks get a block sprite for their category, while the disc and local files get an
		// item.
		assertEquals(List.of("music_disc_lava_chicken", "grass.png", "cobblestone.png", "netherrack.png", "endstone.png", "note_block", "note_block"), drawn);
		assertFalse(Host.frame().contains("missing texture"));
	}
}
