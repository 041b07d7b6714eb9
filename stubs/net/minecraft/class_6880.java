// Stand-in for the game's RegistryEntry (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public record class_6880<T>(T comp_349) {
}
