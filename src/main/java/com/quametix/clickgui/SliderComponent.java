/*
 * Draws a slider whose getter supplies a fraction expected between 0 and 1, shown as an accent
 * fill and a knob along a grey track with a formatted caption above. A left press inside the
 * bounds starts dragging and sets the value from the pointer; while dragging, each render call
 * sets it again, and any release stops it.
 */
package com.quametix.clickgui;

import com.quametix.config.ConfigManager;
import com.quametix.util.RenderUtils;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;

public class SliderComponent extends Component {
    private String label;
    private Supplier<Double> getter;
    private Consumer<Double> setter;
    private int x, y, width, height;
    private boolean dragging = false;
    private Function<Double, String> formatter;

    public SliderComponent(String label, Supplier<Double> getter, Consumer<Double> setter, Function<Double, String> formatter) {
        this.label = label;
        this.getter = getter;
        this.setter = setter;
        this.formatter = formatter;
    }

    public void setDimensions(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        ConfigManager.ConfigData cfg = ConfigManager.get();
        class_327 tr = class_310.method_1551().field_1772;
        double val = getter.get();

        RenderUtils.drawRoundedRect(context, x + 4, y + height / 2 - 2, width - 8, 4, 2, 0xFF333333);

        // Width 140 and a value of 0.5 give (int)(132 * 0.5) = 66 px of fill.
        int fillW = (int) ((width - 8) * val);
        RenderUtils.drawRoundedRect(context, x + 4, y + height / 2 - 2, fillW, 4, 2, cfg.accentColor);

        // The 4 px knob is centred on the end of the fill.
        RenderUtils.drawRoundedRect(context, x + 4 + fillW - 2, y + height / 2 - 4, 4, 8, 2, 0xFFFFFFFF);

        String text = formatter.apply(val);
        context.method_25303(tr, text, x + 6, y + 2, 0xFFFFFFFF);

        // Dragging follows render's mouse position, so the value updates once per render call
        // until release.
        if (dragging) {
            updateValue(mouseX);
        }
    }

    /**
     * With width 140 and the pointer at x + 70, the offset 66 over the 132 px track gives 0.5,
     * passed to class_3532.method_15350 with 0.0 and 1.0 before the setter. width must exceed 8,
     * or the division has no finite result.
     */
    private void updateValue(double mouseX) {
        double relativeX = mouseX - (x + 4);
        double trackW = width - 8;
        double val = class_3532.method_15350(relativeX / trackW, 0.0, 1.0);
        setter.accept(val);
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        if (isHovered(mouseX, mouseY) && button == 0) {
            dragging = true;
            updateValue(mouseX);
        }
    }

    @Override
    public void mouseReleased(double mouseX, double mouseY, int button) {
        // Any release ends dragging, wherever the pointer is and for any button.
        dragging = false;
    }

    private boolean isHovered(double mx, double my) {
        return mx >= x && mx <= x + width && my >= y && my <= y + height;
    }
}
