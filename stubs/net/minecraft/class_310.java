// Stand-in for Minecraft's MinecraftClient (a stand-in, not the game): the members the mod calls.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    /** The open screen, or null in game. */
    public class_437 field_1755;
    /** The player, or null when not in a world. */
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    /** Frames drawn in the last whole second, counted by the game loop. */
    public int currentFps;
    private final class_1041 window;

    public class_310(class_1041 window) {
        this.window = window;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Shows the screen (null for none), sized to the window and initialised. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, window.width, window.height);
        }
    }

    public class_1041 method_22683() {
        return window;
    }

    public int method_47599() {
        return currentFps;
    }
}
