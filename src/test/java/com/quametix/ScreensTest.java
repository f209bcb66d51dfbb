package com.quametix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quametix.clickgui.ClickGuiScreen;
import com.quametix.config.ConfigManager;
import com.quametix.gui.HudEditorScreen;
import com.quametix.gui.ModMenu;

import java.io.File;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ScreensTest {
    private static final File CONFIG_FILE = new File("config/quametix.json");

    private class_310 client;
    private final class_437 parent = new class_437(class_2561.method_43470("parent")) {};
    private ConfigManager.ConfigData cfg;

    @BeforeEach
    void reset() throws Exception {
        client = Game.start();
        CONFIG_FILE.delete();
        ConfigManager.load();
        cfg = ConfigManager.get();
    }

    private void open(class_437 screen) {
        client.method_1507(screen);
        Main.frame();
    }

    @Test
    void clickGuiPanelsToggleSlideAndPickThenEscSaves() throws Exception {
        open(new ClickGuiScreen(parent));
        // HUD panel at 20,20: rows 20 px tall under its title; "Show Ping" is the third.
        Game.click(50, 90);
        assertTrue(cfg.showPing);
        // Appearance panel at 340,20: "Radius" is the second row, its track from x 344, 132 wide.
        Game.drag(350, 70, 410, 70);
        assertEquals(10, cfg.cornerRadius);
        // Theme panel at 500,20: the second swatch of "Accent (Global)" sits at 556,44.
        Game.click(562, 50);
        assertEquals(0xFFFF4F7B, cfg.accentColor);
        // PVP dragged down by its title bar 300 px: its "Toggle Sprint" row follows.
        Game.drag(200, 30, 200, 330);
        Game.click(200, 350);
        assertTrue(cfg.toggleSprintEnabled);

        Game.key("Escape", GLFW.GLFW_KEY_ESCAPE);
        assertSame(parent, client.field_1755);
        assertTrue(CONFIG_FILE.exists());

        open(new ClickGuiScreen(parent));
        Game.click(60, 270);
        assertInstanceOf(HudEditorScreen.class, client.field_1755);
    }

    @Test
    void hudEditorDragsInHudScaleResetsAndSavesOnlyOnSaveAndExit() throws Exception {
        cfg.hudScale = 2f;
        cfg.showPing = true;
        open(new HudEditorScreen(parent));
        // Ping at 10,30 is drawn at 20,60 at scale 2: 40 px right and 20 down move it 20 and 10.
        Game.drag(30, 80, 70, 100);
        assertEquals(30, cfg.pingX);
        assertEquals(40, cfg.pingY);

        // The buttons sit 30 px above the bottom: "Reset Positions" left of centre, "Save & Exit" right.
        Game.click(372, 460);
        assertEquals(10, cfg.pingX);
        assertEquals(30, cfg.pingY);
        Game.key("Escape", GLFW.GLFW_KEY_ESCAPE);
        assertSame(parent, client.field_1755);
        assertFalse(CONFIG_FILE.exists());

        open(new HudEditorScreen(parent));
        Game.click(482, 460);
        assertSame(parent, client.field_1755);
        assertTrue(CONFIG_FILE.exists());
    }

    @Test
    void modMenuTogglesSlidesPicksAndDoneSaves() throws Exception {
        open(ModMenu.createConfigScreen(parent));
        // Rows from y 180 at the centre, 26 px apart: FPS, Keystrokes, radius, presets, then Done.
        Game.click(427, 190);
        assertFalse(cfg.showFps);
        assertTrue(client.field_1755.method_25396().get(0).getMessage().toString().contains("OFF"));
        // The slider's track runs 4 px in from each end: its middle gives radius 6.
        Game.click(427, 242);
        assertEquals(6, cfg.cornerRadius);
        // The third of six 24 px preset buttons from x 387.
        Game.click(451, 268);
        assertEquals(0xFF7CFF6B, cfg.accentColor);

        Game.click(427, 298);
        assertSame(parent, client.field_1755);
        assertTrue(CONFIG_FILE.exists());
    }
}
