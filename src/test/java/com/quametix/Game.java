package com.quametix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.lwjgl.glfw.GLFW;

/** Starts the stand-in game once per test JVM, as its main does, and drives it with real X input. */
public final class Game {
    private static class_310 client;

    public static synchronized class_310 start() throws Exception {
        if (client == null) {
            new File("config/quametix.json").delete();
            Main.start();
            client = Main.client;
            moveTo(400, 300);
        }
        return client;
    }

    public static void xdotool(String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of("xdotool"));
        command.addAll(List.of(args));
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /** Polls the window's events until the input shows, for three seconds at the most. */
    public static void pollUntil(BooleanSupplier arrived) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 3000; !arrived.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) fail("the X input did not reach the window");
            GLFW.glfwPollEvents();
        }
    }

    private static long window() {
        return client.method_22683().method_4490();
    }

    /** Presses and releases an X key, waiting for GLFW to see each. */
    public static void key(String xKey, int glfwKey) throws Exception {
        xdotool("keydown", xKey);
        pollUntil(() -> GLFW.glfwGetKey(window(), glfwKey) == GLFW.GLFW_PRESS);
        xdotool("keyup", xKey);
        pollUntil(() -> GLFW.glfwGetKey(window(), glfwKey) == GLFW.GLFW_RELEASE);
    }

    /** Moves the pointer, then draws a frame there. */
    public static void moveTo(int x, int y) throws Exception {
        xdotool("mousemove", String.valueOf(x), String.valueOf(y));
        double[] cx = new double[1], cy = new double[1];
        pollUntil(() -> {
            GLFW.glfwGetCursorPos(window(), cx, cy);
            return (int) cx[0] == x && (int) cy[0] == y;
        });
        Main.frame();
    }

    /** Sets the left button down or up, then draws a frame, so the screens polling it see it. */
    public static void button(boolean down) throws Exception {
        xdotool(down ? "mousedown" : "mouseup", "1");
        int state = down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE;
        pollUntil(() -> GLFW.glfwGetMouseButton(window(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == state);
        Main.frame();
    }

    public static void click(int x, int y) throws Exception {
        moveTo(x, y);
        button(true);
        button(false);
    }

    public static void drag(int fromX, int fromY, int toX, int toY) throws Exception {
        moveTo(fromX, fromY);
        button(true);
        moveTo(toX, toY);
        button(false);
    }
}
