/*
 * Shows a map of the 36 player inventory slots (27 main slots with indices 9 to 35 above 9 hotbar
 * slots with indices 0 to 8) and lets the user click one to open a popup. The popup edits that
 * slot's CustomSlotRule: a priority stepper, a scrollable row of candidate items, and a search box
 * that filters a shared item catalog into pages of an 8-column grid. The fields activePopupSlot,
 * candidateScrollOffset, currentPage and filteredCatalog are shared by the draw, click, scroll and
 * key handlers. Those handlers each recompute the same pixel geometry, so layout numbers changed
 * in one must be changed in the others. The bottom buttons change sort mode and stack merging and
 * save through SorterConfig.
 */
package net.cysarix.autoinventorysorter.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6599;
import net.minecraft.class_7923;
import net.cysarix.autoinventorysorter.CustomSlotRule;
import net.cysarix.autoinventorysorter.SortMode;
import net.cysarix.autoinventorysorter.SorterConfig;

/**
 * The screen is built with its parent screen, which the done button and method_25419 switch back
 * to after saving.
 */
public class VisualSlotConfigScreen extends class_437 {
    private final class_437 parent;
    /**
     * Slot index whose rule the popup is editing. -1 means the popup is closed, and every handler
     * branches on this value first.
     */
    private int activePopupSlot = -1;
    /**
     * Index of the first of the three visible candidate tags. It is kept between 0 and
     * candidates.size() - 3, for example 0 to 2 when there are five candidates.
     */
    private int candidateScrollOffset = 0;
    private class_342 searchBox;
    /**
     * Zero-based page of filteredCatalog shown in the grid. It is reset to 0 whenever the search
     * text changes and clamped during rendering when the filter shrinks.
     */
    private int currentPage = 0;

    /**
     * One selectable catalog entry. id is either a registry id string or a '#'-prefixed wildcard,
     * and item is the icon drawn for it. name and id are what get stored when the entry is added
     * as a candidate.
     */
    public static class CatalogItem {
        public final String name;
        public final String id;
        public final class_1792 item;
        public CatalogItem(String name, String id, class_1792 item) {
            this.name = name;
            this.id = id;
            this.item = item;
        }
    }

    /**
     * 8 columns times 4 rows of grid buttons per page.
     */
    private static final int ITEMS_PER_PAGE = 32;
    /**
     * Static and shared by every instance of this screen, so it is filled once per class load and
     * never rebuilt.
     */
    private static final List<CatalogItem> ALL_CATALOG = new ArrayList<>();

    // Builds the shared catalog once: wildcard entries first, then every registered item
    private static synchronized void ensureCatalogLoaded() {
        // A non-empty list means an earlier call already filled it. Because the method is
        // synchronized, two screens constructed at once cannot both append the whole registry.
        if (!ALL_CATALOG.isEmpty()) {
            return;
        }

        // Add wildcards
        ALL_CATALOG.add(new CatalogItem("Lanas (Cualquier Color)", "#wool", class_1802.field_19044));
        ALL_CATALOG.add(new CatalogItem("Poción de Fuerza", "#potion_strength", class_1802.field_8574));
        ALL_CATALOG.add(new CatalogItem("Poción de Fuerza (Arrojadiza)", "#splash_potion_strength", class_1802.field_8436));
        ALL_CATALOG.add(new CatalogItem("Poción de Velocidad", "#potion_speed", class_1802.field_8574));
        ALL_CATALOG.add(new CatalogItem("Poción de Velocidad (Arrojadiza)", "#splash_potion_speed", class_1802.field_8436));

        // Add all physical items
        for (class_1792 item : class_7923.field_41178) {
            if (item == class_1802.field_8162) continue;
            class_2960 loc = class_7923.field_41178.method_10221(item);
            String id = loc.toString();
            String name = item.method_7848().getString();
            ALL_CATALOG.add(new CatalogItem(name, id, item));
        }
    }

    /**
     * The subset of ALL_CATALOG that matches the current search text, in catalog order. It is
     * rebuilt by updateFilteredCatalog.
     */
    private final List<CatalogItem> filteredCatalog = new ArrayList<>();

    public VisualSlotConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Asignador Visual de Inventario"));
        this.parent = parent;
        // The catalog is filled before init runs, so updateFilteredCatalog always has entries to
        // filter.
        ensureCatalogLoaded();
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.method_37067();

        // The four buttons share one row 28 pixels above the bottom edge. They span from centerX -
        // 230 to centerX + 275, with gaps of 5 to 10 pixels.
        int centerX = this.field_22789 / 2;
        int optionsY = this.field_22790 - 28;
        int buttonHeight = 20;

