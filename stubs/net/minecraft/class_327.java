// Stand-in for the game's TextRenderer (nothing is rendered here) (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public class class_327 {
}
