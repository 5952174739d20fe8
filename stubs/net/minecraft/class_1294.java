// Stand-in for Minecraft's entity.effect.StatusEffects (intermediary class_1294): the status effects the mod names.
package net.minecraft;

public class class_1294 {
    public static final class_6880<class_1291> field_5904 = register("speed"); // SPEED
    public static final class_6880<class_1291> field_5909 = register("slowness"); // SLOWNESS
    public static final class_6880<class_1291> field_5907 = register("resistance"); // RESISTANCE
    public static final class_6880<class_1291> field_5919 = register("blindness"); // BLINDNESS
    public static final class_6880<class_1291> field_5924 = register("regeneration"); // REGENERATION
    public static final class_6880<class_1291> field_18980 = register("hero_of_the_village"); // HERO_OF_THE_VILLAGE

    private static class_6880<class_1291> register(String id) {
        class_2960 key = class_2960.method_60655("minecraft", id);
        // Unlike vanilla, no effect is registered here and each key names a null registry.
        return new class_6880.class_6883<>(class_5321.method_29179(null, key), new class_1291(key));
    }
}
