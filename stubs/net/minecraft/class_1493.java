// Stand-in for Minecraft's entity.passive.WolfEntity (intermediary class_1493): a tameable wolf.
package net.minecraft;

/**
 * Adds no goals, unlike vanilla's, which follows its owner.
 */
public class class_1493 extends class_1321 {
    public class_1493(class_1299<? extends class_1493> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26897() { // createWolfAttributes
        return class_1308.method_26828()
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23716, 8.0)
                .method_26868(class_5134.field_23721, 4.0);
    }
}
