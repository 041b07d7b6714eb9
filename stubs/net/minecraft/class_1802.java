// Stand-in for the game's Items: registers a small set of the game's items in the item registry (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

import java.util.Optional;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(64));
    public static final class_1792 field_8574 = register("potion", new class_1812());
    public static final class_1792 field_8436 = register("splash_potion", new class_1812());
    public static final class_1792 field_19044 = register("white_wool", new class_1747());

    static {
        for (String color : "orange magenta light_blue yellow lime pink gray light_gray cyan purple blue brown green red black".split(" ")) {
            register(color + "_wool", new class_1747());
        }
        for (String id : "wooden_sword stone_sword iron_sword golden_sword diamond_sword netherite_sword".split(" ")) {
            register(id, new class_1829());
        }
        for (String id : "iron_pickaxe diamond_pickaxe diamond_axe iron_shovel".split(" ")) {
            register(id, new class_1766());
        }
        register("bow", new class_1811());
        register("crossbow", new class_1811());
        register("shield", new class_1819());
        register("trident", new class_1835());
        for (String id : "iron_helmet diamond_chestplate diamond_leggings diamond_boots".split(" ")) {
            register(id, new class_1738());
        }
        for (String id : "apple:4 golden_apple:4 bread:5 cooked_beef:8 carrot:3".split(" ")) {
            String[] food = id.split(":");
            register(food[0], new class_1792(64)).components.put(class_9334.field_50075, Integer.parseInt(food[1]));
        }
        for (String id : "diamond emerald iron_ingot gold_ingot netherite_ingot redstone coal stick string arrow bone leather feather gunpowder".split(" ")) {
            register(id, new class_1792(64));
        }
        for (String id : "ender_pearl snowball bucket".split(" ")) {
            register(id, new class_1792(16));
        }
        for (String id : "cobblestone stone dirt oak_planks oak_log sand gravel glass diamond_block".split(" ")) {
            register(id, new class_1747());
        }
        // This is the only name set by hand; every other display name is built from the id, where
        // the game uses translations.
        class_7923.field_41178.method_10223(class_2960.method_60654("diamond_block")).name = "Block of Diamond";
    }

    /** Registers the items, when the registry is asked for before the items are. */
    static void bootstrap() {
    }

    private static <T extends class_1792> T register(String id, T item) {
        if (item instanceof class_1812) {
            item.components.put(class_9334.field_49651, new class_1844(Optional.empty()));
        }
        // Here wool tag membership comes from the id ending, where the game loads tags from data.
        if (id.endsWith("_wool")) {
            class_3489.field_15544.members.add(item);
        }
        return class_7923.field_41178.register(id, item);
    }
}
