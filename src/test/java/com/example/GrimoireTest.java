// Jobs 6 and 7: the Grimoire of the Void casts Meteor, Blink and Singularity, and is drawn open in the hand after a cast.
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.client.GrimoireFeatureRenderer;
import com.example.item.GrimoireItem;
import net.minecraft.class_1007;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1540;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

/**
 * Each test gives its player a new Grimoire at its own x, from 1000 to 5000, in the shared
 * Overworld; a new book has no stored spell, so it casts Meteor until a sneak-use moves the
 * selection on.
 */
class GrimoireTest {
    static final class_3218 WORLD = Console.HOST.server.method_30002();

    @Test
    void meteorFallsThenHurtsAndPushesMonstersButNotPlayersOrPets() {
        class_3222 mira = caster("mira", 1000);
        // A second player standing near the landing point checks that players are spared.
        Console.run("join nell", "tp nell 1008 64 0.5");
        class_1309 zombie = summon("minecraft:zombie 1006 64 -5");
        ((class_1308) zombie).method_5977(true); // NoAI: only the spell moves it
        class_1321 wolf = (class_1321) summon("minecraft:wolf 1006 64 3");
        wolf.method_6173(true, true);
        float wolfHealth = wolf.method_6032();
        long now = WORLD.method_8510(); // the meteor lands at (1006.15, 64, 0.5)
        // Yaw -90 faces +x and pitch 16 looks slightly down, putting the landing 5.65 blocks ahead
        // of mira at 1000.5.
        assertTrue(Console.run("look mira -90 16", "use mira").contains("Celestial Meteor Call"));
        // A successful cast stores the world time of the use on the held stack.
        assertEquals(now, GrimoireItem.getCastTime(mira.method_6047()));
        // The first class_1540 entity in the world is taken as the meteor's core.
        class_1297 core = WORLD.entities.stream().filter(e -> e instanceof class_1540).findFirst().orElseThrow();
        // After 21 ticks the core is still falling, below y 70, with nothing hurt; on the 22nd it
        // is gone and the blast has landed.
        Console.run("tick 21");
        assertTrue(core.method_5805() && core.method_23318() < 70 && zombie.method_6032() == 20.0F);
        Console.run("tick 1");
        assertTrue(!core.method_5805());
        assertEquals(10.0F, zombie.method_6032()); // 5.5 blocks off: the 10 floor
        class_243 push = zombie.method_18798();
        // Knocked upward by more than 0.5 and sideways by more than 1 per tick.
        assertTrue(push.field_1351 > 0.5 && Math.hypot(push.field_1352, push.field_1350) > 1.0, "pushed");
        assertEquals(20.0F, mira.method_6032());
        assertEquals(20.0F, Console.player("nell").method_6032());
        assertEquals(wolfHealth, wolf.method_6032());
    }

    @Test
    void aMeteorCalledUnderARoofLeavesTheRoofStanding() {
        // pia at (1500.5, 64, 0.5) casts the same Meteor as the first test.
        caster("pia", 1500);
        class_2338 roof = new class_2338(1492, 96, 0); // 14 back from and 32 above where it lands
        WORLD.method_8652(roof, class_2246.field_10340.method_9564(), 3);
        // After 25 ticks the last line printed, from the block query, must still name stone.
        String printed = Console.run("look pia -90 16", "use pia", "tick 25", "block 1492 96 0");
        assertTrue(printed.contains("Celestial Meteor Call") && printed.endsWith("minecraft:stone\n"), printed);
    }

    @Test
    void blinkWarpsHurtsThePathAndLeavesALuringDecoy() {
        class_3222 orin = caster("orin", 2000);
        // One zombie on the warp line at x 2006, one about 5.5 blocks to the side at (2003, 6).
        class_1309 onPath = summon("minecraft:zombie 2006 64 1.5");
        class_1309 aside = summon("minecraft:zombie 2003 64 6");
        // The sneak-use moves the selection from Meteor to Blink, and the plain use casts it.
        String printed = Console.run("look orin -90 0", "sneak orin on", "use orin", "sneak orin off", "use orin");
        assertTrue(printed.contains("Spell selected: Blink"), printed);
        // 12 blocks ahead of the start at 2000.5.
        assertEquals(2012.5, orin.method_23317(), 1.0E-6);
        // The zombie on the path loses 14 of its 20 health and gets the class_1294.field_5909
        // effect.
        assertEquals(6.0F, onPath.method_6032());
        assertTrue(onPath.method_6059(class_1294.field_5909));
        Console.run("tick 64");
        // After 64 ticks the side zombie stands within 1.5 of orin's start, where the decoy was
        // left; one tick later it has lost 8 health.
        assertTrue(aside.method_19538().method_1022(new class_243(2000.5, 64, 0.5)) < 1.5, "lured to the decoy");
        Console.run("tick 1");
        assertEquals(12.0F, aside.method_6032()); // the burst
    }

