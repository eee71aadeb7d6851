// Stand-in for Minecraft's RenderTickCounter (Minecraft can't be had here).
package net.minecraft;

public interface class_9779 {
}
