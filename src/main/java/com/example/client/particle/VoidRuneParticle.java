package com.example.client.particle;

import net.minecraft.class_4002;

/** A rune of the void that hangs in place, turning slowly as it fades. Built as an {@link AttackParticle} with these settings. */
public final class VoidRuneParticle {
    private VoidRuneParticle() {}

    public static class Factory extends AttackParticle.GenericFactory {
        public Factory(class_4002 sprites) {
            super(sprites, 1.2F, 30, 0.0F, true, true, 0xF000F0);
        }
    }
}
