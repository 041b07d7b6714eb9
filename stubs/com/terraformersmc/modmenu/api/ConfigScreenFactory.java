// Stand-in for Mod Menu's config screen factory: makes a screen with Mod Menu's screen as parent.
package com.terraformersmc.modmenu.api;

import net.minecraft.class_437;

@FunctionalInterface
public interface ConfigScreenFactory<S extends class_437> {
    S create(class_437 parent);
}
