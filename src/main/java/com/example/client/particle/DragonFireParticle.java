package com.example.client.particle;

import net.minecraft.class_4002;

/** A flame that rises as it burns out. Built as an {@link AttackParticle} with these settings. */
public final class DragonFireParticle {
    private DragonFireParticle() {}

    public static class Factory extends AttackParticle.GenericFactory {
        public Factory(class_4002 sprites) {
            super(sprites, 1.0F, 20, -0.05F, true, false, 0xF000F0);
        }
    }
}
