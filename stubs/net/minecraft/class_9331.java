// Stand-in for Minecraft's component.ComponentType (intermediary class_9331): a key for stack data.
package net.minecraft;

public final class class_9331<T> {
}
