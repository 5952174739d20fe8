// Stand-in for Minecraft's entity.data.DataTracker (intermediary class_2945): an entity's tracked values by key.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2945 {
    /** The last id handed out per entity class; a subclass continues from its nearest registered superclass. */
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();

    private final Map<class_2940<?>, Object> entries;

    private class_2945(Map<class_2940<?>, Object> entries) {
        this.entries = entries;
    }

    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) { // registerData
        int id = 0;
        if (LAST_IDS.containsKey(entityClass)) {
            id = LAST_IDS.get(entityClass) + 1;
        } else {
            for (Class<?> c = entityClass.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (LAST_IDS.containsKey(c)) {
                    id = LAST_IDS.get(c) + 1;
                    break;
                }
            }
        }
        LAST_IDS.put(entityClass, id);
        return new class_2940<>(id, handler);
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
