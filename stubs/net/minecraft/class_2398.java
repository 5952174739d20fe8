// Stand-in for Minecraft's particle.ParticleTypes (intermediary class_2398): only the constants the mod names.
package net.minecraft;

public class class_2398 {
    /**
     * These types are registered under field-name ids, not Minecraft's particle ids.
     */
    public static final class_2400 field_11205 = class_2400.vanilla("field_11205");
    public static final class_2400 field_11207 = class_2400.vanilla("field_11207");
    public static final class_2400 field_11211 = class_2400.vanilla("field_11211");
    public static final class_2400 field_11215 = class_2400.vanilla("field_11215");
    public static final class_2400 field_17909 = class_2400.vanilla("flash");
    public static final class_2400 field_29644 = class_2400.vanilla("field_29644");
    public static final class_2400 field_38908 = class_2400.vanilla("field_38908");
}
