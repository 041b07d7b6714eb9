/*
 * Checks what one press of the sort key, followed by one client tick, does to the player's slots
 * and to an open chest's slots. Each test begins with firstStart, so no config files exist and the
 * preset rules apply unless the test clears SorterConfig.customRules. A test then sets the static
 * SorterConfig fields directly, fills slots with put and compares the slots text, where each slot
 * reads id*count or - when empty. The @BeforeEach reset keeps one test's changes to those shared
 * static fields from reaching the next test.
 */
package net.cysarix.autoinventorysorter;

import static net.cysarix.autoinventorysorter.TestHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Optional;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1844;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_465;
import net.minecraft.class_490;
import net.minecraft.class_6599;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

class InventorySorterTest {
    @BeforeEach
    void newUser() throws Exception {
        firstStart();
    }

    @Test
    void keySortsPlayerInventoryByCategoryAfterPresetRules() {
        // Slot 0 holds the apple where the sword rule wants the sword, and slot 4 is a hotbar slot
        // that no rule names.
        put(0, "minecraft:golden_apple", 2);
        put(4, "minecraft:dirt", 1);
        put(9, "minecraft:cobblestone", 20);
        put(10, "minecraft:stick", 5);
        put(11, "minecraft:diamond_sword", 1);
        put(12, "minecraft:cobblestone", 30);
        put(13, "minecraft:bread", 3);
        put(14, "minecraft:diamond", 2);
        put(15, "minecraft:iron_pickaxe", 1);
        pressSort();
        // The sword takes hotbar 1 and the apple it displaced still reaches hotbar 2.
        assertEquals("minecraft:diamond_sword*1 minecraft:golden_apple*2 - - minecraft:dirt*1", slots(0, 4));
        // The hotbar is not sorted by default, so dirt stays in slot 4. The two cobblestone stacks
        // merge as 20 + 30 = 50, and the remaining stacks fall into category order from slot 9,
        // leaving slot 14 empty.
        assertEquals("minecraft:iron_pickaxe*1 minecraft:bread*3 minecraft:diamond*2 minecraft:cobblestone*50 minecraft:stick*5 -", slots(9, 14));
    }

    @Test
    void eachSortModeAndTheReversedOrder() {
        // With the rules cleared, only the mode and the direction decide where the four stacks
        // land.
        SorterConfig.customRules.clear();
        // Each row gives the mode, the ascending flag and the expected slots 9-12. A descending
        // row is the exact reverse of the ascending row for that mode, and COUNT ascending puts
        // the largest stack first: 7, 5, 3, 1.
        String[][] expected = {
                {"CATEGORY", "true", "minecraft:bow*1 minecraft:diamond_block*3 minecraft:diamond*7 minecraft:stick*5"},
                {"ALPHABETICAL", "true", "minecraft:diamond_block*3 minecraft:bow*1 minecraft:diamond*7 minecraft:stick*5"},
                {"REGISTRY_ID", "true", "minecraft:bow*1 minecraft:diamond*7 minecraft:diamond_block*3 minecraft:stick*5"},
                {"COUNT", "true", "minecraft:diamond*7 minecraft:stick*5 minecraft:diamond_block*3 minecraft:bow*1"},
                {"CATEGORY", "false", "minecraft:stick*5 minecraft:diamond*7 minecraft:diamond_block*3 minecraft:bow*1"},
                {"COUNT", "false", "minecraft:bow*1 minecraft:diamond_block*3 minecraft:stick*5 minecraft:diamond*7"},
        };
        // The four stacks are put back before every row, because each press leaves them in the
        // previous row's order.
        for (String[] mode : expected) {
            put(9, "minecraft:stick", 5);
            put(10, "minecraft:diamond_block", 3);
            put(11, "minecraft:bow", 1);
            put(12, "minecraft:diamond", 7);
            SorterConfig.sortMode = SortMode.valueOf(mode[0]);
            SorterConfig.ascending = Boolean.parseBoolean(mode[1]);
            pressSort();
            // The message names the row that failed.
            assertEquals(mode[2], slots(9, 12), mode[0] + " ascending " + mode[1]);
        }
    }

