// Stand-in for the game's Registry: values by id, in registration order; a defaulted registry answers its default for an unknown id (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> implements Iterable<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new LinkedHashMap<>();
    private final String defaultId;

    public class_2378(String defaultId) {
        this.defaultId = defaultId;
    }

    public <V extends T> V register(String id, V value) {
        class_2960 key = class_2960.method_60654(id);
        byId.put(key, value);
        ids.put(value, key);
        return value;
    }

    /**
     * Null when unknown, even if defaulted; the game gives the default id.
     */
    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public T method_10223(class_2960 id) {
        T value = byId.get(id);
        return value != null || defaultId == null ? value : byId.get(class_2960.method_60654(defaultId));
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
