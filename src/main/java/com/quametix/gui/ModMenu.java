package com.quametix.gui;

import com.quametix.config.ConfigManager;
import com.quametix.util.RenderUtils;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Configuration screen for ModernUI+, opened by a caller of createConfigScreen. The keybinding
 * (default right shift) opens the fuller ClickGuiScreen instead. Allows toggling HUD elements,
 * adjusting corner radius, and picking an accent color from presets.
 */
public class ModMenu extends class_437 {

    /**
     * The screen shown again on close; null when opened with no screen showing.
     */
    private final class_437 parent;

    /**
     * The shared config object. The buttons and slider write straight into it, and
     * ConfigManager.save() writes that same object.
     */
    private ConfigManager.ConfigData cfg;

    // Accent color preset buttons
    private static final int[] COLOR_PRESETS = {
            0xFF00C8FF,
            0xFFFF4F7B,
            0xFF7CFF6B,
            0xFFFFD700,
            0xFFBF7FFF,
            0xFFFF6B35
    };

    public ModMenu(class_437 parent) {
        super(class_2561.method_43470("ModernUI+ Settings"));
        this.parent = parent;
    }

    public static class_437 createConfigScreen(class_437 parent) {
        return new ModMenu(parent);
    }

    @Override
    protected void method_25426() {
        // Changes are written to disk when the screen closes
        this.cfg = ConfigManager.get();

        // Rows sit at startY + gap * k. The render method hardcodes -60 and 78 (gap * 3) for the
        // preset row, so change both places together.
        int cx = this.field_22789 / 2;
        int startY = this.field_22790 / 2 - 60;
        int bw = 200;
        int bh = 20;
        int gap = 26;

        // ---- FPS toggle ----
        this.method_37063(class_4185.method_46430(
                fpsLabel(),
                btn -> {
                    // The button text is rebuilt after the flip so it shows the new state.
                    cfg.showFps = !cfg.showFps;
                    btn.method_25355(fpsLabel());
                }
        ).method_46434(cx - bw / 2, startY, bw, bh).method_46431());

        // ---- Keystrokes toggle ----
        this.method_37063(class_4185.method_46430(
                keystrokesLabel(),
                btn -> {
                    cfg.showKeystrokes = !cfg.showKeystrokes;
                    btn.method_25355(keystrokesLabel());
                }
        ).method_46434(cx - bw / 2, startY + gap, bw, bh).method_46431());

        // ---- Corner radius slider (0-12) ----
        this.method_37063(new class_357(
                cx - bw / 2, startY + gap * 2, bw, bh,
                class_2561.method_43470("Corner Radius: " + cfg.cornerRadius),
                cfg.cornerRadius / 12.0
        ) {
            @Override
            protected void method_25346() {
                // This maps the fraction back to a whole radius from 0 to 12. For example, 0.46 *
                // 12 = 5.52, which rounds to 6. The rounding matches the one used when storing, so
                // the label always equals the stored value.
                int v = (int) Math.round(this.field_22753 * 12);
                this.method_25355(class_2561.method_43470("Corner Radius: " + v));
            }
            @Override
            protected void method_25344() {
                cfg.cornerRadius = (int) Math.round(this.field_22753 * 12);
            }
        });

        // ---- Accent color preset buttons ----
        int presetBtnW = 24;
        // Each button takes 26 px with a 2 px gap, and the last gap is dropped: 6 * 26 - 2 = 154.
        // The row ends 6 px inside the 240 px panel, leaving its left part to the accent label.
        int totalW = COLOR_PRESETS.length * (presetBtnW + 2) - 2;
        int presetX = cx + 114 - totalW;
        int presetY = startY + gap * 3;

        for (int i = 0; i < COLOR_PRESETS.length; i++) {
            final int argb = COLOR_PRESETS[i];
            this.method_37063(class_4185.method_46430(
                    class_2561.method_43470(cfg.accentColor == argb ? "\u25CF" : "\u25CB"),
                    btn -> {
                        cfg.accentColor = argb;
                        // Preset labels are chosen only when this method builds them. After a
                        // click, the marker moves once the widgets are built again.
                        this.method_41843();
                    }
            ).method_46434(presetX + i * (presetBtnW + 2), presetY, presetBtnW, bh).method_46431());
        }

        // ---- Done button ----
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Done"),
                btn -> this.method_25419()
        ).method_46434(cx - bw / 2, startY + gap * 4 + 4, bw, bh).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Dark background
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x80000000);

        // Draw panel background
        int panelW = 240;
        // The 240x180 panel is centred, so its top sits at height/2 - 90. The title sits 10 px
        // below that, and the first control row 30 px below it.
        int panelH = 180;
        int px = this.field_22789 / 2 - panelW / 2;
        int py = this.field_22790 / 2 - panelH / 2;
        RenderUtils.drawRoundedRect(context, px, py, panelW, panelH,
                ConfigManager.get().cornerRadius, 0xCC1E1E2E);

        // Title
        context.method_27534(this.field_22793,
                class_2561.method_43470("\u00A7bModernUI+ \u00A77Settings"),
                this.field_22789 / 2, py + 10, 0xFFFFFFFF);

        // Label for color presets
        context.method_27535(this.field_22793,
                class_2561.method_43470("Accent Color:"),
                this.field_22789 / 2 - 114, this.field_22790 / 2 - 60 + 78 + 4,
                0xFFAAAAAA);

        // Draw color preview swatches below preset buttons
        int presetBtnW = 24;
        int totalW = COLOR_PRESETS.length * (presetBtnW + 2) - 2;
        int presetX = this.field_22789 / 2 + 114 - totalW;
        // 78 must equal gap * 3 from the layout method. Each swatch sits 22 px down, just under
        // the 20 px button, and is inset 2 px on each side.
        int presetY = this.field_22790 / 2 - 60 + 78;
        for (int i = 0; i < COLOR_PRESETS.length; i++) {
            int argb = COLOR_PRESETS[i];
            RenderUtils.drawRoundedRect(context,
                    presetX + i * (presetBtnW + 2) + 2, presetY + 22,
                    presetBtnW - 4, 3, 1, argb);
        }

        // Widgets are drawn last so they appear over the panel and swatches.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Saves before switching screens, so the Done button always persists changes.
        ConfigManager.save();
        this.field_22787.method_1507(parent);
    }

    private class_2561 fpsLabel() {
        return class_2561.method_43470("Show FPS: " + (cfg.showFps ? "\u00A7aON\u00A7r" : "\u00A7cOFF\u00A7r"));
    }

    private class_2561 keystrokesLabel() {
        return class_2561.method_43470("Show Keystrokes: " + (cfg.showKeystrokes ? "\u00A7aON\u00A7r" : "\u00A7cOFF\u00A7r"));
    }
}
