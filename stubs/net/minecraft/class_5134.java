// Stand-in for Minecraft's entity.attribute.EntityAttributes (intermediary class_5134): the attributes the game knows.
package net.minecraft;

/**
 * These attributes have no min and max bounds, unlike Minecraft's clamped ones, and are not
 * entered in any registry.
 */
public class class_5134 {
    public static final class_6880<class_1320> field_23716 = method_26871("generic.max_health", 20.0); // GENERIC_MAX_HEALTH
    public static final class_6880<class_1320> field_23717 = method_26871("generic.follow_range", 32.0); // GENERIC_FOLLOW_RANGE
    public static final class_6880<class_1320> field_23718 = method_26871("generic.knockback_resistance", 0.0); // GENERIC_KNOCKBACK_RESISTANCE
    public static final class_6880<class_1320> field_23719 = method_26871("generic.movement_speed", 0.7); // GENERIC_MOVEMENT_SPEED
    public static final class_6880<class_1320> field_23721 = method_26871("generic.attack_damage", 2.0); // GENERIC_ATTACK_DAMAGE
    public static final class_6880<class_1320> field_23724 = method_26871("generic.armor", 0.0); // GENERIC_ARMOR
    public static final class_6880<class_1320> field_47760 = method_26871("generic.scale", 1.0); // GENERIC_SCALE

    private static class_6880<class_1320> method_26871(String id, double fallback) { // register
        class_2960 key = class_2960.method_60655("minecraft", id);
        return new class_6880.class_6883<>(class_5321.method_29179(null, key), new class_1320("attribute.name." + id, fallback));
    }
}
