/*
 * Keeps the sorter's settings in static fields that the sorter reads directly, and persists them
 * as two files in the Fabric config directory: a properties file for the mode and flags, and a
 * line-based text file of slot rules. load() reads the rules first, then the properties, and
 * writes defaults for whichever file is missing. save() rewrites both files. Read and write
 * failures are printed rather than thrown.
 */
package net.cysarix.autoinventorysorter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public class SorterConfig {
    public static SortMode sortMode = SortMode.CATEGORY;
    public static boolean sortHotbar = false;
    public static boolean autoMerge = true;
    public static boolean ascending = true;
    /**
     * The sorter copies this list and orders the copy by priority, so entries here keep insertion
     * order.
     */
    public static final List<CustomSlotRule> customRules = new ArrayList<>();

    private static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("autoinventorysorter.properties");
    private static final Path RULES_FILE = FabricLoader.getInstance().getConfigDir().resolve("autoinventorysorter_rules.txt");

    public static void load() {
        // Rules load first, so a missing properties file is saved below with the rules in force.
        loadRules();
        Properties props = new Properties();
        if (Files.exists(CONFIG_FILE)) {
            try (InputStream in = Files.newInputStream(CONFIG_FILE)) {
                props.load(in);
                // A missing or unknown mode name falls back to CATEGORY instead of failing the
                // whole load.
                String modeStr = props.getProperty("sort_mode", SortMode.CATEGORY.name());
                try {
                    sortMode = SortMode.valueOf(modeStr);
                } catch (IllegalArgumentException e) {
                    sortMode = SortMode.CATEGORY;
                }
                // Each flag keeps its current value when its key is absent; any text other than
                // "true", ignoring case, reads as false.
                sortHotbar = Boolean.parseBoolean(props.getProperty("sort_hotbar", String.valueOf(sortHotbar)));
                autoMerge = Boolean.parseBoolean(props.getProperty("auto_merge", String.valueOf(autoMerge)));
                ascending = Boolean.parseBoolean(props.getProperty("ascending", String.valueOf(ascending)));
                System.out.println("[AutoInventorySorter] Configuration loaded successfully.");
            } catch (Exception e) {
                System.err.println("[AutoInventorySorter] Failed to load config: " + e.getMessage());
            }
        } else {
            // save() also rewrites the rules file that was just loaded or created.
            save(); // Create default if not present
        }
    }

    /**
     * Returns the first rule for the slot index. If none exists, it appends an empty rule with the
     * default priority. The label is used only when a rule is created.
     */
    public static CustomSlotRule getOrCreateRule(int slotIndex, String label) {
        for (CustomSlotRule r : customRules) {
            if (r.getTargetSlotIndex() == slotIndex) {
                return r;
            }
        }
        CustomSlotRule newRule = new CustomSlotRule(slotIndex, label);
        customRules.add(newRule);
        return newRule;
    }

    private static void loadRules() {
        // Clearing first makes a reload replace the rules instead of adding to them; if parsing
        // fails partway, the rules read before the failure stay in place.
        customRules.clear();
        if (Files.exists(RULES_FILE)) {
            try (BufferedReader reader = Files.newBufferedReader(RULES_FILE)) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    // The line is split on "|" into slot|label|priority|candidates, or
                    // slot|label|candidates with the default priority. For example, "0|Hotbar
                    // 1|1|Sword::minecraft:diamond_sword" gives slot 0, priority 1 and one
                    // candidate. A non-numeric slot or priority throws and stops reading the rest
                    // of the file.
                    String[] parts = line.split("\\|");
                    if (parts.length >= 3) {
                        int targetSlot = Integer.parseInt(parts[0]);
                        if (targetSlot == 40) continue; // skip offhand
                        String slotLabel = parts[1];
                        int slotPriority;
                        String candidatesData;

                        if (parts.length >= 4) {
                            slotPriority = Integer.parseInt(parts[2]);
                            candidatesData = parts[3];
                        } else {
                            slotPriority = CustomSlotRule.getDefaultPriority(targetSlot);
                            candidatesData = parts[2];
                        }

                        // A priority read from the file keeps its value here; only setSlotPriority
                        // clamps to 1..99.
                        CustomSlotRule rule = new CustomSlotRule(targetSlot, slotLabel, slotPriority);

                        // Parse candidates separated by ";;"
                        String[] candidatePairs = candidatesData.split(";;");
                        for (String pair : candidatePairs) {
                            // Each candidate is name::id. Pieces without "::" are skipped, and
                            // repeated ids keep their first entry.
                            String[] pairSplit = pair.split("::");
                            if (pairSplit.length >= 2) {
                                rule.addCandidate(pairSplit[0], pairSplit[1]);
                            }
                        }
                        // A rule left with no valid candidate is dropped.
                        if (!rule.isEmpty()) {
                            customRules.add(rule);
                        }
                    }
                }
                System.out.println("[AutoInventorySorter] Custom candidate rules loaded: " + customRules.size());
            } catch (Exception e) {
                System.err.println("[AutoInventorySorter] Failed to load rules: " + e.getMessage());
            }
        } else {
            // Default presets with fallback candidates
            CustomSlotRule r0 = getOrCreateRule(0, "Hotbar 1");
            r0.addCandidate("Espada de Netherite", "minecraft:netherite_sword");
            r0.addCandidate("Espada de Diamante", "minecraft:diamond_sword");

            CustomSlotRule r1 = getOrCreateRule(1, "Hotbar 2");
            r1.addCandidate("Manzana Dorada", "minecraft:golden_apple");

            CustomSlotRule r2 = getOrCreateRule(2, "Hotbar 3");
            r2.addCandidate("Perla de Ender", "minecraft:ender_pearl");

            saveRules();
        }
    }

    public static void save() {
        Properties props = new Properties();
        props.setProperty("sort_mode", sortMode.name());
        props.setProperty("sort_hotbar", String.valueOf(sortHotbar));
        props.setProperty("auto_merge", String.valueOf(autoMerge));
        props.setProperty("ascending", String.valueOf(ascending));

        try {
            // The config directory is created if needed before the file is opened.
            Files.createDirectories(CONFIG_FILE.getParent());
            try (OutputStream out = Files.newOutputStream(CONFIG_FILE)) {
                props.store(out, "Auto Inventory Sorter Configuration");
            }
        } catch (Exception e) {
            System.err.println("[AutoInventorySorter] Failed to save config: " + e.getMessage());
        }
        // The rules file is rewritten even when the properties write failed.
        saveRules();
    }

    public static void saveRules() {
        try {
            Files.createDirectories(RULES_FILE.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(RULES_FILE)) {
                // The header starts with "#", so loadRules skips it when reading.
                writer.write("# Auto Inventory Sorter Rules (SlotIndex|Label|SlotPriority|Name1::ID1;;Name2::ID2)");
                writer.newLine();
                for (CustomSlotRule rule : customRules) {
                    // Empty rules and slot 40 are left out, the same lines loadRules would drop.
                    if (rule.isEmpty()) continue;
                    if (rule.getTargetSlotIndex() == 40) continue; // skip offhand

                    StringBuilder sb = new StringBuilder();
                    // Always writes the four-field form, so a rule loaded from three fields is
                    // saved with its default priority written out.
                    sb.append(rule.getTargetSlotIndex()).append("|")
                            .append(rule.getSlotLabel()).append("|")
                            .append(rule.getSlotPriority()).append("|");

                    List<CustomSlotRule.Candidate> cList = rule.getCandidates();
                    for (int i = 0; i < cList.size(); i++) {
                        CustomSlotRule.Candidate c = cList.get(i);
                        // Candidates are joined with ";;" and no trailing separator, the inverse
                        // of the split in loadRules.
                        sb.append(c.name).append("::").append(c.id);
                        if (i < cList.size() - 1) {
                            sb.append(";;");
                        }
                    }
                    writer.write(sb.toString());
                    writer.newLine();
                }
            }
        } catch (Exception e) {
            System.err.println("[AutoInventorySorter] Failed to save rules: " + e.getMessage());
        }
    }
}
