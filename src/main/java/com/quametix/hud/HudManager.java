/*
 * Draws a HUD overlay with an optional FPS box and an optional key-press panel, stacked down the
 * left edge from 10 px. The registered callback reads the shared config each frame, draws the FPS
 * box first, and passes the y below it on to the key panel. The static anim fields carry each
 * key's pressed amount from one frame to the next. Nothing is drawn while a screen is open or
 * there is no player.
 */
package com.quametix.hud;

import com.quametix.config.ConfigManager;
import com.quametix.util.RenderUtils;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

/**
 * Manages custom HUD elements: FPS widget and Keystrokes display.
 */
public class HudManager {

    /**
     * Each value stays in 0..1, with 0 meaning released and 1 fully pressed. They change only on
     * frames where the key panel is drawn, so they hold still while it is hidden.
     */
    private static float animW = 0f;
    private static float animA = 0f;
    private static float animS = 0f;
    private static float animD = 0f;
    private static float animLMB = 0f;
    private static float animRMB = 0f;

    /**
     * ARGB colours. The backgrounds use alpha 0xAA, so the world shows through.
     */
    private static final int BG_COLOR       = 0xAA1E1E2E;
    private static final int BG_PRESSED     = 0xAA3E3E5E;
    private static final int TEXT_COLOR     = 0xFFCDD6F4;
    private static final int TEXT_PRESSED   = 0xFFFFFFFF;
    private static final float LERP_SPEED   = 0.15f;

    public static void register() {
        HudElementRegistry.addLast(class_2960.method_60655("quametix", "hud"), HudManager::onHudRender);
    }

    private static void onHudRender(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) return;

        // Don't render when a menu/screen is open
        if (client.field_1755 != null) return;

        float tickDelta = tickCounter.method_60637(true);
        // The step grows with tickDelta and is capped at 1. For example, tickDelta 0.5 gives 0.15
        // * 1.5 = 0.225.
        float lerpFactor = Math.min(1f, LERP_SPEED * (1f + tickDelta));

        ConfigManager.ConfigData cfg = ConfigManager.get();

        // With the FPS box off, the key panel starts at y = 10.
        int yOffset = 10;
        if (cfg.showFps) {
            yOffset = renderFpsWidget(context, client, cfg, yOffset);
        }
        if (cfg.showKeystrokes) {
            updateAnimations(client, lerpFactor);
            renderKeystrokes(context, client, cfg, yOffset);
        }
    }

    /** Renders the FPS counter. Returns the next available Y offset. */
    private static int renderFpsWidget(class_332 context, class_310 client,
                                        ConfigManager.ConfigData cfg, int startY) {
        class_327 textRenderer = client.field_1772;
        String fpsText = client.method_47599() + " FPS";
        int textWidth = textRenderer.method_1727(fpsText);
        int padding = 6;
        // The 6 px padding is applied on both sides, so the box is 12 px wider and taller than its
        // text.
        int boxW = textWidth + padding * 2;
        int boxH = textRenderer.field_2000 + padding * 2;
        int x = 10;

        RenderUtils.drawRoundedRect(context, x, startY, boxW, boxH, cfg.cornerRadius, BG_COLOR);
        context.method_51433(textRenderer, fpsText, x + padding, startY + padding, cfg.accentColor, true);
        // Leaves a 4 px gap before the next widget.
        return startY + boxH + 4;
    }

    /** Smoothly interpolate key press values each frame. */
    private static void updateAnimations(class_310 client, float lerpFactor) {
        long window = client.method_22683().method_4490();
        // Each value moves a fraction lerpFactor of the way toward its target. From 0 at factor
        // 0.15, a held key reads 0.15, then 0.2775.
        animW   = RenderUtils.lerp(animW,   isKeyDown(window, GLFW.GLFW_KEY_W)     ? 1f : 0f, lerpFactor);
        animA   = RenderUtils.lerp(animA,   isKeyDown(window, GLFW.GLFW_KEY_A)     ? 1f : 0f, lerpFactor);
        animS   = RenderUtils.lerp(animS,   isKeyDown(window, GLFW.GLFW_KEY_S)     ? 1f : 0f, lerpFactor);
        animD   = RenderUtils.lerp(animD,   isKeyDown(window, GLFW.GLFW_KEY_D)     ? 1f : 0f, lerpFactor);
        animLMB = RenderUtils.lerp(animLMB, isMouseDown(window, GLFW.GLFW_MOUSE_BUTTON_LEFT)  ? 1f : 0f, lerpFactor);
        animRMB = RenderUtils.lerp(animRMB, isMouseDown(window, GLFW.GLFW_MOUSE_BUTTON_RIGHT) ? 1f : 0f, lerpFactor);
    }

    private static void renderKeystrokes(class_332 context, class_310 client,
                                          ConfigManager.ConfigData cfg, int startY) {
        class_327 textRenderer = client.field_1772;
        int keySize = 22;
        int gap     = 2;
        int baseX   = 10;
        int radius  = cfg.cornerRadius;

        // W sits at x = 34, directly above S.
        renderKey(context, textRenderer, "W",   baseX + keySize + gap,        startY,                           keySize, radius, animW,   cfg);

        int row2Y = startY + keySize + gap;
        renderKey(context, textRenderer, "A",   baseX,                        row2Y, keySize, radius, animA,   cfg);
        renderKey(context, textRenderer, "S",   baseX + keySize + gap,        row2Y, keySize, radius, animS,   cfg);
        renderKey(context, textRenderer, "D",   baseX + (keySize + gap) * 2,  row2Y, keySize, radius, animD,   cfg);

        int row3Y = row2Y + keySize + gap + 4;
        // (66 + 4 - 2) / 2 = 34. LMB spans 10..44 and RMB spans 46..80, which ends at the same
        // edge as D (58 + 22). The mouse keys are 34 px squares, because renderKey uses size for
        // both width and height.
        int mouseW = (keySize * 3 + gap * 2 - gap) / 2;
        renderKey(context, textRenderer, "LMB", baseX,                        row3Y, mouseW, radius, animLMB, cfg);
        renderKey(context, textRenderer, "RMB", baseX + mouseW + gap,         row3Y, mouseW, radius, animRMB, cfg);
    }

    private static void renderKey(class_332 context, class_327 textRenderer,
                                   String label, int x, int y, int size, int radius,
                                   float anim, ConfigManager.ConfigData cfg) {
        // The pressed colour is the dark pressed tone shifted 35% toward the accent colour. The
        // background then blends toward it by anim.
        int pressedBg = RenderUtils.lerpColor(BG_PRESSED, cfg.accentColor, 0.35f);
        int bgColor   = RenderUtils.lerpColor(BG_COLOR, pressedBg, anim);
        int textColor = RenderUtils.lerpColor(TEXT_COLOR, TEXT_PRESSED, anim);

        RenderUtils.drawRoundedRect(context, x, y, size, size, radius, bgColor);

        int textW = textRenderer.method_1727(label);
        // The integer division can place odd-width labels one pixel left of true centre.
        int textX = x + (size - textW) / 2;
        int textY = y + (size - textRenderer.field_2000) / 2;
        context.method_51433(textRenderer, label, textX, textY, textColor, true);
    }

    private static boolean isKeyDown(long window, int key) {
        // Polls the physical W/A/S/D keys straight from GLFW, whatever the game's key bindings
        // are.
        return GLFW.glfwGetKey(window, key) == GLFW.GLFW_PRESS;
    }

    private static boolean isMouseDown(long window, int button) {
        return GLFW.glfwGetMouseButton(window, button) == GLFW.GLFW_PRESS;
    }
}
