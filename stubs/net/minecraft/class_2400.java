// Stand-in for Minecraft's particle.SimpleParticleType (intermediary class_2400): a type that is its own effect.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400(boolean alwaysSpawn) {
        super(alwaysSpawn);
    }

    static class_2400 vanilla(String id) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("minecraft", id), new class_2400(false));
    }

    @Override
    public class_2400 method_10295() { return this; } // getType
}
