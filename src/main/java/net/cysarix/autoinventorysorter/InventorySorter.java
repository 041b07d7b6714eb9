package net.cysarix.autoinventorysorter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1738;
import net.minecraft.class_1747;
import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1811;
import net.minecraft.class_1812;
import net.minecraft.class_1819;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3489;
import net.minecraft.class_465;
import net.minecraft.class_490;
import net.minecraft.class_636;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9334;
import net.cysarix.autoinventorysorter.mixin.AbstractContainerScreenAccessor;

/**
 * Rearranges slots by sending simulated clicks through the client game mode, so every move
 * is a real click the server sees rather than a local edit.
 */
public class InventorySorter {

    public static void sortPlayerInventory(class_1657 player) {
        class_310 client = class_310.method_1551();
        // The game mode is needed to send clicks; without it nothing can be moved.
        if (player == null || client.field_1761 == null) return;

        class_1723 menu = player.field_7498;
        
        // Main inventory slots: 9 to 35
        // Hotbar slots: 36 to 44
        int startSlot = 9;
        // Inventory menu numbering puts main slots at 9-35 and the hotbar right after at 36-44, so
        // including the hotbar only extends the end of the range.
        int endSlot = SorterConfig.sortHotbar ? 44 : 35;
        
        performSort(menu, startSlot, endSlot, true, client.field_1761, player);
    }

