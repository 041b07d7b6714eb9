/*
 * Opens the rule editor through the modmenu entrypoint, with a dummy Mods screen as its parent. It
 * then drives the editor only through clicks, typed characters, key codes and the wheel, finding
 * each target by where a frame draws its text. Each frame renders into a fresh class_332 that
 * records every drawn text with its position. shown() joins those texts for contains checks, and
 * click() aims one pixel inside a drawn text. The coordinates in clickSlot and tiles copy the
 * screen's layout, so a layout change there must be mirrored here. Many checks read the rules or
 * properties file straight after a click, because the editor writes as it goes.
 */
package net.cysarix.autoinventorysorter;

import static net.cysarix.autoinventorysorter.TestHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.stream.Stream;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_6599;

/** Drives the rule editor as a person would: clicks, keys and the wheel where the screen draws things. */
class VisualSlotConfigScreenTest {
    /**
     * Serves as the parent screen, so a test can check that leaving the editor returns to it.
     */
    private final class_437 modMenu = new class_437(class_2561.method_43470("Mods")) { };
    private class_437 screen;
    /**
     * The last pointer position is passed to every render, so hover tooltips follow the clicks.
     */
    private int mouseX;
    private int mouseY;

    @BeforeEach
    void openThroughModMenu() throws Exception {
        firstStart();
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        CLIENT.method_1507(api.getModConfigScreenFactory().create(modMenu));
        // The screen is kept so that it can be shown again after start() reloads the config.
        screen = CLIENT.field_1755;
    }

    private List<class_332.Drawn> frame() {
        class_332 context = new class_332();
        screen.method_25394(context, mouseX, mouseY, 0);
        return context.drawn;
    }

    private String shown() {
        return frame().stream().map(class_332.Drawn::text).collect(Collectors.joining("\n"));
    }

    /** The items drawn in the popup's grid, which starts 68 below the popup's top, (360 - 225) / 2. */
    private Stream<class_332.Drawn> tiles() {
        // (360 - 225) / 2 is 67 in integer division, so tiles are the texts starting with [ drawn
        // at y 135 or lower, which leaves out item texts drawn higher up.
        return frame().stream().filter(d -> d.text().startsWith("[") && d.y() >= 67 + 68);
    }

    private void clickAt(int x, int y) {
        mouseX = x;
        mouseY = y;
        // The point is recorded before the click, so the next frame renders as if the pointer were
        // still there.
        screen.method_25402(x, y, 0);
    }

    /** Clicks the nth (from 0) place where the text is drawn; with -1, the last one. */
    private void click(String text, int nth) {
        List<class_332.Drawn> matches = frame().stream().filter(d -> d.text().equals(text)).toList();
        class_332.Drawn drawn = matches.get(nth < 0 ? matches.size() - 1 : nth);
        // Aiming one pixel in from the text's drawn corner keeps the click inside its button or
        // tile.
        clickAt(drawn.x() + 1, drawn.y() + 1);
    }

    /** The grid draws main slot 9 + row * 9 + col and hotbar slot col from (width / 2 - 90, 32). */
    private void clickSlot(int slot) {
        int x = screen.field_22789 / 2 - 90 + (slot % 9) * 20;
        // Slot 9 is column 0, row 0, at (width / 2 - 85, 37). Hotbar slot 0 is at y 32 + 66 + 5,
        // six pixels below where a fourth 20-pixel row would start.
        clickAt(x + 5, slot < 9 ? 32 + 66 + 5 : 32 + (slot / 9 - 1) * 20 + 5);
    }

    private void type(String text) {
        for (char c : text.toCharArray()) {
            // Characters are sent one at a time, as typing would send them.
            screen.method_25400(c, 0);
        }
    }

    private String rulesFile() throws Exception {
        return Files.readString(RULES);
    }

    @Test
    void gridShowsEachRuleAndItsTooltip() {
        // Hovering over hotbar slot 0 makes this frame draw that slot rule's tooltip.
        mouseX = screen.field_22789 / 2 - 90 + 5;
        mouseY = 32 + 66 + 5;
        String shown = shown();
        // The netherite tile shows x2 for its two candidates and P1 for its priority, while the
        // single-candidate apple rule shows no count.
        assertTrue(shown.contains("[minecraft:netherite_sword]\nx2\nP1"), shown);
        assertTrue(shown.contains("[minecraft:golden_apple]\nP2"), shown);
        assertTrue(shown.contains("§bSlot Hotbar 1 §e(Prioridad Global: #1):\n  §eCandidate #1: Espada de Netherite\n  §eCandidate #2: Espada de Diamante"), shown);
    }

    @Test
    void searchFiltersTheCatalogAndPagesTurn() {
        clickSlot(9);
        String shown = shown();
        // Main slot 9 has no rule yet. The popup still opens with the whole catalog over three
        // pages and no air tile.
        assertTrue(shown.contains("§eSlot Inventario Slot 1") && shown.contains("Pág 1 / 3"), shown);
        assertTrue(shown.contains("[minecraft:white_wool]") && !shown.contains("[minecraft:air]"), shown);
        click("Sig ▶", 0);
        assertTrue(shown().contains("Pág 2 / 3"));
        click("◀ Ant", 0);
        assertTrue(shown().contains("Pág 1 / 3"));
        type("sword");
        assertEquals(6, tiles().filter(d -> d.text().endsWith("_sword]")).count());
        shown = shown();
        assertTrue(shown.contains("Pág 1 / 1") && !shown.contains("[minecraft:bow]"), shown);
        // Typed text is appended, so the filter becomes swordzz, which matches nothing yet still
        // reports one page.
        type("zz");
        assertTrue(shown().contains("Pág 1 / 1"));
        assertEquals(0, tiles().count());
    }

