// Stand-in for Minecraft's RenderTickCounter (a stand-in, not the game): progress into the current tick.
package net.minecraft;

public class class_9779 {
    /** 0 to 1, set by the game loop before each frame. */
    public float tickProgress;

    public float method_60637(boolean ignoreFreeze) {
        return tickProgress;
    }
}
