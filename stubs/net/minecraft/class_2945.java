// Stand-in for Minecraft's entity.data.DataTracker (intermediary class_2945): an entity's tracked values by key.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2945 {
    private final Map<class_2940<?>, Object> entries;

    private class_2945(Map<class_2940<?>, Object> entries) {
        this.entries = entries;
    }

    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) { // registerData
        return new class_2940<>();
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) { return (T) entries.get(data); } // get

    public <T> void method_12778(class_2940<T> data, T value) { entries.put(data, value); } // set

    public static class class_9222 {
        private final Map<class_2940<?>, Object> entries = new LinkedHashMap<>();

        /** The entity whose data is being declared (its class decides nothing here). */
        public class_9222(class_1297 entity) {
        }

        public <T> class_2945.class_9222 method_56912(class_2940<T> data, T value) { // add
            entries.put(data, value);
            return this;
        }

        public class_2945 method_56911() { return new class_2945(entries); } // build
    }
}
