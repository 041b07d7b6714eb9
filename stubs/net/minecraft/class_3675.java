// Stand-in for the game's InputUtil (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public final class class_3675 {
    public enum class_307 {
        field_1668
    }
}
