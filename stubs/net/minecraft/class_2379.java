// Stand-in for Minecraft's util.math.EulerAngle (intermediary class_2379): pitch, yaw and roll in degrees.
package net.minecraft;

public class class_2379 {
    public final float pitch, yaw, roll;

    public class_2379(float pitch, float yaw, float roll) {
        this.pitch = pitch;
        this.yaw = yaw;
        this.roll = roll;
    }
}
