// Stand-in for Fabric API's KeyBindingHelper (a stand-in, not Fabric): a key binding counts its key
// from when it is made, so registering hands it back.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        return keyBinding;
    }
}
