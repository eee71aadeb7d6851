// Stand-in for Minecraft's StaticSound (Minecraft can't be had here): a decoded PCM buffer.
package net.minecraft;

import java.nio.ByteBuffer;
import java.util.Locale;

import javax.sound.sampled.AudioFormat;

public class class_4231 {
	private ByteBuffer sample;
	private final AudioFormat format;

	public class_4231(ByteBuffer sample, AudioFormat format) {
		this.sample = sample;
		this.format = format;
	}

	/**
	 * Only drops the buffer, where Minecraft frees its native memory.
	 */
	public void method_19687() {
		sample = null;
	}

	@Override
	public String toString() {
		float seconds = sample == null ? 0.0F : sample.remaining() / (float) format.getFrameSize() / format.getFrameRate();
		return String.format(Locale.ROOT, "pcm %dch %.0fHz %.2fs", format.getChannels(), format.getSampleRate(), seconds);
	}
}
