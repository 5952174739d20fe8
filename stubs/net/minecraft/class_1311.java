// Stand-in for Minecraft's entity.SpawnGroup (intermediary class_1311): the spawn group of an entity type.
package net.minecraft;

public enum class_1311 {
    field_6302, // MONSTER
    field_6294, // CREATURE
    field_17715; // MISC
}
