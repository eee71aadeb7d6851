// Stand-in for Minecraft's OggAudioStream (Minecraft can't be had here): decodes the whole Ogg
// Vorbis stream with LWJGL's stb_vorbis into 16-bit little-endian PCM.
package net.minecraft;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.sound.sampled.AudioFormat;

import org.lwjgl.stb.STBVorbis;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;

public class class_4228 implements Closeable {
	private final AudioFormat format;
	private final ByteBuffer samples;

	/**
	 * The whole stream is read and decoded up front, where Minecraft decodes it packet by packet
	 * as it reads.
	 */
	public class_4228(InputStream inputStream) throws IOException {
		byte[] bytes = inputStream.readAllBytes();
		ByteBuffer data = ByteBuffer.allocateDirect(bytes.length).put(bytes).flip();
		try (MemoryStack stack = MemoryStack.stackPush()) {
			IntBuffer channels = stack.mallocInt(1);
			IntBuffer sampleRate = stack.mallocInt(1);
			ShortBuffer pcm = STBVorbis.stb_vorbis_decode_memory(data, channels, sampleRate);
			if (pcm == null) {
				throw new IOException("Not an Ogg Vorbis stream");
			}
			samples = ByteBuffer.allocate(pcm.remaining() * 2).order(ByteOrder.LITTLE_ENDIAN);
			samples.asShortBuffer().put(pcm);
			MemoryUtil.memFree(pcm);
			format = new AudioFormat(sampleRate.get(0), 16, channels.get(0), true, false);
		}
	}

	public AudioFormat method_19719() {
		return format;
	}

	public ByteBuffer method_59757() throws IOException {
		return samples;
	}

	@Override
	public void close() {
	}
}
