/*
 * Builds a settings screen from four panels of toggles, sliders and colour swatches, each bound by
 * getter and setter lambdas to fields of one ConfigManager.ConfigData object, so every control
 * edits the live config directly. The render method polls the left mouse button itself and turns
 * its changes into click, release and drag calls on each panel before drawing them. method_25419
 * saves the config and, when field_22787 is set, switches back to the parent screen.
 */
package com.quametix.clickgui;

import com.quametix.config.ConfigManager;
import com.quametix.gui.HudEditorScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public class ClickGuiScreen extends class_437 {
    private final class_437 parent;
    /**
     * Panels are kept for the life of this instance, and their order is the order in which input
     * is forwarded and panels are drawn.
     */
    private final List<Panel> panels = new ArrayList<>();

    public ClickGuiScreen(class_437 parent) {
        super(class_2561.method_43470("ModernUI+ ClickGUI"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Build only on the first call, so a later call keeps the existing panels instead of
        // adding a second set.
        if (panels.isEmpty()) {
            // Every lambda below captures this one ConfigData object; a different object returned
            // by a later ConfigManager.get() call would not reach these controls.
            ConfigManager.ConfigData cfg = ConfigManager.get();

            // HUD Modules Panel
            Panel hudPanel = new Panel("HUD", 20, 20, 140, 20);
            hudPanel.components.add(new ModuleButton("Show FPS", () -> cfg.showFps, v -> cfg.showFps = v));
            hudPanel.components.add(new ModuleButton("Show Keystrokes", () -> cfg.showKeystrokes, v -> cfg.showKeystrokes = v));
            hudPanel.components.add(new ModuleButton("Show Ping", () -> cfg.showPing, v -> cfg.showPing = v));
            hudPanel.components.add(new ModuleButton("Show IP", () -> cfg.showIp, v -> cfg.showIp = v));
            hudPanel.components.add(new ModuleButton("Show CPS", () -> cfg.showCps, v -> cfg.showCps = v));
            hudPanel.components.add(new ModuleButton("Show Coords", () -> cfg.showCoords, v -> cfg.showCoords = v));
            hudPanel.components.add(new ModuleButton("Show Biome", () -> cfg.showBiome, v -> cfg.showBiome = v));
            hudPanel.components.add(new ModuleButton("Show Time", () -> cfg.showTime, v -> cfg.showTime = v));
            hudPanel.components.add(new ModuleButton("Show Speed", () -> cfg.showSpeed, v -> cfg.showSpeed = v));
            hudPanel.components.add(new ModuleButton("Show Armor", () -> cfg.showArmorStatus, v -> cfg.showArmorStatus = v));
            hudPanel.components.add(new ModuleButton("Show Potions", () -> cfg.showPotionStatus, v -> cfg.showPotionStatus = v));
            // The getter is fixed at false, so this row never shows as enabled; a click passes
            // true to a setter that ignores it and hands a new HudEditorScreen, built with this
            // screen, to field_22787.method_1507.
            hudPanel.components.add(new ModuleButton("Edit Layout >", () -> false, v -> field_22787.method_1507(new HudEditorScreen(this))));
            panels.add(hudPanel);

            // PvP Modules Panel
            Panel pvpPanel = new Panel("PVP", 180, 20, 140, 20);
            pvpPanel.components.add(new ModuleButton("Toggle Sprint", () -> cfg.toggleSprintEnabled, v -> cfg.toggleSprintEnabled = v));
            panels.add(pvpPanel);

            // Appearance Panel
            Panel appearancePanel = new Panel("Appearance", 340, 20, 140, 20);
            // Maps hudScale between 0.5..2.0 and the slider's 0..1: a scale of 1.25 reads as (1.25
            // - 0.5) / 1.5 = 0.5, and a position of 0.5 stores 0.5 * 1.5 + 0.5 = 1.25. The
            // formatter prints the stored field, not its argument.
            appearancePanel.components.add(new SliderComponent("Scale", () -> (cfg.hudScale - 0.5) / 1.5, v -> cfg.hudScale = (float) (v * 1.5 + 0.5), v -> String.format("Scale: %.1fx", cfg.hudScale)));
            // The int cast truncates, so a position of 0.49 stores 9 px and the full track stores
            // 20.
            appearancePanel.components.add(new SliderComponent("Radius", () -> cfg.cornerRadius / 20.0, v -> cfg.cornerRadius = (int) (v * 20), v -> "Radius: " + cfg.cornerRadius + "px"));
            // Stores 0..255 and shows a percentage, e.g. 128 displays as (int)(128 / 255 * 100) =
            // 50%.
            appearancePanel.components.add(new SliderComponent("Opacity", () -> cfg.backgroundOpacity / 255.0, v -> cfg.backgroundOpacity = (int) (v * 255), v -> "Opacity: " + (int)((cfg.backgroundOpacity / 255.0f) * 100) + "%"));
            appearancePanel.components.add(new ModuleButton("Text Shadow", () -> cfg.textShadow, v -> cfg.textShadow = v));
            appearancePanel.components.add(new ModuleButton("Show Border", () -> cfg.showBorder, v -> cfg.showBorder = v));
            panels.add(appearancePanel);

            // Theme Panel
            Panel themePanel = new Panel("Theme", 500, 20, 140, 20);
            themePanel.components.add(new ColorComponent("Accent (Global)", () -> cfg.accentColor, v -> cfg.accentColor = v));
            themePanel.components.add(new ColorComponent("Border Color", () -> cfg.borderColor, v -> cfg.borderColor = v));
            themePanel.components.add(new ColorComponent("Background Color", () -> cfg.backgroundColor, v -> cfg.backgroundColor = v));
            // A stored -1 makes the getter report accentColor instead, so the swatch matching the
            // accent, if any, is outlined; a click stores the preset and ends that fallback. The
            // rows below work the same way.
            themePanel.components.add(new ColorComponent("FPS Color", () -> cfg.fpsColor == -1 ? cfg.accentColor : cfg.fpsColor, v -> cfg.fpsColor = v));
            themePanel.components.add(new ColorComponent("Ping Color", () -> cfg.pingColor == -1 ? cfg.accentColor : cfg.pingColor, v -> cfg.pingColor = v));
            themePanel.components.add(new ColorComponent("IP Color", () -> cfg.ipColor == -1 ? cfg.accentColor : cfg.ipColor, v -> cfg.ipColor = v));
            themePanel.components.add(new ColorComponent("CPS Color", () -> cfg.cpsColor == -1 ? cfg.accentColor : cfg.cpsColor, v -> cfg.cpsColor = v));
            themePanel.components.add(new ColorComponent("Coords Color", () -> cfg.coordsColor == -1 ? cfg.accentColor : cfg.coordsColor, v -> cfg.coordsColor = v));
            themePanel.components.add(new ColorComponent("Biome Color", () -> cfg.biomeColor == -1 ? cfg.accentColor : cfg.biomeColor, v -> cfg.biomeColor = v));
            themePanel.components.add(new ColorComponent("Time Color", () -> cfg.timeColor == -1 ? cfg.accentColor : cfg.timeColor, v -> cfg.timeColor = v));
            themePanel.components.add(new ColorComponent("Speed Color", () -> cfg.speedColor == -1 ? cfg.accentColor : cfg.speedColor, v -> cfg.speedColor = v));
            panels.add(themePanel);
        }
    }

    private boolean wasMouseDown = false;

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Poll the left mouse button and forward click, release and drag events before rendering
        boolean isMouseDown = GLFW.glfwGetMouseButton(class_310.method_1551().method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_1) == GLFW.GLFW_PRESS;
        // Only the change from up to down counts as a click; without wasMouseDown, each render
        // call with the button held would click again and toggles would keep flipping.
        if (isMouseDown && !wasMouseDown) {
            for (Panel panel : panels) panel.mouseClicked(mouseX, mouseY, 0);
        } else if (!isMouseDown && wasMouseDown) {
            for (Panel panel : panels) panel.mouseReleased(mouseX, mouseY, 0);
        } else if (isMouseDown) {
            // While held, drag calls go out with zero deltas and button 0.
            for (Panel panel : panels) panel.mouseDragged(mouseX, mouseY, 0, 0.0, 0.0);
        }
        wasMouseDown = isMouseDown;

        // Panels draw after input is forwarded, so a change from this call's click already shows.
        for (Panel panel : panels) {
            panel.render(context, mouseX, mouseY, delta);
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // The config is saved even when field_22787 is null and no screen switch follows.
        ConfigManager.save();
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
