/*
 * Exposes the private field_2787 of class_465; cast an instance to this interface to read it.
 */
package net.cysarix.autoinventorysorter.mixin;

import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_465.class)
public interface AbstractContainerScreenAccessor {
    @Accessor("field_2787")
    class_1735 getHoveredSlot();
}
