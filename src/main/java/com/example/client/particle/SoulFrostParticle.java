package com.example.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/** A frost mote that sinks slowly as it fades. */
public class SoulFrostParticle extends AttackParticle {
    private SoulFrostParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz,
            class_4002 sprites) {
        super(world, x, y, z, vx, vy, vz, sprites, 0.7F, 28, 0.02F, true, false, 0xF000F0);
    }

    public static class Factory implements class_707<class_2400> {
        private final class_4002 sprites;

        public Factory(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 world, double x, double y, double z, double vx,
                double vy, double vz) {
            return new SoulFrostParticle(world, x, y, z, vx, vy, vz, this.sprites);
        }
    }
}
