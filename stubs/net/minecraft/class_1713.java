// Stand-in for the game's SlotActionType (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public enum class_1713 {
    /**
     * Only two constants here, while the game's SlotActionType has seven.
     */
    field_7790, field_7791
}
