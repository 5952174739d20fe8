// Stand-in for Minecraft's registry.Registry (intermediary class_2378): ids to values and back.
package net.minecraft;

import java.util.Set;

public interface class_2378<T> extends Iterable<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) { // register
        ((class_2370<V>) registry).add(id, entry);
        return entry;
    }

    class_2960 method_10221(T value); // getId

    T method_10223(class_2960 id); // get

    Set<class_2960> method_10235(); // getIds

    default class_7225.class_7226<T> method_46771() { return new class_7225.class_7226<>() {}; } // getReadOnlyWrapper
}
