// Stand-in for Minecraft's block.Block (intermediary class_2248): a block known by its id, with one state.
package net.minecraft;

public class class_2248 {
    public final class_2960 id;
    private final class_2680 defaultState;

    public class_2248(class_2960 id) {
        this.id = id;
        this.defaultState = new class_2680(this);
        class_2378.method_10230(class_7923.field_41175, id, this);
    }

    public class_2680 method_9564() { return defaultState; } // getDefaultState
}
