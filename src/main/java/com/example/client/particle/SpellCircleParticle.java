package com.example.client.particle;

import net.minecraft.class_4002;

/** A wide glyph that holds still and fades. Built as an {@link AttackParticle} with these settings. */
public final class SpellCircleParticle {
    private SpellCircleParticle() {}

    public static class Factory extends AttackParticle.GenericFactory {
        public Factory(class_4002 sprites) {
            super(sprites, 2.0F, 30, 0.0F, true, false, 0xF000F0);
        }
    }
}
