// Stand-in for Minecraft's OrderedText (Minecraft can't be had here).
package net.minecraft;

public interface class_5481 {
}
