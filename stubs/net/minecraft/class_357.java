// Stand-in for Minecraft's SliderWidget (a stand-in, not the game): a value from 0 to 1 set by the pointer.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    void onClick(double mouseX, double mouseY) {
        onDrag(mouseX, mouseY);
    }

    /** The value follows the pointer along the track, 4 pixels in from each end. */
    @Override
    void onDrag(double mouseX, double mouseY) {
        field_22753 = class_3532.method_15350((mouseX - (x + 4)) / (width - 8), 0.0, 1.0);
        method_25344();
        method_25346();
    }

    @Override
    void render(class_332 context, int mouseX, int mouseY) {
        super.render(context, mouseX, mouseY);
        int knobX = x + (int) (field_22753 * (width - 8));
        context.method_25294(knobX, y, knobX + 8, y + height, 0xFFC0C0C0);
    }
}
