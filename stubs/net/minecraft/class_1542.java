// Stand-in for Minecraft's entity.ItemEntity (intermediary class_1542): a dropped item stack that falls and despawns after 5 minutes.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int itemAge;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    /** Tossed up with a small random sideways push and a random yaw, as vanilla's. */
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        method_36456(field_5974.method_43057() * 360.0F);
        method_18800(field_5974.method_43058() * 0.2 - 0.1, 0.2, field_5974.method_43058() * 0.2 - 0.1);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; } // getStack

    @Override
    public void method_5773() { // tick
        super.method_5773();
        if (++itemAge >= 6000) method_31472();
    }
}
