// Stand-in for the game's Slot: one place of an inventory, shown in a menu under its id (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public class class_1735 {
    private final class_1799[] inventory;
    private final int index;
    public final int field_7874;

    public class_1735(class_1799[] inventory, int index, int id) {
        this.inventory = inventory;
        this.index = index;
        this.field_7874 = id;
    }

    public class_1799 method_7677() {
        return inventory[index];
    }

    public void set(class_1799 stack) {
        inventory[index] = stack;
    }
}
