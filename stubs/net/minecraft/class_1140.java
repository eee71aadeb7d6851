// Stand-in for Minecraft's SoundSystem (Minecraft can't be had here): each played sound gets a
// source of the channel, kept in sources until it is stopped. Mixin does not run here, so it
// implements the mod's accessor itself, as musicplayer.mixins.json makes the real one do.
package net.minecraft;

import com.obnevio.musicplayer.client.mixin.SoundSystemAccessor;

import java.util.HashMap;
import java.util.Map;

public class class_1140 implements SoundSystemAccessor {
	private final class_4235 field_18949 = new class_4235();
	private final Map<class_1113, class_4235.class_4236> field_18950 = new HashMap<>();

	@Override
	public class_4235 musicplayer$getChannel() {
		return field_18949;
	}

	@Override
	public Map<class_1113, class_4235.class_4236> musicplayer$getSources() {
		return field_18950;
	}

	public class_11518 play(class_1113 sound) {
		class_4235.class_4236 sourceManager = field_18949.method_19723(class_4225.class_4105.field_18353).join();
		sourceManager.method_19735(source -> {
			source.setLabel(sound.getId().toString());
			source.method_19639(sound.getPitch());
			source.method_19647(sound.getVolume());
			source.method_19650();
		});
		field_18950.put(sound, sourceManager);
		return class_11518.field_60954;
	}

	public boolean isPlaying(class_1113 sound) {
		class_4235.class_4236 sourceManager = field_18950.get(sound);
		return sourceManager != null && !sourceManager.method_19732();
	}

	public void stop(class_1113 sound) {
		class_4235.class_4236 sourceManager = field_18950.remove(sound);
		if (sourceManager != null) {
			sourceManager.method_19735(class_4224::method_19655);
		}
	}

	public enum class_11518 {
		field_60954,
		field_60955,
		field_60956
	}
}
