// Job 2: a new player's first join plays the backstory prologue on the server and sways the client's camera.
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1294;
import net.minecraft.class_1531;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class PrologueTest {
    @Test
    void aFirstJoinPlaysThePrologueOnceWithItsMarkerSoundsAndWhisper() {
        List<String> sounds = Console.HOST.client.method_1483().played;
        Console.run("join alice", "tick 64");
        assertTrue(markers().isEmpty());
        Console.run("tick 1");
        class_3222 alice = (class_3222) Console.HOST.server.method_3760().method_14571().get(0);
        assertTrue(alice.method_5752().contains(ExampleMod.PROLOGUE_TAG));
        class_1531 marker = markers().get(0);
        assertTrue(marker.method_5767() && marker.method_5740());
        assertEquals(74.0, marker.method_23318());

        // The marker faces where she looked when it came; the client pulls her view back around it and up.
        Console.run("look alice 90 0", "tick 1", "tp alice 20.5 64 -7.5", "tick 1");
        assertEquals(20.5, marker.method_23317());
        assertEquals(74.0, marker.method_23318());
        assertTrue(alice.method_6059(class_1294.field_5907));
        Console.run("tick 40");
        float yaw = Console.HOST.client.field_1724.method_36454();
        assertTrue(Math.abs(yaw - marker.method_36454()) < 3.5F && Math.abs(marker.method_36454()) < 1.0F, "yaw " + yaw);
        assertTrue(Console.HOST.client.field_1724.method_36455() < -3.0F);

        // Sounds reach the client at t 5, 70, 135 and 200 (t 1 is server tick 66).
        int[][] steps = {{27, 2}, {1, 4}, {64, 4}, {1, 6}, {64, 6}, {1, 7}};
        for (int[] step : steps) {
            Console.run("tick " + step[0]);
            assertEquals(step[1], sounds.size(), "server tick " + Console.HOST.server.method_30002().time);
        }

        String end = Console.run("tick 59");
        assertFalse(end.contains("[actionbar]"));
        end = Console.run("tick 1");
        assertTrue(end.contains("[actionbar] alice: ...A cold whisper lingers. Something beyond the End is watching."), end);
        assertTrue(marker.removed && markers().isEmpty());

        // Joining again does not replay it; a second player gets their own.
        Console.run("join alice", "join bob", "tick 65");
        class_3222 bob = (class_3222) Console.HOST.server.method_3760().method_14571().get(1);
        assertTrue(bob.method_5752().contains(ExampleMod.PROLOGUE_TAG));
        assertEquals(1, markers().size());
        assertEquals(bob.method_23321(), markers().get(0).method_23321());
    }

    private static List<class_1531> markers() {
        return Console.HOST.server.method_30002().entities.stream()
                .filter(e -> e instanceof class_1531 && !e.removed && e.method_5797() != null
                        && e.method_5797().getString().equals(ExampleMod.PROLOGUE_MARKER_NAME))
                .map(e -> (class_1531) e).toList();
    }
}
