// Stand-in for Minecraft's JukeboxSong (Minecraft can't be had here): disc item music_disc_X
// plays the song X of the jukebox song registry.
package net.minecraft;

import java.util.Optional;

public record class_9793(class_6880<class_3414> comp_2835, class_2561 comp_2836, float comp_2837, int comp_2838) {
	private static final String DISC_PREFIX = "music_disc_";

	public int method_60750() {
		return (int) Math.ceil(comp_2837 * 20.0F);
	}

	public static Optional<class_6880<class_9793>> method_60753(class_7225.class_7874 registries, class_1799 stack) {
		String item = stack.getItem().getId();
		if (!item.startsWith(DISC_PREFIX)) {
			return Optional.empty();
		}
		return registries.getJukeboxSong(class_2960.method_60656(item.substring(DISC_PREFIX.length())));
	}
}
