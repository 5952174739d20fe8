// Stand-in for Minecraft's registry.RegistryEntryLookup (intermediary class_7871): a registry handed to readers.
package net.minecraft;

public interface class_7871<T> {
}
