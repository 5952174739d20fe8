// Stand-in for Minecraft's entity.attribute.EntityAttributeInstance (intermediary class_1324): an entity's value of one attribute.
package net.minecraft;

public class class_1324 {
    private final class_6880<class_1320> type;
    private double baseValue;

    public class_1324(class_6880<class_1320> type, double baseValue) {
        this.type = type;
        this.baseValue = baseValue;
    }


    public double method_6201() { return baseValue; } // getBaseValue

    public void method_6192(double baseValue) { this.baseValue = baseValue; } // setBaseValue

    /** No modifiers exist here, so the value is the base value. */
    public double method_6194() { return baseValue; } // getValue
}
