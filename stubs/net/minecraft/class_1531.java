// Stand-in for Minecraft's entity.decoration.ArmorStandEntity (intermediary class_1531): a living stand with equipment and a posed right arm.
package net.minecraft;

public class class_1531 extends class_1309 {
    /** Vanilla's default right arm pose. */
    private class_2379 rightArmRotation = new class_2379(-15.0F, 0.0F, 10.0F);

    public class_1531(class_1299<? extends class_1531> type, class_1937 world) {
        super(type, world);
    }

    public class_1531(class_1937 world, double x, double y, double z) {
        this(class_1299.field_6131, world);
        method_5814(x, y, z);
    }

    public void method_6925(class_2379 angle) { this.rightArmRotation = angle; } // setRightArmRotation

}
