/*
 * Checks how SorterConfig reads and writes its two files: the properties file with the four
 * options, and the rules file, which has one rule per line after a heading line. rules() prints
 * the loaded rules in the file's own line form, slot|label|priority|name::id;;name::id, so the
 * list in memory and the file can be compared as text. The tests write the files by hand and call
 * start() to load them again.
 */
package net.cysarix.autoinventorysorter;

import static net.cysarix.autoinventorysorter.TestHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class SorterConfigTest {
    private static String rules() {
        return SorterConfig.customRules.stream()
                .map(r -> r.getTargetSlotIndex() + "|" + r.getSlotLabel() + "|" + r.getSlotPriority() + "|"
                        + r.getCandidates().stream().map(c -> c.name + "::" + c.id).collect(Collectors.joining(";;")))
                .collect(Collectors.joining("\n"));
    }

    @Test
    void firstStartWritesTheDefaultsAndThePresetRules() throws Exception {
        firstStart();
        // The presets fill hotbar slots 0-2 with priorities 1-3.
        String presets = "0|Hotbar 1|1|Espada de Netherite::minecraft:netherite_sword;;Espada de Diamante::minecraft:diamond_sword\n"
                + "1|Hotbar 2|2|Manzana Dorada::minecraft:golden_apple\n"
                + "2|Hotbar 3|3|Perla de Ender::minecraft:ender_pearl";
        assertEquals(presets, rules());
        List<String> file = Files.readAllLines(RULES);
        // The file's first line is skipped as a heading, and the remaining lines must match the
        // loaded rules.
        assertEquals(presets, String.join("\n", file.subList(1, file.size())));
        String properties = Files.readString(PROPERTIES);
        assertTrue(properties.contains("sort_mode=CATEGORY") && properties.contains("sort_hotbar=false")
                && properties.contains("auto_merge=true") && properties.contains("ascending=true"), properties);
    }

    @Test
    void laterStartReadsTheFilesInBothLineForms() throws Exception {
        firstStart();
        Files.writeString(PROPERTIES, "sort_mode=COUNT\nsort_hotbar=true\nauto_merge=false\nascending=false\n");
        Files.writeString(RULES, "# rules\n"
                + "5|Hotbar 6|7|Arco::minecraft:bow;;Ballesta::minecraft:crossbow\n"
                + "12|Inventario Slot 4|Palo::minecraft:stick\n"
                + "40|Mano|1|Escudo::minecraft:shield\n"
                + "3|Hotbar 4|4|SinId;;Tierra::minecraft:dirt\n"
                + "7|Hotbar 8|8|SoloNombre\n");
        start();
        // What a start reads, a save writes back and the next start reads again.
        SorterConfig.save();
        start();
        assertEquals(SortMode.COUNT, SorterConfig.sortMode);
        assertTrue(SorterConfig.sortHotbar);
        assertFalse(SorterConfig.autoMerge);
        assertFalse(SorterConfig.ascending);
        // The three-field line for slot 12 gets priority 13, one above its slot. The slot 40 rule
        // is not kept, and the candidate with no ::id is dropped. The rule left with no candidate
        // at all is dropped whole.
        assertEquals("5|Hotbar 6|7|Arco::minecraft:bow;;Ballesta::minecraft:crossbow\n"
                + "12|Inventario Slot 4|13|Palo::minecraft:stick\n"
                + "3|Hotbar 4|4|Tierra::minecraft:dirt", rules());
    }

    @Test
    void unknownSortModeFallsBackAndABadSlotStopsTheReading() throws Exception {
        firstStart();
        Files.writeString(PROPERTIES, "sort_mode=SIDEWAYS\n");
        // The middle line's slot is x, which is not a number. The line before it should be kept
        // and the line after it never read.
        Files.writeString(RULES, "4|Hotbar 5|5|Arco::minecraft:bow\nx|Malo|1|Palo::minecraft:stick\n6|Hotbar 7|7|Tierra::minecraft:dirt\n");
        // Setting COUNT first shows that the unknown SIDEWAYS value resets the mode to CATEGORY
        // instead of leaving the old value in place.
        SorterConfig.sortMode = SortMode.COUNT;
        start();
        assertEquals(SortMode.CATEGORY, SorterConfig.sortMode);
        assertEquals("4|Hotbar 5|5|Arco::minecraft:bow", rules());
    }
}
