/*
 * Registers a rebindable sort key, defaulting to R. At the end of each client tick it runs one
 * sort per queued press: the open screen's inventory if a screen is showing, otherwise the player
 * inventory. Presses made while no player exists are drained and ignored.
 */
package net.cysarix.autoinventorysorter;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public class KeyInputHandler {
    public static final String KEY_CATEGORY = "key.categories.autoinventorysorter";
    public static final String KEY_SORT_INVENTORY = "key.autoinventorysorter.sort";

    public static class_304 sortKeyMapping;

    public static void register() {
        sortKeyMapping = KeyBindingHelper.registerKeyBinding(new class_304(
                KEY_SORT_INVENTORY,
                class_3675.class_307.field_1668,
                82, // Default key binding is 'R'
                KEY_CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Draining every press counted since the last tick means a quick double press sorts
            // twice in one tick.
            while (sortKeyMapping.method_1436()) {
                if (client.field_1724 != null) {
                    if (client.field_1755 != null) {
                        // If viewing a screen, sort the open screen inventory
                        InventorySorter.sortCurrentScreen();
                    } else {
                        // If in-game, sort player inventory
                        InventorySorter.sortPlayerInventory(client.field_1724);
                    }
                }
            }
        });
    }
}
