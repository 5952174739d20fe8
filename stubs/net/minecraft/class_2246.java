// Stand-in for Minecraft's block.Blocks (intermediary class_2246): only the constants the mod names.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10340 = new class_2248(class_2960.method_60655("minecraft", "stone")); // STONE
    public static final class_2248 field_10515 = new class_2248(class_2960.method_60655("minecraft", "netherrack")); // NETHERRACK
    /**
     * Blocks without a named id here are registered under their field name as id, unlike
     * Minecraft's ids, so a lookup by the real id misses them.
     */
    public static final class_2248 field_10092 = new class_2248(class_2960.method_60655("minecraft", "field_10092"));
    public static final class_2248 field_10124 = new class_2248(class_2960.method_60655("minecraft", "air"));
    public static final class_2248 field_10171 = new class_2248(class_2960.method_60655("minecraft", "field_10171"));
    public static final class_2248 field_10174 = new class_2248(class_2960.method_60655("minecraft", "field_10174"));
    public static final class_2248 field_10219 = new class_2248(class_2960.method_60655("minecraft", "grass_block"));
    public static final class_2248 field_10225 = new class_2248(class_2960.method_60655("minecraft", "field_10225"));
    public static final class_2248 field_10286 = new class_2248(class_2960.method_60655("minecraft", "field_10286"));
    public static final class_2248 field_10384 = new class_2248(class_2960.method_60655("minecraft", "field_10384"));
    public static final class_2248 field_10462 = new class_2248(class_2960.method_60655("minecraft", "field_10462"));
    public static final class_2248 field_10471 = new class_2248(class_2960.method_60655("minecraft", "end_stone"));
    public static final class_2248 field_10540 = new class_2248(class_2960.method_60655("minecraft", "obsidian"));
    public static final class_2248 field_10566 = new class_2248(class_2960.method_60655("minecraft", "dirt"));
    public static final class_2248 field_22423 = new class_2248(class_2960.method_60655("minecraft", "crying_obsidian"));
    public static final class_2248 field_27159 = new class_2248(class_2960.method_60655("minecraft", "field_27159"));
    public static final class_2248 field_37572 = new class_2248(class_2960.method_60655("minecraft", "field_37572"));
    public static final class_2248 field_37573 = new class_2248(class_2960.method_60655("minecraft", "field_37573"));
    public static final class_2248 field_37574 = new class_2248(class_2960.method_60655("minecraft", "field_37574"));
}
