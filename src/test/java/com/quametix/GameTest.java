/*
 * End-to-end tests against the single game started by Game.start(), which all tests in the JVM
 * share. Each test first resets the shared state it depends on: no open screen, a fresh player,
 * and the FPS and keystrokes HUD switched on. Drawing is checked by comparing single pixels of a
 * frame with the sky colour, and input goes through real X key presses. Toggle sprint is tested
 * without frames, by firing the end-of-tick event directly.
 */
package com.quametix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.quametix.clickgui.ClickGuiScreen;
import com.quametix.config.ConfigManager;

import java.awt.image.BufferedImage;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class GameTest {
    private class_310 client;

    @BeforeEach
    void inGame() throws Exception {
        // Only the first call starts the game; later calls return the same client, so anything an
        // earlier test left behind stays unless reset below.
        client = Game.start();
        // Closes any screen left open, because the HUD is not drawn while a screen is shown.
        client.method_1507(null);
        client.field_1724 = new class_746();
        ConfigManager.get().showFps = true;
        ConfigManager.get().showKeystrokes = true;
    }

    private static int sky(BufferedImage frame) {
        // A pixel that no HUD element covers, so it gives the plain background to compare against.
        return frame.getRGB(400, 20);
    }

    @Test
    void startedModDrawsTheHudAndRightShiftOpensTheSettings() throws Exception {
        int fps = client.method_47599();
        BufferedImage frame = Main.frame();
        // The FPS box starts at 10,10 and is 6 px of padding round its text on each side.
        int right = 10 + client.field_1772.method_1727(fps + " FPS") + 12;
        // The last pixel inside the box must differ from the sky and the first one past it must
        // match it; for a 30 px label, right is 52, so x 51 is box and x 52 is sky.
        assertNotEquals(sky(frame), frame.getRGB(right - 1, 20));
        assertEquals(sky(frame), frame.getRGB(right, 20));

        Game.key("Shift_R", GLFW.GLFW_KEY_RIGHT_SHIFT);
        // The key press is only counted by the key binding; the settings screen opens when a tick
        // reads it, hence the tick before the check.
        Main.tick();
        assertInstanceOf(ClickGuiScreen.class, client.field_1755);
        Game.key("Escape", GLFW.GLFW_KEY_ESCAPE);
        assertNull(client.field_1755);
    }

    @Test
    void keystrokesLightUpWhileHeldAndTheHudHidesBehindScreensAndWithoutAPlayer() throws Exception {
        // Below the FPS box: W at 34,35, then A, S, D at y 59, then LMB and RMB at y 87.
        int[][] keys = {{35, 45}, {11, 69}, {35, 69}, {59, 69}, {11, 97}, {47, 97}};
        BufferedImage before = Main.frame();
        for (int[] key : keys) assertNotEquals(sky(before), before.getRGB(key[0], key[1]));

        Game.xdotool("keydown", "w");
        Game.pollUntil(() -> GLFW.glfwGetKey(client.method_22683().method_4490(), GLFW.GLFW_KEY_W) == GLFW.GLFW_PRESS);
        BufferedImage held = null;
        for (int i = 0; i < 10; i++) held = Main.frame();
        // Presses and releases W once more, which leaves W up for later tests, since the keydown
        // above is never paired with a keyup.
        Game.key("w", GLFW.GLFW_KEY_W);
        // The held W box changes colour while the A box, not held, keeps its colour.
        assertNotEquals(before.getRGB(35, 45), held.getRGB(35, 45));
        assertEquals(before.getRGB(11, 69), held.getRGB(11, 69));

        // Even an empty screen is enough to hide the HUD.
        client.method_1507(new class_437(class_2561.method_43470("empty")) {});
        BufferedImage behindScreen = Main.frame();
        client.method_1507(null);
        client.field_1724 = null;
        BufferedImage noPlayer = Main.frame();
        for (BufferedImage frame : new BufferedImage[] {behindScreen, noPlayer}) {
            // 12,20 lies inside the FPS box and 35,45 inside the W key, so both must show sky.
            assertEquals(sky(frame), frame.getRGB(12, 20));
            assertEquals(sky(frame), frame.getRGB(35, 45));
        }
    }

    /**
     * Builds a fresh player with field_6250 at 1, lets each case change one thing, installs the
     * player and runs every end-of-tick listener once. The last case shows that with field_6250 at
     * 0 the player does not sprint.
     */
    private boolean sprintsAfterTick(boolean enabled, Consumer<class_746> state) {
        ConfigManager.get().toggleSprintEnabled = enabled;
        class_746 player = new class_746();
        player.field_6250 = 1f;
        state.accept(player);
        client.field_1724 = player;
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        return player.sprinting;
    }

    @Test
    void toggleSprintSprintsOnlyAForwardFreeFedPlayer() {
        assertEquals(true, sprintsAfterTick(true, player -> { }));
        assertEquals(false, sprintsAfterTick(false, player -> { }));
        // Each remaining case changes exactly one thing from the sprinting case, so a false result
        // points at that one change.
        assertEquals(false, sprintsAfterTick(true, player -> player.sneaking = true));
        assertEquals(false, sprintsAfterTick(true, player -> player.field_5976 = true));
        assertEquals(false, sprintsAfterTick(true, player -> player.method_7344().foodLevel = 6));
        assertEquals(false, sprintsAfterTick(true, player -> player.field_6250 = 0f));
    }
}
