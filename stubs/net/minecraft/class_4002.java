// Stand-in for Minecraft's client.particle.SpriteProvider (intermediary class_4002): the frames of a particle.
package net.minecraft;

public interface class_4002 {
    class_2960 method_18138(int age, int maxAge); // getSprite, a texture id here
}
