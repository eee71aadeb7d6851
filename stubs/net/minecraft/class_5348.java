// Stand-in for Minecraft's StringVisitable (Minecraft can't be had here).
package net.minecraft;

public interface class_5348 {
	String getString();
}