    @Test
    void blinkAtAWallIsBlockedAndDoesNothing() {
        class_3222 pia = caster("pia", 3000);
        // A stone wall four high, y 64 to 67, in the block just ahead of pia at x 3001.
        for (int y = 64; y < 68; y++) WORLD.method_8652(new class_2338(3001, y, 0), class_2246.field_10340.method_9564(), 3);
        Console.run("look pia -90 0", "sneak pia on", "use pia", "sneak pia off");
        assertEquals("[actionbar] pia: ✖ The rift is blocked — no space to warp.", Console.run("use pia").strip());
        assertEquals(3000.5, pia.method_23317(), 1.0E-6);
        // No cast time was stored, so getCastTime returns NEVER_CAST, half of Long.MIN_VALUE.
        assertTrue(GrimoireItem.getCastTime(pia.method_6047()) < 0);
    }

    @Test
    void singularityPullsShredsThenBurstsAndFlings() {
        caster("quin", 4000);
        // 16 blocks ahead of quin at 4000.5.
        class_243 center = new class_243(4016.5, 65.62, 0.5);
        // This zombie starts 8.5 blocks short of the centre.
        class_1309 pulled = summon("minecraft:zombie 4008 64 0.5");
        double before = pulled.method_19538().method_1022(center);
        // Two sneak-uses step Meteor to Blink to Singularity; the plain use casts it.
        assertTrue(Console.run("look quin -90 0", "sneak quin on", "use quin", "use quin", "sneak quin off", "use quin")
                .contains("Singularity Pull"));
        Console.run("tick 10");
        // Ten ticks pull it more than 2 blocks closer and take 4 of its 20 health.
        assertTrue(pulled.method_19538().method_1022(center) < before - 2.0, "pulled in");
        assertEquals(16.0F, pulled.method_6032());
        Console.run("tick 60");
        // Summoned 70 ticks into the spell, 2.5 blocks past the centre on the +x side.
        class_1309 late = summon("minecraft:zombie 4019 64 0.5");
        Console.run("tick 5");
        // Five ticks later it is down to 2 health and moving along +x at over 0.5 per tick.
        assertEquals(2.0F, late.method_6032());
        assertTrue(late.method_18798().field_1352 > 0.5, "flung out");
    }

    @Test
    void theHeldBookOpensAfterACastAndClosesAgain() {
        class_3222 rhea = caster("rhea", 5000);
        class_746 shown = new class_746(Console.HOST.client.field_1687, rhea);
        GrimoireFeatureRenderer book = new GrimoireFeatureRenderer(new class_1007(new class_5617.class_5618(), false));
        double closed = bookDepth(book, shown);
        // Looking straight down, the use casts Meteor, and ten ticks later the book's mean depth
        // is read while open.
        Console.run("look rhea 0 90", "use rhea", "tick 10");
        double open = bookDepth(book, shown);
        Console.run("tick 25");
        assertTrue(Math.abs(open - closed) > 0.3, closed + " " + open);
        // 35 ticks after the cast the depth is back within 0.1 of the closed reading.
        assertEquals(closed, bookDepth(book, shown), 0.1);
    }

    /** Renders the book: the mean depth (z) of its vertices, after checking both layers have 36 quads. */
    private static double bookDepth(GrimoireFeatureRenderer book, class_746 player) {
        // Slot 0 sums every vertex z, slot 1 counts base-layer vertices and slot 2 those whose
        // texture ends in _glow.png.
        double[] sum = new double[3];
        book.method_4199(new class_4587(), layer -> (x, y, z, c, u, v, o, l, nx, ny, nz) -> {
            sum[layer.texture.method_12832().endsWith("_glow.png") ? 2 : 1]++;
            sum[0] += z;
        }, 0xF000F0, player, 0, 0, 1.0F, 0, 0, 0);
        assertTrue(sum[1] == 144 && sum[2] == 144);
        // 144 vertices in each layer give the mean over 288.
        return sum[0] / 288;
    }

    private static class_3222 caster(String name, int x) {
        // Joins, stands at the centre of block x, waits 330 ticks, then gives a
        // grimoire_of_the_void.
        Console.run("join " + name, "tp " + name + " " + x + ".5 64 0.5", "tick 330", "give " + name + " modid:grimoire_of_the_void");
        return Console.player(name);
    }

    private static class_1309 summon(String args) {
        // Summon prints "[spawn] #id ..."; the dot-all regex keeps only that id.
        int id = Integer.parseInt(Console.run("summon " + args).replaceAll("(?s).*\\[spawn\\] #(\\d+) .*", "$1"));
        return (class_1309) WORLD.entities.stream().filter(e -> e.id == id).findFirst().orElseThrow();
    }
}
