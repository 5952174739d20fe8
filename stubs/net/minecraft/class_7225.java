// Stand-in for Minecraft's registry.RegistryWrapper (intermediary class_7225): a registry's read-only view.
package net.minecraft;

public interface class_7225<T> extends class_7871<T> {
    interface class_7226<T> extends class_7225<T> { // Impl
    }
}
