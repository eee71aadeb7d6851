// Stand-in for Fabric Loader's ClientModInitializer (Fabric Loader can't be had here).
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}
