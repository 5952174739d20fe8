// Stand-in for Minecraft's registry.RegistryKey (intermediary class_5321): the id of a registered value.
package net.minecraft;

public class class_5321<T> {
    private final class_2960 value;

    private class_5321(class_2960 value) {
        this.value = value;
    }

    /** RegistryKey.of(registry, id); the registry's own key is not kept. */
    public static <T> class_5321<T> method_29179(class_5321<?> registry, class_2960 value) { return new class_5321<>(value); }


    @Override
    public boolean equals(Object o) { return o instanceof class_5321<?> other && value.equals(other.value); }

    @Override
    public int hashCode() { return value.hashCode(); }

    @Override
    public String toString() { return value.toString(); }
}
