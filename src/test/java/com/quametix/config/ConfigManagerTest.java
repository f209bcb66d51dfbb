/*
 * Tests saving and loading against the real config/quametix.json in the working directory, the
 * same file the screen tests create and delete.
 */
package com.quametix.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ConfigManagerTest {
    private static final Path FILE = Path.of("config", "quametix.json");

    @Test
    void savedEditsLoadBack() {
        // Starts from a freshly loaded object so edits by earlier tests do not leak in.
        ConfigManager.load();
        ConfigManager.ConfigData cfg = ConfigManager.get();
        cfg.showPing = true;
        cfg.hudScale = 1.5f;
        cfg.accentColor = 0xFFFF4F7B;
        cfg.pingX = 42;
        ConfigManager.save();
        // The reload replaces the shared object, which is why cfg is fetched again before the
        // checks.
        ConfigManager.load();

        cfg = ConfigManager.get();
        assertTrue(cfg.showPing);
        assertEquals(1.5f, cfg.hudScale);
        assertEquals(0xFFFF4F7B, cfg.accentColor);
        assertEquals(42, cfg.pingX);
    }

    @Test
    void missingOrUnreadableFileLeavesTheDefaults() throws Exception {
        // null means no file at all; the malformed text makes Gson throw a parse error.
        for (String contents : new String[] {null, "not json {"}) {
            Files.createDirectories(FILE.getParent());
            Files.deleteIfExists(FILE);
            if (contents != null) Files.writeString(FILE, contents);
            // A non-default radius on the old object, so reading 4 afterwards proves load replaced
            // it with defaults.
            ConfigManager.get().cornerRadius = 12;
            ConfigManager.load();

            ConfigManager.ConfigData cfg = ConfigManager.get();
            assertEquals(4, cfg.cornerRadius);
            assertTrue(cfg.showFps);
            assertEquals(0xFF00C8FF, cfg.accentColor);
            assertEquals(-1, cfg.fpsColor);
            assertEquals(115, cfg.armorY);
        }
    }
}
