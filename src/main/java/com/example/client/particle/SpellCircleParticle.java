package com.example.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/** A wide glyph that holds still and fades. */
public class SpellCircleParticle extends AttackParticle {
    private SpellCircleParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz,
            class_4002 sprites) {
        super(world, x, y, z, vx, vy, vz, sprites, 2.0F, 30, 0.0F, true, false, 0xF000F0);
    }

    public static class Factory implements class_707<class_2400> {
        private final class_4002 sprites;

        public Factory(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 world, double x, double y, double z, double vx,
                double vy, double vz) {
            return new SpellCircleParticle(world, x, y, z, vx, vy, vz, this.sprites);
        }
    }
}
