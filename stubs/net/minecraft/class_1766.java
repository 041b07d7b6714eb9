// Stand-in for the game's MiningToolItem (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public class class_1766 extends class_1792 {
    public class_1766() {
        super(1);
    }
}
