// Stand-in for Minecraft's TextRenderer (Minecraft can't be had here): every character is
// CHAR_WIDTH pixels wide and a line is 9 high.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
	public static final int CHAR_WIDTH = 6;

	public String method_27523(String text, int maxWidth) {
		return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth / CHAR_WIDTH)));
	}

	/**
	 * Breaks at spaces so that each line fits the width; a word longer than the width stands alone.
	 */
	public List<class_5481> method_1728(class_5348 text, int width) {
		List<class_5481> lines = new ArrayList<>();
		StringBuilder line = new StringBuilder();
		for (String word : text.getString().split(" ")) {
			if (!line.isEmpty() && (line.length() + 1 + word.length()) * CHAR_WIDTH > width) {
				lines.add(new Line(line.toString()));
				line.setLength(0);
			}
			line.append(line.isEmpty() ? "" : " ").append(word);
		}
		lines.add(new Line(line.toString()));
		return lines;
	}

	public int method_27525(class_5348 text) {
		return text.getString().length() * CHAR_WIDTH;
	}

	/**
	 * The ordered text of one wrapped line.
	 */
	public record Line(String text) implements class_5481 {
	}
}