    public static void sortCurrentScreen() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1761 == null) return;

        if (client.field_1755 instanceof class_465<?> containerScreen) {
            class_1703 menu = containerScreen.method_17577();
            
            // Check if user is hovering over a container slot or player inventory slot
            class_1735 hoveredSlot = ((AbstractContainerScreenAccessor) containerScreen).getHoveredSlot();
            
            int startSlot;
            int endSlot;
            boolean isPlayerInventory;

            if (containerScreen instanceof class_490) {
                // Normal player inventory screen
                startSlot = 9;
                endSlot = SorterConfig.sortHotbar ? 44 : 35;
                isPlayerInventory = true;
            } else {
                // Container screen (chests, hoppers, etc.)
                int totalSlots = menu.field_7761.size();
                int playerInvSize = 36; // 27 main + 9 hotbar
                int containerSize = totalSlots - playerInvSize;

                // Slots below containerSize belong to the container because the player's 36 slots
                // sit at the end of the menu.
                if (hoveredSlot != null && hoveredSlot.field_7874 < containerSize) {
                    // Hovering over container slots
                    startSlot = 0;
                    endSlot = containerSize - 1;
                    isPlayerInventory = false;
                } else {
                    // Hovering over player slots (or not hovering, defaulting to player)
                    startSlot = containerSize;
                    // The player block is 27 main slots then 9 hotbar; e.g. with 27 container
                    // slots this gives 27-62 with the hotbar or 27-53 without.
                    endSlot = containerSize + (SorterConfig.sortHotbar ? 35 : 26);
                    isPlayerInventory = true;
                }
            }
            
            // Rejects ranges that fall outside the menu or hold fewer than two slots, such as a
            // menu with 36 slots or fewer.
            if (startSlot < 0 || endSlot >= menu.field_7761.size() || startSlot >= endSlot) return;
            performSort(menu, startSlot, endSlot, isPlayerInventory, client.field_1761, client.field_1724);
        } else {
            // Not looking at a container screen, default to sorting player inventory
            sortPlayerInventory(client.field_1724);
        }
    }

    /**
     * Runs in three passes over the inclusive range startSlot..endSlot: custom slot rules, then
     * merging partial stacks, then sorting what is left. Slots filled by a rule are locked and
     * ignored by the later passes.
     */
    private static void performSort(class_1703 menu, int startSlot, int endSlot, boolean isPlayerInventory, 
                                    class_636 gameMode, class_1657 player) {
        int containerId = menu.field_7763;
        Set<Integer> lockedSlots = new HashSet<>();
        Set<Integer> usedSourceSlots = new HashSet<>();

        // 1. Process Specific Slot Rules with Fallback List of Candidates
        if (isPlayerInventory) {
            // Map player inventory relative layout:
            // In InventoryMenu, hotbar is slots 36-44, main is 9-35, and offhand is slot 45.
            // In other containers, player inventory is at the end.
            // Base offset for mapping relative index 0-35 to absolute slot IDs.
            int totalSlots = menu.field_7761.size();
            // In a container menu the player's 36 slots are the last 36, so relative slot 0 of the
            // main block begins at totalSlots - 36.
            int playerOffset = menu instanceof class_1723 ? 0 : totalSlots - 36;

            // Create a copy of custom rules and sort them by SlotPriority (lowest first = top priority before sorting groups)
            List<CustomSlotRule> sortedRules = new ArrayList<>(SorterConfig.customRules);
            // Lower priority value runs first and claims its slot and source item before later
            // rules can take them.
            sortedRules.sort(Comparator.comparingInt(CustomSlotRule::getSlotPriority));

            for (CustomSlotRule rule : sortedRules) {
                if (rule.isEmpty()) continue;
                
                // Slot index 0-35 relative index. Player inventory absolute mapping:
                int targetSlotIndex = rule.getTargetSlotIndex();
                if (targetSlotIndex == 40) continue; // skip Offhand
                
                int actualTargetSlot = -1;
                if (targetSlotIndex >= 0 && targetSlotIndex <= 8) {
                    // Hotbar (index 0-8). Absolute slot ID is playerOffset + 27 + targetSlotIndex (for menu) or 36 + targetSlotIndex (for InventoryMenu)
                    actualTargetSlot = (menu instanceof class_1723) ? 36 + targetSlotIndex : playerOffset + 27 + targetSlotIndex;
                } else if (targetSlotIndex >= 9 && targetSlotIndex <= 35) {
                    // Main slots (index 9-35). Absolute slot ID is playerOffset + (targetSlotIndex - 9) (for menu) or targetSlotIndex (for InventoryMenu)
                    actualTargetSlot = (menu instanceof class_1723) ? targetSlotIndex : playerOffset + (targetSlotIndex - 9);
                }

                if (actualTargetSlot >= 0 && actualTargetSlot < totalSlots && !lockedSlots.contains(actualTargetSlot)) {
                    // Try to fulfill this target slot using the candidates in order
                    for (CustomSlotRule.Candidate candidate : rule.getCandidates()) {
                        // Scan inventory for this candidate item
                        int matchingSlot = -1;
                        // Scans the whole menu, not just the sort range, so a rule can pull an
                        // item out of any slot; the last match wins unless the target slot itself
                        // matches.
                        for (int s = 0; s < totalSlots; s++) {
                            if (usedSourceSlots.contains(s)) continue;
                            if (s == 45) continue; // Skip Offhand slot
                            class_1799 stack = menu.field_7761.get(s).method_7677();
                            if (matchesRule(stack, candidate.id)) {
                                matchingSlot = s;
                                if (s == actualTargetSlot) {
                                    break; // found in target slot, priority satisfied
                                }
                            }
                        }

                        if (matchingSlot != -1) {
                            // Found matching candidate! Swap it into targetSlot
                            if (matchingSlot != actualTargetSlot) {
                                // Pick up, drop onto target (swapping with whatever was there),
                                // then put the displaced stack back into the source slot.
                                clickSlot(gameMode, containerId, matchingSlot, player);
                                clickSlot(gameMode, containerId, actualTargetSlot, player);
                                clickSlot(gameMode, containerId, matchingSlot, player);
                            }
                            // Only the target is marked used, so later rules can't take this
                            // item back out; the source slot now holds the displaced stack, which
                            // a later rule may still take.
                            usedSourceSlots.add(actualTargetSlot);
                            lockedSlots.add(actualTargetSlot);
                            break; // candidate successfully matched, move to next rule/slot
                        }
                    }
                }
            }
        }

        // 2. Perform Auto-Merge of identical partial stacks
        if (SorterConfig.autoMerge) {
            for (int i = startSlot; i <= endSlot; i++) {
                if (lockedSlots.contains(i)) continue;
                if (i == 45) continue; // Skip Offhand slot (45) during general sorting

                class_1799 stackI = menu.field_7761.get(i).method_7677();
                // Only partial stacks can take more items; full or empty slots are skipped.
                if (!stackI.method_7960() && stackI.method_7947() < stackI.method_7914()) {
                    for (int j = i + 1; j <= endSlot; j++) {
                        if (lockedSlots.contains(j)) continue;
                        if (j == 45) continue;

                        class_1799 stackJ = menu.field_7761.get(j).method_7677();
                        // Items are compared by type only, so stacks with differing components may
                        // not combine; the clicks then swap the two stacks.
                        if (!stackJ.method_7960() && stackI.method_7909() == stackJ.method_7909()) {
                            // Merge J into I
                            clickSlot(gameMode, containerId, j, player); // Pick up stack J
                            clickSlot(gameMode, containerId, i, player); // Place stack J into slot I
                            clickSlot(gameMode, containerId, j, player); // Return remainder to slot J

                            // The stack is re-read because the clicks changed the slot contents.
                            stackI = menu.field_7761.get(i).method_7677();
                            if (stackI.method_7947() >= stackI.method_7914()) {
                                break; // Slot I is full, stop merging into it
                            }
                        }
                    }
                }
            }
        }

        // 3. Collect unlocked items and sort them into the target layout
        List<class_1799> targetLayout = new ArrayList<>();
        for (int i = startSlot; i <= endSlot; i++) {
            if (lockedSlots.contains(i)) continue;
            if (i == 45) continue; // Skip Offhand slot (45)
            class_1799 stack = menu.field_7761.get(i).method_7677();
            if (!stack.method_7960()) {
                // Copies are taken so the target layout does not change as clicks move the real
                // stacks.
                targetLayout.add(stack.method_7972());
            }
        }

        if (targetLayout.isEmpty()) return;

        targetLayout.sort(getComparator());

        // 4. Execute Selection Sort Swaps on unlocked slots
        int targetIdx = 0;
        // Selection sort: each unlocked slot in order receives the next stack of the sorted list,
        // found among later unlocked slots by item and count.
        for (int i = startSlot; i <= endSlot; i++) {
            if (lockedSlots.contains(i)) continue;
            if (i == 45) continue; // Skip Offhand slot (45)
            if (targetIdx >= targetLayout.size()) break;
            
            class_1799 targetItem = targetLayout.get(targetIdx++);
            class_1799 currentItem = menu.field_7761.get(i).method_7677();

            // A slot already holding an equal item and count is left alone to save clicks.
            if (currentItem.method_7909() != targetItem.method_7909() || currentItem.method_7947() != targetItem.method_7947()) {
                // Find this item in unlocked slots j > i
                int sourceSlotIndex = -1;
                for (int j = i + 1; j <= endSlot; j++) {
                    if (lockedSlots.contains(j)) continue;
                    if (j == 45) continue;
                    class_1799 candidate = menu.field_7761.get(j).method_7677();
                    if (candidate.method_7909() == targetItem.method_7909() && candidate.method_7947() == targetItem.method_7947()) {
                        sourceSlotIndex = j;
                        break;
                    }
                }

                // If no later slot matches, this slot is left as it is and the sort carries on.
                // The two slots are exchanged through the offhand, as pickup clicks would merge
                // two stacks of the same item instead of swapping them.
                if (sourceSlotIndex != -1) {
                    swapWithOffhand(gameMode, containerId, i, player);
                    swapWithOffhand(gameMode, containerId, sourceSlotIndex, player);
                    swapWithOffhand(gameMode, containerId, i, player);
                }
            }
        }
    }

    private static boolean matchesRule(class_1799 stack, String ruleItemId) {
        if (stack == null || stack.method_7960()) return false;

        // Both spellings select any item in the wool tag.
        if ("#wool".equalsIgnoreCase(ruleItemId) || "minecraft:wool_wildcard".equalsIgnoreCase(ruleItemId)) {
            return stack.method_31573(class_3489.field_15544);
        }

        // Any id with a potion prefix that is not one of the four names below matches nothing.
        if (ruleItemId.startsWith("#potion_") || ruleItemId.startsWith("#splash_potion_")) {
            class_1844 contents = stack.method_57824(class_9334.field_49651);
            if (contents != null) {
                Optional<class_6880<class_1842>> potionHolder = contents.comp_2378();
                if (potionHolder.isPresent()) {
                    class_2960 potionLoc = class_7923.field_41179.method_10221(potionHolder.get().comp_349());
                    String potionPath = potionLoc.method_12832().toLowerCase();
                    
                    if ("#potion_strength".equalsIgnoreCase(ruleItemId)) {
                        // The item type separates drinkable from splash potions; the potion id
                        // part also catches long and strong variants since it only checks for a
                        // contained word.
                        return stack.method_31574(class_1802.field_8574) && potionPath.contains("strength");
                    } else if ("#splash_potion_strength".equalsIgnoreCase(ruleItemId)) {
                        return stack.method_31574(class_1802.field_8436) && potionPath.contains("strength");
                    } else if ("#potion_speed".equalsIgnoreCase(ruleItemId)) {
                        return stack.method_31574(class_1802.field_8574) && (potionPath.contains("swiftness") || potionPath.contains("speed"));
                    } else if ("#splash_potion_speed".equalsIgnoreCase(ruleItemId)) {
                        return stack.method_31574(class_1802.field_8436) && (potionPath.contains("swiftness") || potionPath.contains("speed"));
                    }
                }
            }
            return false;
        }

        class_2960 loc = class_7923.field_41178.method_10221(stack.method_7909());
        // Accepts the full id or the path alone, ignoring case, so "diamond_sword" matches as well
        // as "minecraft:diamond_sword".
        return loc.toString().equalsIgnoreCase(ruleItemId) || loc.method_12832().equalsIgnoreCase(ruleItemId);
    }


    private static void clickSlot(class_636 gameMode, int containerId, int slotId, class_1657 player) {
        // Button 0 with a pickup action is a plain left click.
        gameMode.method_2906(containerId, slotId, 0, class_1713.field_7790, player);
    }

    private static void swapWithOffhand(class_636 gameMode, int containerId, int slotId, class_1657 player) {
        // A swap action with button 40 exchanges the slot's stack with the offhand's.
        gameMode.method_2906(containerId, slotId, 40, class_1713.field_7791, player);
    }

    private static Comparator<class_1799> getComparator() {
        Comparator<class_1799> comp;

        switch (SorterConfig.sortMode) {
            case ALPHABETICAL:
                comp = Comparator.comparing(s -> s.method_7909().method_7848().getString());
                break;
            case REGISTRY_ID:
                comp = Comparator.comparing(s -> class_7923.field_41178.method_10221(s.method_7909()).toString());
                break;
            case COUNT:
                // Larger stacks come first in ascending mode; descending reverses it to smallest
                // first.
                comp = Comparator.comparingInt(class_1799::method_7947).reversed();
                break;
            case CATEGORY:
            default:
                comp = Comparator.comparingInt(InventorySorter::getItemCategoryPriority)
                        .thenComparing(s -> s.method_7909().method_7848().getString());
                break;
        }

        // Apply Ascending / Descending
        if (!SorterConfig.ascending) {
            // Reversing the whole comparator also flips the name tie-break of category mode.
            comp = comp.reversed();
        }

        return comp;
    }

    /**
     * Lower numbers sort first in ascending order: equipment, then food and potions, then valuable
     * materials, then blocks, then the rest.
     */
    private static int getItemCategoryPriority(class_1799 stack) {
        class_1792 item = stack.method_7909();
        if (item instanceof class_1829 || item instanceof class_1766 || item instanceof class_1811 || item instanceof class_1819 || item instanceof class_1738 || item instanceof class_1835) {
            return 1; // Equipment
        }
        if (stack.method_57826(class_9334.field_50075) || item instanceof class_1812) {
            return 2;
        }
        // Materials like Diamonds, Emeralds, Ingots, Netherite
        String id = class_7923.field_41178.method_10221(item).method_12832();
        // A plain substring test, so any id containing these words, blocks included, lands here
        // ahead of the block check.
        if (id.contains("diamond") || id.contains("emerald") || id.contains("gold") || id.contains("iron") || id.contains("netherite") || id.contains("redstone") || id.contains("coal")) {
            return 3; // Valuables
        }
        if (item instanceof class_1747) {
            return 4; // Blocks
        }
        return 5; // Misc items
    }
}
