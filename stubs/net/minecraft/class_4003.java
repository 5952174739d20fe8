// Stand-in for Minecraft's client.particle.SpriteBillboardParticle (intermediary class_4003): a billboard with a sprite.
package net.minecraft;

public abstract class class_4003 extends class_3940 {
    /** The sprite drawn now: a texture id from the particle's definition. */
    public class_2960 sprite;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public void method_18142(class_4002 sprites) { // setSpriteForAge
        this.sprite = sprites.method_18138(this.field_3866, this.field_3847);
    }
}
