// Stand-in for Minecraft's SoundEvents (Minecraft can't be had here): the disc sounds, as
// minecraft:music_disc.<disc>; unresolved names as in Items.
package net.minecraft;

public final class class_3417 {
	public static final class_6880.class_6883<class_3414> field_14592 = disc("13");
	public static final class_6880.class_6883<class_3414> field_14744 = disc("cat");
	public static final class_6880.class_6883<class_3414> field_14829 = disc("blocks");
	public static final class_6880.class_6883<class_3414> field_15039 = disc("chirp");
	public static final class_6880.class_6883<class_3414> field_14944 = disc("far");
	public static final class_6880.class_6883<class_3414> field_15059 = disc("mall");
	public static final class_6880.class_6883<class_3414> field_15169 = disc("mellohi");
	public static final class_6880.class_6883<class_3414> field_14578 = disc("stal");
	public static final class_6880.class_6883<class_3414> field_14656 = disc("strad");
	public static final class_6880.class_6883<class_3414> field_14838 = disc("ward");
	public static final class_6880.class_6883<class_3414> field_14654 = disc("11");
	public static final class_6880.class_6883<class_3414> field_14759 = disc("wait");
	public static final class_6880.class_6883<class_3414> field_23968 = disc("pigstep");
	public static final class_6880.class_6883<class_3414> field_35343 = disc("otherside");
	public static final class_6880.class_6883<class_3414> field_38924 = disc("5");
	public static final class_6880.class_6883<class_3414> field_44700 = disc("relic");
	public static final class_6880.class_6883<class_3414> field_51524 = disc("creator");
	public static final class_6880.class_6883<class_3414> field_51525 = disc("creator_music_box");
	public static final class_6880.class_6883<class_3414> field_51526 = disc("precipice");
	public static final class_6880.class_6883<class_3414> field_60662 = disc("tears");
	public static final class_6880.class_6883<class_3414> field_61064 = disc("lava_chicken");

	private class_3417() {
	}

	/**
	 * The entry is built directly, with no registry behind it, while Minecraft registers each of
	 * these sound events in its sound registry.
	 */
	private static class_6880.class_6883<class_3414> disc(String name) {
		return new class_6880.class_6883<>(new class_3414(class_2960.method_60656("music_disc." + name)));
	}
}
