// Stand-in for Minecraft's entity.attribute.EntityAttribute (intermediary class_1320): an attribute and its default value.
package net.minecraft;

public class class_1320 {
    private final String translationKey;
    private final double fallback;

    public class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    public double method_6169() { return fallback; } // getDefaultValue

    @Override
    public String toString() { return translationKey; }
}
