// Stand-in for Minecraft's world.biome.Biome (intermediary class_1959): known only by its key.
package net.minecraft;

public final class class_1959 {
}
