// Stand-in for Minecraft's HungerManager (a stand-in, not the game): the food level, 0 to 20.
package net.minecraft;

public class class_1702 {
    public int foodLevel = 20;

    public int method_7586() {
        return foodLevel;
    }
}
