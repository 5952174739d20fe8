// Stand-in for Minecraft's entity.data.TrackedDataHandler (intermediary class_2941): the kind of value a tracked data holds.
package net.minecraft;

public interface class_2941<T> {
}
