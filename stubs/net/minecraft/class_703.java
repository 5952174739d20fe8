// Stand-in for Minecraft's client.particle.Particle (intermediary class_703): position, velocity, age.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 field_3851; // world
    protected double field_3858, field_3838, field_3856; // prevPosX, prevPosY, prevPosZ
    protected double field_3874, field_3854, field_3871; // x, y, z
    protected double field_3852, field_3869, field_3850; // velocityX, velocityY, velocityZ
    protected int field_3866; // age
    protected int field_3847; // maxAge
    protected float field_3844; // gravityStrength
    protected float field_3841 = 1.0F; // alpha
    protected float field_3839, field_3857; // angle, prevAngle
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        this.field_3874 = this.field_3858 = x;
        this.field_3854 = this.field_3838 = y;
        this.field_3871 = this.field_3856 = z;
        this.field_3847 = (int) (4.0F / (world.field_9229.method_43057() * 0.9F + 0.1F));
    }

    /** Ages, falls by its gravity, moves by its velocity; removed once its age runs out. */
    public void method_3070() { // tick
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }
        this.field_3869 -= 0.04 * this.field_3844;
        this.field_3874 += this.field_3852;
        this.field_3854 += this.field_3869;
        this.field_3871 += this.field_3850;
        this.field_3852 *= 0.98;
        this.field_3869 *= 0.98;
        this.field_3850 *= 0.98;
    }

    public void method_3085() { this.dead = true; } // markDead

    public boolean method_3086() { return !this.dead; } // isAlive

    protected int method_3068(float tint) { return 0xF000F0; } // getBrightness

    public abstract class_3999 method_18122(); // getType
}
