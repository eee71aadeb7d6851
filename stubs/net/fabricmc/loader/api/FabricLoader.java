// Stand-in for Fabric Loader's FabricLoader (Fabric Loader can't be had here).
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
	static FabricLoader getInstance() {
		return FabricLoaderImpl.INSTANCE;
	}

	Path getGameDir();

	Path getConfigDir();
}
