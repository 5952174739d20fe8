// Stand-in for Minecraft's nbt.NbtCompound (intermediary class_2487): named numbers, strings and elements, copied on demand.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new HashMap<>();

    public void method_10569(String key, int value) { values.put(key, value); } // putInt

    public void method_10544(String key, long value) { values.put(key, value); } // putLong

    public void method_10556(String key, boolean value) { values.put(key, value ? 1 : 0); } // putBoolean

    public void method_10582(String key, String value) { values.put(key, value); } // putString

    public class_2520 method_10566(String key, class_2520 element) { values.put(key, element); return element; } // put

    public int method_10550(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; } // getInt

    public long method_10537(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; } // getLong

    public boolean method_10577(String key) { return method_10550(key) != 0; } // getBoolean

    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; } // getString

    /** The list under the key, or an empty one; the element type asked for is not checked. */
    public class_2499 method_10554(String key, int type) { return values.get(key) instanceof class_2499 list ? list : new class_2499(); } // getList

    public boolean method_10545(String key) { return values.containsKey(key); } // contains

    public class_2487 method_10553() { // copy
        class_2487 copy = new class_2487();
        copy.values.putAll(values);
        return copy;
    }
}
