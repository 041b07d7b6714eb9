// Stand-in for the game's ItemTags (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public final class class_3489 {
    public static final class_6862<class_1792> field_15544 = new class_6862<>();
}
