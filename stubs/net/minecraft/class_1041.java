// Stand-in for Minecraft's Window (a stand-in, not the game): the GLFW window and its size (GUI scale 1).
package net.minecraft;

public class class_1041 {
    private final long handle;
    public final int width;
    public final int height;

    public class_1041(long handle, int width, int height) {
        this.handle = handle;
        this.width = width;
        this.height = height;
    }

    public long method_4490() {
        return handle;
    }
}
