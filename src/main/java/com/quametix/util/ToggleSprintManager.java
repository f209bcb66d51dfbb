package com.quametix.util;

import com.quametix.config.ConfigManager;

import net.minecraft.class_310;

public class ToggleSprintManager {

    public static void tick(class_310 client) {
        // A null field_1724 returns early, before any of its members are read.
        if (client.field_1724 == null) return;
        if (!ConfigManager.get().toggleSprintEnabled) return;
        // Auto-sprint: if player is moving forward, not sneaking, not against a wall, and hunger allows
        if (client.field_1724.field_6250 > 0.0F && !client.field_1724.method_5715() &&
            !client.field_1724.field_5976 &&
            client.field_1724.method_7344().method_7586() > 6) {
            // Only ever passes true; this method never passes false to method_5728.
            client.field_1724.method_5728(true);
        }
    }
}
