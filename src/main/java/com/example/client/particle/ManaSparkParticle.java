package com.example.client.particle;

import net.minecraft.class_4002;

/** A small, short-lived spark. Built as an {@link AttackParticle} with these settings. */
public final class ManaSparkParticle {
    private ManaSparkParticle() {}

    public static class Factory extends AttackParticle.GenericFactory {
        public Factory(class_4002 sprites) {
            super(sprites, 0.5F, 10, 0.0F, true, false, 0xF000F0);
        }
    }
}
