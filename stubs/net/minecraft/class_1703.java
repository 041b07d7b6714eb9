// Stand-in for the game's ScreenHandler; this constructor makes a container menu (a chest's, say): the container's slots, then the player's main slots and hotbar (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final int field_7763;
    public class_1799 cursor = class_1799.empty();
    public final class_1799[] container;

    protected class_1703(int syncId) {
        this.field_7763 = syncId;
        this.container = null;
    }

    public class_1703(int syncId, int containerSize, class_1657 player) {
        this.field_7763 = syncId;
        this.container = emptyStacks(containerSize);
        addSlots(container, 0, containerSize);
        addSlots(player.inventory, 9, 27);
        addSlots(player.inventory, 0, 9);
    }

    protected void addSlots(class_1799[] inventory, int from, int count) {
        for (int i = from; i < from + count; i++) {
            field_7761.add(new class_1735(inventory, i, field_7761.size()));
        }
    }

    static class_1799[] emptyStacks(int size) {
        class_1799[] stacks = new class_1799[size];
        Arrays.setAll(stacks, i -> class_1799.empty());
        return stacks;
    }
}
