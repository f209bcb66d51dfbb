/*
 * Lets the user move HUD elements by dragging placeholder boxes over a dimmed backdrop, writing
 * the new positions straight into the config object fetched at construction. Each render frame
 * polls the left mouse button through GLFW. On the frame the button goes down it picks an element
 * under the cursor. While the button is held it moves that element, and on release it lets go. It
 * then draws every enabled placeholder under a hudScale transform, sized the same way as the hit
 * tests so each box matches its clickable area. Positions only reach storage when Save & Exit
 * calls ConfigManager.save() before returning to the parent screen.
 */
package com.quametix.gui;

import com.quametix.config.ConfigManager;
import com.quametix.util.RenderUtils;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public class HudEditorScreen extends class_437 {
    /**
     * Screen shown again when this one closes, whether through Save & Exit or any other close.
     */
    private final class_437 parent;
    /**
     * Read and written every frame; drags and Reset change its fields directly, and nothing
     * persists them until ConfigManager.save() runs.
     */
    private final ConfigManager.ConfigData cfg;

    /**
     * Null means nothing is being dragged. It is set only on the frame the button goes down and
     * cleared on the first frame the button is seen released.
     */
    private HudElement draggedElement = null;
    /**
     * Grab point relative to the element's top-left, in scaled space, so the element keeps its
     * place under the cursor. For example, grabbing at (25,18) an element at (10,10) stores
     * (15,8); moving to (100,50) then puts it at (85,42).
     */
    private int dragOffsetX = 0;
    private int dragOffsetY = 0;

    /**
     * Button state from the previous frame. A press is only acted on when the button is down now
     * and was up before, so holding it does not re-pick an element every frame.
     */
    private boolean wasMouseDown = false;

    /**
     * The constant's name() is drawn as the label above a hovered or dragged box.
     */
    private enum HudElement {
        FPS, KEYSTROKES, PING, IP, CPS, COORDS, BIOME, TIME, SPEED, ARMOR, POTION
    }

    public HudEditorScreen(class_437 parent) {
        super(class_2561.method_43470("HUD Editor"));
        this.parent = parent;
        this.cfg = ConfigManager.get();
    }

    @Override
    protected void method_25426() {
        // Both buttons are 100 wide and sit 30 above the bottom, 5 px either side of centre: Reset
        // spans cx-105..cx-5 and Save spans cx+5..cx+105.
        int cx = this.field_22789 / 2;
        int bh = 20;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset Positions"), btn -> {
            // Restores fixed default coordinates in memory only; they are kept only if Save & Exit
            // is used afterwards.
            cfg.fpsX = 10; cfg.fpsY = 10;
            cfg.keystrokesX = 10; cfg.keystrokesY = 50;
            cfg.pingX = 10; cfg.pingY = 30;
            cfg.ipX = 10; cfg.ipY = 40;
            cfg.cpsX = 10; cfg.cpsY = 60;
            cfg.coordsX = 10; cfg.coordsY = 70;
            cfg.biomeX = 10; cfg.biomeY = 80;
            cfg.timeX = 10; cfg.timeY = 90;
            cfg.speedX = 10; cfg.speedY = 100;
            cfg.armorX = 10; cfg.armorY = 115;
            cfg.potionX = 10; cfg.potionY = 140;
        }).method_46434(cx - 105, this.field_22790 - 30, 100, bh).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save & Exit"), btn -> {
            // Saves before closing so the written positions are stored by the time the parent
            // screen returns.
            ConfigManager.save();
            method_25419();
        }).method_46434(cx + 5, this.field_22790 - 30, 100, bh).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Full-screen black fill with alpha 0x80 so the game stays visible behind the
        // placeholders.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x80000000);
        context.method_25300(this.field_22793, "§eDrag elements to move them", this.field_22789 / 2, 10, 0xFFFFFFFF);

        // Button state is polled here rather than taken from input events, so drag state only
        // advances when a frame is rendered.
        boolean isMouseDown = GLFW.glfwGetMouseButton(this.field_22787.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;

        if (isMouseDown && !wasMouseDown) {
            // Screen coordinates are divided by hudScale to land in the same space the elements
            // are drawn in after the scale further down. With hudScale 0 the quotient is infinite
            // or NaN, so no hit test can succeed.
            float scaledMouseX = mouseX / cfg.hudScale;
            float scaledMouseY = mouseY / cfg.hudScale;
            
            // The && chain stops at the first checkDrag that returns true, so overlapping elements
            // are resolved in this order: FPS first, then armor, then keystrokes last. Each sample
            // string must match the one its render method uses, or the clickable box and the drawn
            // box differ in width.
            if (!checkDrag(scaledMouseX, scaledMouseY, cfg.showFps, "60 FPS", cfg.fpsX, cfg.fpsY, HudElement.FPS)
                    && !checkDrag(scaledMouseX, scaledMouseY, cfg.showPing, "120 ms", cfg.pingX, cfg.pingY, HudElement.PING)
                    && !checkDrag(scaledMouseX, scaledMouseY, cfg.showIp, "play.server.com", cfg.ipX, cfg.ipY, HudElement.IP)
                    && !checkDrag(scaledMouseX, scaledMouseY, cfg.showCps, "CPS: 10 | 10", cfg.cpsX, cfg.cpsY, HudElement.CPS)
                    && !checkDrag(scaledMouseX, scaledMouseY, cfg.showCoords, "XYZ: 100 64 -100", cfg.coordsX, cfg.coordsY, HudElement.COORDS)
                    && !checkDrag(scaledMouseX, scaledMouseY, cfg.showBiome, "Biome: plains", cfg.biomeX, cfg.biomeY, HudElement.BIOME)
                    && !checkDrag(scaledMouseX, scaledMouseY, cfg.showTime, "12:00:00", cfg.timeX, cfg.timeY, HudElement.TIME)
                    && !checkDrag(scaledMouseX, scaledMouseY, cfg.showSpeed, "Speed: 10.00 b/s", cfg.speedX, cfg.speedY, HudElement.SPEED)
                    && !checkDrag(scaledMouseX, scaledMouseY, cfg.showPotionStatus, "Speed II (0:45)", cfg.potionX, cfg.potionY, HudElement.POTION)
                    && !checkDragArmor(scaledMouseX, scaledMouseY)) {
                // Keystrokes is tested only when nothing else took the press. w = 22*3+2*2 = 70
                // and h = 74, the same as renderKeystrokesElement's layout.
                if (draggedElement == null && cfg.showKeystrokes) {
                    int keySize = 22;
                    int gap = 2;
                    int w = keySize * 3 + gap * 2;
                    int h = keySize * 3 + gap * 2 + 4;
                    if (isHovered(scaledMouseX, scaledMouseY, cfg.keystrokesX, cfg.keystrokesY, w, h)) {
                        draggedElement = HudElement.KEYSTROKES;
                        dragOffsetX = (int) scaledMouseX - cfg.keystrokesX;
                        dragOffsetY = (int) scaledMouseY - cfg.keystrokesY;
                    }
                }
            }
        } else if (isMouseDown && draggedElement != null) {
            float scaledMouseX = mouseX / cfg.hudScale;
            float scaledMouseY = mouseY / cfg.hudScale;
            // Casting to int truncates toward zero. No clamping is applied, so an element can be
            // dragged to negative or off-screen coordinates.
            int newX = (int) (scaledMouseX - dragOffsetX);
            int newY = (int) (scaledMouseY - dragOffsetY);
            
            // Writes the pair belonging to the dragged element. A new element needs a constant, a
            // case here, a hit test above and a render call below.
            switch (draggedElement) {
                case FPS -> { cfg.fpsX = newX; cfg.fpsY = newY; }
                case KEYSTROKES -> { cfg.keystrokesX = newX; cfg.keystrokesY = newY; }
                case PING -> { cfg.pingX = newX; cfg.pingY = newY; }
                case IP -> { cfg.ipX = newX; cfg.ipY = newY; }
                case CPS -> { cfg.cpsX = newX; cfg.cpsY = newY; }
                case COORDS -> { cfg.coordsX = newX; cfg.coordsY = newY; }
                case BIOME -> { cfg.biomeX = newX; cfg.biomeY = newY; }
                case TIME -> { cfg.timeX = newX; cfg.timeY = newY; }
                case SPEED -> { cfg.speedX = newX; cfg.speedY = newY; }
                case ARMOR -> { cfg.armorX = newX; cfg.armorY = newY; }
                case POTION -> { cfg.potionX = newX; cfg.potionY = newY; }
            }
        } else if (!isMouseDown) {
            // Releasing the button ends any drag, so the next press starts a fresh hit test.
            draggedElement = null;
        }

        // Must run after the branches above so the next frame compares against this frame's state.
        wasMouseDown = isMouseDown;

        // Everything drawn until the inverse scale below uses unscaled config coordinates,
        // matching the divided mouse positions used for hit testing.
        context.method_51448().scale(cfg.hudScale, cfg.hudScale);
        
        renderFpsElement(context, mouseX, mouseY);
        renderPingElement(context, mouseX, mouseY);
        renderIpElement(context, mouseX, mouseY);
        renderCpsElement(context, mouseX, mouseY);
        renderCoordsElement(context, mouseX, mouseY);
        renderBiomeElement(context, mouseX, mouseY);
        renderTimeElement(context, mouseX, mouseY);
        renderSpeedElement(context, mouseX, mouseY);
        renderPotionElement(context, mouseX, mouseY);
        renderArmorElement(context, mouseX, mouseY);
        renderKeystrokesElement(context, mouseX, mouseY);
        
        // Multiplying by the reciprocal undoes the scale before the widgets are drawn: a hudScale
        // of 2 is followed by 0.5. The step is skipped at zero, where the reciprocal would be
        // infinite.
        if (cfg.hudScale != 0) {
            float invScale = 1.0f / cfg.hudScale;
            context.method_51448().scale(invScale, invScale);
        }

        // Runs after the scale is undone, so the buttons draw at normal size and on top of the
        // placeholders.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Width is the sample text's width plus 16 and height is the font height plus 12, the same as
     * renderGenericElement's 8 and 6 padding on each side. A disabled element returns false so it
     * can never be grabbed.
     */
    private boolean checkDrag(float mx, float my, boolean enabled, String sampleText, int x, int y, HudElement element) {
        if (!enabled) {
            return false;
        }
        int w = this.field_22793.method_1727(sampleText) + 16;
        int h = this.field_22793.field_2000 + 12;
        if (isHovered(mx, my, x, y, w, h)) {
            draggedElement = element;
            dragOffsetX = (int) mx - x;
            dragOffsetY = (int) my - y;
            return true;
        }
        return false;
    }

    /**
     * Uses the fixed 80x20 box that renderArmorElement draws.
     */
    private boolean checkDragArmor(float mx, float my) {
        if (!cfg.showArmorStatus) {
            return false;
        }
        int w = 80;
        int h = 20;
        if (isHovered(mx, my, cfg.armorX, cfg.armorY, w, h)) {
            draggedElement = HudElement.ARMOR;
            dragOffsetX = (int) mx - cfg.armorX;
            dragOffsetY = (int) my - cfg.armorY;
            return true;
        }
        return false;
    }

    /**
     * Each wrapper like this returns early when its element is disabled and passes the same sample
     * text and coordinates that the hit test uses.
     */
    private void renderFpsElement(class_332 context, int mouseX, int mouseY) {
        if (!cfg.showFps) {
            return;
        }
        renderGenericElement(context, mouseX, mouseY, "60 FPS", cfg.fpsX, cfg.fpsY, HudElement.FPS);
    }

    private void renderPingElement(class_332 context, int mouseX, int mouseY) {
        if (!cfg.showPing) {
            return;
        }
        renderGenericElement(context, mouseX, mouseY, "120 ms", cfg.pingX, cfg.pingY, HudElement.PING);
    }

    private void renderIpElement(class_332 context, int mouseX, int mouseY) {
        if (!cfg.showIp) {
            return;
        }
        renderGenericElement(context, mouseX, mouseY, "play.server.com", cfg.ipX, cfg.ipY, HudElement.IP);
    }

    private void renderCpsElement(class_332 context, int mouseX, int mouseY) {
        if (!cfg.showCps) {
            return;
        }
        renderGenericElement(context, mouseX, mouseY, "CPS: 10 | 10", cfg.cpsX, cfg.cpsY, HudElement.CPS);
    }

    private void renderCoordsElement(class_332 context, int mouseX, int mouseY) {
        if (!cfg.showCoords) {
            return;
        }
        renderGenericElement(context, mouseX, mouseY, "XYZ: 100 64 -100", cfg.coordsX, cfg.coordsY, HudElement.COORDS);
    }

    private void renderBiomeElement(class_332 context, int mouseX, int mouseY) {
        if (!cfg.showBiome) {
            return;
        }
        renderGenericElement(context, mouseX, mouseY, "Biome: plains", cfg.biomeX, cfg.biomeY, HudElement.BIOME);
    }

    private void renderTimeElement(class_332 context, int mouseX, int mouseY) {
        if (!cfg.showTime) {
            return;
        }
        renderGenericElement(context, mouseX, mouseY, "12:00:00", cfg.timeX, cfg.timeY, HudElement.TIME);
    }

    private void renderSpeedElement(class_332 context, int mouseX, int mouseY) {
        if (!cfg.showSpeed) {
            return;
        }
        renderGenericElement(context, mouseX, mouseY, "Speed: 10.00 b/s", cfg.speedX, cfg.speedY, HudElement.SPEED);
    }

    private void renderPotionElement(class_332 context, int mouseX, int mouseY) {
        if (!cfg.showPotionStatus) {
            return;
        }
        renderGenericElement(context, mouseX, mouseY, "Speed II (0:45)", cfg.potionX, cfg.potionY, HudElement.POTION);
    }

    private void renderArmorElement(class_332 context, int mouseX, int mouseY) {
        if (!cfg.showArmorStatus) {
            return;
        }
        // Four 16x16 slots 20 apart sit at x, x+20, x+40 and x+60; the last ends at x+76, inside
        // the 80-wide outline. They use a fixed background colour rather than cfg.backgroundColor,
        // and the "Armor" label is drawn across them at y+4.
        int x = cfg.armorX;
        int y = cfg.armorY;
        int w = 80;
        int h = 20;
        
        drawElementBox(context, x, y, w, h, mouseX, mouseY, HudElement.ARMOR);

        int gap = 20;
        int bgColor = applyOpacity(cfg.backgroundOpacity, 0x1E1E2E);
        
        for (int i = 0; i < 4; i++) {
            RenderUtils.drawRoundedRect(context, x + i * gap, y, 16, 16, 4, bgColor);
            if (cfg.showBorder) {
                RenderUtils.drawRoundedRectOutline(context, x + i * gap, y, 16, 16, 4, 1, cfg.borderColor);
            }
        }
        context.method_51433(this.field_22793, "Armor", x, y + 4, 0xFFFFFFFF, true);
    }

    /**
     * The outline is drawn 1 px outside the box, so the background filled afterwards does not
     * cover it.
     */
    private void renderGenericElement(class_332 context, int mouseX, int mouseY, String text, int x, int y, HudElement element) {
        class_327 tr = this.field_22793;
        int paddingX = 8;
        int paddingY = 6;
        int boxW = tr.method_1727(text) + paddingX * 2;
        int boxH = tr.field_2000 + paddingY * 2;

        drawElementBox(context, x, y, boxW, boxH, mouseX, mouseY, element);

        int bgColor = applyOpacity(cfg.backgroundOpacity, cfg.backgroundColor);
        RenderUtils.drawRoundedRect(context, x, y, boxW, boxH, cfg.cornerRadius, bgColor);
        if (cfg.showBorder) {
            RenderUtils.drawRoundedRectOutline(context, x, y, boxW, boxH, cfg.cornerRadius, 1, cfg.borderColor);
        }
        
        // A per-element colour of -1 means the accent colour is used. POTION has no case here, so
        // it always uses the accent.
        int color = cfg.accentColor;
        switch (element) {
            case FPS -> { if (cfg.fpsColor != -1) color = cfg.fpsColor; }
            case PING -> { if (cfg.pingColor != -1) color = cfg.pingColor; }
            case IP -> { if (cfg.ipColor != -1) color = cfg.ipColor; }
            case CPS -> { if (cfg.cpsColor != -1) color = cfg.cpsColor; }
            case COORDS -> { if (cfg.coordsColor != -1) color = cfg.coordsColor; }
            case BIOME -> { if (cfg.biomeColor != -1) color = cfg.biomeColor; }
            case TIME -> { if (cfg.timeColor != -1) color = cfg.timeColor; }
            case SPEED -> { if (cfg.speedColor != -1) color = cfg.speedColor; }
            default -> {}
        }

        // The textShadow setting chooses between two draw calls; the second passes false for its
        // shadow flag.
        if (cfg.textShadow) {
            context.method_25303(tr, text, x + paddingX, y + paddingY, color);
        } else {
            context.method_51433(tr, text, x + paddingX, y + paddingY, color, false);
        }
    }

    private void renderKeystrokesElement(class_332 context, int mouseX, int mouseY) {
        if (!cfg.showKeystrokes) {
            return;
        }
        // A single key sits on the top row at x+24. The second row has keys at x, x+24 and x+48.
        // The third row starts at y+52 after an extra 4 px and holds two keys of width (70-2)/2 =
        // 34, at x and x+36.
        int keySize = 22;
        int gap = 2;
        int w = keySize * 3 + gap * 2;
        int h = keySize * 3 + gap * 2 + 4;
        
        int x = cfg.keystrokesX;
        int y = cfg.keystrokesY;

        drawElementBox(context, x, y, w, h, mouseX, mouseY, HudElement.KEYSTROKES);
        
        int bgColor = applyOpacity(cfg.backgroundOpacity, cfg.backgroundColor);
        int radius = cfg.cornerRadius;
        int borderColor = cfg.borderColor;
        boolean showBorder = cfg.showBorder;
        
        drawKeyPlaceholder(context, x + keySize + gap, y, keySize, radius, bgColor, showBorder, borderColor);
        
        int row2Y = y + keySize + gap;
        drawKeyPlaceholder(context, x, row2Y, keySize, radius, bgColor, showBorder, borderColor);
        drawKeyPlaceholder(context, x + keySize + gap, row2Y, keySize, radius, bgColor, showBorder, borderColor);
        drawKeyPlaceholder(context, x + (keySize + gap) * 2, row2Y, keySize, radius, bgColor, showBorder, borderColor);

        int row3Y = row2Y + keySize + gap + 4;
        int mouseW = (keySize * 3 + gap * 2 - gap) / 2;
        drawKeyPlaceholder(context, x, row3Y, mouseW, radius, bgColor, showBorder, borderColor);
        drawKeyPlaceholder(context, x + mouseW + gap, row3Y, mouseW, radius, bgColor, showBorder, borderColor);
    }

    /**
     * Size sets only the width; the height is always 22, so the two bottom-row placeholders are
     * 34x22.
     */
    private void drawKeyPlaceholder(class_332 context, int x, int y, int size, int radius, int color, boolean border, int borderColor) {
        RenderUtils.drawRoundedRect(context, x, y, size, 22, radius, color);
        if (border) {
            RenderUtils.drawRoundedRectOutline(context, x, y, size, 22, radius, 1, borderColor);
        }
    }

    /**
     * Divides the mouse position by hudScale itself because this is called while the scale is
     * applied. It uses the same inclusive bounds as isHovered, so the outline turns green exactly
     * where a press would grab the element.
     */
    private void drawElementBox(class_332 context, int x, int y, int w, int h, int mouseX, int mouseY, HudElement element) {
        float scaledMouseX = mouseX / cfg.hudScale;
        float scaledMouseY = mouseY / cfg.hudScale;
        boolean hovered = scaledMouseX >= x && scaledMouseX <= x + w && scaledMouseY >= y && scaledMouseY <= y + h;
        int borderColor = hovered ? 0xFF00FF00 : 0xFFFFFFFF;

        // Top and bottom strips run one pixel past each side to fill the corners; the left and
        // right strips cover only the box height.
        context.method_25294(x - 1, y - 1, x + w + 1, y, borderColor);
        context.method_25294(x - 1, y + h, x + w + 1, y + h + 1, borderColor);
        context.method_25294(x - 1, y, x, y + h, borderColor);
        context.method_25294(x + w, y, x + w + 1, y + h, borderColor);
        
        if (hovered || draggedElement == element) {
            // The name is drawn 10 px above the box whenever it is hovered or being dragged.
            context.method_51433(this.field_22793, element.name(), x, y - 10, 0xFFFFFFFF, true);
        }
    }

    @Override
    public void method_25419() {
        // Switches back to the parent screen without saving; Save & Exit calls save first.
        this.field_22787.method_1507(this.parent);
    }

    private boolean isHovered(float mx, float my, int x, int y, int w, int h) {
        // Both edges are inclusive, so a point exactly on the right or bottom edge still counts as
        // inside.
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    private int applyOpacity(int opacity, int rgb) {
        // Puts the opacity in the top byte and keeps the low 24 bits of the colour. For example,
        // 128 with 0x1E1E2E gives 0x801E1E2E. Opacity is expected to be 0..255, since higher bits
        // are shifted out of the int.
        return (opacity << 24) | (rgb & 0xFFFFFF);
    }
}
