package net.cysarix.autoinventorysorter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;

/** Does the game's part in the tests: starts the mod from fabric.mod.json, presses R and ticks. */
final class TestHost {
    /**
     * There is one client for the whole run, so the player, the open screen and the static options
     * carry over between tests unless reset here.
     */
    static final class_310 CLIENT = class_310.method_1551();
    static final Path PROPERTIES = FabricLoader.getInstance().getConfigDir().resolve("autoinventorysorter.properties");
    static final Path RULES = FabricLoader.getInstance().getConfigDir().resolve("autoinventorysorter_rules.txt");

    /** A start with no config files, a new player and no screen open, as in a new game. */
    static void firstStart() throws IOException {
        // The options are set to their defaults before the files are removed, so what a first
        // start writes does not depend on the tests run before.
        SorterConfig.sortMode = SortMode.CATEGORY;
        SorterConfig.sortHotbar = false;
        SorterConfig.autoMerge = true;
        SorterConfig.ascending = true;
        Files.deleteIfExists(PROPERTIES);
        Files.deleteIfExists(RULES);
        start();
    }

    static void start() {
        // A fresh player on each start gives an empty inventory, and closing the screen leaves no
        // menu of the old player open.
        CLIENT.field_1724 = new class_1657();
        CLIENT.method_1507(null);
        // Every start runs the client entrypoints again, which is how the tests make the mod read
        // the files they wrote.
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
    }

    static void pressSort() {
        // A press followed by one tick makes one sort, like a single key press in play.
        KeyInputHandler.sortKeyMapping.press();
        CLIENT.tick();
    }

    static class_1799 stack(String id, int count) {
        return new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(id)), count);
    }

    /** Puts a stack into the player's inventory (0-8 hotbar, 9-35 main, 40 offhand). */
    static void put(int index, String id, int count) {
        CLIENT.field_1724.inventory[index] = stack(id, count);
    }

    /** The player's inventory from..to as "minecraft:id*count" or "-" for an empty slot. */
    static String slots(int from, int to) {
        StringBuilder text = new StringBuilder();
        for (int i = from; i <= to; i++) {
            text.append(i > from ? " " : "").append(CLIENT.field_1724.inventory[i]);
        }
        return text.toString();
    }
}
