// Stand-in for the game's ClientPlayerInteractionManager: applies left pickup clicks and swaps with a player inventory slot to the player's open menu (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public class class_636 {
    public void method_2906(int syncId, int slotId, int button, class_1713 action, class_1657 player) {
        class_1703 menu = player.openMenu;
        if (menu.field_7763 != syncId) return;
        class_1735 slot = menu.field_7761.get(slotId);
        if (action == class_1713.field_7791) {
            class_1799 held = player.inventory[button];
            player.inventory[button] = slot.method_7677();
            slot.set(held);
            return;
        }
        if (button != 0) return;
        class_1799 inSlot = slot.method_7677();
        class_1799 cursor = menu.cursor;
        if (cursor.method_7960()) {
            menu.cursor = inSlot;
            slot.set(class_1799.empty());
        } else if (inSlot.method_7960()) {
            slot.set(cursor);
            menu.cursor = class_1799.empty();
        } else if (inSlot.canStackWith(cursor)) {
            int moved = Math.min(cursor.method_7947(), inSlot.method_7914() - inSlot.method_7947());
            if (moved > 0) {
                inSlot.setCount(inSlot.method_7947() + moved);
                cursor.setCount(cursor.method_7947() - moved);
                if (cursor.method_7960()) menu.cursor = class_1799.empty();
            }
        } else {
            slot.set(cursor);
            menu.cursor = inSlot;
        }
    }
}
