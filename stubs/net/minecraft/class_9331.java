// Stand-in for the game's ComponentType (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public final class class_9331<T> {
}
