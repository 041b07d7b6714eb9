// Stand-in for the game's BlockItem (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public class class_1747 extends class_1792 {
    public class_1747() {
        super(64);
    }
}
