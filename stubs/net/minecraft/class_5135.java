// Stand-in for Minecraft's entity.attribute.DefaultAttributeRegistry (intermediary class_5135): the default attributes of each living entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5135 {
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();

    static {
        put(class_1299.field_6131, class_1309.method_26827().method_26866());
        put(class_1299.field_6116, class_1510.method_26914().method_26866());
        put(class_1299.field_6055, class_1493.method_26897().method_26866());
        put(class_1299.field_6051, class_1642.method_26940().method_26866());
    }

    /** Registers a type's attributes (Fabric's FabricDefaultAttributeRegistry ends here). */
    public static void put(class_1299<?> type, class_5132 container) {
        DEFAULTS.put(type, container);
    }

    /** The type's attributes; a type with none registered (the player here) gets the living entity defaults. */
    public static class_5132 method_26873(class_1299<?> type) { // get
        return DEFAULTS.getOrDefault(type, class_1309.method_26827().method_26866());
    }

}