    @Test
    void partialStacksMergeOnlyWhenAutoMergeIsOn() {
        SorterConfig.customRules.clear();
        SorterConfig.sortMode = SortMode.COUNT;
        for (boolean merge : new boolean[] {true, false}) {
            put(9, "minecraft:cobblestone", 30);
            put(10, "minecraft:stick", 1);
            put(11, "minecraft:cobblestone", 40);
            SorterConfig.autoMerge = merge;
            // With merging, 30 + 40 = 70 becomes a full 64 and a 6, and COUNT then orders them 64,
            // 6, 1.
            pressSort();
            // Without merging, the two cobblestone stacks trade places and stay apart.
            assertEquals(merge ? "minecraft:cobblestone*64 minecraft:cobblestone*6 minecraft:stick*1"
                    : "minecraft:cobblestone*40 minecraft:cobblestone*30 minecraft:stick*1", slots(9, 11));
        }
    }

    @Test
    void hotbarIsSortedOnlyWhenSortHotbarIsOn() {
        SorterConfig.customRules.clear();
        put(0, "minecraft:stick", 1);
        put(9, "minecraft:bow", 1);
        // sortHotbar is still false from the reset, so the stick in hotbar slot 0 stays where it
        // is.
        pressSort();
        assertEquals("minecraft:stick*1", slots(0, 0));
        SorterConfig.sortHotbar = true;
        // Once the hotbar is included, its stick joins the main slots behind the bow, leaving slot
        // 0 empty.
        pressSort();
        assertEquals("- minecraft:bow*1 minecraft:stick*1", slots(0, 0) + " " + slots(9, 10));
    }

    @Test
    void containerScreenSortsThePartUnderThePointer() {
        // In a 27-slot chest menu, menu slots 0-26 are the chest, 27-53 are the player's main
        // slots and 54-62 are the hotbar.
        class_1703 chest = new class_1703(1, 27, CLIENT.field_1724);
        class_465<class_1703> screen = new class_465<>(chest, class_2561.method_43470("Chest"));
        CLIENT.method_1507(screen);
        chest.container[0] = stack("minecraft:stick", 5);
        chest.container[1] = stack("minecraft:golden_apple", 1);
        put(9, "minecraft:stick", 5);
        put(10, "minecraft:golden_apple", 1);

        // Pointing field_2787 at menu slot 0, a chest slot, means the press sorts only the chest,
        // while the same two stacks in slots 9-10 stay as they were.
        screen.field_2787 = chest.field_7761.get(0);
        pressSort();
        assertEquals("minecraft:golden_apple*1 minecraft:stick*5", chest.container[0] + " " + chest.container[1]);
        assertEquals("minecraft:stick*5 minecraft:golden_apple*1", slots(9, 10));

        // Over a player slot the player's part is sorted, with the rules: the apple goes to hotbar 2.
        screen.field_2787 = chest.field_7761.get(27);
        pressSort();
        assertEquals("minecraft:golden_apple*1 minecraft:stick*5", chest.container[0] + " " + chest.container[1]);
        // The apple leaves slot 10 for hotbar index 1 and the stick stays in slot 9, while the
        // chest keeps the order from the first press.
        assertEquals("minecraft:golden_apple*1 minecraft:stick*5 -", slots(1, 1) + " " + slots(9, 10));
    }

    @Test
    void inventoryScreenAndOtherScreensSortThePlayerInventory() {
        SorterConfig.customRules.clear();
        for (boolean inventoryScreen : new boolean[] {true, false}) {
            // The test expects the player's own inventory screen and a class_6599 screen built
            // with a null parent to both sort the main slots the same way.
            CLIENT.method_1507(inventoryScreen ? new class_490(CLIENT.field_1724) : new class_6599(null, CLIENT.field_1690));
            put(9, "minecraft:stick", 1);
            put(10, "minecraft:bow", 1);
            pressSort();
            assertEquals("minecraft:bow*1 minecraft:stick*1", slots(9, 10));
        }
    }

