// Stand-in for Minecraft's Items (Minecraft can't be had here): the items the mod names. The disc
// ids of field_44705 and after are the likeliest for the unresolved names, in the code's order.
package net.minecraft;

/**
 * Each item here is only a name: nothing is registered and there is no stack size or component
 * data, unlike Minecraft's Items.
 */
public final class class_1802 {
	public static final class_1792 field_8144 = new class_1792("music_disc_13");
	public static final class_1792 field_8075 = new class_1792("music_disc_cat");
	public static final class_1792 field_8425 = new class_1792("music_disc_blocks");
	public static final class_1792 field_8623 = new class_1792("music_disc_chirp");
	public static final class_1792 field_8502 = new class_1792("music_disc_far");
	public static final class_1792 field_8534 = new class_1792("music_disc_mall");
	public static final class_1792 field_8344 = new class_1792("music_disc_mellohi");
	public static final class_1792 field_8834 = new class_1792("music_disc_stal");
	public static final class_1792 field_8065 = new class_1792("music_disc_strad");
	public static final class_1792 field_8355 = new class_1792("music_disc_ward");
	public static final class_1792 field_8731 = new class_1792("music_disc_11");
	public static final class_1792 field_8806 = new class_1792("music_disc_wait");
	public static final class_1792 field_23984 = new class_1792("music_disc_pigstep");
	public static final class_1792 field_35358 = new class_1792("music_disc_otherside");
	public static final class_1792 field_38973 = new class_1792("music_disc_5");
	public static final class_1792 field_44705 = new class_1792("music_disc_relic");
	public static final class_1792 field_51628 = new class_1792("music_disc_creator");
	public static final class_1792 field_51629 = new class_1792("music_disc_creator_music_box");
	public static final class_1792 field_51630 = new class_1792("music_disc_precipice");
	public static final class_1792 field_60667 = new class_1792("music_disc_tears");
	public static final class_1792 field_61066 = new class_1792("music_disc_lava_chicken");
	public static final class_1792 field_8565 = new class_1792("jukebox");
	public static final class_1792 field_8643 = new class_1792("note_block");

	private class_1802() {
	}
}
