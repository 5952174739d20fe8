// Stand-in for Minecraft's entity.LimbAnimator (intermediary class_8080): limb swing position and speed from walking.
package net.minecraft;

public class class_8080 {
    private float prevSpeed, speed, pos;

    /** LivingEntity.updateLimbs: the speed eases toward four times the distance walked (at most 1), the position advances by it. */
    public void updateLimbs(float distance) {
        prevSpeed = speed;
        speed += (Math.min(distance * 4.0F, 1.0F) - speed) * 0.4F;
        pos += speed;
    }

    public float method_48569() { return pos; } // getPos

    public float method_48572(float tickDelta) { return pos - speed * (1.0F - tickDelta); } // getPos

    public float method_48570(float tickDelta) { return prevSpeed + tickDelta * (speed - prevSpeed); } // getSpeed

    public boolean method_48571() { return speed > 1.0E-5F; } // isLimbMoving
}
