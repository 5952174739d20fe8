// Stand-in for Minecraft's component.DataComponentTypes (intermediary class_9334): the one the mod uses.
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>(); // CUSTOM_DATA
}
