/*
 * Pairs a disc item with its sound-event entry. The item supplies both the icon stack and the
 * primary label, and the sound entry is what playback starts.
 */
package com.obnevio.musicplayer.client.audio;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3414;
import net.minecraft.class_6880;

@Environment(EnvType.CLIENT)
public record DiscTrack(class_1792 item, class_6880.class_6883<class_3414> soundEvent) implements MusicTrack {
	@Override
	public class_1799 createIconStack() {
		return new class_1799(item);
	}

	@Override
	public class_2561 primaryLabel() {
		return item.method_63680();
	}
}
