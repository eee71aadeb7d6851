// Stand-in for Minecraft's SoundInstance (Minecraft can't be had here).
package net.minecraft;

public interface class_1113 {
	class_2960 getId();

	float getVolume();

	float getPitch();
}
