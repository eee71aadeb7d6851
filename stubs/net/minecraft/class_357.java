// Stand-in for Minecraft's SliderWidget (Minecraft can't be had here): a click or drag sets the
// value from x, then applyValue (when it changed) and updateMessage run.
package net.minecraft;

public abstract class class_357 extends class_339 {
	protected double field_22753;

	public class_357(int x, int y, int width, int height, class_2561 text, double value) {
		super(x, y, width, height, text);
		this.field_22753 = value;
	}

	protected abstract void method_25346();

	protected abstract void method_25344();

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		int handleX = x + (int) (field_22753 * (width - 8));
		context.method_25294(handleX, y, handleX + 8, y + height, 0xFFA0A0A0);
	}

	@Override
	protected void onClick(class_11909 click) {
		onDrag(click);
	}

	@Override
	protected void onDrag(class_11909 click) {
		double value = class_3532.method_15350((click.comp_4798() - (x + 4)) / (width - 8), 0.0D, 1.0D);
		if (value != field_22753) {
			field_22753 = value;
			method_25344();
		}
		method_25346();
	}
}
