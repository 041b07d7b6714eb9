// Stand-in for Mod Menu's entrypoint type (Mod Menu is not served here).
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /**
     * Abstract here, unlike Mod Menu, whose default factory returns no screen.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
