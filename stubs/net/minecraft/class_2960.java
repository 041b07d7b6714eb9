// Stand-in for the game's Identifier: namespace:path, minecraft when the namespace is left out (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public record class_2960(String namespace, String path) {
    public static class_2960 method_60654(String text) {
        int colon = text.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : text.substring(0, colon);
        String path = text.substring(colon + 1);
        // ":x" throws here; the game reads minecraft:x.
        if (namespace.isEmpty() || !namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Invalid identifier: " + text);
        }
        return new class_2960(namespace, path);
    }

    public String method_12832() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
