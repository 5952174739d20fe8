// Stand-in for Minecraft's registry.entry.RegistryEntry (intermediary class_6880): a value with its key.
package net.minecraft;

public interface class_6880<T> {
    T comp_349(); // value

    boolean method_40225(class_5321<T> key); // matchesKey

    /** RegistryEntry.Reference: the entry a registry hands out for a registered value. */
    class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() { return value; }

        @Override
        public boolean method_40225(class_5321<T> key) { return this.key != null && this.key.equals(key); }
    }
}
