// Stand-in for Minecraft's entity.ExperienceOrbEntity (intermediary class_1303): orbs of experience that fall and despawn after 5 minutes.
package net.minecraft;

public class class_1303 extends class_1297 {
    public int amount;
    private int orbAge;

    public class_1303(class_1299<? extends class_1303> type, class_1937 world) {
        super(type, world);
    }

    /** Scattered with a random push and yaw, as vanilla's. */
    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        this(class_1299.field_6044, world);
        method_5814(x, y, z);
        method_36456(field_5974.method_43057() * 360.0F);
        method_18800((field_5974.method_43058() * 0.2 - 0.1) * 2.0, field_5974.method_43058() * 0.2 * 2.0, (field_5974.method_43058() * 0.2 - 0.1) * 2.0);
        this.amount = amount;
    }

    /** Splits the amount into vanilla's orb sizes (3000 gives 2477, 307, 149, 37, 17, 7, 3, 3) and spawns them. */
    public static void method_31493(class_3218 world, class_243 pos, int amount) { // spawn
        while (amount > 0) {
            int size = method_5918(amount);
            amount -= size;
            world.method_8649(new class_1303(world, pos.field_1352, pos.field_1351, pos.field_1350, size));
        }
    }

    private static int method_5918(int value) { // roundToOrbSize
        for (int size : new int[]{2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3}) {
            if (value >= size) return size;
        }
        return 1;
    }

    @Override
    protected double gravity() { return 0.03; }

    @Override
    public void method_5773() { // tick
        super.method_5773();
        if (++orbAge >= 6000) method_31472();
    }
}
