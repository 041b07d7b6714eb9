// Stand-in for the game's ArmorItem (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public class class_1738 extends class_1792 {
    public class_1738() {
        super(1);
    }
}
