// Stand-in for Minecraft's particle.ParticleEffect (intermediary class_2394).
package net.minecraft;

public interface class_2394 {
    class_2396<?> method_10295(); // getType
}
