/*
 * Names the four orders a sort can use, each paired with the Spanish label the mode button shows.
 */
package net.cysarix.autoinventorysorter;

public enum SortMode {
    CATEGORY("Categoría"),
    ALPHABETICAL("Alfabético"),
    REGISTRY_ID("ID de Registro"),
    COUNT("Cantidad");

    private final String displayName;

    SortMode(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