        // Sort Mode Toggle
        class_4185 modeBtn = class_4185.method_46430(class_2561.method_43470("Modo: " + SorterConfig.sortMode.getDisplayName()), (btn) -> {
            SortMode[] modes = SortMode.values();
            // The modulo wraps the last SortMode back to the first, so repeated clicks cycle
            // through every mode. The config is saved right after each change.
            int nextIdx = (SorterConfig.sortMode.ordinal() + 1) % modes.length;
            SorterConfig.sortMode = modes[nextIdx];
            btn.method_25355(class_2561.method_43470("Modo: " + SorterConfig.sortMode.getDisplayName()));
            SorterConfig.save();
        }).method_46434(centerX - 230, optionsY, 140, buttonHeight).method_46431();

        // Auto Merge Stacks Toggle
        class_4185 mergeBtn = class_4185.method_46430(class_2561.method_43470("Combinar Stacks: " + (SorterConfig.autoMerge ? "Sí" : "No")), (btn) -> {
            SorterConfig.autoMerge = !SorterConfig.autoMerge;
            btn.method_25355(class_2561.method_43470("Combinar Stacks: " + (SorterConfig.autoMerge ? "Sí" : "No")));
            SorterConfig.save();
        }).method_46434(centerX - 85, optionsY, 130, buttonHeight).method_46431();

        // Configure Hotkey button
        class_4185 keybindsBtn = class_4185.method_46430(class_2561.method_43470("Configurar Tecla"), (btn) -> {
            // Opens class_6599 with this screen and field_1690 of field_22787, so that screen can
            // return here.
            this.field_22787.method_1507(new class_6599(this, this.field_22787.field_1690));
        }).method_46434(centerX + 50, optionsY, 110, buttonHeight).method_46431();

        // Done button
        class_4185 doneBtn = class_4185.method_46430(class_2561.method_43470("Guardar y Salir"), (btn) -> {
            SorterConfig.save();
            // Saves before leaving, the same as method_25419 does.
            this.field_22787.method_1507(parent);
        }).method_46434(centerX + 165, optionsY, 110, buttonHeight).method_46431();

        this.method_37063(modeBtn);
        this.method_37063(mergeBtn);
        this.method_37063(keybindsBtn);
        this.method_37063(doneBtn);

        // Setup popup search box
        int popupWidth = 340;
        int popupHeight = 225;
        // The popup is a fixed 340x225 panel centred on the screen. These same four lines are
        // repeated in the scroll, render and click code, and they must stay identical.
        int popupX = (this.field_22789 - popupWidth) / 2;
        int popupY = (this.field_22790 - popupHeight) / 2;

