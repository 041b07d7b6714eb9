// Stand-in for Fabric API's key binding registration: hands the binding back for the game to use.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    /**
     * This only hands the binding back, unlike Fabric API, which also adds it to the game's key
     * list.
     */
    public static class_304 registerKeyBinding(class_304 binding) {
        return binding;
    }
}
