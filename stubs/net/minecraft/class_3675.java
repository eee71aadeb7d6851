// Stand-in for Minecraft's InputUtil (Minecraft can't be had here).
package net.minecraft;

public final class class_3675 {
	private class_3675() {
	}

	public enum class_307 {
		field_1668
	}
}
