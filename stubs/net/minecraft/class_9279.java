// Stand-in for Minecraft's component.type.NbtComponent (intermediary class_9279): an immutable compound.
package net.minecraft;

import java.util.function.Consumer;

public final class class_9279 {
    public static final class_9279 field_49302 = new class_9279(new class_2487()); // DEFAULT
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    public class_2487 method_57461() { return nbt.method_10553(); } // copyNbt

    /** Copies the stack's compound, lets the consumer change it, and stores the copy. */
    public static void method_57452(class_9331<class_9279> type, class_1799 stack, Consumer<class_2487> change) { // set
        class_2487 copy = stack.method_57825(type, field_49302).method_57461();
        change.accept(copy);
        stack.method_57379(type, new class_9279(copy));
    }
}
