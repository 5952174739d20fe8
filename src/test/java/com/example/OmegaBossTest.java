// Jobs 8, 9 and 10: the Omega Boss fight, its rendering, and its cinematics on the client, run from the console.
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import com.example.entity.OmegaBossEntity;
import net.minecraft.class_1304;
import net.minecraft.class_1540;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * All tests share one console world, so each puts its players and boss at its own x, from 1000 to
 * 7000, and alice is moved back to 0.5 afterwards.
 */
class OmegaBossTest {
    @BeforeAll
    static void theClientFollowsAlice() {
        Console.run("join alice", "tick 300"); // her prologue is over
    }

    @Test
    void spawnCutscene() {
        Console.run("join bob", "tp bob 1000.5 64 0.5");
        OmegaBossEntity boss = summon("1009.5 64 0.5");
        // One tick after the summon the counter reads 1, so it counts ticks since the summon.
        Console.run("tick");
        assertEquals(1, boss.getCutsceneTicks());
        assertTrue(boss.method_5987()); // AI off
        // While the cutscene runs, console damage is answered with a refusal.
        assertTrue(Console.run("damage #" + boss.id + " 50").contains("refused"));
        // 64 more ticks make 65, when bob's title shows; the day value may read 23600 or 23601.
        String dawn = Console.run("tick 64", "status");
        assertTrue(dawn.contains("[title] bob: ✦  D R A G O N S '   S O U L  ✦"), dawn);
        assertTrue(Pattern.compile("world minecraft:overworld time \\d+ day 2360[01]\n").matcher(dawn).find(), dawn);
        Console.run("tick 5"); // 70
        // The two readings, 2.25 at tick 70 and 3.5 at tick 140, fit a rise of 1.25 per 70 ticks
        // from 1.0 at the summon.
        assertEquals(2.25, boss.method_5996(class_5134.field_47760).method_6201(), 1e-9);
        Console.run("tick 70"); // 140
        assertEquals(3.5, boss.method_5996(class_5134.field_47760).method_6201(), 1e-9);
        // 64 + 139 × 0.04 = 69.56: the boss is 139 steps of 0.04 above its start after 140 ticks.
        assertEquals(64.0 + 139 * 0.04, boss.method_23318(), 1e-6);
        assertFalse(boss.isCutsceneActive() || boss.method_5987());
        assertEquals(20.0f, Console.player("bob").method_6032()); // never struck while it rose
    }

    @Test
    void aPhaseOneAttackHurtsAPlayer() {
        Console.run("join carol", "tick 330"); // past her prologue's Resistance
        summon("2012.5 64 0.5");
        // She arrives after the rise, so the cutscene's Resistance never reaches her; the snake runs from tick 150.
        String snake = Console.run("tick 141", "tp carol 2000.5 64 0.5", "tick 34", "status");
        assertTrue(snake.contains("[actionbar] carol: ✦ GLACIAL ICE SNAKE ✦ — JUMP OVER FROST!"), snake);
        // The lookahead rejects a health of 20.0, so she must have been hurt and must carry
        // slowness 3.
        assertTrue(Pattern.compile("player carol .* health (?!20\\.0).* effects \\[.*minecraft:slowness 3").matcher(snake).find(), snake);
    }

    @Test
    void halfHealthOpensPhaseTwoAndStaggerHitsCountOneAndAHalf() {
        Console.run("join dave", "tp dave 3000.5 64 0.5");
        OmegaBossEntity boss = summon("3030.5 64 0.5");
        String hit = "damage #" + boss.id;
        String slam = Console.run("tick 141", hit + " 460", "tick 55", "status"); // 440 left, the meteor slams at 55
        assertTrue(slam.contains("[title] dave: ✦ MANA CONVERGENCE ✦"), slam);
        // With 900 max health, the 440 left shows as 440 / 900 = 48.89%, just under half.
        assertTrue(slam.contains("bossbar dave ✦ DRAGONS'SOUL ✦ 48.89%"), slam);
        assertTrue(boss.isPhase2());
        Console.run("tick 270"); // the transition ends at 195, 40 ticks' rest, the Heatseeking Meteor slams at its 70
        assertTrue(boss.isStaggered());
        // While staggered, a 20-point hit removes 30, that is 20 × 1.5, taking 440 to 410.
        Console.run(hit + " 20");
        assertEquals(410.0f, boss.method_6032());
    }

