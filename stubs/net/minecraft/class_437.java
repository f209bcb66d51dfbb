// Stand-in for Minecraft's Screen (a stand-in, not the game): sizes, inits and draws its widgets,
// and hands them the mouse.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 pressed;

    protected class_437(class_2561 title) {
    }

    /** Called by the client when it shows this screen. */
    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_41843();
    }

    protected void method_25426() {
    }

    protected void method_41843() {
        children.clear();
        method_25426();
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public List<class_339> method_25396() {
        return children;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : children) widget.render(context, mouseX, mouseY);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    /** Left press: the widget under the pointer takes the click, and the drag until release. */
    public void mouseClicked(double mouseX, double mouseY) {
        for (class_339 widget : List.copyOf(children)) {
            if (widget.isMouseOver(mouseX, mouseY)) {
                pressed = widget;
                widget.onClick(mouseX, mouseY);
                return;
            }
        }
    }

    public void mouseDragged(double mouseX, double mouseY) {
        if (pressed != null) pressed.onDrag(mouseX, mouseY);
    }

    public void mouseReleased() {
        pressed = null;
    }
}
