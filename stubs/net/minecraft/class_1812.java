// Stand-in for the game's PotionItem (splash potions too) (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public class class_1812 extends class_1792 {
    public class_1812() {
        super(1);
    }
}
