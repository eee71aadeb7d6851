// Stand-in for Minecraft's main class (Minecraft can't be had here). It does Fabric Loader's part
// (the mods' entrypoints), then reads commands, one a line, from standard input until it ends:
//   key NAME                 a key (a letter or ESCAPE) is pressed
//   tick [N]                 N client ticks; nothing else advances time
//   click|drag|release X Y [BUTTON], scroll X Y AMOUNT    the mouse, on the open screen
//   world, leave             load or unload a world (jukebox songs from <game dir>/data)
//   frame FILE.png           draws a frame of the window and prints every text drawn
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_1041;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_9779;
import net.minecraft.class_9793;

import org.lwjgl.glfw.GLFW;

public final class Main {
	private static class_310 client;
	private static double mouseX;
	private static double mouseY;

	private Main() {
	}

	public static void main(String[] args) throws Exception {
		Path gameDir = Path.of("");
		for (int index = 0; index + 1 < args.length; index++) {
			if (args[index].equals("--gameDir")) {
				gameDir = Path.of(args[index + 1]);
			}
		}
		start(gameDir);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			run(line);
		}
	}

	public static class_310 start(Path gameDir) throws IOException, ReflectiveOperationException {
		Files.createDirectories(gameDir);
		client = new class_310();
		FabricLoaderImpl.load(gameDir);
		return client;
	}

	public static void run(String line) throws IOException {
		String[] words = line.trim().split("\\s+");
		class_437 screen = client.currentScreen;
		switch (words[0]) {
			case "" -> {
			}
			case "key" -> {
				// A letter's code is its upper-case character, as GLFW numbers its letter keys;
				// for example, a gives 65, the code of A.
				int code = words[1].equalsIgnoreCase("ESCAPE") ? GLFW.GLFW_KEY_ESCAPE : Character.toUpperCase(words[1].charAt(0));
				// With a screen open, only Escape does anything and it closes the screen at once;
				// Minecraft hands each key to the screen's own handler.
				if (screen == null) {
					class_304.onKeyPressed(code);
				} else if (code == GLFW.GLFW_KEY_ESCAPE) {
					screen.method_25419();
				}
			}
			case "tick" -> {
				for (int count = words.length > 1 ? Integer.parseInt(words[1]) : 1; count > 0; count--) {
					ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
				}
			}
			case "click", "drag", "release", "scroll" -> mouse(screen, words);
			case "world" -> {
				Map<class_2960, class_6880<class_9793>> songs = loadJukeboxSongs();
				client.field_1687 = new class_638(id -> Optional.ofNullable(songs.get(id)));
			}
			case "leave" -> client.field_1687 = null;
			case "frame" -> frame(Path.of(words[1]));
			default -> System.out.println("unknown command: " + line);
		}
	}

	private static void mouse(class_437 screen, String[] words) {
		double x = Double.parseDouble(words[1]);
		double y = Double.parseDouble(words[2]);
		if (screen == null) {
			System.out.println("no screen is open");
			return;
		}
		if (words[0].equals("scroll")) {
			screen.method_25401(x, y, 0.0D, Double.parseDouble(words[3]));
			return;
		}
		class_11909 click = new class_11909(x, y, new class_11910(words.length > 3 ? Integer.parseInt(words[3]) : 0, 0));
		switch (words[0]) {
			case "click" -> screen.method_25402(click, false);
			// The delta is measured from the last click, drag or release, since nothing else moves
			// the pointer here.
			case "drag" -> screen.method_25403(click, x - mouseX, y - mouseY);
			default -> screen.method_25406(click);
		}
		mouseX = x;
		mouseY = y;
	}

	private static void frame(Path file) throws IOException {
		class_1041 window = client.method_22683();
		BufferedImage image = new BufferedImage(window.method_4486(), window.method_4502(), BufferedImage.TYPE_INT_ARGB);
		class_332 context = new class_332(image, System.out);
		// Only the Fabric HUD callbacks and then the open screen are drawn, on a blank image, with
		// no world or vanilla HUD.
		HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {
		});
		if (client.currentScreen != null) {
			client.currentScreen.method_25394(context, (int) mouseX, (int) mouseY, 0.0F);
		}
		ImageIO.write(image, "png", file.toFile());
	}

	/**
	 * Reads <game dir>/data/minecraft/jukebox_song/NAME.json, in the game's format, as song minecraft:NAME.
	 */
	private static Map<class_2960, class_6880<class_9793>> loadJukeboxSongs() throws IOException {
		Map<class_2960, class_6880<class_9793>> songs = new HashMap<>();
		Path directory = FabricLoader.getInstance().getGameDir().resolve("data/minecraft/jukebox_song");
		if (!Files.isDirectory(directory)) {
			return songs;
		}
		try (Stream<Path> files = Files.list(directory)) {
			for (Path file : files.filter(path -> path.toString().endsWith(".json")).toList()) {
				try (Reader reader = Files.newBufferedReader(file)) {
					JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
					String name = file.getFileName().toString();
					String[] sound = json.get("sound_event").getAsString().split(":", 2);
					class_9793 song = new class_9793(
						new class_6880.class_6883<>(new class_3414(sound.length == 2 ? class_2960.method_60655(sound[0], sound[1]) : class_2960.method_60656(sound[0]))),
						text(json.get("description")),
						json.get("length_in_seconds").getAsFloat(),
						json.has("comparator_output") ? json.get("comparator_output").getAsInt() : 0
					);
					songs.put(class_2960.method_60656(name.substring(0, name.length() - 5)), new class_6880.class_6883<>(song));
				}
			}
		}
		return songs;
	}

	/**
	 * Only a plain string, or an object's translate or text key, is read; Minecraft's text format
	 * also allows arrays, styles and other content.
	 */
	private static class_2561 text(JsonElement json) {
		if (json.isJsonPrimitive()) {
			return class_2561.method_43470(json.getAsString());
		}
		JsonObject object = json.getAsJsonObject();
		return object.has("translate") ? class_2561.method_43471(object.get("translate").getAsString()) : class_2561.method_43470(object.get("text").getAsString());
	}
}
