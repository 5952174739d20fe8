// Stand-in for Minecraft's registry.SimpleRegistry (intermediary class_2370): keeps values in registration order.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2370<T> implements class_7922<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new LinkedHashMap<>();

    /**
     * Never frozen, so adds work at any time, unlike Minecraft, which rejects them once the
     * registry is frozen.
     */
    void add(class_2960 id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("already registered: " + id);
        byId.put(id, value);
        ids.put(value, id);
    }

    @Override
    public class_2960 method_10221(T value) { return ids.get(value); }

    @Override
    public T method_10223(class_2960 id) { return byId.get(id); }

    @Override
    public Set<class_2960> method_10235() { return byId.keySet(); }

    @Override
    public Iterator<T> iterator() { return byId.values().iterator(); }
}
