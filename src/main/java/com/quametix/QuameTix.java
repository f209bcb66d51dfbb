package com.quametix;

import com.quametix.clickgui.ClickGuiScreen;
import com.quametix.config.ConfigManager;
import com.quametix.hud.HudManager;
import com.quametix.util.ToggleSprintManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;

import org.lwjgl.glfw.GLFW;

public class QuameTix implements ClientModInitializer {

    public static final String MOD_ID = "quametix";

    /** Keybinding to open the mod settings screen. Default: right shift (key 344). */
    private static class_304 openConfigKey;

    /**
     * Config is loaded before the HUD and key handler are registered, because both read
     * ConfigManager.get().
     */
    @Override
    public void onInitializeClient() {
        // Load configuration from disk
        ConfigManager.load();

        // Register keybinding in its own category
        class_304.class_11900 category = class_304.class_11900.method_74698(
                class_2960.method_60655(MOD_ID, "category")
        );
        // Registered once at startup; the tick handler below polls this static field.
        openConfigKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.quametix.open_config",
                GLFW.GLFW_KEY_RIGHT_SHIFT,
                category
        ));

        // Register the HUD renderer
        HudManager.register();

        // Listen for the keybinding press and run toggle sprint each tick
        ClientTickEvents.END_CLIENT_TICK.register(
                client -> {
                    // Opens only when no other screen is showing, so the key never replaces an
                    // open screen.
                    if (openConfigKey.method_1436() && client.field_1755 == null) {
                        // The guard above means this path always passes a null parent, so closing
                        // the menu returns to no screen.
                        client.method_1507(new ClickGuiScreen(client.field_1755));
                    }
                    ToggleSprintManager.tick(client);
                }
        );
    }
}
