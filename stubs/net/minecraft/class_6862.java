// Stand-in for the game's TagKey: here it holds its members itself (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public final class class_6862<T> {
    public final Set<T> members = new HashSet<>();
}
