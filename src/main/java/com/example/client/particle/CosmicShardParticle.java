package com.example.client.particle;

import net.minecraft.class_4002;

/** A tumbling shard that falls. Built as an {@link AttackParticle} with these settings. */
public final class CosmicShardParticle {
    private CosmicShardParticle() {}

    public static class Factory extends AttackParticle.GenericFactory {
        public Factory(class_4002 sprites) {
            super(sprites, 0.8F, 24, 0.06F, false, true, 0xF000F0);
        }
    }
}
