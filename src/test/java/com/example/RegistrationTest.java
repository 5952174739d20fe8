// Job 1: starting the host registers the mod's items, boss, particle types and creative-tab entries.
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1826;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_5135;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class RegistrationTest {
    @Test
    void theStartRegistersItemsBossParticlesAndTabEntries() {
        // A non-null HOST shows the host was started before the checks below.
        assertNotNull(Console.HOST);
        class_1792 core = item("modid:omega_core");
        class_1792 grimoire = item("modid:grimoire_of_the_void");
        class_1792 egg = item("modid:omega_boss_spawn_egg");
        // The spawn egg must be a class_1826.
        assertInstanceOf(class_1826.class, egg);

        class_1799 book = new class_1799(grimoire);
        assertEquals(class_1814.field_8904, book.method_7932()); // epic
        assertEquals(1, book.method_7914()); // one to a stack
        assertTrue(grimoire.fireproof);

        // Looks the boss's entity type up by its id.
        class_1299<?> boss = class_7923.field_41177.method_10223(class_2960.method_60654("modid:omega_boss"));
        // 900 is the max health that the boss test's 48.89% bar reading is measured against.
        assertEquals(900.0, class_5135.method_26873(boss).method_26864(class_5134.field_23716)); // max health

        // Counts the particle-type ids whose namespace is modid; ParticlesTest lists the same 20.
        long particles = class_7923.field_41180.method_10235().stream().filter(id -> id.method_12836().equals("modid")).count();
        assertEquals(20, particles);

        // List equality checks order too: the egg alone in one tab, and core before grimoire in
        // the other.
        assertEquals(List.of(egg), entries(class_7706.field_40205));
        assertEquals(List.of(core, grimoire), entries(class_7706.field_40202));
    }

    @Test
    void theConsoleShowsAJoinedPlayerInTheOverworld() {
        // Five ticks after joining, the status line must place alice in the overworld.
        String printed = Console.run("join alice", "tick 5", "status");
        assertTrue(printed.contains("player alice minecraft:overworld"), printed);
    }

    /**
     * Looks the id up in the item registry and fails the test, naming the id, when it is absent.
     */
    private static class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(id));
        assertNotNull(item, id);
        return item;
    }

    /**
     * Fires the tab's modify-entries event into a fresh list, so every listener registered for
     * that tab adds its items, and returns them in the order they were added.
     */
    private static List<?> entries(class_5321<class_1761> tab) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(tab).invoker().modifyEntries(entries);
        return entries.items;
    }
}
