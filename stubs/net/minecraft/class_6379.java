// Stand-in for Minecraft's Selectable (Minecraft can't be had here).
package net.minecraft;

public interface class_6379 {
}
