// Job 12: every custom particle type is built on the client by the factory registered for it and lives its age out.
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_4003;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class ParticlesTest {
    /** Each type's max age as its factory was registered or written. */
    private static final Map<String, Integer> AGES = new LinkedHashMap<>();
    static {
        // Twenty entries, the same count RegistrationTest expects in the modid namespace.
        String[] ages = {"void_rune 30", "dragon_fire 20", "mana_spark 10", "cosmic_shard 24", "spell_circle 30",
                "soul_frost 28", "spawn_aura 24", "void_rift 18", "mana_surge 18", "meteor_sigil 25", "cosmic_ember 16",
                "astral_blast 14", "glacial_frost 20", "ice_shard 18", "arcane_lens 18", "chaos_beam 12",
                "rift_shadow 20", "warp_flash 12", "vortex_swirl 20", "blade_glint 14"};
        // Each entry splits on its space, so "void_rune 30" maps void_rune to 30.
        for (String s : ages) AGES.put(s.split(" ")[0], Integer.parseInt(s.split(" ")[1]));
    }

    @Test
    void eachTypeIsBuiltByItsFactoryChangesSpriteByAgeAndExpires() {
        Console.run("join pia", "tick 1");
        Map<String, class_4003> built = new LinkedHashMap<>();
        for (String name : AGES.keySet()) {
            // Looks each type up in the particle registry by its modid id.
            class_2400 type = (class_2400) class_7923.field_41180.method_10223(class_2960.method_60655("modid", name));
            // The client adds one particle of each type at (0.5, 70, 0.5) with no velocity and
            // returns it.
            class_4003 p = (class_4003) Console.HOST.client.field_1713.method_3056(type, 0.5, 70.0, 0.5, 0.0, 0.0, 0.0);
            // A new particle shows frame 0.
            assertEquals(texture(name, 0), p.sprite.toString());
            built.put(name, p);
        }
        // Status counts the live particles of each type.
        assertTrue(Console.run("status").contains("modid:blade_glint=1 modid:chaos_beam=1"));

        // Runs to 31, one tick past the longest age of 30, so every particle has expired by the
        // end.
        for (int tick = 1; tick <= 31; tick++) {
            Console.run("tick");
            for (var e : built.entrySet()) {
                int age = AGES.get(e.getKey());
                // Alive through tick age and gone from age + 1: chaos_beam, age 12, lives at tick
                // 12 and not at 13.
                assertEquals(tick <= age, e.getValue().method_3086(), e.getKey() + " after " + tick + " ticks");
                // On its last live tick each particle shows frame 3.
                if (tick == age) assertEquals(texture(e.getKey(), 3), e.getValue().sprite.toString());
            }
        }
        assertTrue(Console.run("status").contains("client particles none"));
    }

    /**
     * texture("void_rune", 3) gives modid:textures/particle/void_rune_3.png.
     */
    private static String texture(String name, int frame) {
        return "modid:textures/particle/" + name + "_" + frame + ".png";
    }
}
