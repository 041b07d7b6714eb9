// Stand-in for the game's Registries: the item and potion registries (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>("minecraft:air");
    public static final class_2378<class_1842> field_41179 = new class_2378<>(null);

    static {
        // Only these ten potions exist here.
        for (String potion : "water awkward swiftness long_swiftness strong_swiftness strength long_strength strong_strength healing regeneration".split(" ")) {
            field_41179.register(potion, new class_1842());
        }
        class_1802.bootstrap();
    }
}
