// Stand-in for Minecraft's SoundEngine (Minecraft can't be had here).
package net.minecraft;

public final class class_4225 {
	private class_4225() {
	}

	public enum class_4105 {
		field_18352,
		field_18353
	}
}
