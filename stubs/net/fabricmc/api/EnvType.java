// Stand-in for Fabric Loader's EnvType (Fabric Loader can't be had here).
package net.fabricmc.api;

public enum EnvType {
	CLIENT,
	SERVER
}
