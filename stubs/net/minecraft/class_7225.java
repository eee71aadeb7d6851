// Stand-in for Minecraft's RegistryWrapper (Minecraft can't be had here): of its registries the
// mod reads only the jukebox songs.
package net.minecraft;

import java.util.Optional;

public interface class_7225<T> {
	interface class_7874 {
		Optional<class_6880<class_9793>> getJukeboxSong(class_2960 id);
	}
}
