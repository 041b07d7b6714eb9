// Stand-in for the game's GameOptions (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

public class class_315 {
}
