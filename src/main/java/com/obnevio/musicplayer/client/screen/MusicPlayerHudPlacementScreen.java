/*
 * Lets the player drag a preview of the music player HUD to a new position, then keep or discard
 * it. The constructor copies the saved position from MusicPlayerHudConfig into hudX and hudY. The
 * mouse handlers move that local copy during a left-button drag that started inside the preview,
 * and clampHud keeps it within the screen through MusicPlayerHudRenderer. Only Save writes the
 * position back and persists it; Cancel and closing the screen return to the parent without
 * touching the config.
 */
package com.obnevio.musicplayer.client.screen;

import com.obnevio.musicplayer.client.hud.MusicPlayerHudConfig;
import com.obnevio.musicplayer.client.hud.MusicPlayerHudRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class MusicPlayerHudPlacementScreen extends class_437 {
    private final class_437 parent;
    /**
     * Working position, which differs from the config until saveAndClose runs.
     */
    private int hudX;
    private int hudY;
    /**
     * Cursor distance from hudX/hudY at the moment of grabbing, kept so the HUD does not jump to
     * the cursor.
     */
    private int dragOffsetX;
    private int dragOffsetY;
    private boolean draggingHud;

    public MusicPlayerHudPlacementScreen(class_437 parent) {
        super(class_2561.method_43471("gui.musicplayer.move_hud"));
        this.parent = parent;
        this.hudX = MusicPlayerHudConfig.getX();
        this.hudY = MusicPlayerHudConfig.getY();
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int buttonWidth = 70;
        int buttonY = this.field_22790 - 32;
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.musicplayer.save"), button -> saveAndClose())
                .method_46434(this.field_22789 / 2 - buttonWidth - 4, buttonY, buttonWidth, 20)
                .method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.musicplayer.cancel"), button -> cancelAndClose())
                .method_46434(this.field_22789 / 2 + 4, buttonY, buttonWidth, 20)
                .method_46431());

        // Clamps against the current screen size, because the saved position may lie outside it.
        clampHud();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x66070A10);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 12, 0xFFFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43471("gui.musicplayer.move_hud_hint"), this.field_22789 / 2, 26, 0xFFD0D7DE);

        MusicPlayerHudRenderer.renderPlacementPreview(context, this.hudX, this.hudY);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Only button 0 pressed inside the preview starts a drag; other clicks fall through to
        // super, which reaches the Save and Cancel buttons.
        if (click.method_74245() == 0 && MusicPlayerHudRenderer.isInside(click.comp_4798(), click.comp_4799(), this.hudX, this.hudY)) {
            this.draggingHud = true;
            this.dragOffsetX = (int) click.comp_4798() - this.hudX;
            this.dragOffsetY = (int) click.comp_4799() - this.hudY;
            return true;
        }

        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        if (this.draggingHud) {
            // Example: grabbing at (110, 50) with the HUD at (100, 40) stores offsets (10, 10);
            // dragging to (200, 90) places the HUD at (190, 80), so the grabbed point stays under
            // the cursor.
            this.hudX = (int) click.comp_4798() - this.dragOffsetX;
            this.hudY = (int) click.comp_4799() - this.dragOffsetY;
            clampHud();
            return true;
        }

        return super.method_25403(click, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // Any release ends a drag, whichever button it was.
        this.draggingHud = false;
        return super.method_25406(click);
    }

    @Override
    public void method_25419() {
        // Closing the screen behaves like Cancel, so an unsaved move is dropped.
        cancelAndClose();
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    private void saveAndClose() {
        MusicPlayerHudConfig.setPosition(this.hudX, this.hudY);
        MusicPlayerHudConfig.save();
        this.field_22787.method_1507(this.parent);
    }

    private void cancelAndClose() {
        this.field_22787.method_1507(this.parent);
    }

    private void clampHud() {
        this.hudX = MusicPlayerHudRenderer.clampX(this.hudX, this.field_22789);
        this.hudY = MusicPlayerHudRenderer.clampY(this.hudY, this.field_22790);
    }
}
