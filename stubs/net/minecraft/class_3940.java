// Stand-in for Minecraft's client.particle.BillboardParticle (intermediary class_3940): a camera-facing quad.
package net.minecraft;

public abstract class class_3940 extends class_703 {
    protected float field_17867; // scale

    protected class_3940(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
        this.field_17867 = 0.1F * (world.field_9229.method_43057() * 0.5F + 0.5F) * 2.0F;
    }
}
