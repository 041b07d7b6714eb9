// Stand-in for the game's TridentItem (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public class class_1835 extends class_1792 {
    public class_1835() {
        super(1);
    }
}
