// Stand-in for Minecraft's entity.data.TrackedDataHandlerRegistry (intermediary class_2943): the handlers the mod uses.
package net.minecraft;

public class class_2943 {
    public static final class_2941<Boolean> field_13323 = new class_2941<>() {}; // BOOLEAN
    public static final class_2941<Integer> field_13327 = new class_2941<>() {}; // INTEGER
}
