// Stand-in for Minecraft's DrawContext (Minecraft can't be had here): draws into an image and
// prints every text it draws, one a line, as "x,y text"; a character is drawn as a block. As in
// the game, a text colour is ARGB, and a text with alpha 0 is not drawn.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Optional;

import javax.imageio.ImageIO;

public class class_332 {
	private final Graphics2D graphics;
	private final PrintStream out;
	private final Deque<Rectangle> scissors = new ArrayDeque<>();

	public class_332(BufferedImage image, PrintStream out) {
		this.graphics = image.createGraphics();
		this.out = out;
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		graphics.setColor(new Color(color, true));
		graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}

	public void method_25290(RenderPipeline pipeline, class_2960 sprite, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		Optional<class_3298> resource = class_310.method_1551().method_1478().method_14486(sprite);
		BufferedImage texture = null;
		if (resource.isPresent()) {
			try (InputStream stream = resource.get().method_14482()) {
				texture = ImageIO.read(stream);
			} catch (IOException ignored) {
			}
		}
		if (texture == null) {
			// A missing sprite is only reported and nothing is drawn, where Minecraft draws its
			// missing-texture pattern.
			out.println("missing texture " + sprite);
			return;
		}
		int scaleX = texture.getWidth() / textureWidth;
		int scaleY = texture.getHeight() / textureHeight;
		int sourceX = (int) u * scaleX;
		int sourceY = (int) v * scaleY;
		graphics.drawImage(texture, x, y, x + width, y + height, sourceX, sourceY, sourceX + width * scaleX, sourceY + height * scaleY, null);
	}

	/**
	 * The shadow flag is ignored, so no shadow is drawn as Minecraft would. A text is skipped
	 * whole when its start point lies outside the scissor, where the game clips it pixel by pixel.
	 */
	public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
		Rectangle scissor = scissors.peek();
		if (scissor != null && !scissor.contains(x, y) || color >>> 24 == 0) {
			return;
		}
		out.println(x + "," + y + " " + text);
		graphics.setColor(new Color(color, true));
		for (int index = 0; index < text.length(); index++) {
			if (text.charAt(index) != ' ') {
				graphics.fillRect(x + index * class_327.CHAR_WIDTH, y + 1, class_327.CHAR_WIDTH - 1, 7);
			}
		}
	}

	public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
		method_51433(textRenderer, text.getString(), x, y, color, shadow);
	}

	public void method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
		method_51433(textRenderer, ((class_327.Line) text).text(), x, y, color, shadow);
	}

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		method_51433(textRenderer, text.getString(), centerX - textRenderer.method_27525(text) / 2, y, color, true);
	}

	/**
	 * Items are drawn as a plain 16x16 square.
	 */
	public void method_51427(class_1799 item, int x, int y) {
		method_25294(x, y, x + 16, y + 16, 0xFF8B8B8B);
	}

	public void method_44379(int x1, int y1, int x2, int y2) {
		Rectangle scissor = new Rectangle(x1, y1, x2 - x1, y2 - y1);
		if (!scissors.isEmpty()) {
			scissor = scissor.intersection(scissors.peek());
		}
		scissors.push(scissor);
		graphics.setClip(scissor);
	}

	public void method_44380() {
		scissors.pop();
		graphics.setClip(scissors.peek());
	}
}
