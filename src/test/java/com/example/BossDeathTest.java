// Job 11: the boss's death cutscene, its rewards, and the return of ambushed players to their bed (or world spawn).
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import com.example.entity.OmegaBossEntity;
import net.minecraft.class_1303;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Both tests use the shared Overworld; the second changes biomeAt only for its ambush and then
 * puts the previous rule back.
 */
class BossDeathTest {
    private static final class_3218 OVERWORLD = Console.HOST.server.method_30002();
    private static final class_5321<class_1959> FOREST = class_5321.method_29179(null, class_2960.method_60655("minecraft", "forest"));

    /**
     * alice joins once, before either test, and the first test's boss-bar and position checks are
     * made for her.
     */
    @BeforeAll
    static void theClientFollowsAlice() {
        Console.run("join alice");
    }

    @Test
    void aKilledBossDiesInItsCutsceneRewardsAndSendsAliceHome() {
        // 300 ticks let her through the End gate, (100, 64, 100) is where she should be sent home,
        // and the End and Overworld teleports, each followed by a tick, set off the ambush.
        Console.run("tick 300", "spawnpoint alice 100 64 100", "tp alice 0 60 0 the_end", "tick", "tp alice 0 64 0 overworld", "tick");
        // Read before the fight so a later check can show the time of day barely moved.
        long dawnBefore = OVERWORLD.timeOfDay;
        OmegaBossEntity boss = bossNear(0, 0);
        Console.run("tp alice 0.5 64 60", "tick 160"); // she watches from afar and lives
        // The ground is sampled around the boss's block before it is hurt, so every changed block
        // can be compared back afterwards.
        class_2338 spot = boss.method_24515();
        Map<class_2338, class_2248> ground = ground(spot);
        // 460 damage and 260 ticks carry the fight far enough that more than ten sampled blocks
        // change.
        Console.run("damage #" + boss.id + " 460", "tick 260");
        Map<class_2338, class_2248> corrupted = ground(spot);
        // Drops positions whose block is unchanged, leaving only the corrupted ones with their new
        // blocks.
        corrupted.entrySet().removeIf(e -> e.getValue() == ground.get(e.getKey()));
        assertTrue(corrupted.size() > 10, corrupted.toString());

        // After the kill and one tick, 50 more damage is printed as refused, health stays at 1,
        // and the boss's bar reads zero and VANQUISHED.
        String hit = Console.run("kill #" + boss.id, "tick", "damage #" + boss.id + " 50");
        assertTrue(hit.contains(" 50.0 refused"), hit);
        assertEquals(1.0f, boss.method_6032());
        assertTrue(boss.method_5655());
        class_3213 bar = class_3213.seenBy(Console.player("alice")).get(0);
        assertTrue(bar.method_5412() == 0.0f && bar.method_5414().getString().contains("VANQUISHED"));
        assertTrue(Console.hud().contains("✦  T H E   D R A G O N ' S   L A M E N T  ✦"), Console.hud().toString());
        assertEquals(boss.method_23321() + 18, class_310.method_1551().field_1724.method_23321(), 0.5); // orbiting on her side

        Console.run("tick 63"); // 65
        assertTrue(Console.hud().contains("✦  S T O L E N   R E A L M S  ✦"), Console.hud().toString());
        Console.run("tick 130"); // 195
        assertTrue(boss.method_23318() > 70.0); // it rose
        // 614 ticks have run since dawnBefore was read (160 + 260 + 1 + 63 + 130), yet the time of
        // day moved by fewer than 3.
        assertTrue(OVERWORLD.timeOfDay - dawnBefore < 3, "time of day " + OVERWORLD.timeOfDay);
        // Every corrupted block is back to the block sampled before the fight.
        corrupted.forEach((pos, block) -> assertEquals(ground.get(pos), OVERWORLD.method_8320(pos).method_26204(), pos.toString()));

        // Five more ticks make 199 after the kill (1 + 63 + 130 + 5), when the victory and return
        // are printed.
        String end = Console.run("tick 5", "status");
        assertTrue(end.contains("[title] alice: ✦ V I C T O R Y ✦"), end);
        assertTrue(end.contains(" minecraft:item modid:omega_core "), end);
        assertTrue(end.contains("minecraft:hero_of_the_village 0"), end);
        // Her spawn block (100, 64, 100) with x and z centred and y a tenth above.
        assertTrue(end.contains("[teleport] alice minecraft:overworld 100.5 64.1 100.5"), end);
        assertTrue(end.contains("[title] alice: ✦ SAFE AT LAST ✦"), end);
        assertTrue(end.contains("[removed] #" + boss.id + " modid:omega_boss"), end);
        assertEquals(100.5, Console.player("alice").method_23317(), 1e-6); // the camera does not pull her back
        // Orbs within 10 blocks of the boss (squared distance under 100) add up to 3000.
        assertEquals(3000, OVERWORLD.entities.stream().filter(e -> e instanceof class_1303 && e.method_5858(boss) < 100)
                .mapToInt(e -> ((class_1303) e).amount).sum());
    }

    @Test
    void anAmbushedPlayerWithNoBedReturnsToTheWorldSpawn() {
        // Kept so the rule can be restored once the ambush has picked its arena, since later tests
        // read the same Overworld.
        Function<class_2338, class_5321<class_1959>> plains = OVERWORLD.biomeAt;
        // With Plains only from x 400 the arena lies far from the origin, which is why the boss is
        // then looked up near bob.
        OVERWORLD.biomeAt = pos -> pos.method_10263() >= 400 ? class_1972.field_9451 : FOREST;
        Console.run("join bob", "tick 70", "tp bob 0 60 0 the_end", "tick", "tp bob 0 64 0 overworld", "tick");
        OVERWORLD.biomeAt = plains;
        class_3222 bob = Console.player("bob");
        OmegaBossEntity boss = bossNear(bob.method_23317(), bob.method_23321());
        // The kill comes 140 ticks into the fight, and the 199 ticks after it match the first
        // test's wait from kill to return.
        String end = Console.run("tick 140", "kill #" + boss.id, "tick 199");
        // With no spawn point set, he returns to the world spawn, block (0, 0) centred, at y 65.
        assertTrue(end.contains("[teleport] bob minecraft:overworld 0.5 65.0 0.5"), end);
        assertTrue(end.contains("[title] bob: ✦ SAFE AT LAST ✦"), end);
    }

    /**
     * The first boss in a box 120 blocks wide and 320 high around (x, z); get(0) throws if none is
     * found.
     */
    private static OmegaBossEntity bossNear(double x, double z) {
        return OVERWORLD.method_8390(OmegaBossEntity.class, new class_238(x - 60, 0, z - 60, x + 60, 320, z + 60), e -> true).get(0);
    }

    /** The ground around the boss's spot: the disc Phase 2 turns to End blocks, and a margin. */
    private static Map<class_2338, class_2248> ground(class_2338 c) {
        Map<class_2338, class_2248> blocks = new HashMap<>();
        // 13 by 13 columns from 5 below to 3 above the centre: 1521 positions.
        for (int x = -6; x <= 6; x++) for (int z = -6; z <= 6; z++) for (int y = -5; y <= 3; y++) {
            class_2338 p = c.method_10069(x, y, z);
            blocks.put(p, OVERWORLD.method_8320(p).method_26204());
        }
        return blocks;
    }
}
