/*
 * Wires the client side together at startup. HUD settings are loaded, the local track folder is
 * created and scanned, the bridge gets a real screen opener, keybindings are registered, and two
 * hooks are added. At the end of every client tick, keybindings are handled before playback
 * advances. Every HUD render pass hands only the draw context to the HUD renderer and ignores the
 * tick counter.
 */
package com.obnevio.musicplayer.client;

import com.obnevio.musicplayer.MusicPlayerClientBridge;
import com.obnevio.musicplayer.client.audio.DiscPlaybackManager;
import com.obnevio.musicplayer.client.hud.MusicPlayerHudConfig;
import com.obnevio.musicplayer.client.hud.MusicPlayerHudRenderer;
import com.obnevio.musicplayer.client.input.MusicPlayerKeybindHandler;
import com.obnevio.musicplayer.client.screen.MusicPlayerScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class MusicPlayerModClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		MusicPlayerHudConfig.load();
		DiscPlaybackManager.initializeLocalLibrary();
		// Until this runs, MusicPlayerClientBridge.openScreen does nothing.
		MusicPlayerClientBridge.registerScreenOpener(MusicPlayerModClient::openScreen);
		MusicPlayerKeybindHandler.register();
		ClientTickEvents.END_CLIENT_TICK.register(MusicPlayerModClient::tickClient);
		HudRenderCallback.EVENT.register((context, tickCounter) -> MusicPlayerHudRenderer.render(context));
	}

	private static void tickClient(class_310 client) {
		MusicPlayerKeybindHandler.tick(client);
		DiscPlaybackManager.tick(client);
	}

	public static void openScreen() {
		class_310 client = class_310.method_1551();
		client.method_1507(new MusicPlayerScreen());
	}
}
