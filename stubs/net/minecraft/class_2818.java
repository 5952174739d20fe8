// Stand-in for Minecraft's world.chunk.WorldChunk (intermediary class_2818): chunks are always loaded here.
package net.minecraft;

public class class_2818 {
    public final class_1937 world;
    public final int x, z;

    public class_2818(class_1937 world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }
}
