// Stand-in for Minecraft's SoundManager (Minecraft can't be had here). Mixin does not run here,
// so it implements the mod's accessor itself, as musicplayer.mixins.json makes the real one do.
package net.minecraft;

import com.obnevio.musicplayer.client.mixin.SoundManagerAccessor;

public class class_1144 implements SoundManagerAccessor {
	private final class_1140 field_5590 = new class_1140();

	@Override
	public class_1140 musicplayer$getSoundSystem() {
		return field_5590;
	}

	public class_1140.class_11518 method_4873(class_1113 sound) {
		return field_5590.play(sound);
	}

	public boolean method_4877(class_1113 sound) {
		return field_5590.isPlaying(sound);
	}

	public void method_4870(class_1113 sound) {
		field_5590.stop(sound);
	}
}
