// Stand-in for the game's DataComponentTypes (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_1844> field_49651 = new class_9331<>();
    /** Food, held here as its nutrition points. */
    public static final class_9331<Integer> field_50075 = new class_9331<>();
}
