// Stand-in for Minecraft's ClientWorld (Minecraft can't be had here): a loaded world with its
// registries.
package net.minecraft;

public class class_638 {
	private final class_5455 registryManager;

	public class_638(class_5455 registryManager) {
		this.registryManager = registryManager;
	}

	public class_5455 method_30349() {
		return registryManager;
	}
}
