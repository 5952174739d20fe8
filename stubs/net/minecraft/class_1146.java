// Stand-in for Minecraft's client.sound.WeightedSoundSet (intermediary class_1146): the sounds an id may play.
package net.minecraft;

public class class_1146 {
    public final class_2960 id;

    public class_1146(class_2960 id, String subtitle) {
        this.id = id;
    }
}
