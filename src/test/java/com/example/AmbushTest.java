// Jobs 3 and 4: the End gatekeeper, and the Dragon's ambush on the return from the End to the Overworld.
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.entity.OmegaBossEntity;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import org.junit.jupiter.api.Test;

/**
 * All three tests share one host and its Overworld, so a biomeAt rule set here stays in force
 * until another test replaces it; each test joins its own player.
 */
class AmbushTest {
    private static final class_3218 OVERWORLD = Console.HOST.server.method_30002();
    /**
     * Any biome key other than Plains will do: the tests only need biomeAt to answer something
     * that is not Plains.
     */
    private static final class_5321<class_1959> FOREST = class_5321.method_29179(null, class_2960.method_60655("minecraft", "forest"));

    @Test
    void theFirstReturnFromTheEndIsAmbushedInTheNearestPlains() {
        // Plains only from x 200 on: the search (rings every 32 blocks) finds (224, -224) first.
        OVERWORLD.biomeAt = pos -> pos.method_10263() >= 200 ? class_1972.field_9451 : FOREST;
        set(229, 63, -224, class_2246.field_10124); // a pit under the floor
        set(219, 82, -224, class_2246.field_10340); // 18 above the floor
        set(219, 83, -224, class_2246.field_10340); // 19 above
        // The ticks after joining let her past the End gate (dave, with one tick, is turned back
        // below), the Nether spawn point and the yaw 90, pitch 10 facing are read back later, and
        // the tick after each teleport lets the server see her in the End and then back in the
        // Overworld.
        String trip = Console.run("join carol", "tick 340", "spawnpoint carol 100 70 100 the_nether", "look carol 90 10",
                "tp carol 0 60 0 the_end", "tick", "tp carol 0 64 0 overworld", "tick");
        // Block (224, -224) centred to 224.5 and -223.5, standing one above the grass floor at y
        // 64.
        assertTrue(trip.contains("[teleport] carol minecraft:overworld 224.5 65.0 -223.5"), trip);
        assertTrue(trip.contains("[title] carol: ✦ THE DRAGON'S AMBUSH ✦"), trip);
        assertTrue(trip.contains("[subtitle] carol: Intercepted in the Plains at [224, -224]!"), trip);
        class_3222 carol = Console.player("carol");
        // Her facing survives the ambush teleport.
        assertEquals(90.0f, carol.method_36454());
        assertEquals(10.0f, carol.method_36455());

        // One boss within a box 60 blocks across and from y 0 to 320 around her.
        List<OmegaBossEntity> bosses = bossesNear(224.5, -223.5);
        assertEquals(1, bosses.size());
        OmegaBossEntity boss = bosses.get(0);
        assertEquals(219.5, boss.method_23317(), 1e-6); // 5 blocks ahead: yaw 90 looks toward -x
        assertEquals(-223.5, boss.method_23321(), 1e-6);
        assertEquals(65.0, boss.method_23318(), 1e-6); // on the floor, as she is
        assertEquals(270.0f, boss.method_36454()); // facing back at her

        assertSame(class_2246.field_10219, block(219, 64, -224)); // the floor
        assertSame(class_2246.field_10219, block(229, 64, -224));
        // The arena fills the pit at y 63 and clears the stone at y 82 but not at 83, so its open
        // space reaches 18 blocks above the floor.
        assertSame(class_2246.field_10566, block(229, 63, -224)); // dirt where the pit was
        assertSame(class_2246.field_10124, block(219, 82, -224));
        assertSame(class_2246.field_10340, block(219, 83, -224));

        String again = Console.run("tp carol 0 60 0 the_end", "tick", "tp carol 0 64 0 overworld", "tick 3");
        // Splitting with limit -1 gives one more piece than there are matches, so this counts the
        // phrase: it appears once in the second trip, and no boss is spawned.
        assertEquals(1, again.split("THE DRAGON'S AMBUSH", -1).length - 1, again);
        assertFalse(again.contains("modid:omega_boss"), again);

        ExampleMod.onBossDefeated(OVERWORLD); // the remembered bed spawn brings her home
        assertSame(class_1937.field_25180, carol.method_37908().method_27983());
        // She lands at the spawn point the script set: x 100 centred to 100.5, and y 70.1, a tenth
        // above the set height of 70.
        assertEquals(100.5, carol.method_23317(), 1e-6);
        assertEquals(70.1, carol.method_23318(), 1e-6);
    }

    @Test
    void theEndTurnsBackAPlayerWhoHasNotSeenTheBackstory() {
        // One tick after joining is too few: dave is sent to the centre of world-spawn block (0,
        // 64, 0) with the action-bar notice and no ambush title.
        String printed = Console.run("join dave", "tick", "tp dave 10 60 10 the_end", "tick 3");
        assertTrue(printed.contains("[teleport] dave minecraft:overworld 0.5 64.0 0.5"), printed);
        assertTrue(printed.contains("[actionbar] dave: The End rejects you"), printed);
        assertFalse(printed.contains("[title] dave"), printed);

        // After 66 ticks erin is still in the End three ticks after arriving.
        String seen = Console.run("join erin", "tick 66", "tp erin 10 60 10 the_end", "tick 3", "status");
        assertTrue(seen.contains("player erin minecraft:the_end"), seen);
    }

    @Test
    void withNoPlainsTheArenaFallsBackToTheOrigin() {
        // With every position reporting Forest, no Plains is found.
        OVERWORLD.biomeAt = pos -> FOREST;
        String printed = Console.run("join frank", "tick 66", "tp frank 0 60 0 the_end", "tick", "tp frank 0 64 0 overworld", "tick");
        assertTrue(printed.contains("[subtitle] frank: Intercepted in the Plains at [0, 0]!"), printed);
        // Block (0, 0) centred, at the same y of 65 as the first test's arrival.
        assertTrue(printed.contains("[teleport] frank minecraft:overworld 0.5 65.0 0.5"), printed);
        List<OmegaBossEntity> bosses = bossesNear(0.5, 0.5);
        assertEquals(1, bosses.size());
        bosses.get(0).method_31472(); // gone, so it cannot attack the other tests' players at the world spawn
    }

    /**
     * Every boss in a box 60 blocks wide and 320 high centred on (x, z).
     */
    private static List<OmegaBossEntity> bossesNear(double x, double z) {
        return OVERWORLD.method_8390(OmegaBossEntity.class, new class_238(x - 30, 0, z - 30, x + 30, 320, z + 30), e -> true);
    }

    private static void set(int x, int y, int z, class_2248 block) {
        OVERWORLD.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
    }

    private static class_2248 block(int x, int y, int z) {
        return OVERWORLD.method_8320(new class_2338(x, y, z)).method_26204();
    }
}
