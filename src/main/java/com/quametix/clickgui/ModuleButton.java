/*
 * Draws a labelled on/off row whose state lives behind the getter and setter, filling it with a
 * translucent accent colour when on, tinting it on hover, and flipping the value on a left click
 * inside its bounds.
 */
package com.quametix.clickgui;

import com.quametix.config.ConfigManager;
import com.quametix.util.RenderUtils;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class ModuleButton extends Component {
    private String label;
    private Supplier<Boolean> getter;
    private Consumer<Boolean> setter;
    private int x, y, width, height;

    public ModuleButton(String label, Supplier<Boolean> getter, Consumer<Boolean> setter) {
        this.label = label;
        this.getter = getter;
        this.setter = setter;
    }

    public void setDimensions(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        boolean enabled = getter.get();
        ConfigManager.ConfigData cfg = ConfigManager.get();
        class_327 tr = class_310.method_1551().field_1772;

        // The fill is inset 2 px on each side.
        if (enabled) {
            // Draw filled
            RenderUtils.drawRoundedRect(context, x + 2, y + 2, width - 4, height - 4, 2, applyOpacity(150, cfg.accentColor));
        }
        if (isHovered(mouseX, mouseY)) {
            // Drawn after the fill so the hover tint layers over it.
            RenderUtils.drawRoundedRect(context, x + 2, y + 2, width - 4, height - 4, 2, 0x22FFFFFF);
        }

        int textColor = enabled ? 0xFFFFFFFF : 0xFFAAAAAA;
        // Half of tr.field_2000 is taken off the row's midline to place the label.
        context.method_25303(tr, label, x + 6, y + height / 2 - tr.field_2000 / 2, textColor);
    }

    private int applyOpacity(int opacity, int rgb) {
        // Replaces the alpha byte: applyOpacity(150, 0xFF00C8FF) gives 0x9600C8FF. opacity must
        // stay within 0..255 to fit that byte.
        return (opacity << 24) | (rgb & 0x00FFFFFF);
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        if (isHovered(mouseX, mouseY) && button == 0) {
            // Stores the inverse of the current value, so the getter must reflect writes for
            // repeated clicks to alternate.
            setter.accept(!getter.get());
        }
    }

    private boolean isHovered(double mx, double my) {
        // Both edges are inclusive, so a width of 140 covers 141 pixel columns.
        return mx >= x && mx <= x + width && my >= y && my <= y + height;
    }
}
