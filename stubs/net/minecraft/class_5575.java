// Stand-in for Minecraft's util.TypeFilter (intermediary class_5575): narrows an entity to a type.
package net.minecraft;

public interface class_5575<B, T extends B> {
    T method_31796(B obj); // downcast
}
