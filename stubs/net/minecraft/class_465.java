// Stand-in for the game's HandledScreen; with no mixin runtime here it implements the mod's accessor itself (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

import net.cysarix.autoinventorysorter.mixin.AbstractContainerScreenAccessor;

public class class_465<T extends class_1703> extends class_437 implements AbstractContainerScreenAccessor {
    private final T handler;
    /** The slot under the pointer, or null. */
    public class_1735 field_2787;

    public class_465(T handler, class_2561 title) {
        super(title);
        this.handler = handler;
    }

    public T method_17577() {
        return handler;
    }

    @Override
    public class_1735 getHoveredSlot() {
        return field_2787;
    }
}
