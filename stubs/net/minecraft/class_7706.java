// Stand-in for Minecraft's item.ItemGroups (intermediary class_7706): the keys of the creative tabs the mod fills.
package net.minecraft;

public class class_7706 {
    public static final class_5321<class_1761> field_40202 = class_5321.method_29179(null, class_2960.method_60655("minecraft", "combat")); // COMBAT
    public static final class_5321<class_1761> field_40205 = class_5321.method_29179(null, class_2960.method_60655("minecraft", "spawn_eggs")); // SPAWN_EGGS
}
