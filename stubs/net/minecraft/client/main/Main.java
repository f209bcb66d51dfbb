// The stand-in game (a stand-in for Minecraft and Fabric Loader, not the game): a real GLFW window,
// a client with a player standing in a world, the mods' `client` entrypoints from fabric.mod.json,
// then the loop of input, 20 ticks a second and a frame each pass, painted into an image.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_1041;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

public class Main {
    public static final int WIDTH = 854;
    public static final int HEIGHT = 480;
    private static final long TICK_NANOS = 50_000_000L;

    public static class_310 client;
    private static long window;
    private static final class_9779 tickCounter = new class_9779();
    private static BufferedImage lastFrame;
    private static int frames;
    private static long fpsSecond;

    public static void main(String[] args) throws Exception {
        start();
        long nextTick = System.nanoTime();
        while (!GLFW.glfwWindowShouldClose(window)) {
            GLFW.glfwPollEvents();
            long now = System.nanoTime();
            for (; now >= nextTick; nextTick += TICK_NANOS) tick();
            tickCounter.tickProgress = 1f - (float) (nextTick - now) / TICK_NANOS;
            frame();
            Thread.sleep(10);
        }
        GLFW.glfwTerminate();
    }

    /** Opens the window, makes the client and its player, and starts each mod's client entrypoint. */
    public static void start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start: is there an X display?");
        // The window gets no OpenGL context, unlike the game's, so frames go only into an image
        // kept for screenshots and never show in it.
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        window = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "Minecraft (stand-in)", 0, 0);
        GLFW.glfwSetWindowPos(window, 0, 0);
        client = new class_310(new class_1041(window, WIDTH, HEIGHT));
        client.field_1724 = new class_746();

        GLFW.glfwSetKeyCallback(window, (handle, key, scancode, action, mods) -> {
            if (action != GLFW.GLFW_PRESS) return;
            class_437 screen = client.field_1755;
            if (key == GLFW.GLFW_KEY_F2) {
                screenshot();
            } else if (screen == null) {
                class_304.onKeyPressed(key);
            } else if (key == GLFW.GLFW_KEY_ESCAPE) {
                screen.method_25419();
            }
        });
        GLFW.glfwSetMouseButtonCallback(window, (handle, button, action, mods) -> {
            class_437 screen = client.field_1755;
            // Only the left button reaches an open screen, unlike the game, which hands every
            // button to it.
            if (screen == null || button != GLFW.GLFW_MOUSE_BUTTON_LEFT) return;
            if (action == GLFW.GLFW_PRESS) {
                double[] x = new double[1], y = new double[1];
                GLFW.glfwGetCursorPos(handle, x, y);
                screen.mouseClicked(x[0], y[0]);
            } else {
                screen.mouseReleased();
            }
        });
        GLFW.glfwSetCursorPosCallback(window, (handle, x, y) -> {
            if (client.field_1755 != null) client.field_1755.mouseDragged(x, y);
        });

        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            // This stub reads only the first fabric.mod.json on the class path and takes each
            // client entrypoint as a plain class name, unlike Fabric Loader, which gathers every
            // mod's file and also accepts objects naming an adapter and value.
            for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                        .onInitializeClient();
            }
        }
    }

    private static boolean keyDown(int key) {
        return client.field_1755 == null && GLFW.glfwGetKey(window, key) == GLFW.GLFW_PRESS;
    }

    /** One game tick: the player moves as W and Left Shift say, then the mods' tick handlers run. */
    public static void tick() {
        class_746 player = client.field_1724;
        player.field_6250 = keyDown(GLFW.GLFW_KEY_W) ? 1f : 0f;
        player.sneaking = keyDown(GLFW.GLFW_KEY_LEFT_SHIFT);
        // As in the game, sprinting ends when the player stops going forward or sneaks.
        if (player.field_6250 <= 0f || player.sneaking) player.method_5728(false);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    /** One frame: the world, the HUD elements, then the open screen with the pointer's position. */
    public static BufferedImage frame() {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        class_332 context = new class_332(image);
        context.method_25294(0, 0, WIDTH, HEIGHT, 0xFF7EA6E0);
        context.method_25294(0, HEIGHT * 2 / 3, WIDTH, HEIGHT, 0xFF5D9B3A);
        HudElementRegistry.render(context, tickCounter);
        if (client.field_1755 != null) {
            double[] x = new double[1], y = new double[1];
            GLFW.glfwGetCursorPos(window, x, y);
            client.field_1755.method_25394(context, (int) x[0], (int) y[0], tickCounter.tickProgress);
        }
        lastFrame = image;
        frames++;
        long second = System.nanoTime() / 1_000_000_000L;
        if (second != fpsSecond) {
            client.currentFps = frames;
            frames = 0;
            fpsSecond = second;
        }
        return image;
    }

    private static void screenshot() {
        File dir = new File("screenshots");
        dir.mkdirs();
        // Screenshots take the first free number, as 1.png, then 2.png, unlike the game, which
        // names them by date and time.
        int n = 1;
        while (new File(dir, n + ".png").exists()) n++;
        try {
            ImageIO.write(lastFrame, "png", new File(dir, n + ".png"));
            System.out.println("Saved screenshot as screenshots/" + n + ".png");
        } catch (Exception e) {
            System.out.println("Couldn't save screenshot: " + e);
        }
    }
}
