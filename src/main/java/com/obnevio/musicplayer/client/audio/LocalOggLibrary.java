/*
 * Finds .ogg files under the musicplayer/tracks folder in the game directory and turns each into a
 * LocalOggTrack with its name and length. Every public method first creates the folder if needed
 * and ignores failures in doing so. During the scan, each file is fully decoded once only to
 * measure its length. The bytes-to-ticks formula is the same one DiscPlaybackManager uses for
 * playback.
 */
package com.obnevio.musicplayer.client.audio;

import com.obnevio.musicplayer.MusicPlayerMod;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_4228;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public final class LocalOggLibrary {
	/**
	 * Resolved once when the class loads.
	 */
	private static final Path TRACK_DIRECTORY = FabricLoader.getInstance()
			.getGameDir()
			.resolve(MusicPlayerMod.MOD_ID)
			.resolve("tracks");

	private LocalOggLibrary() {
	}

	/**
	 * Scans up to 4 levels deep for files ending in .ogg in any case, sorted by file name alone.
	 * Files that fail to decode or have no positive length are skipped. If the walk cannot be
	 * opened or fails part way, the result is empty.
	 */
	public static List<LocalOggTrack> loadTracks() {
		ensureTrackDirectoryExists();
		List<LocalOggTrack> tracks = new ArrayList<>();
		// Files directly inside the folder are at depth 1, so files in up to three nested
		// subfolders are found.
		try (Stream<Path> files = Files.walk(TRACK_DIRECTORY, 4)) {
			files
					.filter(Files::isRegularFile)
					.filter(LocalOggLibrary::isOggFile)
					.sorted(Comparator.comparing(path -> path.getFileName().toString().toLowerCase(Locale.ROOT)))
					.forEach(path -> {
						Integer lengthTicks = readLengthTicks(path);
						if (lengthTicks != null && lengthTicks > 0) {
							tracks.add(new LocalOggTrack(path, stripExtension(path.getFileName().toString()), lengthTicks));
						}
					});
		} catch (IOException | UncheckedIOException ignored) {
		}

		return tracks;
	}

	public static Path getTrackDirectory() {
		return ensureTrackDirectoryExists();
	}

	/**
	 * Failures are ignored and the path is returned anyway, so a caller may get a folder that does
	 * not exist.
	 */
	public static Path ensureTrackDirectoryExists() {
		try {
			Files.createDirectories(TRACK_DIRECTORY);
		} catch (IOException ignored) {
		}
		return TRACK_DIRECTORY;
	}

	private static boolean isOggFile(Path path) {
		return path.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(".ogg");
	}

	/**
	 * Returns null on read or decode errors or a non-positive frame rate; otherwise the result is
	 * at least 1 tick.
	 */
	private static @Nullable Integer readLengthTicks(Path path) {
		try (InputStream inputStream = Files.newInputStream(path); class_4228 audioStream = new class_4228(inputStream)) {
			int sampleBytes = audioStream.method_59757().remaining();
			int frameSize = Math.max(1, audioStream.method_19719().getFrameSize());
			float frameRate = audioStream.method_19719().getFrameRate();
			if (frameRate <= 0.0F) {
				return null;
			}

			int frameCount = sampleBytes / frameSize;
			return Math.max(1, Math.round(frameCount / frameRate * 20.0F));
		} catch (IOException ignored) {
			return null;
		}
	}

	/**
	 * Drops only the last extension: song.ogg gives song and a.b.ogg gives a.b. A name like .ogg,
	 * whose only dot is first, stays unchanged.
	 */
	private static String stripExtension(String fileName) {
		int extensionIndex = fileName.lastIndexOf('.');
		return extensionIndex > 0 ? fileName.substring(0, extensionIndex) : fileName;
	}
}
