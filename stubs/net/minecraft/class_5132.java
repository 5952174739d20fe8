// Stand-in for Minecraft's entity.attribute.DefaultAttributeContainer (intermediary class_5132): an entity type's attributes with base values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores plain base values, not attribute instances; asking the base-value getter for an attribute
 * never added throws NullPointerException here, where Minecraft throws IllegalArgumentException.
 */
public class class_5132 {
    private final Map<class_6880<class_1320>, Double> baseValues;

    private class_5132(Map<class_6880<class_1320>, Double> baseValues) {
        this.baseValues = baseValues;
    }

    public static class_5132.class_5133 method_26861() { return new class_5133(); } // builder

    /** A fresh instance per attribute, for one living entity. */
    public Map<class_6880<class_1320>, class_1324> createInstances() {
        Map<class_6880<class_1320>, class_1324> instances = new LinkedHashMap<>();
        baseValues.forEach((attribute, value) -> instances.put(attribute, new class_1324(attribute, value)));
        return instances;
    }

    public double method_26864(class_6880<class_1320> attribute) { return baseValues.get(attribute); } // getBaseValue

    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> values = new LinkedHashMap<>();

        public class_5132.class_5133 method_26867(class_6880<class_1320> attribute) { // add
            return method_26868(attribute, attribute.comp_349().method_6169());
        }

        public class_5132.class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) { // add
            values.put(attribute, baseValue);
            return this;
        }

        public class_5132 method_26866() { return new class_5132(new LinkedHashMap<>(values)); } // build
    }
}
