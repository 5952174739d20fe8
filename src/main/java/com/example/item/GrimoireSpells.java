/*
 * Casts three spells (a falling meteor, a short-range blink and a pulling singularity) and draws
 * their shapes as dust-particle lines on the server world. Each cast method finds a target point,
 * draws its opening shapes and plays sounds, then queues an Active record in the shared static
 * ACTIVE list. tick() must be called once per server tick; it ages each record and sends it to
 * tickMeteor, tickSingularity or tickDecoy, which draw per-tick visuals and apply damage or
 * movement. When a record's age reaches its duration it is removed, and any meteor entity it holds
 * is discarded.
 */
package com.example.item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1306;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1540;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;

import org.joml.Vector3f;

/**
 * Grimoire spells: Meteor, Blink and Singularity, drawn with dust-particle
 * polygons, star shapes, rings and gates. Lingering effects are kept in a list
 * and advanced by {@link #tick()}.
 */
public final class GrimoireSpells {
    private GrimoireSpells() {}

    // Shared dust palette.
    private static final class_2390 WYNN_CYAN = new class_2390(new Vector3f(0.0F, 0.9F, 1.0F), 0.55F);
    private static final class_2390 WYNN_VIOLET = new class_2390(new Vector3f(0.62F, 0.18F, 1.0F), 0.58F);
    private static final class_2390 WYNN_GOLD = new class_2390(new Vector3f(1.0F, 0.8F, 0.22F), 0.58F);
    private static final class_2390 WYNN_CRIMSON = new class_2390(new Vector3f(1.0F, 0.2F, 0.4F), 0.58F);
    private static final class_2390 WYNN_WHITE = new class_2390(new Vector3f(0.94F, 0.97F, 1.0F), 0.5F);

    /**
     * Selects which per-tick handler tick() calls. DECOY is never cast directly; only castBlink
     * creates it.
     */
    private enum Kind {
        METEOR,
        SINGULARITY,
        DECOY
    }

    /** One lingering spell effect, advanced once per tick until it reaches its duration. */
    private static final class Active {
        final class_3218 world;
        final Kind kind;
        final class_243 pos;
        /**
         * Starting point of the effect. Only the meteor uses it as a point distinct from pos; the
         * other kinds receive pos again.
         */
        final class_243 start;
        final UUID owner;
        final int duration;
        /**
         * Falling-block entity moved along the meteor path; null when it could not be created.
         * tick() and tickMeteor check it for null and liveness before each use.
         */
        class_1540 meteorCore;
        /**
         * Increments before each handler call, so handlers first see age 1, and the last call sees
         * age == duration.
         */
        int age = 0;

        Active(class_3218 world, Kind kind, class_243 pos, class_243 start, UUID owner, int duration) {
            this.world = world;
            this.kind = kind;
            this.pos = pos;
            this.start = start;
            this.owner = owner;
            this.duration = duration;
        }
    }

    /**
     * Shared by every world and every caster. Casts append to it, and tick() is the only place
     * records are removed, through its iterator.
     */
    private static final List<Active> ACTIVE = new ArrayList<>();
    /**
     * Durations in ticks. Each handler treats age reaching its constant as the final tick: meteor
     * impact, singularity collapse or decoy burst.
     */
    private static final int METEOR_FALL_TICKS = 22;
    private static final int SINGULARITY_TICKS = 75;
    private static final int DECOY_TICKS = 65;

    // ---- particle primitives ----------------------------------------------

