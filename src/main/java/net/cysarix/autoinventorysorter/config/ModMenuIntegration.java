/*
 * Hooks the mod into Mod Menu; each config request builds a new VisualSlotConfigScreen from the
 * parent screen Mod Menu supplies.
 */
package net.cysarix.autoinventorysorter.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.cysarix.autoinventorysorter.gui.VisualSlotConfigScreen;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return VisualSlotConfigScreen::new;
    }
}
