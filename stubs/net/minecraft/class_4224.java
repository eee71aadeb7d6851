// Stand-in for Minecraft's Source (Minecraft can't be had here): there is no audio device, so a
// source keeps its state and prints a "[sound] ..." line for each play, pause, resume, stop and
// change of volume.
package net.minecraft;

import java.util.Locale;

public final class class_4224 {
	private enum State { INITIAL, PLAYING, PAUSED, STOPPED }

	private State state = State.INITIAL;
	private String label = "source";
	private float volume = 1.0F;
	private float pitch = 1.0F;

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean isStopped() {
		return state == State.STOPPED;
	}

	public void method_19650() {
		state = State.PLAYING;
		print(String.format(Locale.ROOT, "play %s pitch %.2f volume %.2f", label, pitch, volume));
	}

	public void method_19653() {
		if (state == State.PLAYING) {
			state = State.PAUSED;
			print("pause " + label);
		}
	}

	public void method_19654() {
		if (state == State.PAUSED) {
			state = State.PLAYING;
			print("resume " + label);
		}
	}

	public void method_19655() {
		if (state != State.STOPPED) {
			state = State.STOPPED;
			print("stop " + label);
		}
	}

	public void method_19657() {
	}

	public void method_19639(float pitch) {
		this.pitch = pitch;
	}

	public void method_19647(float volume) {
		if (volume != this.volume && (state == State.PLAYING || state == State.PAUSED)) {
			print(String.format(Locale.ROOT, "volume %s %.2f", label, volume));
		}
		this.volume = volume;
	}

	public void method_19649(boolean relative) {
	}

	public void method_19642(class_4231 sound) {
		this.label = sound.toString();
	}

	private static void print(String line) {
		System.out.println("[sound] " + line);
	}
}
