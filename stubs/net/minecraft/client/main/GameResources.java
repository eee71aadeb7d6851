// Stand-in for the game's resource manager (Minecraft can't be had here): ns:path is
// <game dir>/assets/ns/path when that file exists, else the class-path resource assets/ns/path.
package net.minecraft.client.main;

import java.net.MalformedURLException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

public final class GameResources implements class_3300 {
	public static final GameResources INSTANCE = new GameResources();

	private GameResources() {
	}

	@Override
	public Optional<class_3298> method_14486(class_2960 id) {
		String name = "assets/" + id.getNamespace() + "/" + id.getPath();
		Path file = FabricLoader.getInstance().getGameDir().resolve(name);
		try {
			if (Files.isRegularFile(file)) {
				return Optional.of(new class_3298(file.toUri().toURL()));
			}
		} catch (MalformedURLException exception) {
			throw new IllegalArgumentException(exception);
		}
		return Optional.ofNullable(GameResources.class.getClassLoader().getResource(name)).map(class_3298::new);
	}
}
