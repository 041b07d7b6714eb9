// Stand-in for the game's RangedWeaponItem (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public class class_1811 extends class_1792 {
    public class_1811() {
        super(1);
    }
}
