// Stand-in for the game's Item: a max stack count, default components, and a display name made from its id (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 {
    public final int maxCount;
    public final Map<class_9331<?>, Object> components = new HashMap<>();
    /** The display name where it isn't made from the id. */
    public String name;

    public class_1792(int maxCount) {
        this.maxCount = maxCount;
    }

    public class_2561 method_7848() {
        if (name != null) return class_2561.method_43470(name);
        StringBuilder name = new StringBuilder();
        for (String word : class_7923.field_41178.method_10221(this).method_12832().split("_")) {
            name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return class_2561.method_43470(name.toString());
    }
}
