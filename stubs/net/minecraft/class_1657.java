// Stand-in for the game's PlayerEntity: its inventory (0-8 hotbar, 9-35 main, 36-39 armour, 40 offhand), its inventory menu and the menu it has open (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public class class_1657 {
    public final class_1799[] inventory = class_1703.emptyStacks(41);
    public final class_1723 field_7498 = new class_1723(this);
    public class_1703 openMenu = field_7498;
}
