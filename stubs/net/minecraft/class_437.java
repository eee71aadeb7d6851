// Stand-in for Minecraft's Screen (Minecraft can't be had here): init sets the size and rebuilds
// the children; clicks go to the child under the pointer, drags and releases to the one clicked.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_364, class_4068 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	public int field_22789;
	public int field_22790;
	protected class_327 field_22793;
	private final List<class_364> children = new ArrayList<>();
	private class_364 focused;

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public final void init(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = client.field_1772;
		this.field_22789 = width;
		this.field_22790 = height;
		this.children.clear();
		this.focused = null;
		this.method_25426();
	}

	protected void method_25426() {
	}

	public void method_25419() {
		this.field_22787.method_1507(null);
	}

	public boolean method_25421() {
		return true;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_364 child : List.copyOf(children)) {
			((class_4068) child).method_25394(context, mouseX, mouseY, delta);
		}
	}

	protected <T extends class_364 & class_4068 & class_6379> T method_37063(T drawableElement) {
		children.add(drawableElement);
		return drawableElement;
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		for (class_364 child : List.copyOf(children)) {
			if (child.method_25402(click, doubled)) {
				focused = child;
				return true;
			}
		}
		return false;
	}

	/**
	 * A drag with any button reaches the clicked child; Minecraft passes on left drags only, and
	 * only while dragging.
	 */
	@Override
	public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
		return focused != null && focused.method_25403(click, deltaX, deltaY);
	}

	@Override
	public boolean method_25406(class_11909 click) {
		return focused != null && focused.method_25406(click);
	}

	/**
	 * Scrolls reach no child here; Minecraft passes them to the child under the pointer.
	 */
	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		return false;
	}
}