    private static void drawLine(class_3218 w, class_243 a, class_243 b, class_2394 effect, int steps) {
        // Places steps + 1 particles evenly from a to b, both ends included. For example, steps 4
        // gives t = 0, 0.25, 0.5, 0.75 and 1. Math.max keeps steps 0 from dividing by zero, which
        // yields a single particle at a.
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / Math.max(1, steps);
            class_243 p = a.method_35590(b, t);
            w.method_14199(effect, p.field_1352, p.field_1351, p.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    /** Regular polygon lying flat in the horizontal plane. */
    private static void drawPolygon(class_3218 w, class_243 center, double r, int sides, double rotY, class_2394 effect,
            int stepsPerEdge) {
        // Vertices lie on a circle of radius r, spaced 2π/sides apart and starting at angle rotY.
        // The modulo in the second loop joins the last vertex back to the first. A triangle at r
        // 1.15 has corners 120 degrees apart.
        class_243[] v = new class_243[sides];
        for (int i = 0; i < sides; i++) {
            double a = rotY + i * Math.PI * 2.0 / sides;
            v[i] = center.method_1031(Math.cos(a) * r, 0.0, Math.sin(a) * r);
        }
        for (int i = 0; i < sides; i++) {
            drawLine(w, v[i], v[(i + 1) % sides], effect, stepsPerEdge);
        }
    }

    /** Two triangles rotated 60 degrees apart. */
    private static void drawHexagram(class_3218 w, class_243 center, double r, double rotY, class_2394 effect,
            int stepsPerEdge) {
        drawPolygon(w, center, r, 3, rotY, effect, stepsPerEdge);
        drawPolygon(w, center, r, 3, rotY + 1.0471975511965976, effect, stepsPerEdge);
    }

    /** Two squares rotated 45 degrees apart. */
    private static void drawOctagram(class_3218 w, class_243 center, double r, double rotY, class_2394 effect,
            int stepsPerEdge) {
        drawPolygon(w, center, r, 4, rotY, effect, stepsPerEdge);
        drawPolygon(w, center, r, 4, rotY + 0.7853981633974483, effect, stepsPerEdge);
    }

    /**
     * Four equator points 90 degrees apart. The poles are stretched to 1.3 × r above and below the
     * center, and 12 edges are drawn with 4 particles each.
     */
    private static void draw3DOctahedron(class_3218 w, class_243 center, double r, double rotY, class_2394 effect) {
        class_243 top = center.method_1031(0.0, r * 1.3, 0.0);
        class_243 bot = center.method_1031(0.0, -r * 1.3, 0.0);
        class_243[] eq = new class_243[4];
        for (int i = 0; i < 4; i++) {
            double a = rotY + i * 1.5707963267948966;
            eq[i] = center.method_1031(Math.cos(a) * r, 0.0, Math.sin(a) * r);
        }
        for (int i = 0; i < 4; i++) {
            drawLine(w, top, eq[i], effect, 3);
            drawLine(w, bot, eq[i], effect, 3);
            drawLine(w, eq[i], eq[(i + 1) % 4], effect, 3);
        }
    }

    /** Upright diamond facing along {@code look}, with a cross inside. */
    private static void drawVerticalDiamondGate(class_3218 w, class_243 center, class_243 look, double r,
            class_2394 outer, class_2394 inner) {
        // Rotating the look direction's horizontal part by 90 degrees gives the gate's width axis.
        // When looking straight up or down that part is nearly zero, so the X axis is used instead
        // of normalizing a zero-length vector.
        class_243 horiz = new class_243(-look.field_1350, 0.0, look.field_1352);
        if (horiz.method_1027() < 0.0001) {
            horiz = new class_243(1.0, 0.0, 0.0);
        } else {
            horiz = horiz.method_1029();
        }
        class_243 top = center.method_1031(0.0, r * 1.25, 0.0);
        class_243 bot = center.method_1031(0.0, -r * 1.25, 0.0);
        class_243 left = center.method_1019(horiz.method_1021(-r * 0.85));
        class_243 right = center.method_1019(horiz.method_1021(r * 0.85));
        drawLine(w, top, right, outer, 4);
        drawLine(w, right, bot, outer, 4);
        drawLine(w, bot, left, outer, 4);
        drawLine(w, left, top, outer, 4);
        drawLine(w, top, bot, inner, 4);
        drawLine(w, left, right, inner, 3);
    }

    /** Ring of points tilted about the X axis by {@code tiltX}. */
    private static void drawTiltedRing(class_3218 w, class_243 center, double r, double tiltX, double rotY, int points,
            class_2394 effect) {
        // Each ring point's z offset is split into a vertical part (z·sinT) and a depth part
        // (z·cosT). At 35 degrees and r 2.6, the point with z = 2.6 rises about 1.49 and keeps
        // about 2.13 of depth.
        double cosT = Math.cos(tiltX);
        double sinT = Math.sin(tiltX);
        for (int i = 0; i < points; i++) {
            double a = rotY + i * Math.PI * 2.0 / points;
            double x = Math.cos(a) * r;
            double z = Math.sin(a) * r;
            w.method_14199(effect, center.field_1352 + x, center.field_1351 + z * sinT, center.field_1350 + z * cosT, 1,
                    0.0, 0.0, 0.0, 0.0);
        }
    }

    // ---- spells -----------------------------------------------------------

    public static boolean castMeteor(class_3218 w, class_1657 p) {
        // Ray reach of 64 blocks. A miss falls back to the top block 40 blocks ahead, found with
        // the heightmap at the floored x and z.
        class_239 hit = p.method_5745(64.0, 1.0F, false);
        class_243 target;
        if (hit.method_17783() == class_239.class_240.field_1333) {
            // Nothing in reach: land on the surface 40 blocks ahead.
            class_243 far = p.method_33571().method_1019(p.method_5720().method_1021(40.0));
            int top = w.method_8624(class_2902.class_2903.field_13197, (int) Math.floor(far.field_1352),
                    (int) Math.floor(far.field_1350));
            target = new class_243(far.field_1352, top, far.field_1350);
        } else {
            target = hit.method_17784();
        }
        class_243 look = p.method_5720();
        // Divides by the horizontal length of the look vector. The clamp keeps a near-vertical
        // look from dividing by zero.
        double hLen = Math.max(0.001, Math.sqrt(look.field_1352 * look.field_1352 + look.field_1350 * look.field_1350));
        // The meteor starts high up and behind the target, from the caster's side.
        class_243 start = target.method_1031(-look.field_1352 / hLen * 14.0, 32.0, -look.field_1350 / hLen * 14.0);
        // The gate is aligned with the fall direction, from start toward target.
        drawVerticalDiamondGate(w, start, target.method_1020(start).method_1029(), 2.2, WYNN_VIOLET, WYNN_GOLD);
        Active active = new Active(w, Kind.METEOR, target, start, p.method_5667(), METEOR_FALL_TICKS);
        // If creating the entity fails, or a block stands at the start (spawning from a block
        // clears its position), the effect is still queued with meteorCore null, so the trail,
        // marker and impact run without it.
        try {
            // The falling block is only created when the block at the start position passes the
            // method_26215 check on its state.
            class_2338 spawnPos = class_2338.method_49637(start.field_1352, start.field_1351, start.field_1350);
            if (w.method_8320(spawnPos).method_26215()) {
                class_1540 fb = class_1540.method_40005(w, spawnPos, class_2246.field_22423.method_9564());
                w.method_8652(spawnPos, class_2246.field_10124.method_9564(), 3);
                // The entity is configured so tickMeteor can move it by hand. Its position and
                // velocity are overwritten every tick and field_7192 is reset to 1, so its own
                // fall does not drive the path.
                fb.field_7193 = false;
                fb.method_49181();
                fb.method_5875(true);
                fb.method_5834(true);
                fb.field_7192 = 1;
                active.meteorCore = fb;
            }
        } catch (Exception e) {}
        // Queued whether or not the entity exists, so the trail and impact always run.
        ACTIVE.add(active);
        w.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), class_3417.field_14858,
                class_3419.field_15248, 1.4F, 0.75F);
        w.method_43128(null, target.field_1352, target.field_1351, target.field_1350, class_3417.field_14703,
                class_3419.field_15248, 2.2F, 1.35F);
        p.method_7353(class_2561.method_43470("\u00a76\u00a7l\u2604 \u00a7eCelestial Meteor Call"), true);
        return true;
    }

