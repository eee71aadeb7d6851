// Stand-in for Minecraft's MinecraftClient (Minecraft can't be had here): the client that the
// host in net.minecraft.client.main.Main drives.
package net.minecraft;

import net.minecraft.client.main.GameResources;

public class class_310 {
	private static class_310 instance;

	public final class_327 field_1772 = new class_327();
	public class_638 field_1687;
	public class_437 currentScreen;
	private final class_1041 window = new class_1041();
	private final class_1144 soundManager = new class_1144();

	public class_310() {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public class_3300 method_1478() {
		return GameResources.INSTANCE;
	}

	public class_1144 method_1483() {
		return soundManager;
	}

	public class_1041 method_22683() {
		return window;
	}

	/**
	 * Null just closes the screen, even with no world loaded, where Minecraft would open its title
	 * screen instead.
	 */
	public void method_1507(class_437 screen) {
		currentScreen = screen;
		if (screen != null) {
			screen.init(this, window.method_4486(), window.method_4502());
		}
	}
}
