// Stand-in for the game's PlayerScreenHandler: 0 crafting result, 1-4 crafting grid, 5-8 armour, 9-35 main, 36-44 hotbar, 45 offhand (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(class_1657 player) {
        super(0);
        addSlots(emptyStacks(5), 0, 5);
        for (int armor = 39; armor >= 36; armor--) {
            addSlots(player.inventory, armor, 1);
        }
        addSlots(player.inventory, 9, 27);
        addSlots(player.inventory, 0, 9);
        addSlots(player.inventory, 40, 1);
    }
}