    @Test
    void theVortexRingLeavesABlockInItsWayStanding() {
        OmegaBossEntity boss = summon("7000.5 64 0.5");
        Console.run("tick 872"); // Phase 1's fourth attack, the vortex, raises its ring of 14 on the next tick
        // Seven blocks east and two above the boss, where one block of the ring is expected.
        class_2338 inRing = class_2338.method_49637(boss.method_23317() + 7.0, boss.method_23318() + 2.0, boss.method_23321());
        boss.method_37908().method_8652(inRing, class_2246.field_10340.method_9564(), 3);
        Console.run("tick");
        // Counts class_1540 entities within 10 blocks of the boss's box, one short of the ring's
        // 14.
        assertEquals(13, boss.method_37908().method_8390(class_1540.class, boss.method_5829().method_1014(10.0), e -> true).size()); // all but the one in the stone's place
        assertEquals(class_2246.field_10340, boss.method_37908().method_8320(inRing).method_26204());
    }

    @Test
    void aBossBlowSparesTheArmour() {
        Console.run("join erin", "tp erin 4000.5 64 0.5");
        OmegaBossEntity boss = summon("4002.5 64 0.5");
        class_3222 erin = Console.player("erin");
        // An item with 528 durability goes in erin's chest slot so its wear can be read after the
        // blow.
        class_1799 chestplate = new class_1799(new class_1792(new class_1792.class_1793().method_7895(528)));
        erin.method_5673(class_1304.field_6174, chestplate);
        assertTrue(boss.method_6121(erin)); // 12 points, which would wear 3 off the armour
        // 20 health less the 12-point blow leaves 8.
        assertEquals(8.0f, erin.method_6032());
        assertTrue(chestplate.method_7919() <= 1, "damage " + chestplate.method_7919());
    }

    @Test
    void theIntroCameraOrbitsFliesOutAndReturns() {
        Console.run("tp alice 5000.5 64 0.5");
        OmegaBossEntity boss = summon("5010.5 64 0.5");
        // The client's own player is what the intro camera moves, so its position is read as the
        // camera's.
        class_746 camera = class_310.method_1551().field_1724;
        Console.run("tick 30");
        double radius = Math.hypot(camera.method_23317() - boss.method_23317(), camera.method_23321() - boss.method_23321());
        // Alice stood 10 blocks off; the expected radius is 10.5 − t/70 × 2.5, about 9.43 at t =
        // 30.
        assertEquals(10.5 - 30 / 70.0 * 2.5, radius, 1e-6);
        assertTrue(Console.hud().contains("—  THE CORRUPTED RIFTWALKER  —"), Console.hud().toString());
        Console.run("tick 60"); // 90: flying out
        assertTrue(camera.method_23318() > 75.0 && camera.method_23317() > boss.method_23317() + 5);
        Console.run("tick 55"); // 145: back where she stood
        assertEquals(5000.5, camera.method_23317(), 1e-6);
        // Alice goes back to 0.5, where the other tests also leave her.
        Console.run("tp alice 0.5 64 0.5");
    }

    @Test
    void theBossRendersAsAccessoriesInBaseAndGlowLayers() {
        // Yaw 0 faces +z, so the boss summoned 10 blocks along z stands in her view.
        Console.run("tp alice 6000.5 64 0.5", "look alice 0 0");
        summon("6000.5 64 10.5");
        // 141 ticks let the rise end before the shot; the printed output lists each rendered layer
        // with its quad count.
        String shot = Console.run("tick 141", "screenshot " + System.getProperty("java.io.tmpdir") + "/omega-boss-test.png");
        // as many quads in the base layer as in the glow layer: no biped part is drawn
        assertTrue(Pattern.compile("omega_boss modid:textures/entity/omega_boss_spirit.png ([1-9]\\d*) quads\n"
                + "\\[rendered\\] modid:omega_boss modid:textures/entity/omega_boss_spirit_glow.png \\1 quads").matcher(shot).find(), shot);
        Console.run("tp alice 0.5 64 0.5");
    }

    /**
     * Runs the summon command and returns the entity of the method_30002 world whose id was
     * printed beside modid:omega_boss; orElseThrow fails the test when none matches.
     */
    private static OmegaBossEntity summon(String where) {
        String printed = Console.run("summon modid:omega_boss " + where);
        return (OmegaBossEntity) Console.HOST.server.method_30002().entities.stream().filter(e -> printed.contains("#" + e.id + " modid:omega_boss")).findFirst().orElseThrow();
    }
}
