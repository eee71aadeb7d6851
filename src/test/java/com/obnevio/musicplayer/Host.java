package com.obnevio.musicplayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

/**
 * Starts the stand-in host with the mod on a new game dir made from src/test/resources/gamedir
 * (two local .ogg files, a file named .ogg that is not Ogg, sounds.json with one music file, a
 * jukebox song) and runs its typed commands.
 */
public final class Host {
	public static Path gameDir;

	private Host() {
	}

	public static void start() throws Exception {
		gameDir = Files.createTempDirectory("musicplayer");
		Path fixtures = Path.of(Host.class.getResource("/gamedir").toURI());
		try (Stream<Path> files = Files.walk(fixtures)) {
			for (Path file : files.filter(Files::isRegularFile).toList()) {
				copy(file, fixtures.relativize(file).toString());
			}
		}
		copy(audio("three_seconds.ogg"), "musicplayer/tracks/Alpha.ogg");
		copy(audio("two_seconds.ogg"), "musicplayer/tracks/beta.ogg");
		copy(audio("three_seconds.ogg"), "assets/minecraft/sounds/music/game/mice_on_venus.ogg");
		Main.start(gameDir);
	}

	public static Path audio(String name) throws Exception {
		return Path.of(Host.class.getResource("/audio/" + name).toURI());
	}

	public static void copy(Path file, String target) throws Exception {
		Path path = gameDir.resolve(target);
		Files.createDirectories(path.getParent());
		Files.copy(file, path, StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Runs the commands and returns what they printed.
	 */
	public static String run(String... commands) throws Exception {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		PrintStream standardOut = System.out;
		System.setOut(new PrintStream(output, true));
		try {
			for (String command : commands) {
				Main.run(command);
			}
		} finally {
			System.setOut(standardOut);
		}
		return output.toString();
	}

	/**
	 * Closes any open screen, then opens the player screen with its key, as a player would.
	 */
	public static void openPlayerScreen(String... before) throws Exception {
		class_310.method_1551().method_1507(null);
		run(before);
		run("key M", "tick");
	}

	public static String frame() throws Exception {
		return run("frame " + gameDir.resolve("frame.png"));
	}

	/**
	 * The "x y" of the first text in the frame that starts with the given text, moved one pixel in.
	 */
	public static String at(String frame, String text) {
		for (String line : frame.split("\n")) {
			String[] parts = line.split(" ", 2);
			if (parts.length == 2 && parts[1].startsWith(text)) {
				String[] xy = parts[0].split(",");
				return (Integer.parseInt(xy[0]) + 1) + " " + (Integer.parseInt(xy[1]) + 1);
			}
		}
		throw new AssertionError("no text " + text + " in the frame:\n" + frame);
	}

	/**
	 * Clicks the text that the open screen shows, as a player would.
	 */
	public static String click(String text) throws Exception {
		return run("click " + at(frame(), text));
	}
}
