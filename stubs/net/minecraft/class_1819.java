// Stand-in for the game's ShieldItem (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public class class_1819 extends class_1792 {
    public class_1819() {
        super(1);
    }
}
