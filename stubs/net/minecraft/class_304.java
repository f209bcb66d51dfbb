// Stand-in for Minecraft's KeyBinding (a stand-in, not the game): counts presses of its key.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final int keyCode;
    private int timesPressed;

    public class_304(String translationKey, int keyCode, class_11900 category) {
        this.keyCode = keyCode;
        ALL.add(this);
    }

    /** Called by the game for each key press that no screen takes. */
    public static void onKeyPressed(int keyCode) {
        for (class_304 binding : ALL) {
            if (binding.keyCode == keyCode) binding.timesPressed++;
        }
    }

    /** True once for each press not yet taken. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** A key binding category. */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
