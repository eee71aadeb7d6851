/*
 * Keeps a single playback slot on the client, so only one track is current at a time. A disc track
 * plays as a registered game sound. A streamable track is decoded whole into memory and fed to a
 * sound-system source that this class holds directly. All state is static and shared: play, pause,
 * resume, stop and setVolume change it. Tick, which the client calls once per tick, counts elapsed
 * ticks, keeps paused sources paused, and stops the track once its length is reached or it stays
 * unreported as playing. Lengths and disc titles come from caches filled on demand.
 */
package com.obnevio.musicplayer.client.audio;

import com.obnevio.musicplayer.client.mixin.SoundManagerAccessor;
import com.obnevio.musicplayer.client.mixin.SoundSystemAccessor;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import javax.sound.sampled.AudioFormat;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_4224;
import net.minecraft.class_4225;
import net.minecraft.class_4228;
import net.minecraft.class_4231;
import net.minecraft.class_4235;
import net.minecraft.class_6880;
import net.minecraft.class_9793;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public final class DiscPlaybackManager {
	/**
	 * Ticks a track may go unreported as playing before tick treats it as finished; at 20 ticks
	 * per second this is 0.4 s.
	 */
	private static final int FINISH_GRACE_TICKS = 8;
	/**
	 * Fixed disc list, always listed first by getTracks. Its first entry is the initial
	 * lastSelectedTrack, so something is selected before anything plays.
	 */
	private static final List<DiscTrack> VANILLA_TRACKS = List.of(
			new DiscTrack(class_1802.field_8144, class_3417.field_14592),
			new DiscTrack(class_1802.field_8075, class_3417.field_14744),
			new DiscTrack(class_1802.field_8425, class_3417.field_14829),
			new DiscTrack(class_1802.field_8623, class_3417.field_15039),
			new DiscTrack(class_1802.field_8502, class_3417.field_14944),
			new DiscTrack(class_1802.field_8534, class_3417.field_15059),
			new DiscTrack(class_1802.field_8344, class_3417.field_15169),
			new DiscTrack(class_1802.field_8834, class_3417.field_14578),
			new DiscTrack(class_1802.field_8065, class_3417.field_14656),
			new DiscTrack(class_1802.field_8355, class_3417.field_14838),
			new DiscTrack(class_1802.field_8731, class_3417.field_14654),
			new DiscTrack(class_1802.field_8806, class_3417.field_14759),
			new DiscTrack(class_1802.field_23984, class_3417.field_23968),
			new DiscTrack(class_1802.field_35358, class_3417.field_35343),
			new DiscTrack(class_1802.field_38973, class_3417.field_38924),
			new DiscTrack(class_1802.field_44705, class_3417.field_44700),
			new DiscTrack(class_1802.field_51628, class_3417.field_51524),
			new DiscTrack(class_1802.field_51629, class_3417.field_51525),
			new DiscTrack(class_1802.field_51630, class_3417.field_51526),
			new DiscTrack(class_1802.field_60667, class_3417.field_60662),
			new DiscTrack(class_1802.field_61066, class_3417.field_61064)
	);
	/**
	 * Entries are never removed. Only lengths read from a loaded world's song are cached.
	 */
	private static final Map<DiscTrack, Integer> TRACK_LENGTH_CACHE = new HashMap<>();
	/**
	 * Song titles per disc, stored only once a loaded world resolved the song, and never cleared.
	 */
	private static final Map<DiscTrack, class_2561> TRACK_TITLE_CACHE = new HashMap<>();
	/**
	 * Lengths measured when a streamable track was decoded for playback. They override the track's
	 * own lengthTicks, and only positive values are stored.
	 */
	private static final Map<MusicTrack, Integer> STREAM_TRACK_LENGTH_CACHE = new HashMap<>();
	/**
	 * Replaced as a whole by the refresh methods rather than changed in place.
	 */
	private static List<MinecraftMusicTrack> minecraftMusicTracks = List.of();
	private static List<LocalOggTrack> localTracks = List.of();
	/**
	 * Always within 0 to 1 after setVolume. It is passed to new sounds when they start and to the
	 * live source on change.
	 */
	private static float volume = 1.0F;
	/**
	 * Null when nothing is playing; stop clears it, including when a track ends or fails to start.
	 */
	private static @Nullable MusicTrack currentTrack;
	/**
	 * Unlike currentTrack, this survives stop, so the last choice stays known after playback ends.
	 */
	private static @Nullable MusicTrack lastSelectedTrack = VANILLA_TRACKS.getFirst();
	/**
	 * Set only for disc tracks. Streamable tracks use the two local fields below instead, and the
	 * type of currentTrack decides which set is consulted.
	 */
	private static @Nullable class_1113 currentSound;
	private static @Nullable class_4235.class_4236 currentLocalSourceManager;
	private static @Nullable class_4231 currentLocalSound;
	private static boolean paused;
	/**
	 * Counts ticks while the track is reported playing, and partly during a stall; reset on every
	 * play and stop.
	 */
	private static int elapsedTicks;
	/**
	 * Consecutive ticks the current track was not reported playing; any playing tick resets it to
	 * 0.
	 */
	private static int stalledTicks;

	private DiscPlaybackManager() {
	}

	/**
	 * Builds a fresh list on each call, in the order discs, game music, local files, so callers
	 * can change it without touching the stored lists.
	 */
	public static List<MusicTrack> getTracks() {
		List<MusicTrack> tracks = new ArrayList<>(VANILLA_TRACKS.size() + minecraftMusicTracks.size() + localTracks.size());
		tracks.addAll(VANILLA_TRACKS);
		tracks.addAll(minecraftMusicTracks);
		tracks.addAll(localTracks);
		return tracks;
	}

	public static void initializeLocalLibrary() {
		LocalOggLibrary.ensureTrackDirectoryExists();
		refreshLocalTracks();
	}

	public static void refreshMinecraftMusicTracks() {
		minecraftMusicTracks = MinecraftMusicLibrary.loadTracks();
	}

	/**
	 * If loading gives an empty list, the list stays empty and the next call loads again.
	 */
	public static void ensureMinecraftMusicTracksLoaded() {
		if (minecraftMusicTracks.isEmpty()) {
			refreshMinecraftMusicTracks();
		}
	}

	public static void refreshLocalTracks() {
		localTracks = LocalOggLibrary.loadTracks();
	}

	public static String getLocalTrackDirectory() {
		return LocalOggLibrary.getTrackDirectory().toString();
	}

	public static @Nullable MusicTrack getCurrentTrack() {
		return currentTrack;
	}

	public static @Nullable MusicTrack getLastSelectedTrack() {
		return lastSelectedTrack;
	}

	public static boolean isPaused() {
		return paused;
	}

	public static float getVolume() {
		return volume;
	}

	/**
	 * Clamps first, e.g. 1.5 becomes 1.0 and -0.2 becomes 0.0. It then pushes the value to
	 * whichever source kind the current track uses; with nothing playing, only the stored value
	 * changes.
	 */
	public static void setVolume(float volume) {
		DiscPlaybackManager.volume = class_3532.method_15363(volume, 0.0F, 1.0F);
		if (currentTrack instanceof StreamableMusicTrack) {
			updateCurrentLocalSource(sourceManager -> sourceManager.method_19735(source -> source.method_19647(DiscPlaybackManager.volume)));
		} else {
			updateCurrentVanillaSource(sourceManager -> sourceManager.method_19735(source -> source.method_19647(DiscPlaybackManager.volume)));
		}
	}

	/**
	 * When the client has no sound manager, nothing happens, not even stopping the old track.
	 * Otherwise the previous track is fully stopped before the new one becomes current. If the
	 * streamable path fails it calls stop, which leaves currentTrack null while lastSelectedTrack
	 * keeps the requested track.
	 */
	public static void play(MusicTrack track) {
		class_310 client = class_310.method_1551();
		if (client.method_1483() == null) {
			return;
		}

		stop();
		currentTrack = track;
		lastSelectedTrack = track;
		paused = false;
		elapsedTicks = 0;
		stalledTicks = 0;

		if (track instanceof DiscTrack discTrack) {
			playVanillaTrack(client, discTrack);
		} else if (track instanceof StreamableMusicTrack streamableTrack) {
			playStreamableTrack(client, streamableTrack);
		}
	}

	/**
	 * The flag is set even when no live source is found, and tick then re-applies the pause on
	 * every tick.
	 */
	public static void pause() {
		if (currentTrack == null || paused) {
			return;
		}

		if (currentTrack instanceof StreamableMusicTrack) {
			updateCurrentLocalSource(sourceManager -> sourceManager.method_19735(class_4224::method_19653));
		} else {
			updateCurrentVanillaSource(sourceManager -> sourceManager.method_19735(class_4224::method_19653));
		}
		paused = true;
	}

	/**
	 * Mirror of pause; it does nothing unless a track is current and paused.
	 */
	public static void resume() {
		if (currentTrack == null || !paused) {
			return;
		}

		if (currentTrack instanceof StreamableMusicTrack) {
			updateCurrentLocalSource(sourceManager -> sourceManager.method_19735(class_4224::method_19654));
		} else {
			updateCurrentVanillaSource(sourceManager -> sourceManager.method_19735(class_4224::method_19654));
		}
		paused = false;
	}

	/**
	 * The disc sound is stopped through the sound manager and the local source is closed before
	 * the references are cleared, because both steps need those references. lastSelectedTrack and
	 * volume are kept.
	 */
	public static void stop() {
		class_310 client = class_310.method_1551();
		if (client.method_1483() != null && currentSound != null) {
			client.method_1483().method_4870(currentSound);
		}

		closeCurrentLocalSound();
		currentSound = null;
		currentTrack = null;
		paused = false;
		elapsedTicks = 0;
		stalledTicks = 0;
	}

	/**
	 * A playing track stops as soon as elapsedTicks reaches its known length, even if the source
	 * is still reported playing.
	 */
	public static void tick(class_310 client) {
		if (currentTrack == null) {
			return;
		}

		// Keep the source paused in case the sound system resumed it on its own
		if (paused) {
			if (currentTrack instanceof StreamableMusicTrack) {
				updateCurrentLocalSource(sourceManager -> sourceManager.method_19735(class_4224::method_19653));
			} else {
				updateCurrentVanillaSource(sourceManager -> sourceManager.method_19735(class_4224::method_19653));
			}
			return;
		}

		int lengthTicks = getTrackLengthTicks(currentTrack);
		if (lengthTicks > 0 && elapsedTicks >= lengthTicks) {
			stop();
			return;
		}

		if (isCurrentTrackPlaying(client)) {
			elapsedTicks++;
			stalledTicks = 0;
			return;
		}

		// Not reported as playing: allow a short grace period before treating the track as finished
		stalledTicks++;
		// During a stall, elapsed time keeps advancing only while elapsed plus stalled stays below
		// the length, so progress does not jump past the end.
		if (lengthTicks > 0 && elapsedTicks + stalledTicks < lengthTicks) {
			elapsedTicks++;
		}

		// With a known length, a stall ends the track only after the grace period and once elapsed
		// plus stalled reaches the length. Example with length 100 and elapsed 95: stalls move
		// elapsed to 96 and 97, then it holds, and the 8th stalled tick meets 97 + 8 >= 100 and
		// stops. With no known length, the grace period alone decides.
		if (lengthTicks > 0) {
			if (elapsedTicks >= lengthTicks || (stalledTicks >= FINISH_GRACE_TICKS && elapsedTicks + stalledTicks >= lengthTicks)) {
				stop();
			}
		} else if (stalledTicks >= FINISH_GRACE_TICKS) {
			stop();
		}
	}

	/**
	 * Uses translation keys and passes the track title as the argument whenever a track is
	 * current.
	 */
	public static class_2561 getStatusText() {
		if (currentTrack == null) {
			return class_2561.method_43471("gui.musicplayer.status.stopped");
		}

		if (paused) {
			return class_2561.method_43469("gui.musicplayer.status.paused", getTrackTitle(currentTrack));
		}

		return class_2561.method_43469("gui.musicplayer.status.playing", getTrackTitle(currentTrack));
	}

	/**
	 * Discs use the song title when a world is loaded; other tracks use their own primary label.
	 */
	public static class_2561 getTrackTitle(MusicTrack track) {
		if (track instanceof DiscTrack) {
			return getDisplayName(track);
		}

		return track.primaryLabel();
	}

	/**
	 * Disc titles from a loaded world's song are cached; the item-label fallback used when no world
	 * is loaded is not, so a world loaded later still gives the song's title.
	 */
	public static class_2561 getDisplayName(MusicTrack track) {
		if (track instanceof DiscTrack discTrack) {
			class_2561 cachedTitle = TRACK_TITLE_CACHE.get(discTrack);
			if (cachedTitle != null) {
				return cachedTitle;
			}

			Optional<class_6880<class_9793>> songEntry = getSongEntry(discTrack);
			class_2561 title = songEntry
					.map(song -> song.comp_349().comp_2836())
					.orElse(discTrack.primaryLabel());
			if (songEntry.isPresent()) {
				TRACK_TITLE_CACHE.put(discTrack, title);
			}
			return title;
		}

		// Game music shows its category here rather than its own label. Any other track falls
		// through to getSecondaryLabel, which gives local files a fixed translated label.
		if (track instanceof MinecraftMusicTrack minecraftMusicTrack) {
			return minecraftMusicTrack.categoryLabel();
		}

		return getSecondaryLabel(track);
	}

	/**
	 * For discs this is the same song title that getDisplayName gives.
	 */
	public static class_2561 getSecondaryLabel(MusicTrack track) {
		if (track instanceof DiscTrack discTrack) {
			return getDisplayName(discTrack);
		}

		if (track instanceof MinecraftMusicTrack minecraftMusicTrack) {
			return minecraftMusicTrack.categoryLabel();
		}

		return class_2561.method_43471("gui.musicplayer.local_ogg");
	}

	/**
	 * Fraction of the known length, clamped to 0..1; e.g. 150 of 300 ticks gives 0.5. An unknown
	 * length gives 0 instead of dividing by zero.
	 */
	public static float getProgress() {
		if (currentTrack == null) {
			return 0.0F;
		}

		int lengthTicks = getTrackLengthTicks(currentTrack);
		if (lengthTicks <= 0) {
			return 0.0F;
		}

		return class_3532.method_15363((float) elapsedTicks / lengthTicks, 0.0F, 1.0F);
	}

	/**
	 * Divides ticks by 20 to get whole seconds, truncating: 1250 ticks give 62 s, shown as 01:02.
	 * An unknown length shows a total of 00:00.
	 */
	public static class_2561 getProgressText() {
		if (currentTrack == null) {
			return class_2561.method_43470("00:00 / 00:00");
		}

		int elapsedSeconds = elapsedTicks / 20;
		int totalSeconds = getTrackLengthTicks(currentTrack) / 20;
		return class_2561.method_43470(formatTime(elapsedSeconds) + " / " + formatTime(totalSeconds));
	}

	/**
	 * Volume is given when the sound is created. If the sound system already has a source for the
	 * sound, the volume is also set directly on that source.
	 */
	private static void playVanillaTrack(class_310 client, DiscTrack track) {
		class_3414 soundEvent = track.soundEvent().comp_349();
		currentSound = class_1109.method_4757(soundEvent, 1.0F, volume);
		client.method_1483().method_4873(currentSound);
		updateCurrentVanillaSource(sourceManager -> sourceManager.method_19735(source -> source.method_19647(volume)));
	}

	/**
	 * Every failure path calls stop, so no half-started state remains. The decoded buffer is
	 * released if no usable source manager is obtained.
	 */
	private static void playStreamableTrack(class_310 client, StreamableMusicTrack track) {
		SoundSystemAccessor soundSystem = getSoundSystemAccessor(client);
		if (soundSystem == null) {
			stop();
			return;
		}

		DecodedSound decodedSound = loadDecodedSound(client, track);
		if (decodedSound == null) {
			stop();
			return;
		}

		class_4231 staticSound = decodedSound.sound();
		// join blocks the calling thread until the source manager is available.
		class_4235.class_4236 sourceManager = soundSystem.musicplayer$getChannel().method_19723(class_4225.class_4105.field_18352).join();
		if (sourceManager == null || sourceManager.method_19732()) {
			staticSound.method_19687();
			stop();
			return;
		}

		// The source is set up inside the manager's action with the decoded buffer, the current
		// volume and fixed settings.
		sourceManager.method_19735(source -> {
			source.method_19642(staticSound);
			source.method_19647(volume);
			source.method_19639(1.0F);
			source.method_19649(true);
			source.method_19657();
			source.method_19650();
		});

		// Only positive lengths are cached, so a failed measurement leaves the track's own length
		// in use.
		if (decodedSound.lengthTicks() > 0) {
			STREAM_TRACK_LENGTH_CACHE.put(track, decodedSound.lengthTicks());
		}
		// Stored only after success; until then, stop has no local source to close.
		currentLocalSound = staticSound;
		currentLocalSourceManager = sourceManager;
	}

	/**
	 * Decodes the whole stream into one in-memory buffer and measures the length from its byte
	 * count. Returns null when the track gives no stream or reading fails. Both streams are closed
	 * by the try blocks either way.
	 */
	private static @Nullable DecodedSound loadDecodedSound(class_310 client, StreamableMusicTrack track) {
		try (InputStream inputStream = track.openStream(client)) {
			if (inputStream == null) {
				return null;
			}

			try (class_4228 audioStream = new class_4228(inputStream)) {
				AudioFormat format = audioStream.method_19719();
				ByteBuffer buffer = audioStream.method_59757();
				return new DecodedSound(new class_4231(buffer, format), getLengthTicks(buffer.remaining(), format));
			}
		} catch (IOException ignored) {
			return null;
		}
	}

	/**
	 * For streamable tracks, playing means the held source manager is not yet closed. An error
	 * while asking drops and releases the local references. Disc tracks ask the sound manager
	 * about currentSound.
	 */
	private static boolean isCurrentTrackPlaying(class_310 client) {
		if (currentTrack instanceof StreamableMusicTrack) {
			if (currentLocalSourceManager == null) {
				return false;
			}

			try {
				return !currentLocalSourceManager.method_19732();
			} catch (RuntimeException ignored) {
				clearCurrentLocalReferences();
				return false;
			}
		}

		return currentSound != null && client.method_1483().method_4877(currentSound);
	}

	/**
	 * Without a song entry a disc's length is 0, not cached, and the track then counts as having no
	 * known length.
	 */
	private static int getTrackLengthTicks(MusicTrack track) {
		// Streamable lengths prefer the value measured at playback over the track's own.
		if (track instanceof StreamableMusicTrack) {
			Integer cachedLength = STREAM_TRACK_LENGTH_CACHE.get(track);
			if (cachedLength != null && cachedLength > 0) {
				return cachedLength;
			}

			return ((StreamableMusicTrack) track).lengthTicks();
		}

		DiscTrack discTrack = (DiscTrack) track;
		Integer cachedLength = TRACK_LENGTH_CACHE.get(discTrack);
		if (cachedLength != null) {
			return cachedLength;
		}

		Optional<class_6880<class_9793>> songEntry = getSongEntry(discTrack);
		int length = songEntry
				.map(song -> song.comp_349().method_60750())
				.orElse(0);
		if (songEntry.isPresent()) {
			TRACK_LENGTH_CACHE.put(discTrack, length);
		}
		return length;
	}

	/**
	 * Song lookup needs the loaded world's registries. With no world the result is empty, and
	 * callers fall back to labels and length 0.
	 */
	private static Optional<class_6880<class_9793>> getSongEntry(DiscTrack track) {
		class_310 client = class_310.method_1551();
		if (client.field_1687 == null) {
			return Optional.empty();
		}

		return class_9793.method_60753(client.field_1687.method_30349(), new class_1799(track.item()));
	}

	/**
	 * Finds the sound system's source manager for currentSound. Nothing happens when there is no
	 * sound, no sound manager or no source yet.
	 */
	private static void updateCurrentVanillaSource(Consumer<class_4235.class_4236> action) {
		if (currentSound == null) {
			return;
		}

		class_310 client = class_310.method_1551();
		SoundSystemAccessor soundSystem = getSoundSystemAccessor(client);
		if (soundSystem == null) {
			return;
		}

		class_4235.class_4236 sourceManager = soundSystem.musicplayer$getSources().get(currentSound);
		if (sourceManager != null) {
			action.accept(sourceManager);
		}
	}

	/**
	 * A failing action means the local source is unusable, so the references are dropped and the
	 * buffer is released.
	 */
	private static void updateCurrentLocalSource(Consumer<class_4235.class_4236> action) {
		if (currentLocalSourceManager == null) {
			return;
		}

		try {
			action.accept(currentLocalSourceManager);
		} catch (RuntimeException ignored) {
			clearCurrentLocalReferences();
		}
	}

	/**
	 * Reaches the sound system through the accessor mixins; null when the client has no sound
	 * manager.
	 */
	private static @Nullable SoundSystemAccessor getSoundSystemAccessor(class_310 client) {
		if (client.method_1483() == null) {
			return null;
		}

		return (SoundSystemAccessor) ((SoundManagerAccessor) client.method_1483()).musicplayer$getSoundSystem();
	}

	/**
	 * Stops the source only while it is still open, and then releases the decoded buffer in the same
	 * queued action, after the stop. Errors are ignored because the references are cleared
	 * afterwards regardless.
	 */
	private static void closeCurrentLocalSound() {
		if (currentLocalSourceManager != null) {
			try {
				if (!currentLocalSourceManager.method_19732()) {
					class_4231 sound = currentLocalSound;
					currentLocalSourceManager.method_19735(source -> {
						source.method_19655();
						sound.method_19687();
					});
					// Nulled here so clearCurrentLocalReferences below does not release the
					// buffer; only the queued action releases it, after the stop. If the manager
					// was already closed, the field stays set and is released directly below.
					currentLocalSound = null;
				}
			} catch (RuntimeException ignored) {
			}
		}

		clearCurrentLocalReferences();
	}

	/**
	 * Example: 44100 Hz stereo 16-bit audio has 4-byte frames, so 1,764,000 bytes are 441,000
	 * frames, which is 10 s or 200 ticks. A zero or negative frame rate gives 0. Otherwise the
	 * result is at least 1, even for an empty buffer.
	 */
	private static int getLengthTicks(int sampleBytes, AudioFormat format) {
		int frameSize = Math.max(1, format.getFrameSize());
		float frameRate = format.getFrameRate();
		if (frameRate <= 0.0F) {
			return 0;
		}

		int frameCount = sampleBytes / frameSize;
		return Math.max(1, Math.round(frameCount / frameRate * 20.0F));
	}

	/**
	 * Releases the buffer only if it is still held here.
	 */
	private static void clearCurrentLocalReferences() {
		currentLocalSourceManager = null;
		if (currentLocalSound != null) {
			currentLocalSound.method_19687();
			currentLocalSound = null;
		}
	}

	/**
	 * Negative input counts as 0, and minutes are not capped: 3725 s gives 62:05.
	 */
	private static String formatTime(int totalSeconds) {
		int minutes = Math.max(0, totalSeconds) / 60;
		int seconds = Math.max(0, totalSeconds) % 60;
		return String.format("%02d:%02d", minutes, seconds);
	}

	/**
	 * Decoded audio paired with its length in ticks.
	 */
	@Environment(EnvType.CLIENT)
	private record DecodedSound(class_4231 sound, int lengthTicks) {
	}
}
