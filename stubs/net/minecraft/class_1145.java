// Stand-in for Minecraft's client.sound.SoundInstanceListener (intermediary class_1145): told of every sound that starts.
package net.minecraft;

@FunctionalInterface
public interface class_1145 {
    void method_4884(class_1113 sound, class_1146 soundSet, float range); // onSoundPlayed
}
