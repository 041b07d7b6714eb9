// Stand-in for the game's ItemStack: air or a count of 0 is empty (Minecraft is the host and is not served or rebuilt here).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this(item, count, new HashMap<>(item.components));
    }

    private class_1799(class_1792 item, int count, Map<class_9331<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public static class_1799 empty() {
        return new class_1799(class_1802.field_8162, 0);
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Read from the item's field, so nothing set on the stack changes it, where the game reads the
     * stack's max stack size component.
     */
    public int method_7914() {
        return item.maxCount;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public class_1799 method_7972() {
        return new class_1799(item, count, new HashMap<>(components));
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return tag.members.contains(method_7909());
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) {
        return (T) components.get(type);
    }

    public boolean method_57826(class_9331<?> type) {
        return components.containsKey(type);
    }

    /**
     * Returns nothing here, unlike the game's ItemStack.set, which returns the component's
     * previous value.
     */
    public <T> void set(class_9331<T> type, T value) {
        components.put(type, value);
    }

    /** Same item and components, so the two can stack. */
    public boolean canStackWith(class_1799 other) {
        return method_7909() == other.method_7909() && components.equals(other.components);
    }

    @Override
    public String toString() {
        return method_7960() ? "-" : class_7923.field_41178.method_10221(item) + "*" + count;
    }
}
