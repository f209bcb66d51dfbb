package com.quametix.clickgui;

import net.minecraft.class_332;

/**
 * One row of a panel. The panel lays it out with setDimensions before it draws it or hands it a
 * click.
 */
public abstract class Component {

    public abstract void setDimensions(int x, int y, int width, int height);

    public abstract void render(class_332 context, int mouseX, int mouseY, float delta);

    public abstract void mouseClicked(double mouseX, double mouseY, int button);

    /** Does nothing unless a component needs to know when the button goes up. */
    public void mouseReleased(double mouseX, double mouseY, int button) {
    }
}
