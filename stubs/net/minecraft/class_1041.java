// Stand-in for Minecraft's Window (Minecraft can't be had here): a fixed 427x240 GUI.
package net.minecraft;

public final class class_1041 {
	public int method_4486() {
		return 427;
	}

	public int method_4502() {
		return 240;
	}
}