    @Test
    void tilesAddCandidatesThatAreSavedAndUsedByTheNextSort() throws Exception {
        clickSlot(9);
        type("bow");
        // Taking the last match hits the popup tile rather than any same-named text drawn earlier.
        click("[minecraft:bow]", -1);
        // The click adds the candidate and saves at once: the new slot 9 rule gets priority 10,
        // and its candidate is named Bow after the item.
        assertTrue(rulesFile().contains("9|Inventario Slot 1|10|Bow::minecraft:bow"), rulesFile());
        click("+", 0);
        click("+", 0);
        click("-", 0);
        // Plus twice and minus once moves the priority from 10 to 11.
        assertTrue(rulesFile().contains("9|Inventario Slot 1|11|Bow::minecraft:bow"), rulesFile());
        click("Guardar y Salir", 0);
        put(9, "minecraft:cobblestone", 4);
        put(20, "minecraft:bow", 1);
        pressSort();
        // After the editor closes, the sort puts the bow in slot 9 under the new rule, pushing the
        // cobblestone to slot 10.
        assertEquals("minecraft:bow*1 minecraft:cobblestone*4", slots(9, 10));
    }

    @Test
    void candidateRowScrollsAndRemovesTheCandidateClicked() throws Exception {
        clickSlot(9);
        type("sword");
        for (int i = 0; i < 5; i++) {
            // Candidates #1 to #5 become the swords from wooden to diamond, in that order.
            click("[minecraft:" + "wooden stone iron golden diamond".split(" ")[i] + "_sword]", -1);
        }
        // A tag shows the first five characters of the candidate's name followed by "..".
        assertTrue(shown().contains("§e#1 Woode.."));
        click(">", 0);
        assertTrue(shown().contains("§e#2 Stone.."));
        // A wheel step of -1 over the candidate row, at y 67 + 20 + 8, moves the row's start on
        // from #2 to #3.
        screen.method_25401(200, 67 + 20 + 8, 0, -1);
        assertTrue(shown().contains("§e#3 Iron ..") && !shown().contains("§e#2"));
        // The second tag shown is candidate #4: its x removes that one.
        click("x", 1);
        // Golden Sword, candidate #4, is gone, and the other four keep their order.
        assertTrue(rulesFile().contains("Wooden Sword::minecraft:wooden_sword;;Stone Sword::minecraft:stone_sword;;Iron Sword::minecraft:iron_sword;;Diamond Sword::minecraft:diamond_sword"), rulesFile());
        click("<", 0);
        assertTrue(shown().contains("§e#1 Woode.."));
    }

    @Test
    void priorityStaysWithinOneToNinetyNine() throws Exception {
        // Both rules already sit at the bounds, 1 and 99. start() reloads them and the same editor
        // is shown again.
        Files.writeString(RULES, "3|Hotbar 4|1|Arco::minecraft:bow\n4|Hotbar 5|99|Palo::minecraft:stick\n");
        start();
        CLIENT.method_1507(screen);
        clickSlot(3);
        click("-", 0);
        assertTrue(shown().contains("§b1"));
        // A click at (5, 5), outside the popup, closes it before the next slot is opened.
        clickAt(5, 5);
        clickSlot(4);
        click("+", 0);
        assertTrue(shown().contains("§b99"));
        // Pressing beyond the bounds writes 1 and 99 unchanged.
        assertTrue(rulesFile().contains("3|Hotbar 4|1|") && rulesFile().contains("4|Hotbar 5|99|"), rulesFile());
    }

    @Test
    void escapeAndOutsideClicksClosePopupThenEscapeSavesAndReturns() throws Exception {
        clickSlot(9);
        assertTrue(shown().contains("Prio Slot:"));
        // 256 is the GLFW Escape key. With the popup open, Escape only closes the popup.
        screen.method_25404(256, 0, 0);
        assertFalse(shown().contains("Prio Slot:"));
        assertSame(screen, CLIENT.field_1755);
        clickSlot(9);
        clickAt(5, 5);
        assertFalse(shown().contains("Prio Slot:"));
        // The flag is set straight in SorterConfig, so the check below shows that Escape on the
        // bare editor saves before it returns to the Mods screen.
        SorterConfig.sortHotbar = true;
        screen.method_25404(256, 0, 0);
        assertSame(modMenu, CLIENT.field_1755);
        assertTrue(Files.readString(PROPERTIES).contains("sort_hotbar=true"));
    }

    @Test
    void optionButtonsCycleModeToggleMergeAndOpenKeyBinds() throws Exception {
        click("Modo: Categoría", 0);
        assertTrue(shown().contains("Modo: Alfabético"));
        assertTrue(Files.readString(PROPERTIES).contains("sort_mode=ALPHABETICAL"));
        click("Modo: Alfabético", 0);
        click("Modo: ID de Registro", 0);
        click("Modo: Cantidad", 0);
        // Each click moves to the next mode in enum order, and the fourth click brings it back
        // round to CATEGORY.
        assertEquals(SortMode.CATEGORY, SorterConfig.sortMode);
        click("Combinar Stacks: Sí", 0);
        assertTrue(shown().contains("Combinar Stacks: No"));
        assertTrue(Files.readString(PROPERTIES).contains("auto_merge=false"));
        click("Configurar Tecla", 0);
        // Configurar Tecla opens a class_6599 screen whose parent is this editor.
        assertSame(screen, ((class_6599) CLIENT.field_1755).parent);
    }
}
