package com.quametix.clickgui;

import com.quametix.config.ConfigManager;
import com.quametix.util.RenderUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * A titled column of components. The title bar and each row are `height` tall, and dragging the
 * title bar moves the whole panel.
 */
public class Panel {
    public final List<Component> components = new ArrayList<>();
    private final String title;
    private int x, y;
    private final int width, height;

    private boolean dragging = false;
    private int dragOffsetX, dragOffsetY;

    public Panel(String title, int x, int y, int width, int height) {
        this.title = title;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Places each component in its row below the title bar. */
    private void layoutComponents() {
        for (int i = 0; i < components.size(); i++) {
            components.get(i).setDimensions(x, y + height * (i + 1), width, height);
        }
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        ConfigManager.ConfigData cfg = ConfigManager.get();
        class_327 tr = class_310.method_1551().field_1772;
        layoutComponents();

        RenderUtils.drawRoundedRect(context, x, y, width, height * (components.size() + 1), cfg.cornerRadius, 0xCC1E1E2E);
        RenderUtils.drawRoundedRect(context, x, y, width, height, cfg.cornerRadius, cfg.accentColor);
        context.method_25303(tr, title, x + 6, y + (height - tr.field_2000) / 2, 0xFFFFFFFF);

        for (Component component : components) {
            component.render(context, mouseX, mouseY, delta);
        }
    }

    public void mouseClicked(double mouseX, double mouseY, int button) {
        if (mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY < y + height) {
            // The grab offset keeps the grabbed point of the title bar under the pointer.
            dragging = true;
            dragOffsetX = (int) mouseX - x;
            dragOffsetY = (int) mouseY - y;
            return;
        }
        layoutComponents();
        for (Component component : components) {
            component.mouseClicked(mouseX, mouseY, button);
        }
    }

    public void mouseReleased(double mouseX, double mouseY, int button) {
        dragging = false;
        for (Component component : components) {
            component.mouseReleased(mouseX, mouseY, button);
        }
    }

    /** The deltas are not used: the panel follows the pointer from the grab offset. */
    public void mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (dragging) {
            x = (int) mouseX - dragOffsetX;
            y = (int) mouseY - dragOffsetY;
        }
    }
}
