// Stand-in for Minecraft's client.render.VertexConsumer (intermediary class_4588): receives the vertices of a render layer.
package net.minecraft;

public interface class_4588 {
    /** One full vertex: position, colour, texture, overlay, light and normal. */
    void method_23919(float x, float y, float z, int color, float u, float v, int overlay, int light, float normalX, float normalY, float normalZ); // vertex
}
