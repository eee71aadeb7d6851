// Stand-in for Fabric API's KeyBindingHelper (Fabric API can't be had here): the binding counts
// presses of its key from the moment it is registered.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
	private KeyBindingHelper() {
	}

	public static class_304 registerKeyBinding(class_304 keyBinding) {
		class_304.register(keyBinding);
		return keyBinding;
	}
}
