// Stand-in for Minecraft's ClickableWidget (Minecraft can't be had here): a box with its message
// centred in it that takes left clicks and drags inside it.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_6379 {
	protected final int x;
	protected final int y;
	protected final int width;
	protected final int height;
	private class_2561 message;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(x, y, x + width, y + height, 0xFF3C3C3C);
		context.method_27534(class_310.method_1551().field_1772, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
	}

	/**
	 * There is no active or visible check and no click sound, unlike Minecraft.
	 */
	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		if (click.method_74245() != 0 || click.comp_4798() < x || click.comp_4798() >= x + width || click.comp_4799() < y || click.comp_4799() >= y + height) {
			return false;
		}
		onClick(click);
		return true;
	}

	/**
	 * A drag with any button reaches onDrag here; Minecraft passes on left-button drags only.
	 */
	@Override
	public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
		onDrag(click);
		return true;
	}

	protected void onClick(class_11909 click) {
	}

	protected void onDrag(class_11909 click) {
	}
}
