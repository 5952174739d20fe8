// Stand-in for Minecraft's entity.mob.Monster (intermediary class_1569): only what the mod calls.
package net.minecraft;

public interface class_1569 {
}
