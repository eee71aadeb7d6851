// Stand-in for Minecraft's ItemConvertible (Minecraft can't be had here).
package net.minecraft;

public interface class_1935 {
}
