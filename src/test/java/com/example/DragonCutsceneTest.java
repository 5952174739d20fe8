// Job 5: a dragon killed in the End plays the defeat cutscene: server seals and sounds, client camera, HUD acts.
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

class DragonCutsceneTest {
    @Test
    void aDyingDragonPlaysTheDefeatCutsceneWhileAPlayerIsInTheEnd() {
        String summoned = Console.run("join alice", "tick 330", "tp alice 0 60 20 the_end",
                "summon minecraft:ender_dragon 0 70 0 the_end", "look alice 0 0", "tick 1", "status");
        Matcher m = Pattern.compile("\\[spawn\\] (#\\d+) minecraft:ender_dragon").matcher(summoned);
        assertTrue(m.find(), summoned);
        String dragon = m.group(1);

        // Tick 4: the sky seal (30) and six strings of 7; the death sound is stopped at tick 1.
        String dying = Console.run("kill " + dragon, "tick 4", "status");
        assertTrue(dying.contains("[sound stopped] minecraft:entity.ender_dragon.death"), dying);
        assertTrue(dying.contains("particles minecraft:the_end minecraft:dust=72\n"), dying);
        assertTrue(Console.hud().contains("✦  T H E   V E S S E L   S H A T T E R S  ✦"), Console.hud().toString());

        // Tick 5: the cutscene's two sounds play; the camera has turned from yaw 0 toward the dragon (-180) and up.
        String five = Console.run("tick 1", "status");
        assertTrue(five.contains("client sounds minecraft:field_14979=1 minecraft:field_26942=1"), five);
        class_746 camera = Console.HOST.client.field_1724;
        assertTrue(camera.method_36454() < -45.0F && camera.method_36455() < -10.0F, camera.method_36454() + " " + camera.method_36455());

        // With nobody in the End the cutscene does not run (no seals, no sound at 70), and the client shows nothing.
        String away = Console.run("tp alice 0 70 0 the_nether", "tick 70", "status");
        assertFalse(away.contains("particles minecraft:the_end"), away);
        assertTrue(away.contains("client sounds none"), away);
        assertTrue(Console.hud().isEmpty());

        // Back at tick 76: three strings left, plus the portal seal (30) and the pulse (48).
        String back = Console.run("tp alice 0 60 20 the_end", "tick 1", "status");
        assertTrue(back.contains("particles minecraft:the_end minecraft:dust=129\n"), back);
        assertTrue(Console.hud().contains("✦  T H E   S T R I N G S   A R E   S E V E R E D  ✦"), Console.hud().toString());
        Console.run("tick 60");
        assertTrue(Console.hud().contains("✦  B E Y O N D   T H E   R I F T  ✦"), Console.hud().toString());

        String flash = Console.run("tick 54", "status");
        assertTrue(flash.contains("minecraft:flash=1"), flash);
        String gone = Console.run("tick 10");
        assertTrue(gone.contains("[removed] " + dragon + " minecraft:ender_dragon"), gone);
        assertEquals(List.of(), Console.hud());
    }
}
