// Stand-in for Minecraft's ClickableWidget (a stand-in, not the game): a box with a message.
package net.minecraft;

public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    /**
     * Only the bounds decide here; the game's widget also requires it to be active and visible.
     */
    boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    abstract void onClick(double mouseX, double mouseY);

    void onDrag(double mouseX, double mouseY) {
    }

    void render(class_332 context, int mouseX, int mouseY) {
        context.method_25294(x, y, x + width, y + height, isMouseOver(mouseX, mouseY) ? 0xFF6A6A6A : 0xFF3C3C3C);
        class_327 renderer = class_310.method_1551().field_1772;
        context.method_27534(renderer, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }
}
