// Stand-in for Minecraft's registry.Registries (intermediary class_7923): the registries the mod fills.
package net.minecraft;

public class class_7923 {
    public static final class_7922<class_2248> field_41175 = new class_2370<>(); // BLOCK
    public static final class_7922<class_1299<?>> field_41177 = new class_2370<>(); // ENTITY_TYPE
    public static final class_7922<class_1792> field_41178 = new class_2370<>(); // ITEM
    public static final class_2378<class_2396<?>> field_41180 = new class_2370<>(); // PARTICLE_TYPE
}
