// The start of the example: it does the host's part and no more. It creates the mod's
// entrypoints from fabric.mod.json and calls them as Fabric and Mod Menu do, puts the stacks
// named on the command line (id*count) into the player's main slots, then the hotbar, presses
// the sort key once, runs one client tick and prints the player's slots before and after; then
// it opens the Mod Menu config screen through setScreen, renders one frame and prints the text
// drawn.
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.cysarix.autoinventorysorter.KeyInputHandler;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7923;

public class ExampleHost {
    public static void main(String[] args) {
        // The mod is initialised before any stack is placed or key pressed, as the game starts
        // mods before play.
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        class_310 client = class_310.method_1551();
        class_1657 player = client.field_1724;

        int next = 0;
        for (String arg : args) {
            // An argument is id or id*count, and the star is escaped because split takes a regex.
            // A missing count gives 1, and a count that is not a number throws
            // NumberFormatException.
            String[] spec = arg.split("\\*");
            class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(spec[0]));
            // A lookup that gives class_1802.field_8162 is reported as no such item. 36 is the 27
            // main slots plus the 9 hotbar slots.
            if (item == class_1802.field_8162 || next >= 36) {
                System.out.println("Skipped " + arg + (next >= 36 ? ": the inventory is full" : ": no such item"));
                continue;
            }
            // Main slots 9-35 first, then the hotbar 0-8.
            player.inventory[next < 27 ? 9 + next : next - 27] = new class_1799(item, spec.length > 1 ? Integer.parseInt(spec[1]) : 1);
            next++;
        }

        printSlots("Before", player);
        KeyInputHandler.sortKeyMapping.press();
        client.tick();
        printSlots("After pressing R", player);

        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            // Each config screen is made with the screen open at that moment as its parent.
            client.method_1507(api.getModConfigScreenFactory().create(client.field_1755));
            class_332 frame = new class_332();
            client.field_1755.method_25394(frame, 0, 0, 0);
            System.out.println("Config screen:");
            for (class_332.Drawn drawn : frame.drawn) {
                System.out.println("  " + drawn.text());
            }
        }
    }

    private static void printSlots(String heading, class_1657 player) {
        System.out.println(heading + ":");
        // Rows 0-2 are main slots 9-35 and row 3 is the hotbar, so row 1, col 4 prints slot 22.
        for (int row = 0; row < 4; row++) {
            StringBuilder line = new StringBuilder(row < 3 ? "  main   " : "  hotbar ");
            for (int col = 0; col < 9; col++) {
                line.append(' ').append(player.inventory[row < 3 ? 9 + row * 9 + col : col]);
            }
            System.out.println(line);
        }
    }
}
