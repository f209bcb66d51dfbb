// Stand-in for Minecraft's ClientPlayerEntity (a stand-in, not the game): movement state and hunger.
package net.minecraft;

public class class_746 {
    /** Forward speed: above 0 while moving forward. */
    public float field_6250;
    /** Against a wall horizontally. */
    public boolean field_5976;
    public boolean sneaking;
    public boolean sprinting;
    private final class_1702 hungerManager = new class_1702();

    public boolean method_5715() {
        return sneaking;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    /** Sets sprinting, printing one line when it changes. */
    public void method_5728(boolean sprinting) {
        if (this.sprinting != sprinting) {
            System.out.println("Player sprinting: " + sprinting);
        }
        this.sprinting = sprinting;
    }
}
