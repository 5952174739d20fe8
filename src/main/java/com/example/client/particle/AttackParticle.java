package com.example.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * Shared billboard particle for the mod's attacks and cutscenes. It steps through its sprites by
 * age, lives out its max age, and is drawn at a fixed light, translucent. Options: the quad size,
 * gravity, fading out over its life, and spinning.
 */
public class AttackParticle extends class_4003 {
    /** Radians turned per tick by a spinning particle. */
    private static final float SPIN_PER_TICK = 0.12F;

    private final class_4002 sprites;
    private final boolean fades;
    private final boolean spins;
    private final int light;

    /**
     * The velocity is taken exactly as given; with the base class's zero-velocity constructor
     * no random drift is added.
     */
    protected AttackParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz,
            class_4002 sprites, float scale, int maxAge, float gravity, boolean fades, boolean spins, int light) {
        super(world, x, y, z);
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;
        this.sprites = sprites;
        this.fades = fades;
        this.spins = spins;
        this.light = light;
        // A scale of 1 gives a quad reaching 0.1 blocks from its centre to each side.
        this.field_17867 = 0.1F * scale;
        this.field_3847 = maxAge;
        this.field_3844 = gravity;
        this.method_18142(sprites);
    }

    @Override
    public void method_3070() {
        // The base tick ages the particle, removes it at max age, and applies gravity and motion.
        this.field_3857 = this.field_3839;
        super.method_3070();
        if (this.spins) {
            this.field_3839 += SPIN_PER_TICK;
        }
        if (this.fades) {
            // Fully opaque at birth, reaching 0 on the tick it dies.
            this.field_3841 = 1.0F - (float) this.field_3866 / this.field_3847;
        }
        this.method_18142(this.sprites);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Override
    public int method_3068(float tickDelta) {
        return this.light;
    }

    /** Factory for the particle types that differ only by these settings. */
    public static class GenericFactory implements class_707<class_2400> {
        private final class_4002 sprites;
        private final float scale;
        private final int maxAge;
        private final float gravity;
        private final boolean fades;
        private final boolean spins;
        private final int light;

        public GenericFactory(class_4002 sprites, float scale, int maxAge, float gravity, boolean fades,
                boolean spins, int light) {
            this.sprites = sprites;
            this.scale = scale;
            this.maxAge = maxAge;
            this.gravity = gravity;
            this.fades = fades;
            this.spins = spins;
            this.light = light;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 world, double x, double y, double z, double vx,
                double vy, double vz) {
            return new AttackParticle(world, x, y, z, vx, vy, vz, this.sprites, this.scale, this.maxAge,
                    this.gravity, this.fades, this.spins, this.light);
        }
    }
}
