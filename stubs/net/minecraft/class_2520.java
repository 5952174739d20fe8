// Stand-in for Minecraft's nbt.NbtElement (intermediary class_2520): what a compound or a list may hold.
package net.minecraft;

public interface class_2520 {
}
