// Stand-in for Minecraft's util.Rarity (intermediary class_1814): how rare an item is.
package net.minecraft;

public enum class_1814 {
    field_8906, // COMMON
    field_8907, // UNCOMMON
    field_8904; // EPIC
}
