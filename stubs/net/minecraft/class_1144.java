// Stand-in for Minecraft's client.sound.SoundManager (intermediary class_1144): plays sounds (records them), tells listeners, stops them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    /** The ids of every sound played, in order. */
    public final List<String> played = new ArrayList<>();
    private final List<class_1113> playing = new ArrayList<>();
    private final List<class_1145> listeners = new ArrayList<>();

    public void method_4878(class_1145 listener) { listeners.add(listener); } // registerListener

    /** Starts the sound at the given volume; listeners hear of it with its range (16 blocks, more when loud). */
    public void play(class_1113 sound, float volume) {
        played.add(sound.method_4775().toString());
        playing.add(sound);
        class_1146 soundSet = new class_1146(sound.method_4775(), null);
        float range = Math.max(volume, 1.0F) * 16.0F;
        for (class_1145 listener : new ArrayList<>(listeners)) listener.method_4884(sound, soundSet, range);
    }

    public void method_4870(class_1113 sound) { // stop
        if (playing.remove(sound)) System.out.println("[sound stopped] " + sound.method_4775());
    }
}
