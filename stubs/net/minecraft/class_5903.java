// Stand-in for Minecraft's network.packet.s2c.play.SubtitleS2CPacket (intermediary class_5903): carries its text.
package net.minecraft;

public class class_5903 implements class_2596 {
    public final class_2561 text;

    public class_5903(class_2561 text) {
        this.text = text;
    }
}
