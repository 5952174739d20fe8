// Stand-in for Minecraft's network.packet.s2c.play.TitleFadeS2CPacket (intermediary class_5905): fade times.
package net.minecraft;

public class class_5905 implements class_2596 {
    public final int fadeIn, stay, fadeOut;

    public class_5905(int fadeIn, int stay, int fadeOut) {
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }
}
