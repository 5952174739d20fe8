// Stand-in for Minecraft's network.packet.s2c.play.TitleS2CPacket (intermediary class_5904): carries its text.
package net.minecraft;

public class class_5904 implements class_2596 {
    public final class_2561 text;

    public class_5904(class_2561 text) {
        this.text = text;
    }
}