    @Test
    void rulesTakeTheirBestCandidateInPriorityOrder() {
        SorterConfig.customRules.clear();
        CustomSlotRule late = new CustomSlotRule(3, "Hotbar 4", 2);
        late.addCandidate("Espada", "minecraft:diamond_sword");
        late.addCandidate("Palo", "stick");
        // The priority 1 rule picks first and takes the sword, so the slot 3 rule finds its first
        // candidate gone.
        CustomSlotRule early = new CustomSlotRule(5, "Hotbar 6", 1);
        early.addCandidate("Espada", "minecraft:diamond_sword");
        // The rules are added in the reverse of their priority order, so list order is not what
        // decides.
        SorterConfig.customRules.add(late);
        SorterConfig.customRules.add(early);
        put(20, "minecraft:diamond_sword", 1);
        put(21, "minecraft:stick", 4);
        pressSort();
        // Slot 3 falls back to its second candidate, written as a bare "stick", which still
        // matches the stick. Slot 5 gets the sword.
        assertEquals("minecraft:stick*4 - minecraft:diamond_sword*1", slots(3, 5));
        assertEquals("-", slots(9, 9));
    }

    @Test
    void wildcardsTakeAnyWoolAndPotionsByTheirContents() {
        SorterConfig.customRules.clear();
        // Three candidates use # forms that name a group or a potion's effect. The fourth is
        // written as a plain id.
        String[] wildcards = {"#wool", "#splash_potion_strength", "#potion_speed", "minecraft:wool_wildcard"};
        for (int i = 0; i < wildcards.length; i++) {
            CustomSlotRule rule = new CustomSlotRule(i, "Hotbar " + (i + 1));
            rule.addCandidate("Comodín", wildcards[i]);
            SorterConfig.customRules.add(rule);
        }
        put(9, "minecraft:red_wool", 10);
        CLIENT.field_1724.inventory[10] = potion("minecraft:potion", "strength");
        // strong_strength matches the strength splash rule and long_swiftness matches the speed
        // rule, so the potion's effect counts rather than its exact id.
        CLIENT.field_1724.inventory[11] = potion("minecraft:splash_potion", "strong_strength");
        CLIENT.field_1724.inventory[12] = potion("minecraft:potion", "long_swiftness");
        put(13, "minecraft:cobblestone", 1);
        put(40, "minecraft:blue_wool", 1);
        pressSort();
        // Slot 3 stays empty because the fourth rule's plain-id candidate takes nothing.
        assertEquals("minecraft:red_wool*10 minecraft:splash_potion*1 minecraft:potion*1 -", slots(0, 3));
        assertEquals("long_swiftness", potionOf(CLIENT.field_1724.inventory[2]));
        // The drinkable strength potion matches no rule, and the offhand wool is left alone.
        assertEquals("strength", potionOf(CLIENT.field_1724.inventory[9]));
        assertEquals("minecraft:blue_wool*1", slots(40, 40));
    }

    /**
     * Builds a one-item stack that carries the potion looked up by id, stored under
     * class_9334.field_49651.
     */
    private static class_1799 potion(String item, String potion) {
        class_1799 stack = stack(item, 1);
        stack.set(class_9334.field_49651, new class_1844(Optional.of(new class_6880<>(class_7923.field_41179.method_10223(class_2960.method_60654(potion))))));
        return stack;
    }

    /**
     * Reads that potion back as its bare id, such as long_swiftness, with no namespace, in the
     * form the asserts compare against.
     */
    private static String potionOf(class_1799 stack) {
        return class_7923.field_41179.method_10221(stack.method_57824(class_9334.field_49651).comp_2378().get().comp_349()).method_12832();
    }
}
