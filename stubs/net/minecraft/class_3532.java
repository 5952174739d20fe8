// Stand-in for Minecraft's util.math.MathHelper (intermediary class_3532).
package net.minecraft;

public class class_3532 {
    /**
     * This is exact Math.atan2, unlike Minecraft's table-based approximation, so results can
     * differ slightly.
     */
    public static double method_15349(double y, double x) { return Math.atan2(y, x); } // atan2

    public static float method_15363(float value, float min, float max) { return value < min ? min : Math.min(value, max); } // clamp

    public static float method_15393(float degrees) { // wrapDegrees
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); } // lerp

    public static float method_17821(float delta, float start, float end) { return start + delta * method_15393(end - start); } // lerpAngleDegrees
}
