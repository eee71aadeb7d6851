/*
 * Builds a music-player screen that lists tracks from DiscPlaybackManager, filtered by a library
 * tab, beside a control panel with play, pause, stop, volume and HUD buttons. Initialization in
 * method_25426 reloads the track sources, computes every layout coordinate from the window size
 * into fields, creates the buttons and the slider, and filters the list. The render, click and
 * scroll handlers then all read those same fields. The visible list, the active tab, the selection
 * and the pixel scroll offset are shared state: each change of tab or reload is followed by
 * refreshVisibleTracks and then clampScroll, in that order, so the selection and offset stay valid
 * for the new list. Playback itself is delegated to DiscPlaybackManager's static methods.
 */
package com.obnevio.musicplayer.client.screen;

import com.obnevio.musicplayer.client.audio.DiscPlaybackManager;
import com.obnevio.musicplayer.client.audio.DiscTrack;
import com.obnevio.musicplayer.client.audio.LocalOggTrack;
import com.obnevio.musicplayer.client.audio.MinecraftMusicTrack;
import com.obnevio.musicplayer.client.audio.MusicTrack;
import com.obnevio.musicplayer.client.hud.MusicPlayerHudConfig;
import com.obnevio.musicplayer.client.ui.TrackIconRenderer;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public final class MusicPlayerScreen extends class_437 {
	private static final int MIN_SCREEN_WIDTH = 290;
	private static final int MIN_SCREEN_HEIGHT = 200;
	private static final int MAX_SCREEN_WIDTH = 320;
	private static final int MAX_SCREEN_HEIGHT = 210;
	private static final int PANEL_PADDING = 12;
	private static final int LIST_ROW_HEIGHT = 38;
	private static final int HEADER_HEIGHT = 56;
	private static final int SCROLL_SPEED = 12;
	private static final int TAB_HEIGHT = 16;
	private static final int TAB_GAP = 3;
	private static final int TAB_ROW_GAP = 3;
	private static final int TAB_PADDING = 8;

	/**
	 * Holds only the active tab's tracks, in the order DiscPlaybackManager.getTracks gives; row
	 * indices, scrolling and hit tests all index into this list.
	 */
	private List<MusicTrack> tracks = List.of();
	private LibraryTab activeTab = LibraryTab.ALL;
	private int screenWidth;
	private int screenHeight;
	private int left;
	private int top;
	private int listX;
	private int listY;
	private int listWidth;
	private int listHeight;
	private int rightX;
	private int rightWidth;
	private int discPreviewX;
	private int discPreviewY;
	private int discPreviewSize;
	/**
	 * Pixel offset of the list's top edge into its content, kept between 0 and getMaxScroll by
	 * clampScroll; the first visible row index is this value divided by LIST_ROW_HEIGHT.
	 */
	private double scrollAmount;
	/**
	 * Starts from the manager's last selected track; refreshVisibleTracks replaces it with the
	 * first visible track, or null, when it is not in the current tab's list.
	 */
	@Nullable
	private MusicTrack selectedTrack = DiscPlaybackManager.getLastSelectedTrack();
	private class_4185 toggleHudButton;
	private class_4185 moveHudButton;
	private class_4185 reloadButton;
	private class_4185 playButton;
	private class_4185 pauseButton;
	private class_4185 stopButton;

	public MusicPlayerScreen() {
		super(class_2561.method_43471("gui.musicplayer.title"));
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		// Track sources are reloaded on every initialization, before the list is filtered at the
		// end of this method.
		DiscPlaybackManager.ensureMinecraftMusicTracksLoaded();
		DiscPlaybackManager.refreshLocalTracks();
		// Worked for a 400 by 300 window, with each size clamped between the MIN and MAX
		// constants: screenWidth = 320 from 376, screenHeight = 210 from 276, left = 40, top = 45,
		// listX = 52, listWidth = max(120, 144) = 144, rightX = 208, rightWidth = 140, listHeight
		// = 110.
		this.screenWidth = class_3532.method_15340(this.field_22789 - 24, MIN_SCREEN_WIDTH, MAX_SCREEN_WIDTH);
		this.screenHeight = class_3532.method_15340(this.field_22790 - 24, MIN_SCREEN_HEIGHT, MAX_SCREEN_HEIGHT);
		this.left = (this.field_22789 - this.screenWidth) / 2;
		this.top = (this.field_22790 - this.screenHeight) / 2;
		this.listX = this.left + PANEL_PADDING;
		// listY sits below a HEADER_HEIGHT band for the library label and the two tab rows, which
		// the render code and getTabBounds place from listY - HEADER_HEIGHT; with top 45 this
		// gives 121.
		this.listY = this.top + HEADER_HEIGHT + 20;
		this.listWidth = Math.max(120, this.screenWidth / 2 - 16);
		this.rightX = this.listX + this.listWidth + PANEL_PADDING;
		this.rightWidth = this.left + this.screenWidth - PANEL_PADDING - this.rightX;
		this.listHeight = this.screenHeight - 100;
		this.discPreviewSize = 36;
		this.discPreviewX = this.rightX + (this.rightWidth - this.discPreviewSize) / 2;
		this.discPreviewY = this.top + 54;

		int buttonHeight = 18;
		int buttonGap = 3;
		int sliderY = this.top + this.screenHeight - 24;
		// The three action buttons stack upward from the slider in 21-pixel steps (buttonHeight +
		// buttonGap), so the play button starts 73 pixels above the slider and the stop button
		// ends 13 pixels above it.
		int buttonY = sliderY - (buttonHeight + buttonGap) * 3 - 10;
		int buttonWidth = this.rightWidth - 12;
		int buttonX = this.rightX + 6;

		// The three top buttons are placed from the panel's right edge, spanning 234 to 160, 156
		// to 82 and 78 to 8 pixels in from it, which leaves a 4-pixel gap between neighbours.
		this.toggleHudButton = this.method_37063(
			class_4185.method_46430(this.getHudToggleText(), button -> this.toggleHud())
				.method_46434(this.left + this.screenWidth - 234, this.top + 8, 74, 16)
				.method_46431()
		);
		this.reloadButton = this.method_37063(
			class_4185.method_46430(class_2561.method_43471("gui.musicplayer.reload"), button -> this.reloadTracks())
				.method_46434(this.left + this.screenWidth - 156, this.top + 8, 74, 16)
				.method_46431()
		);
		this.moveHudButton = this.method_37063(
			class_4185.method_46430(class_2561.method_43471("gui.musicplayer.move_hud"), button -> this.openHudPlacement())
				.method_46434(this.left + this.screenWidth - 78, this.top + 8, 70, 16)
				.method_46431()
		);
		this.playButton = this.method_37063(
			class_4185.method_46430(class_2561.method_43471("gui.musicplayer.play"), button -> this.playSelected())
				.method_46434(buttonX, buttonY, buttonWidth, buttonHeight)
				.method_46431()
		);
		this.pauseButton = this.method_37063(
			class_4185.method_46430(class_2561.method_43471("gui.musicplayer.pause"), button -> this.pausePlayback())
				.method_46434(buttonX, buttonY + buttonHeight + buttonGap, buttonWidth, buttonHeight)
				.method_46431()
		);
		this.stopButton = this.method_37063(
			class_4185.method_46430(class_2561.method_43471("gui.musicplayer.stop"), button -> this.stopPlayback())
				.method_46434(buttonX, buttonY + (buttonHeight + buttonGap) * 2, buttonWidth, buttonHeight)
				.method_46431()
		);
		this.method_37063(new VolumeSlider(buttonX, sliderY, buttonWidth, buttonHeight, DiscPlaybackManager.getVolume()));

		// Filtering runs before clampScroll because the scroll limit depends on the filtered
		// list's size.
		this.refreshVisibleTracks();
		this.clampScroll();
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// Drawing order sets layering: backdrop, outer panel, side panels and borders, labels,
		// then tabs, list and right panel, with the superclass call last so whatever it draws
		// lands on top of the panels.
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0x7A0B0D12);
		int backgroundColor = 0xD0181B22;
		int borderColor = 0xFF5F6A7A;
		int panelColor = 0xCC252A33;
		int selectedColor = 0xCC5577AA;
		int hoverColor = 0x885F6A7A;

		context.method_25294(this.left, this.top, this.left + this.screenWidth, this.top + this.screenHeight, backgroundColor);
		drawBorder(context, this.left, this.top, this.screenWidth, this.screenHeight, borderColor);
		context.method_27534(this.field_22793, this.field_22785, this.left + this.screenWidth / 2, this.top + 12, 0xFFFFFFFF);

		// Both side panels start HEADER_HEIGHT above listY, so the header band with the labels and
		// tabs shares one bordered box with the list.
		context.method_25294(this.listX, this.listY - HEADER_HEIGHT, this.listX + this.listWidth, this.listY + this.listHeight, panelColor);
		context.method_25294(this.rightX, this.listY - HEADER_HEIGHT, this.rightX + this.rightWidth, this.listY + this.listHeight, panelColor);
		drawBorder(context, this.listX, this.listY - HEADER_HEIGHT, this.listWidth, this.listHeight + HEADER_HEIGHT, borderColor);
		drawBorder(context, this.rightX, this.listY - HEADER_HEIGHT, this.rightWidth, this.listHeight + HEADER_HEIGHT, borderColor);

		context.method_51439(this.field_22793, class_2561.method_43471("gui.musicplayer.library"), this.listX + 6, this.listY - HEADER_HEIGHT + 6, 0xFFFFFFFF, false);
		context.method_51439(this.field_22793, class_2561.method_43471("gui.musicplayer.controls"), this.rightX + 6, this.listY - HEADER_HEIGHT + 6, 0xFFFFFFFF, false);
		// The local track directory path is cut to the list panel's width less 12 pixels and
		// printed near the bottom of the screen.
		context.method_51433(
			this.field_22793,
			this.field_22793.method_27523(DiscPlaybackManager.getLocalTrackDirectory(), this.listWidth - 12),
			this.listX + 6,
			this.top + this.screenHeight - 16,
			0xFF8893A1,
			false
		);

		this.renderTabs(context, mouseX, mouseY, selectedColor, hoverColor);
		this.renderTrackList(context, mouseX, mouseY, selectedColor, hoverColor);
		renderRightPanel(context);
		super.method_25394(context, mouseX, mouseY, delta);
	}

	private void renderTrackList(class_332 context, int mouseX, int mouseY, int selectedColor, int hoverColor) {
		// The method_44379 call with the list rectangle and the method_44380 call after the loop
		// bracket the rows, including those that start above or run past the list edges.
		context.method_44379(this.listX, this.listY, this.listX + this.listWidth, this.listY + this.listHeight);
		// Only rows that can touch the visible area are drawn: with scrollAmount 50 and 38-pixel
		// rows, startIndex is 1 and yOffset is listY - 12, so row 1 starts 12 pixels above the
		// list top; listHeight / 38 + 2 rows (4 when listHeight is 110) cover a partial row at
		// each end.
		int startIndex = (int) (this.scrollAmount / LIST_ROW_HEIGHT);
		int visibleRows = this.listHeight / LIST_ROW_HEIGHT + 2;
		int yOffset = this.listY - (int) (this.scrollAmount % LIST_ROW_HEIGHT);

		for (int index = startIndex; index < Math.min(this.tracks.size(), startIndex + visibleRows); index++) {
			MusicTrack track = this.tracks.get(index);
			int rowY = yOffset + (index - startIndex) * LIST_ROW_HEIGHT;
			boolean hovered = isPointInside(mouseX, mouseY, this.listX, rowY, this.listWidth, LIST_ROW_HEIGHT);
			// Selection is matched with equals rather than identity, and a selected row keeps the
			// selection color even while hovered.
			boolean selected = track.equals(this.selectedTrack);

			if (selected) {
				context.method_25294(this.listX + 1, rowY, this.listX + this.listWidth - 1, rowY + LIST_ROW_HEIGHT, selectedColor);
			} else if (hovered) {
				context.method_25294(this.listX + 1, rowY, this.listX + this.listWidth - 1, rowY + LIST_ROW_HEIGHT, hoverColor);
			}

			TrackIconRenderer.render(context, track, this.listX + 6, rowY + 4, 16);
			// Text starts 28 pixels in, right of the 16-pixel icon at 6, and both lines are
			// limited to listWidth - 38, so they end 4 pixels before the scrollbar strip.
			String trackName = this.field_22793.method_27523(track.primaryLabel().getString(), this.listWidth - 38);
			List<class_5481> wrappedSongName = this.field_22793.method_1728(DiscPlaybackManager.getDisplayName(track), this.listWidth - 38);
			context.method_51433(this.field_22793, trackName, this.listX + 28, rowY + 5, selected ? 0xFFFFFFFF : 0xFFD0D7DE, false);

			// At most two wrapped lines of the song name are drawn, 9 pixels apart, below the track
			// name.
			for (int lineIndex = 0; lineIndex < Math.min(2, wrappedSongName.size()); lineIndex++) {
				context.method_51430(this.field_22793, wrappedSongName.get(lineIndex), this.listX + 28, rowY + 16 + lineIndex * 9, selected ? 0xFFD9EEFF : 0xFF9FB0C2, false);
			}
		}

		context.method_44380();
		this.renderScrollbar(context);
	}

	private void renderTabs(class_332 context, int mouseX, int mouseY, int selectedColor, int hoverColor) {
		// A tab's fill is the selection color when active, else the hover color under the mouse,
		// else a fixed dim color; positions come from getTabBounds, the same bounds clickTab
		// tests.
		for (int index = 0; index < LibraryTab.values().length; index++) {
			TabBounds bounds = this.getTabBounds(index);
			LibraryTab tab = LibraryTab.values()[index];
			boolean hovered = isPointInside(mouseX, mouseY, bounds.x(), bounds.y(), bounds.width(), TAB_HEIGHT);
			int color = tab == this.activeTab ? selectedColor : (hovered ? hoverColor : 0x55343B45);
			int textColor = tab == this.activeTab ? 0xFFFFFFFF : 0xFFD0D7DE;
			context.method_25294(bounds.x(), bounds.y(), bounds.x() + bounds.width(), bounds.y() + TAB_HEIGHT, color);
			drawBorder(context, bounds.x(), bounds.y(), bounds.width(), TAB_HEIGHT, 0xCC5F6A7A);
			context.method_27534(this.field_22793, tab.label(), bounds.x() + bounds.width() / 2, bounds.y() + 4, textColor);
		}
	}

	private void renderRightPanel(class_332 context) {
		class_2561 statusText = DiscPlaybackManager.getStatusText();
		MusicTrack currentTrack = DiscPlaybackManager.getCurrentTrack();
		// The icon preview prefers the selected list row and falls back to the playing track,
		// while the title line always names the playing track, or the none label when nothing
		// plays.
		MusicTrack previewTrack = this.selectedTrack != null ? this.selectedTrack : currentTrack;
		class_2561 trackLabel = currentTrack == null ? class_2561.method_43471("gui.musicplayer.none") : DiscPlaybackManager.getTrackTitle(currentTrack);
		int progressBarX = this.rightX + 6;
		int progressBarY = this.top + this.screenHeight - 118;
		int progressBarWidth = this.rightWidth - 12;
		// Fill width is the bar width times the manager's progress, rounded: a 128-pixel bar at
		// progress 0.25 fills 32 pixels.
		int progressBarFill = Math.round(progressBarWidth * DiscPlaybackManager.getProgress());

		context.method_51439(this.field_22793, class_2561.method_43471("gui.musicplayer.current_track"), this.rightX + 6, this.top + 44, 0xFFD8DEE9, false);
		context.method_51433(this.field_22793, this.field_22793.method_27523(trackLabel.getString(), this.rightWidth - 12), this.rightX + 6, this.top + 60, 0xFFFFFFFF, false);
		context.method_25294(this.discPreviewX, this.discPreviewY, this.discPreviewX + this.discPreviewSize, this.discPreviewY + this.discPreviewSize, 0x55343B45);
		drawBorder(context, this.discPreviewX, this.discPreviewY, this.discPreviewSize, this.discPreviewSize, 0xCC5F6A7A);

		if (previewTrack != null) {
			TrackIconRenderer.render(context, previewTrack, this.discPreviewX + (this.discPreviewSize - 16) / 2, this.discPreviewY + (this.discPreviewSize - 16) / 2, 16);
		}

		context.method_51433(this.field_22793, this.field_22793.method_27523(statusText.getString(), this.rightWidth - 12), this.rightX + 6, this.discPreviewY + this.discPreviewSize + 6, 0xFFB6C2CF, false);
		context.method_25294(progressBarX, progressBarY, progressBarX + progressBarWidth, progressBarY + 8, 0x55343B45);
		context.method_25294(progressBarX, progressBarY, progressBarX + progressBarFill, progressBarY + 8, 0xFF88AACC);
		drawBorder(context, progressBarX, progressBarY, progressBarWidth, 8, 0xCC5F6A7A);
		context.method_51439(this.field_22793, DiscPlaybackManager.getProgressText(), this.rightX + 6, progressBarY + 12, 0xFFB6C2CF, false);
	}

	private void renderScrollbar(class_332 context) {
		int scrollbarX = this.listX + this.listWidth - 6;
		context.method_25294(scrollbarX, this.listY, scrollbarX + 4, this.listY + this.listHeight, 0x55343B45);
		// When all rows fit, the thumb fills the whole track and no offset is computed.
		int contentHeight = this.tracks.size() * LIST_ROW_HEIGHT;
		if (contentHeight <= this.listHeight) {
			context.method_25294(scrollbarX, this.listY, scrollbarX + 4, this.listY + this.listHeight, 0xAA708090);
			return;
		}

		// Thumb length is the visible share of the content with a 24-pixel floor: 10 tracks give
		// contentHeight 380, so with listHeight 110 the thumb is max(24, 12100 / 380) = 31,
		// maxThumbOffset is 79, maxScroll is 270, and scrollAmount 135 puts the thumb round(0.5 *
		// 79) = 40 pixels down.
		int thumbHeight = Math.max(24, this.listHeight * this.listHeight / contentHeight);
		int maxThumbOffset = this.listHeight - thumbHeight;
		int maxScroll = this.getMaxScroll();
		int thumbOffset = maxScroll == 0 ? 0 : (int) Math.round(this.scrollAmount / maxScroll * maxThumbOffset);
		context.method_25294(scrollbarX, this.listY + thumbOffset, scrollbarX + 4, this.listY + thumbOffset + thumbHeight, 0xFF88AACC);
	}

	private void playSelected() {
		if (this.selectedTrack != null) {
			// Resumes only when the manager is paused on this same track; any other case, a paused
			// different track included, starts the selection through play. With no selection
			// nothing happens.
			if (DiscPlaybackManager.isPaused() && this.selectedTrack.equals(DiscPlaybackManager.getCurrentTrack())) {
				DiscPlaybackManager.resume();
			} else {
				DiscPlaybackManager.play(this.selectedTrack);
			}
		}
	}

	private void pausePlayback() {
		// Pause is requested only while playback is not already paused.
		if (!DiscPlaybackManager.isPaused()) {
			DiscPlaybackManager.pause();
		}
	}

	private void stopPlayback() {
		DiscPlaybackManager.stop();
	}

	private void openHudPlacement() {
		this.field_22787.method_1507(new MusicPlayerHudPlacementScreen(this));
	}

	private void reloadTracks() {
		// A reload repeats the refresh-then-clamp sequence, because the reloaded list may differ
		// in size and the old selection or offset may no longer fit.
		DiscPlaybackManager.refreshLocalTracks();
		this.refreshVisibleTracks();
		this.clampScroll();
	}

	private void refreshVisibleTracks() {
		// The list is rebuilt from the manager's full list through the active tab's includes test.
		// A null selection takes the first visible track, a selection missing from the new list
		// becomes the first track or null when the list is empty, and a selection still present is
		// kept.
		this.tracks = DiscPlaybackManager.getTracks().stream().filter(this.activeTab::includes).toList();
		if (this.selectedTrack == null && !this.tracks.isEmpty()) {
			this.selectedTrack = this.tracks.getFirst();
		} else if (this.selectedTrack != null && !this.tracks.contains(this.selectedTrack)) {
			this.selectedTrack = this.tracks.isEmpty() ? null : this.tracks.getFirst();
		}
	}

	private void toggleHud() {
		// The new state is saved at once and the label is set again, since the button's text was
		// fixed when it was built.
		MusicPlayerHudConfig.setEnabled(!MusicPlayerHudConfig.isEnabled());
		MusicPlayerHudConfig.save();
		this.toggleHudButton.method_25355(this.getHudToggleText());
	}

	private class_2561 getHudToggleText() {
		return MusicPlayerHudConfig.isEnabled() ? class_2561.method_43471("gui.musicplayer.hide_hud") : class_2561.method_43471("gui.musicplayer.show_hud");
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		// Only clicks whose click.comp_4800().comp_4801() is 0 are handled here; tabs are tested
		// before the list, and anything else falls through to the superclass.
		if (click.comp_4800().comp_4801() == 0 && this.clickTab(click.comp_4798(), click.comp_4799())) {
			return true;
		}

		if (click.comp_4800().comp_4801() == 0 && isPointInside(click.comp_4798(), click.comp_4799(), this.listX, this.listY, this.listWidth, this.listHeight)) {
			// The index can lie past the end when the list is shorter than its area, so the bounds
			// check passes such clicks on to the superclass. A row click both selects the track
			// and starts it.
			int clickedIndex = this.getTrackIndexAt(click.comp_4799());
			if (clickedIndex >= 0 && clickedIndex < this.tracks.size()) {
				this.selectedTrack = this.tracks.get(clickedIndex);
				DiscPlaybackManager.play(this.selectedTrack);
				return true;
			}
		}

		return super.method_25402(click, doubled);
	}

	private boolean clickTab(double mouseX, double mouseY) {
		for (int index = 0; index < LibraryTab.values().length; index++) {
			TabBounds bounds = this.getTabBounds(index);
			if (isPointInside(mouseX, mouseY, bounds.x(), bounds.y(), bounds.width(), TAB_HEIGHT)) {
				this.activeTab = LibraryTab.values()[index];
				// The offset resets before the list is refiltered, so the new tab opens at its
				// first row.
				this.scrollAmount = 0.0D;
				this.refreshVisibleTracks();
				this.clampScroll();
				return true;
			}
		}

		return false;
	}

	private TabBounds getTabBounds(int index) {
		int panelTop = this.listY - HEADER_HEIGHT;
		// The first row sits 18 pixels below the panel top, under the library label, and the
		// second TAB_HEIGHT + TAB_ROW_GAP = 19 pixels lower.
		int firstRowY = panelTop + 18;
		int secondRowY = firstRowY + TAB_HEIGHT + TAB_ROW_GAP;
		// Tabs are laid out in two rows: the first two on the top row, the rest below
		int[] rowBreaks = new int[]{0, 2, LibraryTab.values().length};
		// Indices 0 and 1 fall in row 0, indices 2 onward in row 1.
		int row = index < rowBreaks[1] ? 0 : 1;
		int rowStart = rowBreaks[row];
		int rowEnd = rowBreaks[row + 1];
		int x = this.listX + 4;
		// x adds the width and TAB_GAP of each earlier tab in the same row: if tab 0 is 30 pixels
		// wide, tab 1 starts at listX + 4 + 30 + 3 = listX + 37.
		for (int tabIndex = rowStart; tabIndex < index; tabIndex++) {
			x += this.getTabWidth(LibraryTab.values()[tabIndex]) + TAB_GAP;
		}

		return new TabBounds(x, row == 0 ? firstRowY : secondRowY, this.getTabWidth(LibraryTab.values()[index]));
	}

	private int getTabWidth(LibraryTab tab) {
		// Tabs size to their translated labels: the font's width of the label plus TAB_PADDING.
		return this.field_22793.method_27525(tab.label()) + TAB_PADDING;
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		if (isPointInside(mouseX, mouseY, this.listX, this.listY, this.listWidth, this.listHeight)) {
			// Positive verticalAmount moves toward the top: one notch of 1.0 lowers scrollAmount
			// by 12 pixels before clampScroll bounds it. Scrolling outside the list goes to the
			// superclass.
			this.scrollAmount -= verticalAmount * SCROLL_SPEED;
			this.clampScroll();
			return true;
		}

		return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
	}

	@Override
	public boolean method_25421() {
		return false;
	}

	private int getTrackIndexAt(double mouseY) {
		// The y position is moved into content space by adding the offset: with scrollAmount 50, a
		// click 30 pixels below listY gives 80 / 38 = row 2. Callers first check that the point is
		// inside the list, so relativeY is not negative.
		int relativeY = (int) (mouseY - this.listY + this.scrollAmount);
		return relativeY / LIST_ROW_HEIGHT;
	}

	private int getMaxScroll() {
		// The limit is the content height beyond the visible area, or 0 when all rows fit: 10
		// tracks in a 110-pixel list give 380 - 110 = 270.
		return Math.max(0, this.tracks.size() * LIST_ROW_HEIGHT - this.listHeight);
	}

	private void clampScroll() {
		// Also pulls a stale offset back when a refiltered list is shorter than before.
		this.scrollAmount = class_3532.method_15350(this.scrollAmount, 0.0D, this.getMaxScroll());
	}

	private static boolean isPointInside(double mouseX, double mouseY, int x, int y, int width, int height) {
		// Bounds are half-open, so a point on the shared edge of two adjacent rows or tabs belongs
		// only to the lower or right one.
		return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
	}

	private static void drawBorder(class_332 context, int x, int y, int width, int height, int color) {
		// The four strips lie inside the given rectangle, one pixel thick: top and bottom rows,
		// then left and right columns.
		context.method_25294(x, y, x + width, y + 1, color);
		context.method_25294(x, y + height - 1, x + width, y + height, color);
		context.method_25294(x, y, x + 1, y + height, color);
		context.method_25294(x + width - 1, y, x + width, y + height, color);
	}

	/**
	 * Shows the volume as a percentage and passes each change straight to DiscPlaybackManager;
	 * method_25426 builds it with the manager's current volume.
	 */
	@Environment(EnvType.CLIENT)
	private final class VolumeSlider extends class_357 {
		private VolumeSlider(int x, int y, int width, int height, float value) {
			super(x, y, width, height, class_2561.method_43473(), value);
			// The label is set here so the starting percentage shows before the slider is first
			// moved.
			this.method_25346();
		}

		@Override
		protected void method_25346() {
			// The slider value is scaled by 100 and rounded: 0.456 shows as 46.
			int percent = (int) Math.round(this.field_22753 * 100.0D);
			this.method_25355(class_2561.method_43469("gui.musicplayer.volume", percent));
		}

		@Override
		protected void method_25344() {
			// The value is narrowed to float for the manager with no rounding, unlike the label.
			DiscPlaybackManager.setVolume((float) this.field_22753);
		}
	}

	/**
	 * Each tab pairs a translation key for its label with a test on the track's concrete type;
	 * declaration order sets the tab order and the two-row split in getTabBounds.
	 */
	@Environment(EnvType.CLIENT)
	private enum LibraryTab {
		ALL("gui.musicplayer.tab.all"),
		DISCS("gui.musicplayer.tab.discs"),
		GAME("gui.musicplayer.tab.game"),
		LOCAL("gui.musicplayer.tab.local");

		private final String translationKey;

		LibraryTab(String translationKey) {
			this.translationKey = translationKey;
		}

		private class_2561 label() {
			return class_2561.method_43471(this.translationKey);
		}

		private boolean includes(MusicTrack track) {
			// ALL accepts every track and each other tab accepts only instances of one track
			// class, so a track of any other type appears only under ALL.
			return switch (this) {
				case ALL -> true;
				case DISCS -> track instanceof DiscTrack;
				case GAME -> track instanceof MinecraftMusicTrack minecraftMusicTrack && isGameTrack(minecraftMusicTrack);
				case LOCAL -> track instanceof LocalOggTrack;
			};
		}

		private static boolean isGameTrack(MinecraftMusicTrack track) {
			return true;
		}
	}

	/**
	 * Only x, y and width are kept, since every tab shares TAB_HEIGHT.
	 */
	@Environment(EnvType.CLIENT)
	private record TabBounds(int x, int y, int width) {
	}
}
