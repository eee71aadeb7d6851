// Stand-in for Minecraft's KeyBinding (Minecraft can't be had here): a press of a registered
// binding's key is counted until wasPressed reports it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 implements Comparable<class_304> {
	private static final List<class_304> REGISTERED = new ArrayList<>();

	private final String translationKey;
	private final int code;
	private int timesPressed;

	/**
	 * The type and category are dropped here and only the code is kept; Minecraft keeps the
	 * category for its controls list.
	 */
	public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
		this.translationKey = translationKey;
		this.code = code;
	}

	public static void register(class_304 keyBinding) {
		REGISTERED.add(keyBinding);
	}

	public static void onKeyPressed(int code) {
		for (class_304 keyBinding : REGISTERED) {
			if (keyBinding.code == code) {
				keyBinding.timesPressed++;
			}
		}
	}

	public boolean method_1436() {
		if (timesPressed == 0) {
			return false;
		}
		timesPressed--;
		return true;
	}

	@Override
	public int compareTo(class_304 other) {
		return translationKey.compareTo(other.translationKey);
	}

	public record class_11900(class_2960 comp_4879) {
		public static class_11900 method_74698(class_2960 id) {
			return new class_11900(id);
		}
	}
}
