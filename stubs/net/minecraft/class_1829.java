// Stand-in for the game's SwordItem (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public class class_1829 extends class_1792 {
    public class_1829() {
        super(1);
    }
}
