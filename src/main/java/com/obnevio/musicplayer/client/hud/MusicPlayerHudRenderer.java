/*
 * Draws a fixed-size panel with the current track's icon, a percentage and a progress bar, all
 * read from DiscPlaybackManager. render is the gated path; it pulls the saved position back inside
 * the window and saves it again when it changed. renderPlacementPreview draws the same panel
 * highlighted at given coordinates. clampX, clampY and isInside share WIDTH and HEIGHT with the
 * drawing, so hit tests match the panel.
 */
package com.obnevio.musicplayer.client.hud;

import com.obnevio.musicplayer.client.audio.DiscPlaybackManager;
import com.obnevio.musicplayer.client.audio.MusicTrack;
import com.obnevio.musicplayer.client.ui.TrackIconRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class MusicPlayerHudRenderer {
    public static final int WIDTH = 68;
    public static final int HEIGHT = 28;

    private MusicPlayerHudRenderer() {
    }

    public static void render(class_332 context) {
        if (!MusicPlayerHudConfig.isEnabled()) {
            return;
        }

        MusicTrack track = DiscPlaybackManager.getCurrentTrack();
        if (track == null) {
            return;
        }

        class_310 client = class_310.method_1551();
        int x = clampX(MusicPlayerHudConfig.getX(), client.method_22683().method_4486());
        int y = clampY(MusicPlayerHudConfig.getY(), client.method_22683().method_4502());
        // Persist the position if it had to be pulled back on screen
        if (x != MusicPlayerHudConfig.getX() || y != MusicPlayerHudConfig.getY()) {
            MusicPlayerHudConfig.setPosition(x, y);
            MusicPlayerHudConfig.save();
        }

        renderAt(context, x, y, track, false);
    }

    public static void renderPlacementPreview(class_332 context, int x, int y) {
        MusicTrack track = DiscPlaybackManager.getCurrentTrack();
        if (track == null) {
            // Falls back to the last selected track so a preview can still be drawn when nothing
            // is playing.
            track = DiscPlaybackManager.getLastSelectedTrack();
        }

        if (track == null) {
            return;
        }

        renderAt(context, x, y, track, true);
    }

    public static int clampX(int x, int screenWidth) {
        // For x = 400 and screenWidth = 320 the result is 252; when the screen is narrower than
        // WIDTH, the inner max keeps the bound at 0, so the panel sits at the left edge.
        return Math.max(0, Math.min(x, Math.max(0, screenWidth - WIDTH)));
    }

    public static int clampY(int y, int screenHeight) {
        return Math.max(0, Math.min(y, Math.max(0, screenHeight - HEIGHT)));
    }

    public static boolean isInside(double mouseX, double mouseY, int x, int y) {
        // Half-open bounds: the pixel at x + WIDTH is already outside.
        return mouseX >= x && mouseX < x + WIDTH && mouseY >= y && mouseY < y + HEIGHT;
    }

    private static void renderAt(class_332 context, int x, int y, MusicTrack track, boolean highlighted) {
        int backgroundColor = highlighted ? 0xCC20242D : 0xA0141820;
        int borderColor = highlighted ? 0xFFF6D365 : 0xCC5F6A7A;
        int progressWidth = 40;
        int progressX = x + 24;
        int progressY = y + 16;
        // At progress 0.5 the fill is round(40 * 0.5) = 20 pixels wide.
        int fillWidth = Math.round(progressWidth * DiscPlaybackManager.getProgress());

        context.method_25294(x, y, x + WIDTH, y + HEIGHT, backgroundColor);
        drawBorder(context, x, y, WIDTH, HEIGHT, borderColor);

        try {
            TrackIconRenderer.render(context, track, x + 4, y + 6, 16);
        } catch (RuntimeException ignored) {
            // Fall back to the plain item icon
            context.method_51427(track.createIconStack(), x + 4, y + 6);
        }

        // Progress 0.456 is shown as "46%"; the doubled percent sign prints one literal %.
        context.method_51433(
                class_310.method_1551().field_1772,
                String.format("%d%%", Math.round(DiscPlaybackManager.getProgress() * 100.0f)),
                progressX,
                y + 5,
                -1,
                false
        );

        // The background track goes first, then the fill over it, then the outline last so it
        // stays visible at both ends.
        context.method_25294(progressX, progressY, progressX + progressWidth, progressY + 5, 0x55343B45);
        context.method_25294(progressX, progressY, progressX + fillWidth, progressY + 5, 0xFF88AACC);
        drawBorder(context, progressX, progressY, progressWidth, 5, 0xCC5F6A7A);
    }

    private static void drawBorder(class_332 context, int x, int y, int width, int height, int color) {
        // Each edge is a one-pixel strip inside the given rectangle, so the outline does not grow
        // the panel.
        context.method_25294(x, y, x + width, y + 1, color);
        context.method_25294(x, y + height - 1, x + width, y + height, color);
        context.method_25294(x, y, x + 1, y + height, color);
        context.method_25294(x + width - 1, y, x + width, y + height, color);
    }
}
