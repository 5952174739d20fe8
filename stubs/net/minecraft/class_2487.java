// Stand-in for Minecraft's nbt.NbtCompound (intermediary class_2487): named numbers, copied on demand.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Number> values = new HashMap<>();

    public void method_10569(String key, int value) { values.put(key, value); } // putInt

    public void method_10544(String key, long value) { values.put(key, value); } // putLong

    public int method_10550(String key) { return values.getOrDefault(key, 0).intValue(); } // getInt

    public long method_10537(String key) { return values.getOrDefault(key, 0L).longValue(); } // getLong

    public boolean method_10545(String key) { return values.containsKey(key); } // contains

    public class_2487 method_10553() { // copy
        class_2487 copy = new class_2487();
        copy.values.putAll(values);
        return copy;
    }
}
