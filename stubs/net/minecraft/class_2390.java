// Stand-in for Minecraft's particle.DustParticleEffect (intermediary class_2390): a coloured dust.
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 implements class_2394 {
    public static final class_2400 TYPE = class_2400.vanilla("dust");
    public final Vector3f color;
    public final float scale;

    public class_2390(Vector3f color, float scale) {
        this.color = color;
        // The scale is not clamped here, while Minecraft clamps it to 0.01–4.
        this.scale = scale;
    }

    @Override
    public class_2396<?> method_10295() { return TYPE; }
}