    /**
     * Teleports the caster up to 12 blocks along the look ray. Monsters near the path take damage,
     * and a decoy is left behind. Returns false and changes nothing when no spot passes both
     * checks.
     */
    public static boolean castBlink(class_3218 w, class_3222 p) {
        class_243 origin = p.method_19538();
        class_243 look = p.method_5720();
        class_243 dest = null;
        // Farthest free spot along the look ray (trying level, up and down) with a clear line of sight.
        search: for (double d = 12.0; d >= 1.5; d -= 0.5) {
            // Distances from 12 down to 1.5 in steps of 0.5 give 22 candidates, each tried level,
            // one block up and one block down. The first that passes both checks is the farthest
            // one.
            class_243 cand = origin.method_1019(look.method_1021(d));
            for (double dy : new double[]{0.0, 1.0, -1.0}) {
                class_243 c = cand.method_1031(0.0, dy, 0.0);
                // The caster's bounding box is shifted to the candidate to test for free space
                // there. The line-of-sight ray then runs from the current eyes to the candidate's
                // eye height, so the blink cannot pass through walls.
                class_238 moved = p.method_5829().method_997(c.method_1020(origin));
                if (w.method_8587(p, moved)) {
                    class_243 eyeFrom = p.method_33571();
                    class_243 eyeTo = c.method_1031(0.0, p.method_5751(), 0.0);
                    class_239 los = w.method_17742(new class_3959(eyeFrom, eyeTo, class_3959.class_3960.field_17558,
                            class_3959.class_242.field_1348, p));
                    if (los.method_17783() == class_239.class_240.field_1333) {
                        dest = c;
                        break search;
                    }
                }
            }
        }
        if (dest == null) {
            p.method_7353(class_2561.method_43470("\u00a7c\u2716 The rift is blocked \u2014 no space to warp."), true);
            return false;
        }
        drawVerticalDiamondGate(w, origin.method_1031(0.0, 1.0, 0.0), look, 1.15, WYNN_VIOLET, WYNN_CYAN);
        class_243 fromCenter = origin.method_1031(0.0, 1.0, 0.0);
        class_243 toCenter = dest.method_1031(0.0, 1.0, 0.0);
        // Same horizontal perpendicular as the gate, used to offset the bolt sideways.
        class_243 side = new class_243(-look.field_1350, 0.0, look.field_1352);
        if (side.method_1027() < 0.0001) {
            side = new class_243(1.0, 0.0, 0.0);
        } else {
            side = side.method_1029();
        }
        // Zigzag bolt from the old position to the new one.
        class_243 prev = fromCenter;
        // The five inner joints alternate ±0.38 sideways and ±0.18 vertically. The last segment
        // ends exactly on toCenter because s == segments skips the offset.
        int segments = 6;
        for (int s = 1; s <= segments; s++) {
            double t = (double) s / segments;
            class_243 base = fromCenter.method_35590(toCenter, t);
            if (s < segments) {
                double zig = (s % 2 == 0 ? 1.0 : -1.0) * 0.38;
                base = base.method_1019(side.method_1021(zig)).method_1031(0.0, s % 2 == 0 ? 0.18 : -0.18, 0.0);
            }
            drawLine(w, prev, base, WYNN_CYAN, 4);
            w.method_14199(class_2398.field_29644, base.field_1352, base.field_1351, base.field_1350, 1, 0.0, 0.0, 0.0,
                    0.0);
            prev = base;
        }
        class_1282 src = w.method_48963().method_48815(p, p);
        // The bounding box around the path is expanded by 2.2 only to gather candidates. The exact
        // test is the 2.3 distance to the straight segment between the two centers, measured to
        // each entity's mid-height.
        class_238 sweep = new class_238(origin, dest).method_1014(2.2);
        for (class_1309 e : w.method_8390(class_1309.class, sweep, candidate -> isHostileTarget(candidate, p))) {
            class_243 c = e.method_19538().method_1031(0.0, e.method_17682() * 0.5, 0.0);
            if (distToSegment(c, fromCenter, toCenter) <= 2.3) {
                e.method_5643(src, 14.0F);
                // Applied for 60 ticks at amplifier 2, along with 14 damage.
                e.method_6092(new class_1293(class_1294.field_5909, 60, 2));
                drawLine(w, c.method_1031(-0.6, 0.6, -0.6), c.method_1031(0.6, -0.6, 0.6), WYNN_WHITE, 4);
                drawLine(w, c.method_1031(0.6, 0.6, -0.6), c.method_1031(-0.6, -0.6, 0.6), WYNN_VIOLET, 4);
            }
        }
        // Leave a decoy at the old position that lures monsters and bursts when it expires.
        ACTIVE.add(new Active(w, Kind.DECOY, origin, origin, p.method_5667(), DECOY_TICKS));
        w.method_43128(null, origin.field_1352, origin.field_1351, origin.field_1350, class_3417.field_14879,
                class_3419.field_15248, 1.3F, 0.65F);
        w.method_43128(null, origin.field_1352, origin.field_1351, origin.field_1350, class_3417.field_14941,
                class_3419.field_15248, 1.2F, 1.2F);
        // The move happens after damage and sounds at the origin. field_6017 is cleared right
        // after it.
        p.method_5859(dest.field_1352, dest.field_1351, dest.field_1350);
        p.field_6017 = 0.0F;
        drawVerticalDiamondGate(w, dest.method_1031(0.0, 1.0, 0.0), look, 1.15, WYNN_CYAN, WYNN_WHITE);
        w.method_43128(null, dest.field_1352, dest.field_1351, dest.field_1350, class_3417.field_14879,
                class_3419.field_15248, 1.3F, 1.35F);
        return true;
    }

