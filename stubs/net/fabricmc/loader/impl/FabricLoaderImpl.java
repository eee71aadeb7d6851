// Stand-in for Fabric Loader (it can't be had here): keeps the game dir and starts each mod's
// entrypoints, as named in the fabric.mod.json files on the class path.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
	public static FabricLoaderImpl INSTANCE = new FabricLoaderImpl(Path.of(""));

	private final Path gameDir;

	private FabricLoaderImpl(Path gameDir) {
		this.gameDir = gameDir.toAbsolutePath().normalize();
	}

	@Override
	public Path getGameDir() {
		return gameDir;
	}

	@Override
	public Path getConfigDir() {
		return gameDir.resolve("config");
	}

	/**
	 * Sets the game dir, then creates and calls every "main" entrypoint, then every "client" one.
	 */
	public static void load(Path gameDir) throws IOException, ReflectiveOperationException {
		INSTANCE = new FabricLoaderImpl(gameDir);
		List<JsonObject> entrypoints = new ArrayList<>();
		for (URL url : Collections.list(FabricLoaderImpl.class.getClassLoader().getResources("fabric.mod.json"))) {
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				entrypoints.add(JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints"));
			}
		}
		for (String className : names(entrypoints, "main")) {
			((ModInitializer) create(className)).onInitialize();
		}
		for (String className : names(entrypoints, "client")) {
			((ClientModInitializer) create(className)).onInitializeClient();
		}
	}

	private static List<String> names(List<JsonObject> entrypoints, String kind) {
		List<String> names = new ArrayList<>();
		for (JsonObject object : entrypoints) {
			JsonArray array = object == null ? null : object.getAsJsonArray(kind);
			if (array != null) {
				for (JsonElement element : array) {
					// Only plain class-name strings are read; an entrypoint written as an object
					// with an adapter, which Fabric Loader accepts, makes getAsString throw here.
					names.add(element.getAsString());
				}
			}
		}
		return names;
	}

	private static Object create(String className) throws ReflectiveOperationException {
		// A name with ::, which Fabric Loader takes as a field or method, fails here in
		// Class.forName.
		return Class.forName(className).getDeclaredConstructor().newInstance();
	}
}
