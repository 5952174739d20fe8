package com.example.client.particle;

import net.minecraft.class_4002;

/** A frost mote that sinks slowly as it fades. Built as an {@link AttackParticle} with these settings. */
public final class SoulFrostParticle {
    private SoulFrostParticle() {}

    public static class Factory extends AttackParticle.GenericFactory {
        public Factory(class_4002 sprites) {
            super(sprites, 0.7F, 28, 0.02F, true, false, 0xF000F0);
        }
    }
}
