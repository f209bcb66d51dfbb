/*
 * Draws a label and a right-aligned row of six preset colour swatches, outlining in white the one
 * equal to the getter's value, and on a left click stores the clicked preset through the setter.
 */
package com.quametix.clickgui;

import com.quametix.util.RenderUtils;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class ColorComponent extends Component {
    private String label;
    private Supplier<Integer> getter;
    private Consumer<Integer> setter;
    /**
     * These stay 0 until setDimensions is called, so before that the row draws and hit-tests at
     * the origin.
     */
    private int x, y, width, height;

    private static final int[] PRESETS = {
        0xFF00C8FF, // Sky blue
        0xFFFF4F7B, // Pink / Red
        0xFF7CFF6B, // Green
        0xFFFFD700, // Gold / Yellow
        0xFFBF7FFF, // Purple
        0xFFFF6B35  // Orange
    };

    public ColorComponent(String label, Supplier<Integer> getter, Consumer<Integer> setter) {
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
        class_327 tr = class_310.method_1551().field_1772;

        // Label
        context.method_25303(tr, label, x + 6, y + 4, 0xFFFFFFFF);

        // Swatches drawn on the right side
        int current = getter.get();
        // Each swatch takes 12 px plus a 4 px gap: with width 140 the six need 96 px, so startX =
        // x + 40 and the last box spans x + 120 to x + 132; with height 20 each box starts 4 px
        // down.
        int boxSize = 12;
        int gap = 4;
        // Align swatches to the right
        int startX = x + width - (PRESETS.length * (boxSize + gap)) - 4;

        for (int i = 0; i < PRESETS.length; i++) {
            int color = PRESETS[i];
            int bx = startX + i * (boxSize + gap);
            int by = y + (height - boxSize) / 2;

            RenderUtils.drawRoundedRect(context, bx, by, boxSize, boxSize, 2, color);

            // Highlight if selected
            if (color == current) {
                // Only an exact int match is outlined, so a stored colour that is not a preset
                // outlines nothing.
                RenderUtils.drawRoundedRectOutline(context, bx - 1, by - 1, boxSize + 2, boxSize + 2, 2, 1, 0xFFFFFFFF);
            }
        }
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0) return;
        int boxSize = 12;
        int gap = 4;
        // These layout numbers must match render, or clicks would pick swatches other than those
        // drawn.
        int startX = x + width - (PRESETS.length * (boxSize + gap)) - 4;

        for (int i = 0; i < PRESETS.length; i++) {
            int bx = startX + i * (boxSize + gap);
            int by = y + (height - boxSize) / 2;

            // Edges are inclusive; the 4 px gaps keep two boxes from sharing a point, and the
            // first hit returns.
            if (mouseX >= bx && mouseX <= bx + boxSize && mouseY >= by && mouseY <= by + boxSize) {
                setter.accept(PRESETS[i]);
                return;
            }
        }
    }
}