        // The search box is never passed to method_37063 like the buttons. It is only drawn by
        // renderItemPickerPopup and only receives keys and clicks when this screen forwards them.
        this.searchBox = new class_342(this.field_22793, popupX + 15, popupY + 45, 310, 18, class_2561.method_43470("Buscar..."));
        searchBox.method_47404(class_2561.method_43470("Escribe para buscar ítem..."));
        searchBox.method_1880(50);
        // Every text change jumps back to page 0, because the old page may not exist in the new,
        // smaller result.
        searchBox.method_1863(text -> {
            currentPage = 0;
            updateFilteredCatalog();
        });
        // Fills filteredCatalog with the whole catalog on screen init, since the search box starts
        // with no text.
        updateFilteredCatalog();
    }

    private void updateFilteredCatalog() {
        filteredCatalog.clear();
        // Before init creates searchBox, the query is empty. An empty query matches everything.
        String query = (searchBox != null) ? searchBox.method_1882().toLowerCase().trim() : "";

        for (CatalogItem cat : ALL_CATALOG) {
            // Matching is a case-insensitive substring test on either name or id. For example,
            // "wool" matches the "#wool" wildcard through its id, plus every item whose id or name
            // contains wool.
            if (query.isEmpty() || cat.name.toLowerCase().contains(query) || cat.id.toLowerCase().contains(query)) {
                filteredCatalog.add(cat);
            }
        }
    }

    @Override
    public boolean method_25400(char codePoint, int modifiers) {
        // Characters go to the search box only while the popup is open and the box has focus.
        // Otherwise they fall through to the default screen handling.
        if (activePopupSlot != -1 && searchBox != null && searchBox.method_25370()) {
            if (searchBox.method_25400(codePoint, modifiers)) {
                return true;
            }
        }
        return super.method_25400(codePoint, modifiers);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (activePopupSlot != -1 && searchBox != null && searchBox.method_25370()) {
            if (searchBox.method_25404(keyCode, scanCode, modifiers)) {
                return true;
            }
        }
        if (keyCode == 256) { // ESC
            // While the popup is open, ESC only closes the popup and drops search focus. It
            // returns true so the key does not also close the whole screen; a second ESC does
            // that.
            if (activePopupSlot != -1) {
                activePopupSlot = -1;
                if (searchBox != null) searchBox.method_25365(false);
                return true;
            }
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // The mouse wheel only scrolls candidates while the popup is open and the pointer is
        // within a 24-pixel band starting 18 pixels below the popup top. Any x position counts.
        if (activePopupSlot != -1) {
            int popupWidth = 340;
            int popupHeight = 225;
            int popupX = (this.field_22789 - popupWidth) / 2;
            int popupY = (this.field_22790 - popupHeight) / 2;

            // Check if pointer is inside the candidates row
            int candAreaY = popupY + 18;
            if (mouseY >= candAreaY && mouseY <= candAreaY + 24) {
                CustomSlotRule rule = getRuleForSlot(activePopupSlot);
                if (rule != null && rule.getCandidates().size() > 3) {
                    // Scrolling down or right moves the window forward. For example, with five
                    // candidates the offset goes 0, 1, 2 and then stays at 2, so the last tag
                    // shown is #5.
                    if (verticalAmount < 0 || horizontalAmount > 0) {
                        if (candidateScrollOffset < rule.getCandidates().size() - 3) {
                            candidateScrollOffset++;
                        }
                    } else if (verticalAmount > 0 || horizontalAmount < 0) {
                        if (candidateScrollOffset > 0) {
                            candidateScrollOffset--;
                        }
                    }
                    // The event is consumed only when there are more than three candidates. With
                    // three or fewer, it passes to the default handler.
                    return true;
                }
            }
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The default rendering runs first, so the slot map and popup are drawn on top of it.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);

        // Render title and subtitle
        guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 6, 0xFFFFFF);
        guiGraphics.method_27534(this.field_22793, class_2561.method_43470("Haz clic en cualquier slot para editar candidatos y su Prioridad Global de Slot."), this.field_22789 / 2, 18, 0xAAAAAA);

        // Draw visual preview of inventory slots
        int centerX = this.field_22789 / 2;
        // The slot hit box is 18 pixels wide inside a 20-pixel stride, which leaves a 2-pixel gap
        // that belongs to no slot.
        int startX = centerX - 90; // 9 columns * 20px = 180px total
        int startY = 32;
        int slotSize = 20;

        // Main Inventory Rows (indices 9-35)
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Row-major mapping onto indices 9 to 35. For example, row 1, column 4 gives 9 + 9
                // + 4 = 22, labelled "Inv 14" (22 - 8).
                int slotIndex = 9 + row * 9 + col;
                int x = startX + col * slotSize;
                int y = startY + row * slotSize;

                renderVisualSlot(guiGraphics, slotIndex, x, y, mouseX, mouseY, "Inv " + (slotIndex - 8));
            }
        }

        // Hotbar Row (indices 0-8)
        int hotbarY = startY + 3 * slotSize + 6;
        // With startY 32, the hotbar row sits at y 32 + 60 + 6 = 98, so there is a 6-pixel gap
        // below the last main row. The click handler uses the same formula.
        for (int col = 0; col < 9; col++) {
            int slotIndex = col;
            int x = startX + col * slotSize;

            renderVisualSlot(guiGraphics, slotIndex, x, hotbarY, mouseX, mouseY, "Hotbar " + (col + 1));
        }

        if (activePopupSlot != -1) {
            guiGraphics.method_51448().method_22903();
            // The popup is pushed 400 units forward on z inside a push/pop pair. This keeps the
            // item icons drawn by the slot map from showing through the backdrop, and it leaves
            // later drawing unshifted.
            guiGraphics.method_51448().method_46416(0.0F, 0.0F, 400.0F);
            renderItemPickerPopup(guiGraphics, mouseX, mouseY, partialTick);
            guiGraphics.method_51448().method_22909();
        } else if (searchBox != null) {
            // Focus is dropped on every frame while the popup is closed, so stray key input never
            // reaches the hidden box.
            searchBox.method_25365(false);
        }
    }

    private void renderVisualSlot(class_332 guiGraphics, int slotIndex, int x, int y, int mouseX, int mouseY, String label) {
        // getRuleForSlot only looks a rule up; it never creates one. Unconfigured slots get null,
        // and an opened slot may have an empty rule, which is why both null and isEmpty are
        // checked below.
        boolean isHovered = mouseX >= x && mouseX < x + 18 && mouseY >= y && mouseY < y + 18;
        CustomSlotRule rule = getRuleForSlot(slotIndex);

        // Draw Modern Slot Background
        int bgFill = isHovered ? 0xAA444444 : 0xAA222222; // hover vs normal
        guiGraphics.method_25294(x, y, x + 18, y + 18, bgFill);

        // Draw Border
        int borderColor = rule != null && !rule.isEmpty() ? 0xFF00E5FF : (isHovered ? 0xFFFFFFFF : 0xFF555555);
        guiGraphics.method_49601(x, y, 18, 18, borderColor);

        // Only the first candidate's icon is drawn. An "xN" count is added at the bottom-right
        // when there are more, and the "P" priority badge sits at the top-left.
        if (rule != null && !rule.isEmpty()) {
            // Draw candidate 1st item preview
            CustomSlotRule.Candidate topCandidate = rule.getCandidates().get(0);
            class_1792 item = getItemFromId(topCandidate.id);
            if (item != null) {
                class_1799 stack = new class_1799(item);
                guiGraphics.method_51427(stack, x + 1, y + 1);
                guiGraphics.method_51431(this.field_22793, stack, x + 1, y + 1);
            }

            // Draw indicator for multiple candidates
            if (rule.getCandidates().size() > 1) {
                guiGraphics.method_51433(this.field_22793, "x" + rule.getCandidates().size(), x + 9, y + 9, 0xFFFF00, true);
            }

            // Draw small num badge of priority in cyan
            guiGraphics.method_51433(this.field_22793, "P" + rule.getSlotPriority(), x + 1, y + 1, 0xFF00E5FF, true);
        }

        // Tooltip on hover
        if (isHovered && activePopupSlot == -1) {
            // The tooltip only appears while no popup is open, so the slot map cannot show
            // tooltips through the popup backdrop.
            List<class_2561> tooltip = new ArrayList<>();
            if (rule != null && !rule.isEmpty()) {
                tooltip.add(class_2561.method_43470("§bSlot " + label + " §e(Prioridad Global: #" + rule.getSlotPriority() + "):"));
                for (int i = 0; i < rule.getCandidates().size(); i++) {
                    tooltip.add(class_2561.method_43470("  §eCandidate #" + (i + 1) + ": " + rule.getCandidates().get(i).name));
                }
                tooltip.add(class_2561.method_43470("§7Haz clic para ajustar la prioridad o los candidatos."));
            } else {
                tooltip.add(class_2561.method_43470("§fSlot " + label + ": §7(Vacío)"));
                tooltip.add(class_2561.method_43470("§aHaz clic para añadir ítems y configurar prioridad."));
            }

            guiGraphics.method_51434(this.field_22793, tooltip, mouseX, mouseY);
        }
    }

    private void renderItemPickerPopup(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draw semi-transparent screen shield
        guiGraphics.method_25294(-1000, -1000, this.field_22789 + 1000, this.field_22790 + 1000, 0xF0050505); // Dark backdrop

        // The backdrop rectangle reaches 1000 pixels past every edge, so it covers the whole
        // screen before the panel is drawn over it.
        int popupWidth = 340;
        int popupHeight = 225;
        int popupX = (this.field_22789 - popupWidth) / 2;
        int popupY = (this.field_22790 - popupHeight) / 2;

        // Draw Modern Panel box
        guiGraphics.method_25294(popupX, popupY, popupX + popupWidth, popupY + popupHeight, 0xFF141414); // Dark modern panel background
        guiGraphics.method_49601(popupX, popupY, popupWidth, popupHeight, 0xFF00E5FF); // Cyan Outline

        String slotName = getSlotLabel(activePopupSlot);
        guiGraphics.method_27535(this.field_22793, class_2561.method_43470("§eSlot " + slotName), popupX + 15, popupY + 6, 0xFFFFFF);

        // Unlike getRuleForSlot, this creates a rule when none exists. Opening the popup for an
        // empty slot therefore gives it a rule with no candidates.
        CustomSlotRule rule = SorterConfig.getOrCreateRule(activePopupSlot, slotName);

        // 1. Slot Priority control (right side of title)
        int prioX = popupX + 185;
        int prioY = popupY + 4;
        guiGraphics.method_25303(this.field_22793, "Prio Slot:", prioX, prioY + 2, 0xAAAAAA);

        // Minus and plus are 14x14 boxes at popupX + 240 and popupX + 277 on the title row. The
        // click handler tests the same rectangles.
        int minusX = prioX + 55;
        boolean isMinusHovered = mouseX >= minusX && mouseX < minusX + 14 && mouseY >= prioY && mouseY < prioY + 14;
        guiGraphics.method_25294(minusX, prioY, minusX + 14, prioY + 14, isMinusHovered ? 0xFF444444 : 0xFF222222);
        guiGraphics.method_49601(minusX, prioY, 14, 14, 0xFF888888);
        guiGraphics.method_25303(this.field_22793, "-", minusX + 4, prioY + 3, 0xFFFFFF);

        guiGraphics.method_25303(this.field_22793, "§b" + rule.getSlotPriority(), prioX + 74, prioY + 3, 0xFFFFFF);

        int plusX = prioX + 92;
        boolean isPlusHovered = mouseX >= plusX && mouseX < plusX + 14 && mouseY >= prioY && mouseY < prioY + 14;
        guiGraphics.method_25294(plusX, prioY, plusX + 14, prioY + 14, isPlusHovered ? 0xFF444444 : 0xFF222222);
        guiGraphics.method_49601(plusX, prioY, 14, 14, 0xFF888888);
        guiGraphics.method_25303(this.field_22793, "+", plusX + 3, prioY + 3, 0xFFFFFF);

        // 2. Priority Candidate List horizontal slide row
        List<CustomSlotRule.Candidate> candidates = rule.getCandidates();
        int candAreaY = popupY + 20;

        int leftArrowX = popupX + 15;
        int rightArrowX = popupX + 308;

        // This is checked every frame because candidates can be removed from another path; the
        // offset is pulled back to at most size - 3 and at least 0.
        if (candidateScrollOffset > Math.max(0, candidates.size() - 3)) {
            candidateScrollOffset = Math.max(0, candidates.size() - 3);
        }

        // Left arrow button
        boolean canScrollLeft = candidateScrollOffset > 0;
        boolean isLeftHovered = mouseX >= leftArrowX && mouseX < leftArrowX + 14 && mouseY >= candAreaY && mouseY < candAreaY + 20;
        guiGraphics.method_25294(leftArrowX, candAreaY, leftArrowX + 14, candAreaY + 20, canScrollLeft && isLeftHovered ? 0xFF444444 : 0xFF222222);
        guiGraphics.method_49601(leftArrowX, candAreaY, 14, 20, canScrollLeft ? 0xFF888888 : 0xFF444444);
        guiGraphics.method_25303(this.field_22793, "<", leftArrowX + 4, candAreaY + 6, canScrollLeft ? 0xFFFFFF : 0x666666);

        // Right arrow button
        boolean canScrollRight = candidateScrollOffset < candidates.size() - 3;
        boolean isRightHovered = mouseX >= rightArrowX && mouseX < rightArrowX + 14 && mouseY >= candAreaY && mouseY < candAreaY + 20;
        guiGraphics.method_25294(rightArrowX, candAreaY, rightArrowX + 14, candAreaY + 20, canScrollRight && isRightHovered ? 0xFF444444 : 0xFF222222);
        guiGraphics.method_49601(rightArrowX, candAreaY, 14, 20, canScrollRight ? 0xFF888888 : 0xFF444444);
        guiGraphics.method_25303(this.field_22793, ">", rightArrowX + 4, candAreaY + 6, canScrollRight ? 0xFFFFFF : 0x666666);

        // Render visible candidate tags (limited to 3 slots)
        int candX = popupX + 32; // start space after left arrow
        if (candidates.isEmpty()) {
            guiGraphics.method_27535(this.field_22793, class_2561.method_43470("§7Sin candidatos. Haz clic en ítems abajo para añadir prioridades."), candX + 4, candAreaY + 6, 0xAAAAAA);
        } else {
            // Shows up to three tags starting at the offset. For example, 5 candidates at offset 2
            // gives min(3, 3) = 3 tags, showing #3 to #5.
            int visibleCount = Math.min(3, candidates.size() - candidateScrollOffset);
            for (int i = 0; i < visibleCount; i++) {
                int realIdx = candidateScrollOffset + i;
                CustomSlotRule.Candidate c = candidates.get(realIdx);
                // The three tags start at popupX + 32, 123 and 214. The last one ends at popupX +
                // 302, left of the right arrow at 308.
                int tagX = candX + i * 91; // 88px width + 3px spacing = 91px stride

                guiGraphics.method_25294(tagX, candAreaY, tagX + 88, candAreaY + 20, 0xFF252525);
                guiGraphics.method_49601(tagX, candAreaY, 88, 20, 0xFF00E5FF);

                // Draw icon
                class_1792 item = getItemFromId(c.id);
                if (item != null) {
                    class_1799 stack = new class_1799(item);
                    guiGraphics.method_51427(stack, tagX + 2, candAreaY + 2);
                }

                // Draw short name
                String shortName = c.name.length() > 6 ? c.name.substring(0, 5) + ".." : c.name;
                // Names longer than six characters are cut to five characters plus "..". For
                // example, "Diamante" becomes "Diama..". The number shown is the candidate's
                // position in the full list, not in the visible window.
                guiGraphics.method_25303(this.field_22793, "§e#" + (realIdx + 1) + " " + shortName, tagX + 20, candAreaY + 6, 0xFFFFFF);

                // Draw close X button
                int closeX = tagX + 75;
                int closeY = candAreaY + 3;
                boolean isCloseHovered = mouseX >= closeX && mouseX < closeX + 10 && mouseY >= closeY && mouseY < closeY + 14;
                guiGraphics.method_25294(closeX, closeY, closeX + 10, closeY + 14, isCloseHovered ? 0xFFEE3333 : 0xFF882222);
                guiGraphics.method_25303(this.field_22793, "x", closeX + 2, closeY + 2, 0xFFFFFF);
            }
        }

        // 3. Search box
        if (searchBox != null) {
            searchBox.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        }

        // 4. Item Grid Matrix with Pagination
        int gridStartX = popupX + 15;
        int gridStartY = popupY + 68;
        int itemStepX = 39; // button width 36px + 3px space
        int itemStepY = 27; // button height 24px + 3px space

        // Ceiling division with a minimum of 1. For example, 70 entries gives (70 + 31) / 32 = 3
        // pages, and an empty result still reports one page with no buttons.
        int maxPages = Math.max(1, (filteredCatalog.size() + ITEMS_PER_PAGE - 1) / ITEMS_PER_PAGE);
        // Clamps here because a narrower search can leave currentPage past the new last page.
        if (currentPage >= maxPages) currentPage = maxPages - 1;

        // For example, page index 2 of 70 entries covers indices 64 to 69, which is six buttons.
        int startIndex = currentPage * ITEMS_PER_PAGE;
        int endIndex = Math.min(startIndex + ITEMS_PER_PAGE, filteredCatalog.size());

        for (int i = startIndex; i < endIndex; i++) {
            CatalogItem cat = filteredCatalog.get(i);
            int relativeIdx = i - startIndex;
            // Eight columns per row. The fourth row sits at gridStartY + 81 and ends 173 pixels
            // below the popup top, clear of the page buttons at 195.
            int col = relativeIdx % 8;
            int row = relativeIdx / 8;

            int x = gridStartX + col * itemStepX;
            int y = gridStartY + row * itemStepY;

            boolean isItemHovered = mouseX >= x && mouseX < x + 36 && mouseY >= y && mouseY < y + 24;

            // Draw item button background
            guiGraphics.method_25294(x, y, x + 36, y + 24, isItemHovered ? 0xAA555555 : 0xAA222222);
            guiGraphics.method_49601(x, y, 36, 24, isItemHovered ? 0xFFFFD700 : 0xFF444444); // Gold outline on hover

            // Render item preview
            class_1799 stack = new class_1799(cat.item);
            guiGraphics.method_51427(stack, x + 2, y + 4);

            // Tooltip if button is hovered
            if (isItemHovered) {
                List<class_2561> tooltip = new ArrayList<>();
                tooltip.add(class_2561.method_43470("§f" + cat.name));
                // Tells the user where a click will put the item, which is always after the
                // current last candidate.
                tooltip.add(class_2561.method_43470("§aHaz clic para añadir como candidato #" + (candidates.size() + 1)));
                guiGraphics.method_51434(this.field_22793, tooltip, mouseX, mouseY);
            }
        }

        // 5. Pagination controls
        int pageY = popupY + 195;
        int prevX = popupX + 15;
        int nextX = popupX + popupWidth - 85;

        boolean isPrevHovered = mouseX >= prevX && mouseX < prevX + 70 && mouseY >= pageY && mouseY < pageY + 18;
        boolean isNextHovered = mouseX >= nextX && mouseX < nextX + 70 && mouseY >= pageY && mouseY < pageY + 18;

        // Previous Btn
        guiGraphics.method_25294(prevX, pageY, prevX + 70, pageY + 18, currentPage > 0 && isPrevHovered ? 0xFF444444 : 0xFF222222);
        guiGraphics.method_49601(prevX, pageY, 70, 18, currentPage > 0 ? 0xFF888888 : 0xFF444444);
        guiGraphics.method_27534(this.field_22793, class_2561.method_43470("◀ Ant"), prevX + 35, pageY + 5, currentPage > 0 ? 0xFFFFFF : 0x666666);

        // Next Btn
        guiGraphics.method_25294(nextX, pageY, nextX + 70, pageY + 18, currentPage < maxPages - 1 && isNextHovered ? 0xFF444444 : 0xFF222222);
        guiGraphics.method_49601(nextX, pageY, 70, 18, currentPage < maxPages - 1 ? 0xFF888888 : 0xFF444444);
        guiGraphics.method_27534(this.field_22793, class_2561.method_43470("Sig ▶"), nextX + 35, pageY + 5, currentPage < maxPages - 1 ? 0xFFFFFF : 0x666666);

        // Page number info
        guiGraphics.method_27534(this.field_22793, class_2561.method_43470("Pág " + (currentPage + 1) + " / " + maxPages), popupX + (popupWidth / 2), pageY + 5, 0xAAAAAA);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // While the popup is open, every click is handled here, and none reach the slot map behind
        // it. Hit tests run in draw order: priority, arrows, tag close buttons, search box, page
        // buttons, grid, then the outside-the-panel check.
        if (activePopupSlot != -1) {
            int popupWidth = 340;
            int popupHeight = 225;
            int popupX = (this.field_22789 - popupWidth) / 2;
            int popupY = (this.field_22790 - popupHeight) / 2;

            String slotName = getSlotLabel(activePopupSlot);
            // Uses the same slot label and rule lookup as rendering, so clicks edit exactly the
            // rule on display.
            CustomSlotRule rule = SorterConfig.getOrCreateRule(activePopupSlot, slotName);

            // 1. Priority plus/minus clicks
            int prioX = popupX + 185;
            int prioY = popupY + 4;
            int minusX = prioX + 55;
            int plusX = prioX + 92;

            // Each click changes the priority by exactly one and saves the rules at once. Any
            // limits are left to setSlotPriority.
            if (mouseX >= minusX && mouseX < minusX + 14 && mouseY >= prioY && mouseY < prioY + 14) {
                rule.setSlotPriority(rule.getSlotPriority() - 1);
                SorterConfig.saveRules();
                return true;
            }
            if (mouseX >= plusX && mouseX < plusX + 14 && mouseY >= prioY && mouseY < prioY + 14) {
                rule.setSlotPriority(rule.getSlotPriority() + 1);
                SorterConfig.saveRules();
                return true;
            }

            // 2. Slide row clicks (Arrows & Remove buttons)
            List<CustomSlotRule.Candidate> candidates = rule.getCandidates();
            int candAreaY = popupY + 20;

            int leftArrowX = popupX + 15;
            int rightArrowX = popupX + 308;

            // Arrow clicks are consumed even when scrolling that way is not possible, so a
            // disabled arrow does nothing.
            if (mouseX >= leftArrowX && mouseX < leftArrowX + 14 && mouseY >= candAreaY && mouseY < candAreaY + 20) {
                if (candidateScrollOffset > 0) candidateScrollOffset--;
                return true;
            }
            if (mouseX >= rightArrowX && mouseX < rightArrowX + 14 && mouseY >= candAreaY && mouseY < candAreaY + 20) {
                if (candidateScrollOffset < candidates.size() - 3) candidateScrollOffset++;
                return true;
            }

            int candX = popupX + 32;
            // Rebuilds the same visible-tag window as the render code, so close-button hit boxes
            // match the tags drawn in the last frame.
            int visibleCount = Math.min(3, candidates.size() - candidateScrollOffset);
            for (int i = 0; i < visibleCount; i++) {
                int realIdx = candidateScrollOffset + i;
                int tagX = candX + i * 91;
                int closeX = tagX + 75;
                int closeY = candAreaY + 3;
                // The real list index is removed, not the visible position. For example, clicking
                // the second tag at offset 2 removes candidate #4.
                if (mouseX >= closeX && mouseX < closeX + 10 && mouseY >= closeY && mouseY < closeY + 14) {
                    rule.removeCandidate(realIdx);
                    // Pulls the offset back against the list size, the same bound the render code
                    // applies, so the window does not start past the remaining candidates.
                    if (candidateScrollOffset > Math.max(0, candidates.size() - 3)) {
                        candidateScrollOffset = Math.max(0, candidates.size() - 3);
                    }
                    SorterConfig.saveRules();
                    return true;
                }
            }

            // 3. Search Box focus
            if (searchBox != null && searchBox.method_25402(mouseX, mouseY, button)) {
                // The search box only claims clicks inside itself. When it does, focus is set
                // explicitly so typing works on the next key.
                searchBox.method_25365(true);
                return true;
            }

            // 4. Pagination buttons
            int pageY = popupY + 195;
            int prevX = popupX + 15;
            int nextX = popupX + popupWidth - 85;
            int maxPages = Math.max(1, (filteredCatalog.size() + ITEMS_PER_PAGE - 1) / ITEMS_PER_PAGE);

            // Page buttons are consumed even at the first or last page, where they do nothing.
            if (mouseX >= prevX && mouseX < prevX + 70 && mouseY >= pageY && mouseY < pageY + 18) {
                if (currentPage > 0) currentPage--;
                return true;
            }
            if (mouseX >= nextX && mouseX < nextX + 70 && mouseY >= pageY && mouseY < pageY + 18) {
                if (currentPage < maxPages - 1) currentPage++;
                return true;
            }

            // 5. Add item matrix clicks
            int gridStartX = popupX + 15;
            int gridStartY = popupY + 68;
            int itemStepX = 39;
            int itemStepY = 27;

            int startIndex = currentPage * ITEMS_PER_PAGE;
            int endIndex = Math.min(startIndex + ITEMS_PER_PAGE, filteredCatalog.size());

            // Hit-tests the same 36x24 grid cells the render code drew for currentPage. Clicking
            // an entry appends its name and id as the next candidate.
            for (int i = startIndex; i < endIndex; i++) {
                CatalogItem cat = filteredCatalog.get(i);
                int relativeIdx = i - startIndex;
                int col = relativeIdx % 8;
                int row = relativeIdx / 8;

                int x = gridStartX + col * itemStepX;
                int y = gridStartY + row * itemStepY;

                if (mouseX >= x && mouseX < x + 36 && mouseY >= y && mouseY < y + 24) {
                    rule.addCandidate(cat.name, cat.id);
                    SorterConfig.saveRules();
                    return true;
                }
            }

            // Close popup if clicking outside panel bounds
            if (mouseX < popupX || mouseX > popupX + popupWidth || mouseY < popupY || mouseY > popupY + popupHeight) {
                // Only clicks outside the panel close it. Closing resets the scroll so that the
                // next slot opened starts at its first candidate.
                activePopupSlot = -1;
                candidateScrollOffset = 0;
                if (searchBox != null) searchBox.method_25365(false);
                return true;
            }
            // Clicks inside the panel that hit no control are still swallowed.
            return true;
        } else {
            // Visual Slots clicking to open popup menu
            int centerX = this.field_22789 / 2;
            int startX = centerX - 90;
            int startY = 32;
            int slotSize = 20;

            // Main inventory
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 9; col++) {
                    // Uses the same index mapping and 18-pixel hit box as rendering, so the slot
                    // clicked is the slot drawn.
                    int slotIndex = 9 + row * 9 + col;
                    int x = startX + col * slotSize;
                    int y = startY + row * slotSize;

                    if (mouseX >= x && mouseX < x + 18 && mouseY >= y && mouseY < y + 18) {
                        activePopupSlot = slotIndex;
                        candidateScrollOffset = 0;
                        // Opening a slot focuses the search box at once, so the user can start
                        // typing a filter without clicking it.
                        if (searchBox != null) searchBox.method_25365(true);
                        return true;
                    }
                }
            }

            // Hotbar
            int hotbarY = startY + 3 * slotSize + 6;
            for (int col = 0; col < 9; col++) {
                int slotIndex = col;
                int x = startX + col * slotSize;

                if (mouseX >= x && mouseX < x + 18 && mouseY >= hotbarY && mouseY < hotbarY + 18) {
                    activePopupSlot = slotIndex;
                    candidateScrollOffset = 0;
                    if (searchBox != null) searchBox.method_25365(true);
                    return true;
                }
            }
        }
        // Only reached when the popup is closed and no slot was hit, for example a click on the
        // bottom buttons.
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Linear scan over SorterConfig.customRules, returning the first rule for the slot, or null if
     * there is none. This never adds a rule.
     */
    private CustomSlotRule getRuleForSlot(int slotIndex) {
        for (CustomSlotRule r : SorterConfig.customRules) {
            if (r.getTargetSlotIndex() == slotIndex) return r;
        }
        return null;
    }

    private String getSlotLabel(int slotIndex) {
        // Indices 0 to 8 give "Hotbar 1" to "Hotbar 9", and 9 to 35 give "Inventario Slot 1" to
        // "Inventario Slot 27". Any other index falls back to its raw number.
        if (slotIndex >= 0 && slotIndex <= 8) return "Hotbar " + (slotIndex + 1);
        if (slotIndex >= 9 && slotIndex <= 35) return "Inventario Slot " + (slotIndex - 8);
        return "Slot " + slotIndex;
    }

    private class_1792 getItemFromId(String itemId) {
        // Wildcard ids are not registry keys, so they are mapped to the same icon items the
        // catalog used for them. "minecraft:wool_wildcard" is accepted as another spelling of the
        // wool wildcard.
        if ("#wool".equalsIgnoreCase(itemId) || "minecraft:wool_wildcard".equalsIgnoreCase(itemId)) {
            return class_1802.field_19044;
        }
        // Any "#potion_" or "#splash_potion_" id gets a potion icon. Ids containing "splash" get
        // the splash entry's item, and all others get the plain potion entry's item.
        if (itemId.startsWith("#potion_") || itemId.startsWith("#splash_potion_")) {
            return itemId.contains("splash") ? class_1802.field_8436 : class_1802.field_8574;
        }
        // Other ids are parsed as registry keys. A parse exception gives null, and callers then
        // skip drawing the icon.
        try {
            class_2960 loc = class_2960.method_60654(itemId);
            return class_7923.field_41178.method_10223(loc);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void method_25419() {
        // Saves the config and returns to the parent screen, the same as the "Guardar y Salir"
        // button.
        SorterConfig.save();
        this.field_22787.method_1507(parent);
    }
}
