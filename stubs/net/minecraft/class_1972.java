// Stand-in for Minecraft's world.biome.BiomeKeys (intermediary class_1972): the biome keys used here.
package net.minecraft;

public abstract class class_1972 {
    public static final class_5321<class_1959> field_9451 = key("plains"); // PLAINS
    public static final class_5321<class_1959> field_9455 = key("sunflower_plains"); // SUNFLOWER_PLAINS
    public static final class_5321<class_1959> field_9411 = key("the_end"); // THE_END
    public static final class_5321<class_1959> field_9461 = key("nether_wastes"); // NETHER_WASTES

    private static class_5321<class_1959> key(String path) {
        return class_5321.method_29179(null, class_2960.method_60655("minecraft", path));
    }
}