    /**
     * Places the singularity 1.6 above the hit point within 28 blocks. On a miss it sits 16 blocks
     * ahead of the eyes in open air.
     */
    public static boolean castSingularity(class_3218 w, class_1657 p) {
        class_239 hit = p.method_5745(28.0, 1.0F, false);
        class_243 center = hit.method_17783() == class_239.class_240.field_1333
                ? p.method_33571().method_1019(p.method_5720().method_1021(16.0))
                : hit.method_17784().method_1031(0.0, 1.6, 0.0);
        draw3DOctahedron(w, center, 0.9, 0.0, WYNN_VIOLET);
        // pos and start are the same point; tickSingularity only reads pos.
        ACTIVE.add(new Active(w, Kind.SINGULARITY, center, center, p.method_5667(), SINGULARITY_TICKS));
        w.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14703,
                class_3419.field_15248, 2.2F, 0.55F);
        w.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_23116,
                class_3419.field_15248, 1.5F, 1.4F);
        p.method_7353(class_2561.method_43470("\u00a79\u00a7l\u25c9 \u00a7bSingularity Pull"), true);
        return true;
    }

    /** Small flash at the hand holding the book plus a triangle at the caster's feet. */
    public static void bookCastFx(class_3218 w, class_1657 p, class_1268 hand) {
        // The main hand uses the caster's main arm; the other hand uses the opposite arm. side is
        // +1 or -1 and mirrors the flash to that side.
        class_1306 arm = hand == class_1268.field_5808 ? p.method_6068() : p.method_6068().method_5928();
        double side = arm == class_1306.field_6183 ? 1.0 : -1.0;
        double yaw = Math.toRadians(p.field_6283);
        // (rx, rz) is the sideways unit vector and (fx, fz) the forward unit vector, both taken
        // from the yaw in field_6283. The flash sits 0.42 to the side, 0.62 forward and 1.32 up
        // from the caster's position.
        double rx = -Math.cos(yaw) * side;
        double rz = -Math.sin(yaw) * side;
        double fx = -Math.sin(yaw);
        double fz = Math.cos(yaw);
        double x = p.method_23317() + rx * 0.42 + fx * 0.62;
        double y = p.method_23318() + 1.32;
        double z = p.method_23321() + rz * 0.42 + fz * 0.62;
        w.method_14199(class_2398.field_11207, x, y, z, 3, 0.08, 0.08, 0.08, 0.02);
        // The triangle under the feet turns with -yaw, so it follows the caster's facing.
        drawPolygon(w, p.method_19538().method_1031(0.0, 0.08, 0.0), 1.15, 3, -yaw, WYNN_CYAN, 4);
        w.method_43128(null, x, y, z, class_3417.field_17481, class_3419.field_15248, 1.4F, 0.75F);
        w.method_43128(null, x, y, z, class_3417.field_15119, class_3419.field_15248, 1.1F, 1.15F);
    }

    // ---- lingering effects ------------------------------------------------

    /** Advances every active effect by one tick and drops the finished ones. */
    public static void tick() {
        // Walks ACTIVE with an explicit iterator so finished records can be removed during the
        // loop.
        if (ACTIVE.isEmpty()) {
            return;
        }
        Iterator<Active> it = ACTIVE.iterator();
        while (it.hasNext()) {
            Active a = it.next();
            a.age++;
            try {
                switch (a.kind) {
                    case METEOR:
                        tickMeteor(a);
                        break;
                    case SINGULARITY:
                        tickSingularity(a);
                        break;
                    case DECOY:
                        tickDecoy(a);
                        break;
                    default:
                        break;
                }
            } catch (Exception ignored) {
                // A failing effect is ended right away.
                if (a.meteorCore != null) {
                    a.meteorCore.method_31472();
                }
                // Setting age to duration makes the check below remove the record on this same
                // tick.
                a.age = a.duration;
            }
            // Also reached on each effect's natural last tick. The handler has already run its
            // final-tick branch by then, so the burst and removal happen in one call.
            if (a.age >= a.duration) {
                if (a.meteorCore != null && a.meteorCore.method_5805()) {
                    a.meteorCore.method_31472();
                }
                it.remove();
            }
        }
    }

    /**
     * Moves the meteor from start toward pos over METEOR_FALL_TICKS ticks, draws its trail and
     * ground marker, and resolves the impact on the final tick.
     */
    private static void tickMeteor(Active a) {
        class_3218 w = a.world;
        class_243 t = a.pos;
        // Quadratic easing so the meteor speeds up as it falls.
        double prog = Math.min(1.0, a.age / (double) METEOR_FALL_TICKS);
        // The previous tick's progress is computed with the same easing, so the trail segment and
        // the entity velocity span exactly one tick. At age 11, prog is 0.5, so the meteor is only
        // 0.25 of the way down.
        double prevProg = Math.max(0.0, (a.age - 1) / (double) METEOR_FALL_TICKS);
        class_243 cur = a.start.method_35590(t, prog * prog);
        class_243 prev = a.start.method_35590(t, prevProg * prevProg);
        if (a.meteorCore != null && a.meteorCore.method_5805()) {
            a.meteorCore.field_7192 = 1;
            a.meteorCore.method_5814(cur.field_1352, cur.field_1351, cur.field_1350);
            a.meteorCore.method_18799(cur.method_1020(prev));
            // field_6037 is set after the manual move and velocity change, as it is on every other
            // entity this class pushes.
            a.meteorCore.field_6037 = true;
        }
        drawLine(w, prev, cur, WYNN_GOLD, 2);
        // Only every other tick, to limit particle count.
        if (a.age % 2 == 0) {
            draw3DOctahedron(w, cur, 0.85, a.age * 0.35, WYNN_VIOLET);
            w.method_14199(class_2398.field_11207, cur.field_1352, cur.field_1351, cur.field_1350, 1, 0.05, 0.05, 0.05,
                    0.01);
        }
        // The marker is drawn on ages 1, 4, 7 and so on. The inner square shrinks from 4.8 toward
        // its 0.4 floor: age 11 gives 2.4, and age 21 gives about 0.22, clamped to 0.4.
        if (a.age % 3 == 1) {
            // Ground marker; the inner square shrinks as the meteor approaches.
            class_243 groundCenter = t.method_1031(0.0, 0.12, 0.0);
            double rot = a.age * 0.08;
            drawHexagram(w, groundCenter, 4.8, rot, WYNN_VIOLET, 4);
            double innerR = Math.max(0.4, 4.8 * (1.0 - prog));
            drawPolygon(w, groundCenter.method_1031(0.0, 0.04, 0.0), innerR, 4, -rot * 1.5, WYNN_GOLD, 4);
        }
        // One sound partway through the 22-tick fall.
        if (a.age == 9) {
            w.method_43128(null, cur.field_1352, cur.field_1351, cur.field_1350, class_3417.field_15013,
                    class_3419.field_15248, 2.5F, 0.6F);
        }
        // Every tick before the last stops here; the code below runs only once, at age 22.
        if (a.age < METEOR_FALL_TICKS) {
            return;
        }
        // Impact.
        if (a.meteorCore != null && a.meteorCore.method_5805()) {
            a.meteorCore.method_31472();
        }
        w.method_43128(null, t.field_1352, t.field_1351, t.field_1350, class_3417.field_38830, class_3419.field_15248,
                2.0F, 0.85F);
        w.method_43128(null, t.field_1352, t.field_1351, t.field_1350, class_3417.field_26942, class_3419.field_15248,
                3.0F, 0.65F);
        w.method_43128(null, t.field_1352, t.field_1351, t.field_1350, class_3417.field_14956, class_3419.field_15248,
                2.2F, 0.75F);
        w.method_14199(class_2398.field_17909, t.field_1352, t.field_1351 + 0.8, t.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        class_243 impactGround = t.method_1031(0.0, 0.15, 0.0);
        drawOctagram(w, impactGround, 5.8, 0.0, WYNN_GOLD, 5);
        drawHexagram(w, impactGround.method_1031(0.0, 0.05, 0.0), 3.4, 0.5235987755982988, WYNN_CYAN, 4);
        for (int i = 0; i < 6; i++) {
            double ang = i * Math.PI * 2.0 / 6.0;
            class_243 tip = t.method_1031(Math.cos(ang) * 3.8, 4.2, Math.sin(ang) * 3.8);
            drawLine(w, t.method_1031(0.0, 0.2, 0.0), tip, WYNN_VIOLET, 6);
            w.method_14199(class_2398.field_11207, tip.field_1352, tip.field_1351, tip.field_1350, 1, 0.0, 0.0, 0.0,
                    0.0);
        }
        drawLine(w, t.method_1031(0.0, 0.2, 0.0), t.method_1031(0.0, 12.0, 0.0), WYNN_WHITE, 12);
        // The owner is looked up by UUID on each use. If not found, the damage source falls back
        // to method_48831 and no entity is excluded as owner.
        class_1297 owner = w.method_14190(a.owner);
        class_1282 src = owner != null ? w.method_48963().method_48815(owner, owner) : w.method_48963().method_48831();
        for (class_1309 e : w.method_8390(class_1309.class,
                new class_238(t, t).method_1014(6.8), candidate -> isHostileTarget(candidate, owner))) {
            // The box query is square, so this check trims it to a sphere of radius 6.8.
            double dist = e.method_19538().method_1022(t);
            if (dist > 6.8) {
                continue;
            }
            // Damage falls off with distance, never below 10.
            float dmg = (float) Math.max(10.0, 30.0 * (1.0 - dist / 7.5));
            e.method_5643(src, dmg);
            class_243 push = e.method_19538().method_1020(t);
            // An entity exactly at the center gets no horizontal push, avoiding normalization of a
            // zero vector. Others get 1.6 outward and a fixed 0.72 upward.
            push = push.method_1027() < 0.0001 ? new class_243(0.0, 0.0, 0.0) : push.method_1029().method_1021(1.6);
            e.method_5762(push.field_1352, 0.72, push.field_1350);
            e.field_6037 = true;
        }
    }

    /**
     * Each tick, pulls hostile targets within 11 blocks toward the center. Every tenth tick it
     * deals chip damage, and on the last tick it collapses into a burst.
     */
    private static void tickSingularity(Active a) {
        class_3218 w = a.world;
        class_243 c = a.pos;
        if (a.age % 3 == 1) {
            double rot = a.age * 0.12;
            draw3DOctahedron(w, c, 0.75, rot, WYNN_VIOLET);
            drawTiltedRing(w, c, 2.6, Math.toRadians(35.0), rot, 14, WYNN_CYAN);
            drawTiltedRing(w, c, 2.6, Math.toRadians(-35.0), -rot, 14, WYNN_GOLD);
            w.method_14199(class_2398.field_11207, c.field_1352, c.field_1351, c.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        }
        // Ambient sound at ages 1, 21, 41 and 61.
        if (a.age % 20 == 1) {
            w.method_43128(null, c.field_1352, c.field_1351, c.field_1350, class_3417.field_15045,
                    class_3419.field_15248, 1.5F, 0.65F);
        }
        class_1297 owner = w.method_14190(a.owner);
        class_1282 src = owner != null ? w.method_48963().method_48815(owner, owner) : w.method_48963().method_48831();
        // Damage ticks fall at ages 10 through 70, seven in total; age 75 is the collapse, not a
        // damage tick.
        boolean shred = a.age % 10 == 0;
        boolean collapse = a.age >= SINGULARITY_TICKS;
        for (class_1309 e : w.method_8390(class_1309.class,
                new class_238(c, c).method_1014(11.0), candidate -> isHostileTarget(candidate, owner))) {
            class_243 ec = e.method_19538().method_1031(0.0, e.method_17682() * 0.5, 0.0);
            class_243 dir = c.method_1020(ec);
            double dist = dir.method_1033();
            if (dist > 11.0) {
                continue;
            }
            // On the collapse tick only targets within 6 are hit, for 18, and pushed away from the
            // center. Nothing is pulled on that tick.
            if (collapse) {
                // Final burst: damage and fling outward.
                if (dist <= 6.0) {
                    e.method_5643(src, 18.0F);
                    // dir points toward the center, so scaling by -1.1 turns it outward. Targets
                    // under 0.01 from the center get no horizontal push.
                    class_243 out = dist < 0.01 ? new class_243(0.0, 0.0, 0.0) : dir.method_1029().method_1021(-1.1);
                    e.method_5762(out.field_1352, 0.55, out.field_1350);
                    e.field_6037 = true;
                }
                continue;
            }
            // Pull toward the center, stronger the farther away.
            if (dist > 0.7) {
                // Examples: distance 5 gives 0.35; distance 11 would give about 0.60 and is capped
                // at 0.58. Current velocity is halved before the pull is added, which damps
                // orbiting.
                double strength = Math.min(0.58, 0.14 + dist * 0.042);
                e.method_18799(e.method_18798().method_1021(0.5).method_1019(dir.method_1029().method_1021(strength)));
                e.field_6037 = true;
                e.field_6017 = 0.0F;
            }
            if (shred) {
                e.method_5643(src, 4.0F);
                drawLine(w, c, ec, WYNN_CYAN, 4);
            }
        }
        if (collapse) {
            w.method_14199(class_2398.field_17909, c.field_1352, c.field_1351, c.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
            w.method_14199(class_2398.field_38908, c.field_1352, c.field_1351, c.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
            drawLine(w, c.method_1031(-3.5, 0.0, 0.0), c.method_1031(3.5, 0.0, 0.0), WYNN_WHITE, 8);
            drawLine(w, c.method_1031(0.0, -3.5, 0.0), c.method_1031(0.0, 3.5, 0.0), WYNN_WHITE, 8);
            drawLine(w, c.method_1031(0.0, 0.0, -3.5), c.method_1031(0.0, 0.0, 3.5), WYNN_WHITE, 8);
            drawHexagram(w, c, 3.4, 0.0, WYNN_VIOLET, 4);
            w.method_43128(null, c.field_1352, c.field_1351, c.field_1350, class_3417.field_38830,
                    class_3419.field_15248, 2.0F, 1.2F);
            w.method_43128(null, c.field_1352, c.field_1351, c.field_1350, class_3417.field_26942,
                    class_3419.field_15248, 2.5F, 0.75F);
        }
    }

    /**
     * Draws the decoy, redirects nearby monsters to it every fifth tick, and on its last tick
     * damages and affects targets within 3.5.
     */
    private static void tickDecoy(Active a) {
        class_3218 w = a.world;
        class_243 d = a.pos;
        // Small shapes every fourth tick (ages 1, 5, 9…) and a wide crimson hexagon every
        // sixteenth (ages 1, 17, 33, 49).
        if (a.age % 4 == 1) {
            double rot = a.age * 0.1;
            draw3DOctahedron(w, d.method_1031(0.0, 1.15, 0.0), 0.55, rot, WYNN_VIOLET);
            drawPolygon(w, d.method_1031(0.0, 0.08, 0.0), 0.95, 3, -rot, WYNN_CYAN, 3);
        }
        if (a.age % 16 == 1) {
            drawPolygon(w, d.method_1031(0.0, 0.25, 0.0), 2.4, 6, a.age * 0.05, WYNN_CRIMSON, 3);
        }
        if (a.age % 5 == 0) {
            // Lure nearby untamed monsters to the decoy.
            for (class_1308 m : w.method_8390(class_1308.class,
                    new class_238(d, d).method_1014(12.0), class_1309::method_5805)) {
                // Skips the owner, tamed pets and any mob that is not a class_1569. The query
                // already keeps only live mobs.
                if (m.method_5667().equals(a.owner) || m instanceof class_1321 t && t.method_6181()
                        || !(m instanceof class_1569)) {
                    continue;
                }
                // Only a navigation target is set, at speed factor 1.25; what the mob attacks is
                // not changed.
                m.method_5942().method_6337(d.field_1352, d.field_1351, d.field_1350, 1.25);
            }
        }
        if (a.age >= DECOY_TICKS) {
            drawHexagram(w, d.method_1031(0.0, 1.0, 0.0), 1.8, 0.0, WYNN_CYAN, 3);
            w.method_43128(null, d.field_1352, d.field_1351, d.field_1350, class_3417.field_26942,
                    class_3419.field_15248, 1.5F, 1.3F);
            // Same owner lookup and fallback damage source as the other effects. 8 damage is
            // dealt, plus a 40-tick effect at amplifier 0.
            class_1297 owner = w.method_14190(a.owner);
            class_1282 src = owner != null ? w.method_48963().method_48815(owner, owner)
                    : w.method_48963().method_48831();
            for (class_1309 e : w.method_8390(class_1309.class,
                    new class_238(d, d).method_1014(3.5), candidate -> isHostileTarget(candidate, owner))) {
                e.method_5643(src, 8.0F);
                e.method_6092(new class_1293(class_1294.field_5919, 40, 0));
            }
        }
    }

    /** Living, not the owner, not a player and not a tamed pet. */
    private static boolean isHostileTarget(class_1297 e, class_1297 owner) {
        // Dead or null entities are rejected first. A null owner skips only the owner check, so
        // the other rules still apply.
        if (e != null && e.method_5805()) {
            if (owner != null && e.method_5667().equals(owner.method_5667())) {
                return false;
            }
            if (e instanceof class_1657) {
                return false;
            }
            if (e instanceof class_1321 t && t.method_6181()) {
                return false;
            }
            // Returns true only for class_1309 instances; any other entity type is rejected.
            return e instanceof class_1309;
        }
        return false;
    }

    /**
     * Projects p onto the line through a and b, clamps the projection to the segment, and measures
     * to that point. For a = (0,0,0), b = (10,0,0) and p = (12,1,0), t clamps to 1 and the result
     * is about 2.24.
     */
    private static double distToSegment(class_243 p, class_243 a, class_243 b) {
        class_243 ab = b.method_1020(a);
        double len2 = ab.method_1027();
        // A segment of near-zero length, such as a blink to its own start, is treated as the
        // single point a.
        if (len2 < 1e-06) {
            return p.method_1022(a);
        }
        double t = Math.max(0.0, Math.min(1.0, p.method_1020(a).method_1026(ab) / len2));
        return p.method_1022(a.method_1019(ab.method_1021(t)));
    }
}
