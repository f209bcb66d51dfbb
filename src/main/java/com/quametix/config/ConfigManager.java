/*
 * Keeps a single mutable ConfigData in a static field and moves it to and from a pretty-printed
 * JSON file with Gson. load() swaps in a whole new object instead of filling the old one, so a
 * reference taken from get() before a load no longer reaches the live config and must be fetched
 * again. save() has no return value or exception, so callers cannot tell whether it worked;
 * failures only reach standard error.
 */
package com.quametix.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Holds the one shared config. Screens edit the object from get() in place, and save() writes
 * that same object to config/quametix.json, relative to the game's working directory.
 */
public class ConfigManager {

    private static final Path CONFIG_FILE = Path.of("config", "quametix.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Replaced on every load(); get() hands out this same instance, so edits made through it are
     * what save() writes.
     */
    private static ConfigData config = new ConfigData();

    public static class ConfigData {
        // HUD elements
        public boolean showFps = true;
        public boolean showKeystrokes = true;
        public boolean showPing = false;
        public boolean showIp = false;
        public boolean showCps = false;
        public boolean showCoords = false;
        public boolean showBiome = false;
        public boolean showTime = false;
        public boolean showSpeed = false;
        public boolean showArmorStatus = false;
        public boolean showPotionStatus = false;

        // PvP
        public boolean toggleSprintEnabled = false;

        // Appearance
        public boolean textShadow = true;
        public boolean showBorder = false;
        /**
         * The HUD positions below are in unscaled units: at hudScale 2 an element stored at 10,30
         * is drawn at 20,60, as the HUD editor test relies on.
         */
        public float hudScale = 1.0f;
        public int cornerRadius = 4;
        public int backgroundOpacity = 170;

        // Theme. -1 on a per-element colour means it follows the accent.
        public int accentColor = 0xFF00C8FF;
        public int borderColor = 0xFF00C8FF;
        public int backgroundColor = 0xFF1E1E2E;
        public int fpsColor = -1;
        public int pingColor = -1;
        public int ipColor = -1;
        public int cpsColor = -1;
        public int coordsColor = -1;
        public int biomeColor = -1;
        public int timeColor = -1;
        public int speedColor = -1;

        // HUD editor positions
        public int fpsX = 10, fpsY = 10;
        public int keystrokesX = 10, keystrokesY = 50;
        public int pingX = 10, pingY = 30;
        public int ipX = 10, ipY = 40;
        public int cpsX = 10, cpsY = 60;
        public int coordsX = 10, coordsY = 70;
        public int biomeX = 10, biomeY = 80;
        public int timeX = 10, timeY = 90;
        public int speedX = 10, speedY = 100;
        public int armorX = 10, armorY = 115;
        public int potionX = 10, potionY = 140;
    }

    public static ConfigData get() {
        return config;
    }

    /** Reads the config file; a missing or unreadable file leaves the defaults. */
    public static void load() {
        ConfigData loaded = null;
        try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
            // Gson builds the object through ConfigData's no-argument constructor, so keys missing
            // from the file keep their field defaults.
            loaded = GSON.fromJson(reader, ConfigData.class);
        } catch (IOException | JsonParseException e) {
            // A missing file throws NoSuchFileException, so this check keeps a first run silent
            // and only reports a file that exists but cannot be read or parsed.
            if (Files.exists(CONFIG_FILE)) {
                System.err.println("[quametix] Could not read " + CONFIG_FILE + ", using defaults: " + e);
            }
        }
        // Gson returns null for an empty file, so an empty file also falls back to fresh defaults
        // here.
        config = loaded != null ? loaded : new ConfigData();
    }

    public static void save() {
        try {
            // Creates the config folder on the first save; it does nothing when the folder already
            // exists.
            Files.createDirectories(CONFIG_FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_FILE)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            // The error is printed and swallowed, so the in-memory config stays as edited even
            // when the file was not written.
            System.err.println("[quametix] Could not save " + CONFIG_FILE + ": " + e);
        }
    }
}
