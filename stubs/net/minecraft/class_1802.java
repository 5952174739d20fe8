// Stand-in for Minecraft's item.Items (intermediary class_1802): the vanilla items the mod and the stand-in name.
package net.minecraft;

/**
 * Plain items with only stack size, rarity, durability and fireproofing; unlike vanilla's, this
 * apple cannot be eaten.
 */
public class class_1802 {
    public static final class_1792 field_8162 = class_1792.vanilla("air"); // AIR
    public static final class_1792 field_8255 = class_1792.vanilla("shield", new class_1792.class_1793().method_7895(336)); // SHIELD
    public static final class_1792 field_8791 = class_1792.vanilla("wither_skeleton_skull", new class_1792.class_1793().method_7894(class_1814.field_8907)); // WITHER_SKELETON_SKULL
    public static final class_1792 field_22022 = class_1792.vanilla("netherite_sword", new class_1792.class_1793().method_7895(2031).method_24359()); // NETHERITE_SWORD
    public static final class_1792 field_22020 = class_1792.vanilla("netherite_ingot", new class_1792.class_1793().method_24359()); // NETHERITE_INGOT
    public static final class_1792 field_8367 = class_1792.vanilla("enchanted_golden_apple", new class_1792.class_1793().method_7894(class_1814.field_8904)); // ENCHANTED_GOLDEN_APPLE
    public static final class_1792 field_8477 = class_1792.vanilla("diamond"); // DIAMOND
    public static final class_1792 field_8613 = class_1792.vanilla("dragon_breath", new class_1792.class_1793().method_7894(class_1814.field_8907)); // DRAGON_BREATH
}
