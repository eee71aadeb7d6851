// Stand-in for Minecraft's Item (Minecraft can't be had here): named item.minecraft.<id>.
package net.minecraft;

public class class_1792 implements class_1935 {
	private final String id;

	public class_1792(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public class_2561 method_63680() {
		return class_2561.method_43471("item.minecraft." + id);
	}
}
