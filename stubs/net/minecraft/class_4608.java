// Stand-in for Minecraft's client.render.OverlayTexture (intermediary class_4608): the packed overlay coordinates.
package net.minecraft;

public class class_4608 {
    public static final int field_21444 = 10 << 16; // DEFAULT_UV: u 0, v 10 (no hurt tint, no white flash)
}
