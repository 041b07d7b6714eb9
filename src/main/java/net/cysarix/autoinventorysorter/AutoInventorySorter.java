/*
 * On client start, loads saved sorter settings and slot rules, then registers the sort key
 * handler.
 */
package net.cysarix.autoinventorysorter;

import net.fabricmc.api.ClientModInitializer;

public class AutoInventorySorter implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		System.out.println("[AutoInventorySorter] Initializing client inventory sorter mod...");
		SorterConfig.load();
		KeyInputHandler.register();
	}
}
