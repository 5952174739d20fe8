/*
 * Runs a two-phase boss fight from the server tick in method_5773: a 140-tick spawn cutscene, then
 * five Phase 1 attacks in turn for 240 ticks each, then at half health a meteor transition, after
 * which eight Phase 2 attacks run in random order with cooldowns and stagger windows between them.
 * Each attack method reads the shared phaseTick counter, carries its aim between ticks in
 * cachedTargetPos and cachedDirection, and keeps the falling blocks or armor stands it spawns in
 * lists that cleanupPhaseEntities discards. The drawWynn helpers build every rune shape from
 * straight particle lines between computed vertices. A hit that would be lethal starts a 200-tick
 * death cutscene instead; it restores the corrupted terrain and the saved time of day, drops
 * rewards and discards the boss. Tracked data carries the cutscene ticks, the phase flag and the
 * casting pose to clients, and NBT saves the fight's progress and the original blocks.
 */
package com.example.entity;

import com.example.ExampleMod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1366;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1531;
import net.minecraft.class_1540;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2379;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_7923;

import org.joml.Vector3f;

// A hostile sword spirit boss with particle-drawn spell effects
public class OmegaBossEntity extends class_1588 {

    /**
     * Spawn cutscene progress. It mirrors ticksSinceSpawn up to 140 and then stays at 140.
     * isCutsceneActive counts only 1 to 139 as active, so at 140 the goals and incoming damage
     * resume.
     */
    private static final class_2940<Integer> CUTSCENE_TICKS = class_2945.method_12791(OmegaBossEntity.class, class_2943.field_13327);
    /**
     * Set true only at tick 55 of the half-health meteor, not when phase2Triggered flips, so
     * isPhase2 stays false for the first part of the transition. method_5749 reloads it from
     * Phase2Triggered.
     */
    private static final class_2940<Boolean> PHASE_2_ACTIVE = class_2945.method_12791(OmegaBossEntity.class, class_2943.field_13323);
    /**
     * Client copy of deathCutsceneTicks. isDeathCutsceneActive reads this value, not the private
     * counter, so the server and clients agree on when the cutscene is running.
     */
    private static final class_2940<Integer> DEATH_CUTSCENE_TICKS = class_2945.method_12791(OmegaBossEntity.class, class_2943.field_13327);
    // Synced flag for the spell-casting pose
    private static final class_2940<Boolean> SPELL_CASTING = class_2945.method_12791(OmegaBossEntity.class, class_2943.field_13323);

    /**
     * Server boss bar. method_5773 sets its progress from health over max health, and method_5837
     * and method_5742 add and remove the players who see it.
     */
    private final class_3213 bossBar;
    /**
     * Incremented on every tick on both sides. It drives the spawn cutscene for its first 140
     * ticks and the modulo cadence of the particle and sound effects, and it also gates
     * spawnTelegraphRing. It is saved, so a boss reloaded past 140 does not replay the cutscene.
     */
    private int ticksSinceSpawn = 0;
    /**
     * Phase 1 attack index, 0 to 4. It advances by one, wrapping to 0, each time phaseTick passes
     * 240.
     */
    private int attackPhase = 0;
    /**
     * Tick counter for whichever attack or transition is running. Every execute method fires its
     * steps at exact values of it, and it is reset to 0 between attacks. It is not saved, so a
     * reloaded boss starts its current cycle again from 0.
     */
    private int phaseTick = 0;
    /**
     * Latches the half-health check so the transition starts only once. It is saved and restores
     * PHASE_2_ACTIVE on load.
     */
    private boolean phase2Triggered = false;
    /**
     * True from the half-health check until tick 195 of executeHalfHealthMeteor. While it is set,
     * method_5773 runs only the transition, and the melee and targeting goals refuse to start or
     * continue.
     */
    private boolean executingHalfHealthMeteor = false;

    /**
     * World time sampled on the first server tick; -1 means not yet sampled. It is written back at
     * the end of the death cutscene, in method_6078 and on discard, so the forced dawn and night
     * are undone.
     */
    private long preFightTimeOfDay = -1L;
    /**
     * 0 until death. startDeathCutscene sets it to 1 and executeDeathCutscene raises it by one per
     * tick; at 200 the boss drops its rewards and is discarded.
     */
    private int deathCutsceneTicks = 0;
    /**
     * Original block states keyed by position. Filled by corruptTerrainToEnd, saved with the boss,
     * and emptied by the death cutscene, method_6078 or a discard.
     */
    private final Map<class_2338, class_2680> corruptedBlocks = new HashMap<>();

    /**
     * Helper entities per attack. cleanupPhaseEntities discards and clears all six lists between
     * attacks, at death and when the boss is discarded.
     */
    private final List<class_1531> floatingBlades = new ArrayList<>();
    private final List<class_1540> vortexBlocks = new ArrayList<>();
    /**
     * spawnColossalMeteorCluster refills this list, and both meteor attacks prune dead or landed
     * entries every tick and discard whatever is left at their slam.
     */
    private final List<class_1540> activeMeteorBlocks = new ArrayList<>();
    private final List<class_1540> singularityBlocks = new ArrayList<>();
    private final List<class_1540> satelliteBlocks = new ArrayList<>();
    private final List<class_1531> phantomEntities = new ArrayList<>();

    /**
     * Index of the running Phase 2 attack, 0 to 7. It starts at 0 and is not saved, so the first
     * Phase 2 attack after the transition, or after a reload, is the heatseeking meteor.
     * finishPhase2Attack then picks a different one at random.
     */
    private int phase2AttackIndex = 0;
    /**
     * Idle ticks between Phase 2 attacks: 40 after the transition and 50 after each attack. While
     * it is positive, method_5773 runs no attack and the casting pose is off.
     */
    private int phase2CooldownTicks = 0;

    // Stagger: after certain Phase-2 attacks the boss goes "dizzy" for a window
    // where players deal amplified (+50%) damage.
    private int staggerTicks = 0;
    /**
     * staggerTicks counts down in method_5773. While it is positive, the goals refuse to run, the
     * current attack is paused, and method_5643 multiplies incoming damage.
     */
    public boolean isStaggered() { return staggerTicks > 0; }

    // -------------------------------------------------------------------------
    // WYNN-STYLE PARTICLE BLUEPRINT PALETTE
    // Crisp, jagged, harmonious colors with high glare.
    // -------------------------------------------------------------------------
    private static final class_2390 WYNN_CRIMSON = new class_2390(new Vector3f(1.0f, 0.18f, 0.36f), 0.6f);
    /**
     * All six colors are static instances shared by every draw call. Each pairs RGB components in
     * 0..1 with the particle size passed to class_2390.
     */
    private static final class_2390 WYNN_CYAN = new class_2390(new Vector3f(0.0f, 0.9f, 1.0f), 0.56f);
    private static final class_2390 WYNN_VIOLET = new class_2390(new Vector3f(0.62f, 0.18f, 1.0f), 0.58f);
    private static final class_2390 WYNN_MAGENTA = new class_2390(new Vector3f(1.0f, 0.22f, 0.82f), 0.58f);
    private static final class_2390 WYNN_GOLD = new class_2390(new Vector3f(1.0f, 0.8f, 0.22f), 0.58f);
    private static final class_2390 WYNN_WHITE = new class_2390(new Vector3f(0.95f, 0.98f, 1.0f), 0.5f);

    // -------------------------------------------------------------------------
    // WYNN-STYLE GEOMETRIC BEAM & POLYGON RENDERERS
    // -------------------------------------------------------------------------

    // Draws a perfectly straight, crisp line between two 3D coordinates
    private void drawWynnLine(class_3218 world, class_243 from, class_243 to, class_2394 effect, int steps) {
        // Places steps + 1 particles, from t = 0 to t = 1 inclusive, so both endpoints are drawn.
        // Math.max(1, steps) stops steps = 0 from dividing by zero; in that case only the start
        // point is drawn.
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / Math.max(1, steps);
            // method_35590 interpolates linearly from the start point toward the end point by t.
            class_243 p = from.method_35590(to, t);
            // A count of 1 with zero spread and zero speed puts each particle exactly on the
            // computed point, which keeps the lines crisp.
            world.method_14199(effect, p.field_1352, p.field_1351, p.field_1350, 1, 0, 0, 0, 0);
        }
    }

    // Draws a straight line between two coordinates with a step count derived from the spacing
    private void drawWynnLine(class_3218 world, class_243 from, class_243 to, class_2394 effect, double stepSpacing) {
        // Turns spacing into a step count: the distance divided by the spacing, with the spacing
        // floored at 0.2 and at least 2 steps. An 18-block beam at 0.45 gives 40 steps, or 41
        // particles.
        int steps = Math.max(2, (int)(from.method_1022(to) / Math.max(0.2, stepSpacing)));
        drawWynnLine(world, from, to, effect, steps);
    }

    // Draws a perfect geometric polygon frame (e.g., equilateral triangle, square, pentagon) on the XZ plane
    private void drawWynnPolygon(class_3218 world, double cx, double cy, double cz, double r, int sides, double rotY, class_2394 effect, int stepsPerEdge) {
        // Vertices lie on a circle of radius r in the horizontal plane at height cy, starting at
        // angle rotY. With sides = 3 and rotY = 0 they sit at 0°, 120° and 240°.
        class_243 center = new class_243(cx, cy, cz);
        class_243[] v = new class_243[sides];
        for (int i = 0; i < sides; i++) {
            double angle = rotY + (i * Math.PI * 2.0 / sides);
            v[i] = center.method_1031(Math.cos(angle) * r, 0, Math.sin(angle) * r);
        }
        // Edge i joins vertex i to vertex i + 1, and the modulo closes the shape from the last
        // vertex back to the first. Corners get two particles because each edge draws both of its
        // endpoints.
        for (int i = 0; i < sides; i++) {
            drawWynnLine(world, v[i], v[(i + 1) % sides], effect, stepsPerEdge);
        }
    }

    // Draws a perfect 6-pointed interlocking hexagram star (2 overlapping triangles) in super-crisp jagged lines
    private void drawWynnHexagram(class_3218 world, double cx, double cy, double cz, double r, double rotY, class_2394 effect, int stepsPerEdge) {
        // Both triangles use the same radius, so their six corners fall evenly 60° apart around
        // the circle.
        drawWynnPolygon(world, cx, cy, cz, r, 3, rotY, effect, stepsPerEdge); // Triangle 1
        drawWynnPolygon(world, cx, cy, cz, r, 3, rotY + Math.PI / 3.0, effect, stepsPerEdge); // Triangle 2 rotated by 60 degrees
    }

    // Overload: hexagram with separate dust colors for the two triangles (used in boss rune circles)
    private void drawWynnHexagram(class_3218 world, class_243 center, double r, double rotY, class_2394 c1, class_2394 c2) {
        // Each edge uses a fixed 5 steps, six particles, and each triangle gets its own dust
        // color.
        drawWynnPolygon(world, center.field_1352, center.field_1351, center.field_1350, r, 3, rotY, c1, 5);
        drawWynnPolygon(world, center.field_1352, center.field_1351, center.field_1350, r, 3, rotY + Math.PI / 3.0, c2, 5);
    }

    // Draws an 8-pointed star made of two overlapping squares
    private void drawWynnOctagram(class_3218 world, double cx, double cy, double cz, double r, double rotY, class_2394 effect, int stepsPerEdge) {
        // The second square is turned 45°, so its corners land midway between the first square's
        // and give eight evenly spaced points.
        drawWynnPolygon(world, cx, cy, cz, r, 4, rotY, effect, stepsPerEdge); // Square
        drawWynnPolygon(world, cx, cy, cz, r, 4, rotY + Math.PI / 4.0, effect, stepsPerEdge); // Second square rotated by 45 degrees
    }

    // Overload: octagram with separate dust colors
    private void drawWynnOctagram(class_3218 world, class_243 center, double r, double rotY, class_2394 c1, class_2394 c2) {
        // Same shape as the octagram above, but with a fixed 5 steps per edge and one color per
        // square.
        drawWynnPolygon(world, center.field_1352, center.field_1351, center.field_1350, r, 4, rotY, c1, 5);
        drawWynnPolygon(world, center.field_1352, center.field_1351, center.field_1350, r, 4, rotY + Math.PI / 4.0, c2, 5);
    }

    // Draws a 3D octahedron (diamond rune) outline rotated around the Y axis
    private void drawWynn3DOctahedron(class_3218 world, class_243 center, double r, double rotY, class_2394 effect) {
        // 6 vertices: top, bottom, and 4 on the equator
        class_243 top = center.method_1031(0, r * 1.3, 0);
        // Top and bottom sit 1.3 × r from the center, so the diamond is taller than it is wide.
        class_243 bot = center.method_1031(0, -r * 1.3, 0);
        class_243[] eq = new class_243[4];
        for (int i = 0; i < 4; i++) {
            // Equator corners are 90° apart starting at rotY, so a rotY that grows on every call
            // makes the diamond spin.
            double angle = rotY + i * (Math.PI / 2.0);
            eq[i] = center.method_1031(Math.cos(angle) * r, 0, Math.sin(angle) * r);
        }
        // Equatorial ring + 4 edges to top + 4 edges to bot
        for (int i = 0; i < 4; i++) {
            // Twelve edges of 3 steps each give four particles per edge, 48 particles per call.
            drawWynnLine(world, top, eq[i], effect, 3);
            drawWynnLine(world, bot, eq[i], effect, 3);
            drawWynnLine(world, eq[i], eq[(i + 1) % 4], effect, 3);
        }
    }

    // Draws a polygon perpendicular to a facing direction (vertical 3D face orientation)
    private void drawWynnVerticalPolygon(class_3218 world, class_243 center, class_243 forward, double r, int sides, double rotAngle, class_2394 effect) {
        // Build a basis: forward, right, up
        class_243 horiz = new class_243(-forward.field_1350, 0, forward.field_1352);
        // A forward pointing straight up or down has no horizontal part, so the X axis is used
        // instead of normalizing a near-zero vector.
        if (horiz.method_1027() < 1.0e-4) horiz = new class_243(1, 0, 0); else horiz = horiz.method_1029();
        // up is the normalized cross product of forward and horiz. Together with horiz it spans a
        // plane facing along forward; forward itself need not be unit length because of the
        // normalize.
        class_243 up = forward.method_1036(horiz).method_1029();

        class_243[] v = new class_243[sides];
        for (int i = 0; i < sides; i++) {
            double angle = rotAngle + i * (Math.PI * 2.0 / sides);
            // Each vertex is the center plus cos·r along horiz plus sin·r along up, so the polygon
            // stands upright facing the given direction.
            v[i] = center.method_1019(horiz.method_1021(Math.cos(angle) * r)).method_1019(up.method_1021(Math.sin(angle) * r));
        }
        for (int i = 0; i < sides; i++) {
            // Edges use a fixed 4 steps, five particles per edge.
            drawWynnLine(world, v[i], v[(i + 1) % sides], effect, 4);
        }
    }

    // Sword slash arc: an angled crescent with an outer edge and a slightly smaller inner core.
    private void drawWynnSlashArc(class_3218 world, class_243 center, class_243 forwardDir,
                                   double radius, double tiltRad, class_2394 edgeDust, class_2394 coreDust) {
        // Only the horizontal part of the direction is used, so the arc is built around a level
        // forward axis. A purely vertical direction falls back to +Z.
        class_243 fwd = new class_243(forwardDir.field_1352, 0, forwardDir.field_1350);
        if (fwd.method_1027() < 1.0e-4) fwd = new class_243(0, 0, 1); else fwd = fwd.method_1029();
        // This vector is fwd turned 90° in the horizontal plane and gives the arc its sideways
        // axis.
        class_243 right = new class_243(-fwd.field_1350, 0, fwd.field_1352);
        int steps = 14;
        // i runs from -7 to 7, 15 sample points. The angle i/7 × 1.15 radians spans the crescent
        // across the front.
        for (int i = -steps / 2; i <= steps / 2; i++) {
            double angle = ((double) i / (steps / 2.0)) * 1.15; // ~+/- 66 deg
            double x = Math.sin(angle) * radius;
            // x is the sideways offset and z the forward reach. At the middle point x = 0 and z
            // equals the radius, the tip of the crescent.
            double z = Math.cos(angle) * radius;
            // Tilt produces a downward-curving blade smile
            double y = x * Math.sin(tiltRad);
            // The outer point moves forward by z, sideways by x·cos(tilt) and up by y. A tilt of 0
            // gives a flat level crescent, and a negative tilt mirrors the slope, which is how the
            // cleave draws two crossing arcs.
            class_243 ptOuter = center.method_1019(fwd.method_1021(z)).method_1019(right.method_1021(x * Math.cos(tiltRad))).method_1031(0, y, 0);
            // The inner core repeats the same angles at 0.88 of the size, so a 3.6-radius arc gets
            // its core at about 3.17.
            class_243 ptInner = center.method_1019(fwd.method_1021(z * 0.88)).method_1019(right.method_1021(x * 0.88 * Math.cos(tiltRad))).method_1031(0, y * 0.88, 0);
            // Outer edge and inner core in two dust colors
            world.method_14199(edgeDust, ptOuter.field_1352, ptOuter.field_1351, ptOuter.field_1350, 1, 0, 0, 0, 0);
            world.method_14199(coreDust, ptInner.field_1352, ptInner.field_1351, ptInner.field_1350, 1, 0, 0, 0, 0);
        }
    }

    // Spawns a wynn ring of warning particles at a ground position
    // Pulse interval: pulses only every 3rd tick to avoid over-pollution area
    private void spawnTelegraphRing(class_3218 world, double centerX, double centerY, double centerZ, double radius, int particleCount) {
        // The gate reads ticksSinceSpawn, not the caller's phaseTick, so a caller that draws every
        // tick gets a ring on one tick in three.
        if (ticksSinceSpawn % 3 != 0) return;
        // particleCount is clamped to 12..24 ring points. The 40 passed for the 14-radius rupture
        // ring still gives 24, and the 16 for the phantom ring stays 16.
        int ringPts = Math.max(12, Math.min(24, particleCount));
        for (int i = 0; i < ringPts; i++) {
            double angle = i * Math.PI * 2.0 / ringPts;
            double rx = centerX + Math.cos(angle) * radius;
            double rz = centerZ + Math.sin(angle) * radius;
            // Raised 0.14 above the given height so the ring floats just over the ground at the
            // target's feet.
            world.method_14199(WYNN_CRIMSON, rx, centerY + 0.14, rz, 1, 0, 0, 0, 0);
        }
        // Inner rotating hexagram / triangle for high-tier danger areas, floating just above the warning ring.
        double rot = ticksSinceSpawn * 0.06;
        // Rings of radius 5.5 or more get a violet hexagram, smaller ones a single gold triangle.
        // The growing meteor warning switches from one to the other as its radius passes 5.5.
        if (radius >= 5.5) {
            drawWynnHexagram(world, centerX, centerY + 0.16, centerZ, radius * 0.88, rot, WYNN_VIOLET, 4);
        } else {
            drawWynnPolygon(world, centerX, centerY + 0.16, centerZ, radius * 0.88, 3, rot, WYNN_GOLD, 3);
        }
    }

    /**
     * Aim point carried between the ticks of one attack. Each attack sets it on its start tick and
     * its later steps read it, most of them after a null check.
     */
    private class_243 cachedTargetPos = null;
    /**
     * Unit travel direction of the ice snake, used together with cachedTargetPos as the snake's
     * starting point.
     */
    private class_243 cachedDirection = null;

    /**
     * Builds the boss bar, sets the visible custom name and an experience value, and empties both
     * hands. Every fight field keeps its declared default until the first tick.
     */
    public OmegaBossEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // The bar is built on both sides, but only the server-side bar has players added through
        // method_5837.
        this.bossBar = (class_3213) new class_3213(
                class_2561.method_43470("§9§l✦ §b§lDRAGONS'§d§lSOUL §9§l✦"),
                class_1259.class_1260.field_5780,
                class_1259.class_1261.field_5791
        ).method_5406(true);
        // Base experience points. The death cutscene also spawns 3000 experience through
        // class_1303.method_31493.
        this.field_6194 = 2500;
        this.method_5665(class_2561.method_43470("§9§l✦ §b§lDragons'§d§lSoul §9§l✦"));
        this.method_5880(true);
        // The main hand and off hand are set to empty stacks.
        this.method_5673(class_1304.field_6173, class_1799.field_8037);
        this.method_5673(class_1304.field_6171, class_1799.field_8037);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Registers the defaults of the four tracked values after the base class's own entries.
        super.method_5693(builder);
        builder.method_56912(CUTSCENE_TICKS, 0);
        builder.method_56912(PHASE_2_ACTIVE, false);
        builder.method_56912(DEATH_CUTSCENE_TICKS, 0);
        builder.method_56912(SPELL_CASTING, false);
    }

    public int getCutsceneTicks() {
        return this.field_6011.method_12789(CUTSCENE_TICKS);
    }

    public boolean isCutsceneActive() {
        // Active only for 1..139. Both 0, before the first tick, and 140, the pinned value
        // afterwards, read as inactive.
        int ticks = getCutsceneTicks();
        return ticks > 0 && ticks < 140;
    }

    public int getDeathCutsceneTicks() {
        return this.field_6011.method_12789(DEATH_CUTSCENE_TICKS);
    }

    public boolean isDeathCutsceneActive() {
        // Active for 1..200 inclusive. At 200, executeDeathCutscene still sees the cutscene as
        // running when it discards the boss.
        int ticks = getDeathCutsceneTicks();
        return ticks > 0 && ticks <= 200;
    }

    // Whether the spell-casting pose is active.
    public boolean isSpellCasting() {
        return this.field_6011.method_12789(SPELL_CASTING);
    }

    public boolean isPhase2() {
        return this.field_6011.method_12789(PHASE_2_ACTIVE);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Both cutscenes ignore every hit; returning false reports the hit as not applied.
        if (isCutsceneActive() || isDeathCutsceneActive()) {
            return false;
        }
        // Stagger bonus: while the boss is dizzy after a Phase-2 combo, players
        // get +50% damage.
        if (isStaggered()) {
            amount *= 1.5f;
            // The hit sound plays on every staggered hit, including one that then turns out to be
            // lethal.
            method_37908().method_43128(null, method_23317(), method_23318(), method_23321(),
                    class_3417.field_15016, class_3419.field_15251, 1.8f, 0.8f);
        }
        // The test uses the amount the hit would take off: after the stagger bonus, only its excess
        // over the last hit within the invulnerability window, then armor and Resistance. So a hit
        // that is only lethal with the 1.5x factor also starts the death cutscene. Returning false
        // leaves health untouched, and startDeathCutscene then holds it at 1.
        float taken = this.field_6008 > 10 ? amount - this.field_6253 : amount;
        if (this.method_6032() - this.method_6036(source, this.method_6132(source, taken)) <= 0) {
            startDeathCutscene();
            return false;
        }
        // A non-lethal hit passes the boosted amount to the base handler, which applies the
        // invulnerability window and armor itself.
        return super.method_5643(source, amount);
    }

    @Override
    protected void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) {
        // Adds one OMEGA_CORE on top of the base drops.
        super.method_6099(world, source, causedByPlayer);
        this.method_5706(ExampleMod.OMEGA_CORE);
    }

    @Override
    protected void method_5959() {
        // Goals with lower priority numbers are preferred. The class_1366 goal moves at speed
        // multiplier 1.3.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.3D, false) {
            @Override
            public boolean method_6264() {
                // The anonymous overrides add the same four vetoes to both the start and continue
                // checks: both cutscenes, the half-health transition and the stagger. The base
                // check comes last, so it is only consulted when no veto applies.
                return !OmegaBossEntity.this.isCutsceneActive() && !OmegaBossEntity.this.isDeathCutsceneActive() && !OmegaBossEntity.this.executingHalfHealthMeteor && !OmegaBossEntity.this.isStaggered() && super.method_6264();
            }
            @Override
            public boolean method_6266() {
                return !OmegaBossEntity.this.isCutsceneActive() && !OmegaBossEntity.this.isDeathCutsceneActive() && !OmegaBossEntity.this.executingHalfHealthMeteor && !OmegaBossEntity.this.isStaggered() && super.method_6266();
            }
        });
        // The class_1399 target goal has priority 1. The class_1400 goal below targets class_1657
        // with the same four vetoes, so the boss does not pick or keep a player target while
        // locked.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<class_1657>(this, class_1657.class, true) {
            @Override
            public boolean method_6264() {
                return !OmegaBossEntity.this.isCutsceneActive() && !OmegaBossEntity.this.isDeathCutsceneActive() && !OmegaBossEntity.this.executingHalfHealthMeteor && !OmegaBossEntity.this.isStaggered() && super.method_6264();
            }
            @Override
            public boolean method_6266() {
                return !OmegaBossEntity.this.isCutsceneActive() && !OmegaBossEntity.this.isDeathCutsceneActive() && !OmegaBossEntity.this.executingHalfHealthMeteor && !OmegaBossEntity.this.isStaggered() && super.method_6266();
            }
        });
    }

    public static class_5132.class_5133 createOmegaBossAttributes() {
        // Max health 900 puts the Phase 2 trigger at 450. The field_23721 value of 12 is the
        // amount method_6121 deals to players. The field_47760 value of 3.5 matches the final
        // value the spawn cutscene grows to.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 900.0D)
                .method_26868(class_5134.field_23719, 0.38D)
                .method_26868(class_5134.field_23721, 12.0D)
                .method_26868(class_5134.field_23724, 25.0D)
                .method_26868(class_5134.field_23718, 1.0D)
                .method_26868(class_5134.field_47760, 3.5D);
    }

    @Override
    public void method_5773() {
        // ticksSinceSpawn also counts on the client, where its only use is the bar update below.
        super.method_5773();
        ticksSinceSpawn++;

        // Clients only mirror the bar progress; all fight logic below runs on the server.
        if (method_37908().method_8608()) {
            this.bossBar.method_5408(this.method_6032() / this.method_6063());
            return;
        }

        class_3218 serverWorld = (class_3218) this.method_37908();

        // Sampled once, on the first server tick, before the cutscene forces dawn at tick 65. A
        // reloaded boss keeps its saved value because it is no longer -1.
        if (preFightTimeOfDay == -1L) preFightTimeOfDay = serverWorld.method_8532();

        // Once the death cutscene has started it owns the whole tick: no attacks, no stagger and
        // no bar update.
        if (isDeathCutsceneActive()) {
            executeDeathCutscene(serverWorld);
            return;
        }

        // Catches health reaching 0 by a path other than method_5643, which already diverts lethal
        // hits. startDeathCutscene sets health back to 1, and the first cutscene tick runs at
        // once.
        if (this.method_6032() <= 0 && !isDeathCutsceneActive()) {
            startDeathCutscene();
            executeDeathCutscene(serverWorld);
            return;
        }

        // === INITIAL SPAWN CUTSCENE (7 SECONDS) ===
        if (ticksSinceSpawn <= 140) {
            // CUTSCENE_TICKS takes the values 1..140 here. The last of them, 140, reads as
            // inactive.
            this.field_6011.method_12778(CUTSCENE_TICKS, ticksSinceSpawn);
            // Sync the casting pose through tracked data
            this.field_6011.method_12778(SPELL_CASTING, ticksSinceSpawn >= 65 && ticksSinceSpawn <= 135);
            // Cutscene locks, released at tick 140 or by the branch further down. Marking
            // field_6037 makes the small 0.04 upward velocity reach clients, so the boss rises
            // slowly.
            this.method_5684(true);
            this.method_5977(true);
            this.field_5960 = true;
            this.method_18800(0, 0.04, 0);
            this.field_6037 = true;

            // Scale grows linearly from 1.0 to 3.5 over 140 ticks. Tick 70 gives 1.0 + 0.5 × 2.5 =
            // 2.25, and the min caps tick 140 at 3.5.
            double scaleVal = Math.min(3.5, 1.0 + (ticksSinceSpawn / 140.0) * 2.5);
            this.method_5996(class_5134.field_47760).method_6192(scaleVal);

            // The rune, aura and rift particles are spawned on every third tick.
            if (ticksSinceSpawn % 3 == 0) {
                // Wynn spawning ring hexagram in violet blueprint lines
                drawWynnHexagram(serverWorld, method_23317(), method_23318() + 0.12, method_23321(), 3.4, ticksSinceSpawn * 0.05, WYNN_VIOLET, 4);
                serverWorld.method_14199(ExampleMod.SPAWN_AURA, method_23317(), method_23318() + 0.15, method_23321(), 1, 0.4, 0.0, 0.4, 0.0);
                serverWorld.method_14199(ExampleMod.VOID_RIFT, method_23317(), method_23318() + 1.4, method_23321(), 1, 0.5, 0.5, 0.5, 0.01);
            }

            // Players within 100 blocks (squared distance 10000) get a 40-tick effect at amplifier
            // 4 without particles, refreshed every tick. Their fall distance is also reset on
            // every tick of the cutscene.
            for (class_3222 player : serverWorld.method_18456()) {
                if (player.method_5858(this) < 10000.0D) {
                    player.method_6092(new class_1293(class_1294.field_5907, 40, 4, false, false));
                    player.field_6017 = 0.0f;
                }
            }

            // Tick 65 is when the dawn, the sounds and the title cards arrive, the same tick the
            // casting pose turns on.
            if (ticksSinceSpawn == 65) {
                // Sets an absolute time of day; the value saved in preFightTimeOfDay is written
                // back when the fight ends.
                serverWorld.method_29199(23600L); // Force Dawn
                serverWorld.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_19167, class_3419.field_15251, 4.0f, 0.7f);
                serverWorld.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_26980, class_3419.field_15251, 3.5f, 0.8f);
                // Title cards reach players within 400 blocks (squared distance 160000).
                // class_5905 sets 10 ticks fade-in, 50 ticks stay and 20 ticks fade-out.
                for (class_3222 player : serverWorld.method_18456()) {
                    if (player.method_5858(this) < 160000.0D) {
                        player.field_13987.method_14364(new class_5905(10, 50, 20));
                        player.field_13987.method_14364(new class_5904(class_2561.method_43470("§b§l✦  §d§lD R A G O N S '   S O U L  §b§l✦")));
                        player.field_13987.method_14364(new class_5903(class_2561.method_43470("§3§oThe Corrupted Riftwalker awakens at dawn...")));
                    }
                }
            }
            // Tick 140 releases the cutscene locks, stops the rise and draws a cyan octagram.
            if (ticksSinceSpawn == 140) {
                this.field_5960 = false;
                this.method_5684(false);
                this.method_5977(false);
                this.method_18800(0, 0, 0);
                this.field_6037 = true;
                serverWorld.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14671, class_3419.field_15251, 5.0f, 0.5f);
                drawWynnOctagram(serverWorld, method_23317(), method_23318() + 0.2, method_23321(), 5.0, 0.0, WYNN_CYAN, 5);
            }
            return;
        } else if (getCutsceneTicks() != 140) {
            this.field_5960 = false;
            this.field_6011.method_12778(CUTSCENE_TICKS, 140);
            this.method_5684(false);
            this.method_5977(false);
        }

        // === OMEGA BOSS HUM AURA ===
        if (this.method_18798().method_37268() > 0.002 && ticksSinceSpawn % 10 == 0) {
            serverWorld.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15233, class_3419.field_15251, 1.6f, 0.5f);
            serverWorld.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_26941, class_3419.field_15251, 1.2f, 0.7f);
        }

        // === SET DIRECT LOCKED HEAD YAW AND PITCH TO PREVENT SPINNING/GLITCHING ===
        if (!isCutsceneActive() && !isDeathCutsceneActive()) {
            // Faces its current target, or the nearest player within 60 blocks when it has none or
            // that target is dead.
            class_1309 lookTarget = this.method_5968();
            if (lookTarget == null || !lookTarget.method_5805()) {
                lookTarget = serverWorld.method_18460(this, 60.0D);
            }
            if (lookTarget != null && lookTarget.method_5805()) {
                double dx = lookTarget.method_23317() - this.method_23317();
                double dz = lookTarget.method_23321() - this.method_23321();
                // Turn toward the target by at most 5 degrees of yaw per tick.
                float targetYaw = (float)(class_3532.method_15349(dz, dx) * (180.0 / Math.PI)) - 90.0F;

                double dy = lookTarget.method_23320() - this.method_23320();
                double hDist = Math.sqrt(dx * dx + dz * dz);
                // Pitch is the negated elevation angle, so a target above the boss's eyes gives a
                // negative pitch.
                float targetPitch = (float)(-(class_3532.method_15349(dy, hDist) * (180.0 / Math.PI)));
                // Clamp pitch to +/- 30 degrees.
                targetPitch = class_3532.method_15363(targetPitch, -30.0F, 30.0F);

                // stepAngle wraps the difference first, so turning from 350° toward 10° moves +5°
                // along the 20° short way rather than the long way round.
                float newYaw = stepAngle(this.method_36454(), targetYaw, 5.0F);
                this.method_36456(newYaw);
                // Body and head yaw get the same stepped value as the entity yaw, so all three
                // turn together.
                this.field_6283 = newYaw;
                this.field_6241 = newYaw;

                // Pitch turns by at most 3.5° per tick, slower than yaw.
                float newPitch = stepAngle(this.method_36455(), targetPitch, 3.5F);
                this.method_36457(newPitch);
            } else {
                // No target — align body and head with the current yaw.
                this.field_6283 = this.method_36454();
                this.field_6241 = this.method_36454();
            }
        }

        // === PHASE 2 CHECK AT 50% HP ===
        if (!phase2Triggered && this.method_6032() <= this.method_6063() * 0.5f) {
            phase2Triggered = true;
            executingHalfHealthMeteor = true;
            phaseTick = 0;
            cleanupPhaseEntities();
        }

        // While the transition runs it owns the tick: no attacks, no stagger, no casting update
        // and no terrain corruption. The bar is still refreshed before returning.
        if (executingHalfHealthMeteor) {
            executeHalfHealthMeteor(serverWorld);
            this.bossBar.method_5408(this.method_6032() / this.method_6063());
            return;
        }

        if (isPhase2()) {
            // Phase 2 active state: passive mana surge aura around the boss torso
            if (ticksSinceSpawn % 8 == 0) {
                serverWorld.method_14199(ExampleMod.MANA_SURGE, method_23317(), method_23318() + 1.5, method_23321(), 1, 0.5, 0.4, 0.5, 0.01);
            }
            // Corrupt the terrain around the boss every 2 ticks
            if (ticksSinceSpawn % 2 == 0) {
                corruptTerrainToEnd(serverWorld);
            }
        }

        // The cast pose is held for the whole attack; mirror the flag into the
        // SPELL_CASTING tracked data when it changes.
        boolean casting =
                executingHalfHealthMeteor
                || (isPhase2() && phase2CooldownTicks == 0 && !isStaggered())
                // Phase 1: holds the pose for the attack's whole duration.
                || (!isPhase2() && ticksSinceSpawn > 140 && phaseTick > 0);
        // Written only when the value differs from the tracked one.
        if (this.field_6011.method_12789(SPELL_CASTING) != casting) {
            this.field_6011.method_12778(SPELL_CASTING, casting);
        }

        // The spark and ground triangle are skipped once method_29504 reports the boss dead.
        if (casting && !this.method_29504()) {
            // field_6283 is the body yaw. At yaw 0 the forward vector is (0, 1) and the offset
            // vector (1, 0), so the spark sits 0.75 along X, 0.65 along Z and 1.85 up from the
            // boss's feet.
            double rad = Math.toRadians(this.field_6283);
            double forwardX = -Math.sin(rad);
            double forwardZ = Math.cos(rad);
            double rightX = Math.cos(rad);
            double rightZ = Math.sin(rad);

            double bx = method_23317() + rightX * 0.75 + forwardX * 0.65;
            double by = method_23318() + 1.85;
            double bz = method_23321() + rightZ * 0.75 + forwardZ * 0.65;

            // The spark and the rotating triangle appear every 8 ticks, and the sound every 20.
            if (ticksSinceSpawn % 8 == 0) {
                serverWorld.method_14199(ExampleMod.MANA_SPARK, bx, by, bz, 1, 0.08, 0.08, 0.08, 0.01);
                // Rotating triangle outline on the ground around the boss
                drawWynnPolygon(serverWorld, method_23317(), method_23318() + 0.12, method_23321(), 2.2, 3, ticksSinceSpawn * 0.08, WYNN_CYAN, 4);
            }
            if (ticksSinceSpawn % 20 == 0) {
                serverWorld.method_43128(null, bx, by, bz, class_3417.field_17481, class_3419.field_15251, 0.8f, 1.4f);
            }
        }

        // === STAGGER (post-combo dizziness window) ===
        if (isStaggered()) {
            // Counts down before the checks below, so a stagger of 70 ends on the 70th staggered
            // tick.
            staggerTicks--;
            // Boss reels in place — no movement, only visual stagger halo
            this.method_18800(0, -0.3, 0);  // pin to the ground
            this.field_6037 = true;
            // Particles above the head every few ticks
            if (staggerTicks % 6 == 0) {
                serverWorld.method_14199(class_2398.field_11205,
                        method_23317(), method_23318() + 3.2, method_23321(), 3, 0.4, 0.2, 0.4, 0.02);
            }
            // Periodic gong to share stagger state with players (every second)
            if (staggerTicks % 20 == 0) {
                serverWorld.method_43128(null, method_23317(), method_23318(), method_23321(),
                        class_3417.field_21076, class_3419.field_15251, 1.4f, 0.6f);
                // Actionbar telegraph so players know the remaining opening
                int secsLeft = (staggerTicks / 20) + 1;
                // secsLeft rounds up: at 60 ticks left it shows 4s, at 20 it shows 2s, and at 0 it
                // shows 1s on the final tick.
                broadcastActionbar(serverWorld, class_2561.method_43470(
                        "§6§l✦ SPIRIT STAGGERED! ✦ §e— §f§lSTRIKE NOW! §7(" + secsLeft + "s)"));
            }
            // For the two attacks that set staggerTicks, the meteor and the combo, the end of the
            // stagger is where finishPhase2Attack runs.
            if (staggerTicks <= 0) {
                serverWorld.method_43128(null, method_23317(), method_23318(), method_23321(),
                        class_3417.field_14671, class_3419.field_15251, 3.5f, 1.1f);
                finishPhase2Attack();
            }
            return;  // skip attack execution while staggered
        }

        if (isPhase2()) {
            // During the cooldown phaseTick stays at the 0 that finishPhase2Attack left, so the
            // next attack starts counting from 1.
            if (phase2CooldownTicks > 0) {
                phase2CooldownTicks--;
                if (phase2CooldownTicks % 8 == 0) {
                    serverWorld.method_14199(ExampleMod.MANA_SURGE, method_23317(), method_23318() + 1.5, method_23321(), 1, 0.4, 0.4, 0.4, 0.01);
                }
                return;
            }

            // phaseTick is incremented before dispatch, so every attack first sees 1, and its
            // tick-5 announcement arrives on the fifth tick after the cooldown.
            phaseTick++;
            // Phase 2 dispatches 8 attacks by index 0–7.
            switch (phase2AttackIndex) {
                case 0:
                    executeHeatseekingMassiveMeteor(serverWorld);
                    // Advance only when not staggered
                    if (phaseTick > 140 && !isStaggered()) finishPhase2Attack();
                    break;
                case 1:
                    executeCataclysmicRupture(serverWorld);
                    // Each limit lies past the attack's last scripted step; the rupture's last
                    // ring fires at tick 46 and the attack ends at 101. The ticks in between run
                    // no steps before the cooldown starts.
                    if (phaseTick > 100) finishPhase2Attack();
                    break;
                case 2:
                    executeAbyssalSingularity(serverWorld);
                    if (phaseTick > 115) finishPhase2Attack();
                    break;
                case 3:
                    executeDragonWrathCombo(serverWorld);
                    if (phaseTick > 165 && !isStaggered()) finishPhase2Attack();
                    break;
                case 4:
                    executeAstralStarfall(serverWorld);
                    if (phaseTick > 95) finishPhase2Attack();
                    break;
                case 5:
                    executePhantomConvergentDash(serverWorld);
                    if (phaseTick > 80) finishPhase2Attack();
                    break;
                case 6:
                    executeVoidflameTempest(serverWorld);
                    if (phaseTick > 90) finishPhase2Attack();
                    break;
                case 7:
                    executeCelestialSatellites(serverWorld);
                    if (phaseTick > 95) finishPhase2Attack();
                    break;
            }
        } else {
            // Each Phase 1 attack gets 240 ticks. On the 241st, phaseTick resets to 0, the index
            // moves on modulo 5 and the helpers are discarded. The new attack then runs with
            // phaseTick 0, which matches none of its steps.
            phaseTick++;
            if (phaseTick > 240) {
                phaseTick = 0;
                attackPhase = (attackPhase + 1) % 5;
                cleanupPhaseEntities();
            }

            switch (attackPhase) {
                case 0: executeGlacialIceSnake(serverWorld); break;
                case 1: executeArcanistChaosRay(serverWorld); break;
                case 2: executeRiftWarpDash(serverWorld); break;
                case 3: executeGravitationalDebrisVortex(serverWorld); break;
                case 4: executeFloatingJudgmentBlades(serverWorld); break;
            }
        }

        // Progress is health over max health; 450 of 900 gives 0.5.
        this.bossBar.method_5408(this.method_6032() / this.method_6063());
    }

    // ─── BROADCAST HELPERS ─────────────────────────────────────────────────
    // Sends an actionbar message to every player within 80 blocks of the boss.
    private void broadcastActionbar(class_3218 world, class_2561 text) {
        // Players within 80 blocks, compared as squared distance against 6400.
        for (class_3222 p : world.method_18456()) {
            if (p.method_5858(this) < 80D * 80D) {
                // true sends the text to the action bar rather than to chat.
                p.method_7353(text, true);
            }
        }
    }

    // ─── ANGULAR HELPERS ───────────────────────────────────────────────────
    /** Step `from` toward `to` by at most `maxStep` degrees, taking the shortest wrap path. */
    private static float stepAngle(float from, float to, float maxStep) {
        // method_15393 wraps the difference into -180..180, so the clamped step always takes the
        // shorter way round. The returned angle itself is not wrapped.
        float diff = class_3532.method_15393(to - from);
        float step = class_3532.method_15363(diff, -maxStep, maxStep);
        return from + step;
    }

    // ─── METEOR VFX HELPER ─────────────────────────────────────────────────
    // Builds a roughly spherical cluster of falling blocks centered at spawnY above
    // the impact center and sends it falling downward.
    private void spawnColossalMeteorCluster(class_3218 world, class_243 center, double spawnY, boolean heatseeking) {
        // The list is cleared before refilling, so it only tracks the blocks of this call.
        activeMeteorBlocks.clear();

        // Premium cosmic blocks for a Reaver-themed impact
        class_2680[] coreBlocks = new class_2680[]{
                net.minecraft.class_2246.field_10174.method_9564(),
                net.minecraft.class_2246.field_37572.method_9564(),
                net.minecraft.class_2246.field_37574.method_9564(),
                net.minecraft.class_2246.field_37573.method_9564(),
                net.minecraft.class_2246.field_10171.method_9564(),
                net.minecraft.class_2246.field_22423.method_9564(),
                net.minecraft.class_2246.field_27159.method_9564(),
                net.minecraft.class_2246.field_10384.method_9564(),
                net.minecraft.class_2246.field_10092.method_9564()
        };

        // A 7×7×7 grid filtered to x² + y² + z² ≤ 14.5, a rough ball of up to 251 blocks. (3, 2,
        // 1) gives 14 and is kept; (3, 2, 2) gives 17 and is skipped.
        for (int x = -3; x <= 3; x++) {
            for (int y = -3; y <= 3; y++) {
                for (int z = -3; z <= 3; z++) {
                    double distSq = x * x + y * y + z * z;
                    if (distSq <= 14.5) { // Wider radius size for monumental meteors
                        class_2338 bpos = class_2338.method_49637(center.field_1352 + x, spawnY + y, center.field_1350 + z);
                        // The block type comes from a fixed hash of the offset, (3x + 7y + 11z)
                        // mod 9, so every cast has the same pattern. abs turns Java's negative
                        // remainders into indices: x = -1, y = z = 0 gives -3, index 3.
                        class_2680 st = coreBlocks[Math.abs((x * 3 + y * 7 + z * 11) % coreBlocks.length)];
                        // Spawning from a block clears its position, so a position at spawnY, 42
                        // or 45 blocks above the target, that holds a block gets no meteor block.
                        if (!world.method_8320(bpos).method_26215()) continue;
                        
                        // The air placed right after the spawn, with update flags 3, leaves the
                        // spawn position empty.
                        class_1540 fb = class_1540.method_40005(world, bpos, st);
                        world.method_8652(bpos, net.minecraft.class_2246.field_10124.method_9564(), 3);
                        
                        fb.field_7193 = false;
                        fb.method_49181();
                        fb.field_7192 = 1;
                        fb.method_5834(true);
                        // The cluster starts falling at 1.6 blocks per tick. The caller's
                        // collision and landing checks take over from here, and its slam discards
                        // whatever is still airborne.
                        fb.method_18800(0, -1.6, 0); // Meteor descent velocity
                        activeMeteorBlocks.add(fb);
                    }
                }
            }
        }
    }

    // CUSTOM PRESERVE ARMOR DAMAGE
    public boolean damagePlayerWithArmorPreservation(class_1657 player, class_1282 source, float amount) {
        // A null or dead player takes no damage and the result is false.
        if (player == null || player.method_29504()) return false;

        class_1799[] armorPieces = new class_1799[4];
        int[] preDamages = new int[4];
        // Slot order is feet, legs, chest, head; the arrays below use the same indices.
        class_1304[] armorSlots = {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169};

        for (int i = 0; i < 4; i++) {
            class_1799 stack = player.method_6118(armorSlots[i]);
            armorPieces[i] = stack;
            // Records each armor piece's damage value before the hit. Empty or non-damageable
            // stacks record 0 and are skipped afterwards.
            preDamages[i] = (!stack.method_7960() && stack.method_7963()) ? stack.method_7919() : 0;
        }

        class_1799 offhand = player.method_6079();
        int preShieldDamage = (!offhand.method_7960() && offhand.method_7963()) ? offhand.method_7919() : 0;

        // The hit goes through the player's own damage handling. Any durability it takes from the
        // recorded stacks is measured against the snapshot below.
        boolean damaged = player.method_5643(source, amount);

        if (damaged) {
            for (int i = 0; i < 4; i++) {
                class_1799 stack = armorPieces[i];
                if (!stack.method_7960() && stack.method_7963()) {
                    int postDamage = stack.method_7919();
                    int lost = postDamage - preDamages[i];
                    // A piece that lost durability is set back to its pre-hit damage plus 1 with
                    // 15% chance, so a hit costs each piece at most one point. Pre 40 and post 47
                    // becomes 40 or 41.
                    if (lost > 0) {
                        int keptLoss = this.field_5974.method_43057() < 0.15f ? 1 : 0;
                        stack.method_7974(preDamages[i] + keptLoss);
                    }
                }
            }

            // Only an off-hand stack matching field_8255 is handled. It keeps 20% of the wear,
            // rounded up: 7 points lost gives ceil(1.4) = 2, so its damage becomes the pre-hit
            // value + 2.
            if (!offhand.method_7960() && offhand.method_7963() && offhand.method_31574(class_1802.field_8255)) {
                int postShield = offhand.method_7919();
                int lost = postShield - preShieldDamage;
                if (lost > 0) {
                    offhand.method_7974(preShieldDamage + (int) Math.ceil(lost * 0.2f));
                }
            }
        }
        return damaged;
    }

    /**
     * Players go through armor preservation; other living targets take a plain method_5643 hit.
     */
    public boolean dealBossDamage(class_1309 target, class_1282 source, float amount) {
        if (target instanceof class_1657) {
            return damagePlayerWithArmorPreservation((class_1657) target, source, amount);
        } else if (target != null) {
            return target.method_5643(source, amount);
        }
        return false;
    }

    public boolean dealTrueDamage(class_1657 player, float hearts) {
        // Null, dead, creative (method_7337) and spectator (method_7325) players are skipped.
        if (player == null || !player.method_5805() || player.method_7337() || player.method_7325()) return false;
        // Hearts are doubled into health points, so the combo's 1.0 heart is 2 points.
        float damagePoints = hearts * 2.0f;
        float initialHealth = player.method_6032();
        player.field_6235 = 0;
        boolean damaged = player.method_5643(this.method_48923().method_48831(), damagePoints);
        if (player.method_5805()) {
            // If the player survived with more than initialHealth minus damagePoints, health is
            // forced down to that value. At 20 health and 2 points it becomes 18, whatever reduced
            // the hit.
            float expectedHealth = initialHealth - damagePoints;
            if (player.method_6032() > expectedHealth) {
                float targetHp = Math.max(0.0f, expectedHealth);
                // When the expected health is 0 or less, a 999-point hit is dealt instead of
                // setting health directly.
                if (targetHp <= 0.0f) {
                    player.method_5643(this.method_48923().method_48831(), 999.0f);
                } else {
                    player.method_6033(targetHp);
                }
            }
        }
        // Returns the result of the first hit, even when health was forced down afterwards.
        return damaged;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        if (target instanceof class_1657) {
            // Melee against players uses the attack damage attribute, 12 by default, and a
            // method_48812 source from this boss, through armor preservation. Other targets use
            // the base melee.
            float amount = (float) this.method_45325(class_5134.field_23721);
            return damagePlayerWithArmorPreservation((class_1657) target, this.method_48923().method_48812(this), amount);
        }
        return super.method_6121(target);
    }

    // AOE Collision Detector for Flying FallingBlocks: each block hits at most one player, then breaks
    private void checkFallingBlockPlayerCollisions(class_3218 world, List<class_1540> blocks) {
        // Indexed loop over a list that the callers prune afterwards; null and dead entries are
        // skipped here.
        for (int i = 0; i < blocks.size(); i++) {
            class_1540 fb = blocks.get(i);
            if (fb == null || !fb.method_5805()) continue;

            // The search box is the block's box grown by 0.6 on every side. Creative and spectator
            // players are filtered out.
            List<class_1657> nearbyPlayers = world.method_8390(class_1657.class, fb.method_5829().method_1014(0.6),
                    p -> !p.method_7337() && !p.method_7325());

            for (class_1657 p : nearbyPlayers) {
                // Only players whose field_6235 is 0 or below are hit. The first one takes 8
                // damage, is pushed 0.8 away plus 0.35 up, and the block is discarded; the break
                // stops it from hitting anyone else.
                if (p.field_6235 <= 0) {
                    dealBossDamage(p, this.method_48923().method_48831(), 8.0f);
                    world.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), class_3417.field_15152.comp_349(), class_3419.field_15248, 1.5f, 1.2f);
                    world.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), class_3417.field_26979, class_3419.field_15248, 2.0f, 0.7f);
                    world.method_14199(ExampleMod.ASTRAL_BLAST, p.method_23317(), p.method_23318() + 1.0, p.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);

                    // The direction runs from the block to the player. If both stand at the same
                    // spot the normalized vector is zero and only the 0.35 lift applies.
                    class_243 push = p.method_19538().method_1020(fb.method_19538()).method_1029().method_1021(0.8);
                    p.method_5762(push.field_1352, 0.35, push.field_1350);
                    p.field_6037 = true;
                    fb.method_31472();
                    break;
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // HALF-HEALTH MASSIVE METEOR + TRANSITION TO PHASE 2
    // - Drops a massive cosmic meteor cluster onto the target location.
    // - Spawns a huge warning ring under the target location.
    // - Transforms into Phase 2 mode with mana boost.
    // -------------------------------------------------------------------------
    private void executeHalfHealthMeteor(class_3218 world) {
        // The transition advances phaseTick itself, because method_5773 returns before its own
        // increment while the transition runs.
        phaseTick++;

        // Step 1: T+0.25s — Warning spell alert
        if (phaseTick == 5) {
            broadcastActionbar(world, class_2561.method_43470(
                    "§4§l✦ MASSIVE METEOR CATACLYSM ✦ §e— §f§lSEEK SHELTER!"));
            class_1657 target = world.method_18460(this, 50.0);
            // Targets the nearest player within 50 blocks, or else a point 12 blocks along the
            // boss's look vector. The position is captured once at tick 5, so the ring and the
            // meteor stay where the player stood then.
            cachedTargetPos = (target != null) ? target.method_19538() : method_19538().method_1019(method_5720().method_1021(12.0));

            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_38075, class_3419.field_15251, 5.0f, 0.5f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, class_3417.field_14703, class_3419.field_15251, 4.0f, 1.0f);
        }

        // Step 2: growing warning ring drawn on the ground
        if (phaseTick >= 5 && phaseTick < 55 && cachedTargetPos != null) {
            // The ring grows over ticks 5..54 with radius 1 + (phaseTick - 5)/50 × 7.5. Tick 30
            // gives 4.75 and tick 54 about 8.35.
            double progress = (double)(phaseTick - 5) / 50.0;
            double radius = 1.0 + progress * 7.5;
            spawnTelegraphRing(world, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, radius, 24);
            world.method_14199(ExampleMod.METEOR_SIGIL, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 0.15, cachedTargetPos.field_1350, 1, 0, 0, 0, 0);
            
            world.method_14199(class_2398.field_11207, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 0.15, cachedTargetPos.field_1350, 1, radius * 0.35, 0, radius * 0.35, 0.01);
            
            if (phaseTick % 10 == 0) {
                // The pitch rises with progress, from 0.8 at the start toward 1.6.
                world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, class_3417.field_23116, class_3419.field_15251, 2.5f, 0.8f + (float)progress * 0.8f);
            }
        }

        // Step 3: T+1.25s — Warning sounds high up in the atmosphere
        if (phaseTick == 25 && cachedTargetPos != null) {
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 40.0, cachedTargetPos.field_1350, class_3417.field_14865, class_3419.field_15251, 5.0f, 0.4f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, class_3417.field_14669, class_3419.field_15251, 4.0f, 0.5f);
        }

        // Step 4: T+1.75s — Spawn the meteor cluster and start the freefall
        if (phaseTick == 35 && cachedTargetPos != null) {
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 40.0, cachedTargetPos.field_1350, class_3417.field_15231, class_3419.field_15251, 5.0f, 0.3f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 40.0, cachedTargetPos.field_1350, class_3417.field_14702, class_3419.field_15251, 5.0f, 0.3f);
            // The cluster spawns 42 blocks above the target's height, 20 ticks before the slam at
            // tick 55.
            spawnColossalMeteorCluster(world, cachedTargetPos, cachedTargetPos.field_1351 + 42.0, false);
        }

        // Step 5: Collisions, removal of landed blocks, and drop particles
        if (phaseTick > 35 && phaseTick < 55 && cachedTargetPos != null) {
            // Collisions run first, so a block discarded by a hit is dropped from the list by the
            // pruning loop below.
            checkFallingBlockPlayerCollisions(world, activeMeteorBlocks);

            Iterator<class_1540> it = activeMeteorBlocks.iterator();
            while (it.hasNext()) {
                class_1540 fb = it.next();
                if (fb == null || !fb.method_5805()) {
                    it.remove();
                    continue;
                }
                // method_24828 marks a block on the ground and field_5992 one blocked sideways.
                // Either way the block is discarded and removed from tracking.
                if (fb.method_24828() || fb.field_5992) {
                    fb.method_31472();
                    it.remove();
                }
            }

            // Draw HUGE rotating cosmic diamonds and spawn trails on the falling meteors
            if (phaseTick % 2 == 0 && !activeMeteorBlocks.isEmpty()) {
                // Draw diamond sigil for the lead block
                class_1540 lead = activeMeteorBlocks.get(0);
                if (lead.method_5805()) {
                    drawWynn3DOctahedron(world, lead.method_19538(), 2.2, phaseTick * 0.25, WYNN_GOLD);
                }
                
                // Every sixth block gets an ember, 42 embers for a full 251-block cluster.
                for (int i = 0; i < activeMeteorBlocks.size(); i += 6) {
                    class_1540 fb = activeMeteorBlocks.get(i);
                    if (fb.method_5805()) {
                        world.method_14199(ExampleMod.COSMIC_EMBER, fb.method_23317(), fb.method_23318(), fb.method_23321(), 1, 0.2, 0.2, 0.2, 0.01);
                    }
                }
            }

            if (phaseTick % 4 == 0) {
                world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 20.0, cachedTargetPos.field_1350, class_3417.field_14572, class_3419.field_15251, 3.5f, 0.5f);
                world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 20.0, cachedTargetPos.field_1350, class_3417.field_14702, class_3419.field_15251, 3.0f, 0.4f);
            }
        }

        // Step 6: The Big Epic Slam!!! Cinematic Transition to Phase 2!
        if (phaseTick == 55 && cachedTargetPos != null) {
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, class_3417.field_15152.comp_349(), class_3419.field_15251, 5.0f, 0.4f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, class_3417.field_26979, class_3419.field_15251, 5.0f, 0.5f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, class_3417.field_38830, class_3419.field_15251, 4.5f, 0.6f);

            // Cinematic Wynn Octagram rune burst on impact
            drawWynnOctagram(world, cachedTargetPos.method_1031(0, 0.25, 0), 8.5, 0.0, WYNN_GOLD, WYNN_CRIMSON);
            drawWynnHexagram(world, cachedTargetPos.method_1031(0, 0.35, 0), 5.0, Math.PI / 6.0, WYNN_WHITE, WYNN_MAGENTA);

            world.method_14199(ExampleMod.ASTRAL_BLAST, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 0.5, cachedTargetPos.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
            
            // Throw ground blocks outward around the impact
            int impactBlocks = 36;
            // 36 blocks at 10° steps, with distances cycling 2.5, 4.7, 6.9 and 9.1 by i mod 4, so
            // the debris forms four staggered rings.
            for (int i = 0; i < impactBlocks; i++) {
                double angle = i * Math.PI * 2.0 / impactBlocks;
                double dist = 2.5 + (i % 4) * 2.2;
                double ex = cachedTargetPos.field_1352 + Math.cos(angle) * dist;
                double ez = cachedTargetPos.field_1350 + Math.sin(angle) * dist;
                spawnShockwaveBlock(world, ex, ez, 0.95 + this.field_5974.method_43058() * 0.40, 0.45);
            }

            // Hits every player in a box ±18 horizontally and from 4 below to 12 above the target:
            // 14 damage and a push of 2.2 away plus 1.4 up.
            List<class_1657> victims = world.method_8390(class_1657.class, new class_238(cachedTargetPos.field_1352 - 18, cachedTargetPos.field_1351 - 4, cachedTargetPos.field_1350 - 18, cachedTargetPos.field_1352 + 18, cachedTargetPos.field_1351 + 12, cachedTargetPos.field_1350 + 18), p -> true);
            for (class_1657 p : victims) {
                dealBossDamage(p, this.method_48923().method_48812(this), 14.0f);
                class_243 blast = p.method_19538().method_1020(cachedTargetPos).method_1029().method_1021(2.2);
                p.method_5762(blast.field_1352, 1.4, blast.field_1350);
                p.field_6037 = true;
            }

            // Meteor blocks still alive at the slam are discarded here, so none outlives the
            // transition.
            for (class_1540 fb : activeMeteorBlocks) {
                if (fb.method_5805()) fb.method_31472();
            }
            activeMeteorBlocks.clear();
            
            // Enable Phase 2 and buff nearby players
            this.field_6011.method_12778(PHASE_2_ACTIVE, true);
            // Players within 400 blocks get two effects at amplifier 1, for 200 and 140 ticks.
            for (class_3222 player : world.method_18456()) {
                if (player.method_5858(this) < 160000.0D) {
                    player.method_6092(new class_1293(class_1294.field_5907, 200, 1, false, false));
                    player.method_6092(new class_1293(class_1294.field_5924, 140, 1, false, false));
                }
            }
            // An absolute time of 14000. Like the forced dawn, it is undone from preFightTimeOfDay
            // when the fight ends.
            world.method_29199(14000L); // Set night
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_23118, class_3419.field_15251, 5.0f, 0.6f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14703, class_3419.field_15251, 4.0f, 0.5f);

            for (class_3222 player : world.method_18456()) {
                if (player.method_5858(this) < 160000.0D) {
                    player.field_13987.method_14364(new class_5905(10, 80, 20));
                    player.field_13987.method_14364(new class_5904(class_2561.method_43470("§9§l✦ MANA CONVERGENCE ✦")));
                    player.field_13987.method_14364(new class_5903(class_2561.method_43470("§b§oThe spirit absorbs the surrounding mana...")));
                }
            }

            // Initial cosmic spin burst of Wynn Crystals above the boss
            drawWynn3DOctahedron(world, method_19538().method_1031(0, 1.8, 0), 2.5, 0.0, WYNN_CYAN);
        }

        // Step 7: Levitation while the boss charges for Phase 2
        if (phaseTick > 55 && phaseTick < 195) {
            // Force boss to hover high in the sky!
            this.method_18800(0, 0.02, 0);
            this.field_6037 = true;

            if (phaseTick % 4 == 0) {
                // Wynn Glyph sparks swirling around the boss
                drawWynn3DOctahedron(world, method_19538().method_1031(0, 1.8, 0), 2.0, phaseTick * 0.08, WYNN_CYAN);
                drawWynnHexagram(world, method_19538().method_1031(0, 0.15, 0), 4.2, -phaseTick * 0.05, WYNN_CYAN, WYNN_VIOLET);
            }

            if (phaseTick % 20 == 0) {
                world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15045, class_3419.field_15251, 3.0f, 1.2f);
                world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_23115, class_3419.field_15251, 2.5f, 0.8f);
                // Rounds up the ticks left until 195. At tick 60 it shows 135/20 + 1 = 7s.
                int secondsLeft = (195 - phaseTick) / 20 + 1;
                broadcastActionbar(world, class_2561.method_43470(
                        "§e§l⚠ PREPARE FOR PHASE 2 ⚠ §7— §aHeal & regroup! §7[" + secondsLeft + "s]"));
            }
        }

        // Step 8: End Levitation
        if (phaseTick >= 195) {
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14671, class_3419.field_15251, 5.0f, 0.6f);
            drawWynnOctagram(world, method_19538().method_1031(0, 1.0, 0), 5.5, 0.0, WYNN_CYAN, WYNN_GOLD);
            
            // Ends the transition. A 40-tick cooldown follows before the first Phase 2 attack,
            // which runs with phase2AttackIndex still 0.
            executingHalfHealthMeteor = false;
            phaseTick = 0;
            phase2CooldownTicks = 40;
            broadcastActionbar(world, class_2561.method_43470(
                    "§c§l✦ THE VENGEFUL SPIRIT AWAKENS ✦"));
        }
    }

    // -------------------------------------------------------------------------
    // ✦ PHASE 2 ATTACKS
    // -------------------------------------------------------------------------

    // PHASE 2: HEATSEEKING MASSIVE METEOR
    // A meteor cluster that steers toward the nearest player while falling, followed by a stagger window.
    private void executeHeatseekingMassiveMeteor(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world,
                    class_2561.method_43470("§6§l✦ HEATSEEKING METEOR ✦ §e— §f§lEVADE & SEEK COVER!"));
            
            // Find target player
            class_1657 target = world.method_18460(this, 64.0);
            // Falls back to 12 blocks along the look vector when no player is within 64 blocks.
            cachedTargetPos = (target != null) ? target.method_19538() : method_19538().method_1019(method_5720().method_1021(12.0));

            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14792, class_3419.field_15251, 4.0f, 0.6f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14716, class_3419.field_15251, 3.5f, 0.5f);
        }

        // Telegraph ring under the target location
        if (phaseTick >= 5 && phaseTick < 70) {
            // Keep following the player's position until tick 70
            class_1657 target = world.method_18460(this, 64.0);
            // The aim follows the nearest player every tick until tick 70. If nobody is in range,
            // the last known position stays.
            if (target != null) {
                cachedTargetPos = target.method_19538();
            }
            if (cachedTargetPos != null) {
                // Radius 2 + (phaseTick - 5)/65 × 7.5. Tick 38 gives about 5.8, past the 5.5 at
                // which spawnTelegraphRing switches to the violet hexagram.
                double progress = (double)(phaseTick - 5) / 65.0;
                double radius = 2.0 + progress * 7.5;
                spawnTelegraphRing(world, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, radius, 24);
                if (phaseTick % 4 == 0) {
                    world.method_14199(ExampleMod.METEOR_SIGIL, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 0.15, cachedTargetPos.field_1350, 1, 0, 0, 0, 0);
                }
                if (phaseTick % 12 == 0) {
                    world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, class_3417.field_14622.comp_349(), class_3419.field_15251, 1.8f, 0.6f + (float)progress * 1.0f);
                }
            }
        }

        // Warning sounds high above the target
        if (phaseTick == 25 && cachedTargetPos != null) {
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 45.0, cachedTargetPos.field_1350, class_3417.field_14865, class_3419.field_15251, 5.0f, 0.4f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 45.0, cachedTargetPos.field_1350, class_3417.field_14671, class_3419.field_15251, 4.5f, 0.5f);
        }

        if (phaseTick == 30 && cachedTargetPos != null) {
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 45.0, cachedTargetPos.field_1350, class_3417.field_15231, class_3419.field_15251, 5.0f, 0.3f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 45.0, cachedTargetPos.field_1350, class_3417.field_14702, class_3419.field_15251, 5.0f, 0.3f);
            // The cluster spawns 45 blocks above the followed position at tick 30. From here on
            // the blocks are steered instead of left to fall.
            spawnColossalMeteorCluster(world, cachedTargetPos, cachedTargetPos.field_1351 + 45.0, true);
        }

        // Custom movement / heat-seeking control over FallingBlocks
        if (phaseTick > 30 && phaseTick < 70) {
            checkFallingBlockPlayerCollisions(world, activeMeteorBlocks);

            Iterator<class_1540> it = activeMeteorBlocks.iterator();
            while (it.hasNext()) {
                class_1540 fb = it.next();
                if (fb == null || !fb.method_5805()) {
                    it.remove();
                    continue;
                }
                if (fb.method_24828() || fb.field_5992) {
                    fb.method_31472();
                    it.remove();
                }
            }

            class_1657 currentTarget = world.method_18460(this, 64.0);
            // Aim point: the nearest player's position raised 0.5, else the cached position, else
            // the boss itself.
            class_243 targetDest = (currentTarget != null) ? currentTarget.method_19538().method_1031(0, 0.5, 0) : cachedTargetPos != null ? cachedTargetPos : method_19538();

            // Draw Diamond core markers on the falling meteor
            if (phaseTick % 2 == 0 && !activeMeteorBlocks.isEmpty()) {
                class_1540 lead = activeMeteorBlocks.get(0);
                if (lead.method_5805()) {
                    drawWynn3DOctahedron(world, lead.method_19538(), 2.4, phaseTick * 0.25, WYNN_CRIMSON);
                }
                for (int i = 0; i < activeMeteorBlocks.size(); i += 6) {
                    class_1540 fb = activeMeteorBlocks.get(i);
                    if (fb.method_5805()) {
                        world.method_14199(ExampleMod.COSMIC_EMBER, fb.method_23317(), fb.method_23318(), fb.method_23321(), 1, 0.2, 0.2, 0.2, 0.01);
                    }
                }
            }

            // Cosmic groaning
            if (phaseTick % 4 == 0 && cachedTargetPos != null) {
                world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 20.0, cachedTargetPos.field_1350, class_3417.field_14572, class_3419.field_15251, 3.5f, 0.5f);
                world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 20.0, cachedTargetPos.field_1350, class_3417.field_14702, class_3419.field_15251, 3.0f, 0.4f);
            }

            // Steer the falling blocks toward the target
            for (class_1540 fb : activeMeteorBlocks) {
                if (fb.method_5805()) {
                    fb.field_7192 = 1;
                    class_243 curVel = fb.method_18798();
                    // Direction to target!
                    class_243 toTarget = targetDest.method_1020(fb.method_19538());
                    // Blocks within 0.001 of the aim point keep their current velocity, so a
                    // near-zero vector is never normalized.
                    double dist = toTarget.method_1033();
                    if (dist > 0.001) {
                        // Blend the current velocity with a 1.85-speed vector toward the target
                        class_243 targetDir = toTarget.method_1029().method_1021(1.85);
                        // Each tick the velocity becomes 82% of itself plus 18% of a 1.85-speed
                        // vector toward the target. Starting from (0, -1.6, 0) with the target
                        // straight below gives -1.312 - 0.333 = -1.645, approaching -1.85.
                        class_243 guidedVel = curVel.method_1021(0.82).method_1019(targetDir.method_1021(0.18));
                        fb.method_18799(guidedVel);
                        fb.field_6037 = true;
                    }
                }
            }
        }

        // Big impact slam!
        if (phaseTick == 70) {
            // The slam lands at the last followed position, or at the boss when none was ever set.
            class_243 impactCenter = (cachedTargetPos != null) ? cachedTargetPos : method_19538();
            world.method_43128(null, impactCenter.field_1352, impactCenter.field_1351, impactCenter.field_1350, class_3417.field_15152.comp_349(), class_3419.field_15251, 5.0f, 0.4f);
            world.method_43128(null, impactCenter.field_1352, impactCenter.field_1351, impactCenter.field_1350, class_3417.field_26979, class_3419.field_15251, 5.0f, 0.5f);
            world.method_43128(null, impactCenter.field_1352, impactCenter.field_1351, impactCenter.field_1350, class_3417.field_38830, class_3419.field_15251, 5.0f, 0.5f);

            // Blueprint rune drawn at the impact point
            drawWynnOctagram(world, impactCenter.method_1031(0, 0.25, 0), 9.0, 0.0, WYNN_CRIMSON, WYNN_GOLD);
            drawWynnHexagram(world, impactCenter.method_1031(0, 0.35, 0), 5.2, Math.PI / 6.0, WYNN_WHITE, WYNN_GOLD);
            world.method_14199(ExampleMod.ASTRAL_BLAST, impactCenter.field_1352, impactCenter.field_1351 + 0.5, impactCenter.field_1350, 1, 0.0, 0.0, 0.0, 0.0);

            for (class_1540 fb : activeMeteorBlocks) {
                if (fb.method_5805()) fb.method_31472();
            }
            activeMeteorBlocks.clear();

            int impactBlocks = 36;
            for (int i = 0; i < impactBlocks; i++) {
                double angle = i * Math.PI * 2.0 / impactBlocks;
                double dist = 2.5 + (i % 4) * 2.2;
                double ex = impactCenter.field_1352 + Math.cos(angle) * dist;
                double ez = impactCenter.field_1350 + Math.sin(angle) * dist;
                spawnShockwaveBlock(world, ex, ez, 0.95 + this.field_5974.method_43058() * 0.40, 0.45);
            }

            // Huge slam damages
            List<class_1657> victims = world.method_8390(class_1657.class,
                    new class_238(impactCenter.field_1352 - 18, impactCenter.field_1351 - 4, impactCenter.field_1350 - 18,
                            impactCenter.field_1352 + 18, impactCenter.field_1351 + 12, impactCenter.field_1350 + 18),
                    p -> true);
            for (class_1657 p : victims) {
                dealBossDamage(p, this.method_48923().method_48812(this), 14.0f);
                class_243 blast = p.method_19538().method_1020(impactCenter).method_1029().method_1021(2.4);
                p.method_5762(blast.field_1352, 1.5, blast.field_1350);
                p.field_6037 = true;
            }

            // Stagger for 70 ticks after the slam
            staggerTicks = 70;
            // Presses the boss down as the stagger starts; the stagger branch keeps doing so every
            // tick.
            this.method_18800(0, -0.3, 0);
            this.field_6037 = true;
        }
    }

    // PHASE 2: CATACLYSMIC RUPTURE
    // Three shockwave rings expanding from the boss position. Must jump in timing!
    private void executeCataclysmicRupture(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world,
                    class_2561.method_43470("§e§l✦ CATACLYSMIC RUPTURE ✦ §e— §f§lJUMP OVER SHOCKWAVES!"));
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_38831, class_3419.field_15251, 4.0f, 0.7f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_23116, class_3419.field_15251, 3.5f, 0.6f);
        }

        // Ring wave 1: telegraphed for 15 ticks at radius 4.0
        if (phaseTick >= 5 && phaseTick < 20) {
            // Each ring is telegraphed at the radius where its shockwave blocks will rise, 4.0,
            // 8.5 and 14.0.
            spawnTelegraphRing(world, method_23317(), method_23318(), method_23321(), 4.0, 20);
        }
        if (phaseTick == 20) {
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15152.comp_349(), class_3419.field_15251, 3.5f, 0.6f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_43154, class_3419.field_15251, 3.0f, 0.8f);
            // Wynn hexagram frame drawn on explosion
            drawWynnHexagram(world, method_19538().method_1031(0, 0.2, 0), 4.0, 0.0, WYNN_GOLD, WYNN_CRIMSON);
            
            int count = 16;
            double radius = 4.0;
            for (int i = 0; i < count; i++) {
                double angle = i * Math.PI * 2.0 / count;
                double rx = method_23317() + Math.cos(angle) * radius;
                double rz = method_23321() + Math.sin(angle) * radius;
                // The first ring throws blocks upward at 0.85–1.10 and outward at 0.35. The later
                // rings throw harder, up to 1.10–1.45 and 0.55.
                spawnShockwaveBlock(world, rx, rz, 0.85 + this.field_5974.method_43058() * 0.25, 0.35);
            }
            // The three waves hit bands from the boss: 0–5.5, 5.5–10.5 and 10.5–16.5. The bands
            // touch, so a player exactly 5.5 away qualifies for both the first and the second.
            checkRuptureHit(world, 0.0, 5.5);
        }

        // Ring wave 2: telegraphed for 12 ticks, hits out to radius 10.5
        if (phaseTick >= 20 && phaseTick < 32) {
            spawnTelegraphRing(world, method_23317(), method_23318(), method_23321(), 8.5, 30);
        }
        if (phaseTick == 32) {
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15152.comp_349(), class_3419.field_15251, 4.0f, 0.5f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_19167, class_3419.field_15251, 3.5f, 0.6f);
            drawWynnOctagram(world, method_19538().method_1031(0, 0.2, 0), 8.5, Math.PI / 8.0, WYNN_GOLD, WYNN_CRIMSON);

            int count = 24;
            double radius = 8.5;
            for (int i = 0; i < count; i++) {
                double angle = i * Math.PI * 2.0 / count;
                double rx = method_23317() + Math.cos(angle) * radius;
                double rz = method_23321() + Math.sin(angle) * radius;
                spawnShockwaveBlock(world, rx, rz, 0.95 + this.field_5974.method_43058() * 0.30, 0.45);
            }
            checkRuptureHit(world, 5.5, 10.5);
        }

        // Ring wave 3: telegraphed for 14 ticks, hits out to radius 16.5
        if (phaseTick >= 32 && phaseTick < 46) {
            spawnTelegraphRing(world, method_23317(), method_23318(), method_23321(), 14.0, 40);
        }
        if (phaseTick == 46) {
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_38830, class_3419.field_15251, 4.5f, 0.5f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14865, class_3419.field_15251, 4.0f, 0.4f);
            drawWynnOctagram(world, method_19538().method_1031(0, 0.2, 0), 14.0, 0.0, WYNN_CRIMSON, WYNN_GOLD);

            int count = 36;
            double radius = 14.0;
            for (int i = 0; i < count; i++) {
                double angle = i * Math.PI * 2.0 / count;
                double rx = method_23317() + Math.cos(angle) * radius;
                double rz = method_23321() + Math.sin(angle) * radius;
                spawnShockwaveBlock(world, rx, rz, 1.10 + this.field_5974.method_43058() * 0.35, 0.55);
            }
            checkRuptureHit(world, 10.5, 16.5);
        }
    }

    // Hit check helper for rupture rings
    private void checkRuptureHit(class_3218 world, double minRadius, double maxRadius) {
        // Candidates come from the boss's box grown by maxRadius + 2, and the exact band test
        // follows.
        List<class_1657> players = world.method_8390(class_1657.class, this.method_5829().method_1014(maxRadius + 2.0), p -> true);
        for (class_1657 p : players) {
            // The player's own height is used for the y coordinate, so the distance is purely
            // horizontal. A player 6 blocks away at any height measures 6.
            double dist = Math.sqrt(p.method_5649(this.method_23317(), p.method_23318(), this.method_23321()));
            if (dist >= minRadius && dist <= maxRadius) {
                // Must be on ground or just below to get hit
                if (p.method_24828() || p.method_23318() <= this.method_23318() + 0.6) {
                    dealBossDamage(p, this.method_48923().method_48812(this), 8.0f);
                    class_243 push = p.method_19538().method_1023(this.method_23317(), this.method_23318(), this.method_23321())
                            .method_1029().method_1021(1.5);
                    p.method_5762(push.field_1352, 1.1, push.field_1350);
                    p.field_6037 = true;
                    world.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), class_3417.field_15115, class_3419.field_15248, 1.0f, 0.8f);
                }
            }
        }
    }

    // PHASE 2: ABYSSAL SINGULARITY (orbiting debris at the player's location that pulls players in, then explodes)
    private void executeAbyssalSingularity(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world,
                    class_2561.method_43470("§5§l✦ ABYSSAL SINGULARITY ✦ §e— §f§lFIGHT THE GRAVITY PULL!"));
            class_1657 target = world.method_18460(this, 50.0);
            // Falls back to 8 blocks along the look vector when no player is within 50.
            cachedTargetPos = (target != null) ? target.method_19538() : method_19538().method_1019(method_5720().method_1021(8.0));

            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, class_3417.field_23116, class_3419.field_15251, 4.0f, 0.5f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, class_3417.field_15203, class_3419.field_15251, 3.0f, 0.7f);
        }

        // Spawn 12 void blocks laid out in a ring, suspended in the air above players
        if (phaseTick == 10 && cachedTargetPos != null) {
            singularityBlocks.clear();
            class_2680[] debris = new class_2680[]{
                    net.minecraft.class_2246.field_22423.method_9564(),
                    net.minecraft.class_2246.field_10286.method_9564(),
                    net.minecraft.class_2246.field_10092.method_9564(),
                    net.minecraft.class_2246.field_37572.method_9564()
            };
            // 12 blocks at 30° steps on a 3.5 circle, 2.5 above the target. Occupied spots are
            // skipped, so fewer may spawn.
            for (int i = 0; i < 12; i++) {
                double angle = i * Math.PI * 2.0 / 12.0;
                double sx = cachedTargetPos.field_1352 + Math.cos(angle) * 3.5;
                double sz = cachedTargetPos.field_1350 + Math.sin(angle) * 3.5;
                double sy = cachedTargetPos.field_1351 + 2.5;

                class_2338 bp = class_2338.method_49637(sx, sy, sz);
                // Spawning from a block clears its position, so an occupied one is skipped.
                if (!world.method_8320(bp).method_26215()) continue;
                // The four debris states cycle by i mod 4.
                class_1540 fb = class_1540.method_40005(world, bp, debris[i % debris.length]);
                world.method_8652(bp, net.minecraft.class_2246.field_10124.method_9564(), 3);
                fb.field_7193 = false;
                fb.method_49181();
                fb.field_7192 = 1;
                fb.method_5834(true);
                singularityBlocks.add(fb);
            }
        }

        // Custom vortex spinning AI for singularity blocks
        if (phaseTick >= 10 && phaseTick < 65 && cachedTargetPos != null) {
            spawnTelegraphRing(world, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, 8.0, 28);

            // Each live block chases an orbit slot: angle spinAngle plus i × 30°, radius 3.2 ± 0.5
            // and height 2.2 ± 0.6 above the target, all varying per block with time.
            double spinAngle = phaseTick * 0.18;
            for (int i = 0; i < singularityBlocks.size(); i++) {
                class_1540 fb = singularityBlocks.get(i);
                if (fb.method_5805()) {
                    fb.field_7192 = 1;
                    // Orbit around singularity core position
                    double curAngle = spinAngle + (i * Math.PI * 2.0 / 12.0);
                    double radius = 3.2 + Math.sin(phaseTick * 0.20 + i) * 0.5;
                    double targetX = cachedTargetPos.field_1352 + Math.cos(curAngle) * radius;
                    double targetZ = cachedTargetPos.field_1350 + Math.sin(curAngle) * radius;
                    double targetY = cachedTargetPos.field_1351 + 2.2 + Math.sin(phaseTick * 0.15 + i) * 0.6;

                    // The velocity is set to 45% of the gap to the slot each tick; a 2-block gap
                    // gives 0.9 per tick.
                    class_243 vel = new class_243(targetX - fb.method_23317(), targetY - fb.method_23318(), targetZ - fb.method_23321()).method_1021(0.45);
                    fb.method_18799(vel);
                    fb.field_6037 = true;
                }
            }

            // Gravity pulling effect for players
            List<class_1657> players = world.method_8390(class_1657.class,
                    new class_238(cachedTargetPos.field_1352 - 18, cachedTargetPos.field_1351 - 6, cachedTargetPos.field_1350 - 18,
                            cachedTargetPos.field_1352 + 18, cachedTargetPos.field_1351 + 12, cachedTargetPos.field_1350 + 18),
                    p -> true);
            for (class_1657 p : players) {
                // Pulls toward a point 1 above the target with strength 0.38, the vertical part
                // scaled by a further 0.4. It is added every tick for ticks 10..64, 55 ticks in
                // all.
                class_243 pull = cachedTargetPos.method_1031(0, 1.0, 0).method_1020(p.method_19538()).method_1029().method_1021(0.38);
                p.method_5762(pull.field_1352, pull.field_1351 * 0.4, pull.field_1350);
                p.field_6037 = true;
            }

            if (phaseTick % 3 == 0) {
                drawWynn3DOctahedron(world, cachedTargetPos.method_1031(0, 2.2, 0), 1.6, phaseTick * 0.15, WYNN_VIOLET);
                world.method_14199(ExampleMod.VORTEX_SWIRL, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 2.2, cachedTargetPos.field_1350, 1, 0.2, 0.2, 0.2, 0.02);
            }
            if (phaseTick % 10 == 0) {
                world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 2.2, cachedTargetPos.field_1350, class_3417.field_14802, class_3419.field_15251, 2.0f, 1.2f);
            }
        }

        // BOOM!!!! SINGULARITY EXPLOSION DETONATION!
        if (phaseTick == 65 && cachedTargetPos != null) {
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, class_3417.field_38830, class_3419.field_15251, 4.5f, 0.6f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, class_3417.field_23117.comp_349(), class_3419.field_15251, 4.0f, 0.5f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, class_3417.field_15152.comp_349(), class_3419.field_15251, 4.0f, 0.5f);

            drawWynn3DOctahedron(world, cachedTargetPos.method_1031(0, 2.2, 0), 4.0, 0.0, WYNN_WHITE);
            drawWynnOctagram(world, cachedTargetPos.method_1031(0, 0.4, 0), 7.5, 0.0, WYNN_MAGENTA, WYNN_CYAN);
            world.method_14199(ExampleMod.ASTRAL_BLAST, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 2.0, cachedTargetPos.field_1350, 1, 0.0, 0.0, 0.0, 0.0);

            for (class_1540 fb : singularityBlocks) {
                if (fb.method_5805()) {
                    // At detonation each block is flung 1.4 outward from the core plus 0.8 up,
                    // then the list is cleared, leaving the blocks to fly on their own.
                    class_243 out = fb.method_19538().method_1020(cachedTargetPos.method_1031(0, 2.2, 0)).method_1029().method_1021(1.4);
                    fb.method_18800(out.field_1352, 0.8, out.field_1350);
                    fb.field_6037 = true;
                }
            }
            singularityBlocks.clear();

            // The blast box is ±8 horizontally, from 4 below to 8 above: 12 damage and a 2.5 push
            // outward plus 1.2 up.
            List<class_1657> victims = world.method_8390(class_1657.class,
                    new class_238(cachedTargetPos.field_1352 - 8, cachedTargetPos.field_1351 - 4, cachedTargetPos.field_1350 - 8,
                            cachedTargetPos.field_1352 + 8, cachedTargetPos.field_1351 + 8, cachedTargetPos.field_1350 + 8),
                    p -> true);
            for (class_1657 p : victims) {
                dealBossDamage(p, this.method_48923().method_48812(this), 12.0f);
                class_243 blast = p.method_19538().method_1020(cachedTargetPos).method_1029().method_1021(2.5);
                p.method_5762(blast.field_1352, 1.2, blast.field_1350);
                p.field_6037 = true;
            }
        }
    }

    // PHASE 2: DRAGON WRATH COMBO (4 hits: blink strike, skyward eruption, aerial cleave, meteor crush)
    // SKYWARD ERUPTION - Floor section erupts launching the player into the air.
    private void executeDragonWrathCombo(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world,
                    class_2561.method_43470("§c§l✦ RIFT-REAVER'S WRATH ✦ §e— §f§l4-HIT DRAGON COMBO!"));
            class_1657 target = world.method_18460(this, 40.0);
            // The position at tick 5 feeds the eruption telegraph for ticks 18..27. Without a
            // target it is the boss's own spot.
            this.cachedTargetPos = (target != null) ? target.method_19538() : method_19538();

            // Vertical square casting frame in front of the boss
            drawWynnVerticalPolygon(world, method_19538().method_1031(0, 1.2, 0), method_5720(), 1.6, 4, Math.PI / 4.0, WYNN_VIOLET);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14879, class_3419.field_15251, 4.0f, 0.8f);

            // HIT 1: blink behind the target
            if (target != null) {
                // The blink point is 2.2 blocks behind the target's horizontal look direction. A
                // target looking straight up or down (horizontal length ≤ 0.01) gets a point 2.2
                // along +Z instead.
                class_243 look = target.method_5720();
                double hLen = Math.sqrt(look.field_1352 * look.field_1352 + look.field_1350 * look.field_1350);
                double behindX = (hLen > 0.01) ? (-look.field_1352 / hLen) * 2.2 : 0.0;
                double behindZ = (hLen > 0.01) ? (-look.field_1350 / hLen) * 2.2 : 2.2;

                float targetYaw = target.method_36454();
                // Teleports with the target's yaw and pitch 0, then sets both the current and the
                // previous yaw fields, so the boss appears already facing the way the target
                // faces.
                method_48105(world, target.method_23317() + behindX, target.method_23318(), target.method_23321() + behindZ, Set.of(), targetYaw, 0);
                method_36456(targetYaw);
                this.field_6241 = targetYaw;
                this.field_6259 = targetYaw;
                this.field_6283 = targetYaw;
                this.field_6220 = targetYaw;
                method_36457(0.0f);
                method_18800(0, 0, 0);
                this.field_6037 = true;
            }
        }

        // HIT 1: STRIKE
        if (phaseTick == 15) {
            broadcastActionbar(world, class_2561.method_43470("§c§l[1/4] SHADOW BLINK STRIKE!"));
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14706, class_3419.field_15251, 3.5f, 0.7f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15016, class_3419.field_15251, 3.5f, 0.8f);
            
            // Crescent sword slash in crimson and white
            drawWynnSlashArc(world, method_19538().method_1031(0, 1.2, 0), method_5720(), 3.6, 0.15, WYNN_CRIMSON, WYNN_WHITE);
            
            // Push away targets with radius 4.5
            List<class_1657> sweepVictims = world.method_8390(class_1657.class, this.method_5829().method_1014(4.5), p -> true);
            for (class_1657 p : sweepVictims) {
                dealTrueDamage(p, 1.0f); // 1 heart = 2 health
                // A 40-tick effect at amplifier 0, without particles.
                p.method_6092(new class_1293(class_1294.field_5909, 40, 0, false, false));
                class_243 shove = p.method_19538().method_1020(method_19538()).method_1029().method_1021(1.2);
                p.method_5762(shove.field_1352, 0.25, shove.field_1350);
                p.field_6037 = true;
            }
        }

        // HIT 2: SKYWARD ERUPTION SECTION LAUNCH
        if (phaseTick >= 18 && phaseTick < 28 && cachedTargetPos != null) {
            // Warns at the position cached at tick 5 for ticks 18..27.
            spawnTelegraphRing(world, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, 3.2, 18);
        }
        if (phaseTick == 28) {
            broadcastActionbar(world, class_2561.method_43470("§6§l[2/4] SKYWARD ERUPTION!"));
            // The eruption retargets at tick 28 and lands where the nearest player within 35
            // stands now. Without one it lands 4 blocks ahead of the boss.
            class_1657 target = world.method_18460(this, 35.0);
            cachedTargetPos = (target != null) ? target.method_19538() : method_19538().method_1019(method_5720().method_1021(4.0));

            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14833, class_3419.field_15251, 3.5f, 0.7f);
            // Wynn spiky blueprint shape burst at target floor
            drawWynnHexagram(world, cachedTargetPos.method_1031(0, 0.2, 0), 3.2, 0.0, WYNN_GOLD, WYNN_CRIMSON);
            
            // Launch terrain outwards
            for (int i = 0; i < 8; i++) {
                // 8 blocks on a 1.2 circle thrown mostly upward, 1.6–2.0, with only 0.15 outward.
                double angle = i * Math.PI * 2.0 / 8.0;
                double px = cachedTargetPos.field_1352 + Math.cos(angle) * 1.2;
                double pz = cachedTargetPos.field_1350 + Math.sin(angle) * 1.2;
                spawnShockwaveBlock(world, px, pz, 1.6 + this.field_5974.method_43058() * 0.4, 0.15);
            }
            // Player air-launching check!
            List<class_1657> launchVictims = world.method_8390(class_1657.class,
                    new class_238(cachedTargetPos.field_1352 - 4, cachedTargetPos.field_1351 - 2, cachedTargetPos.field_1350 - 4,
                            cachedTargetPos.field_1352 + 4, cachedTargetPos.field_1351 + 4, cachedTargetPos.field_1350 + 4),
                    p -> true);
            // Sets the velocity straight up to 1.85, replacing the player's current motion rather
            // than adding to it.
            for (class_1657 p : launchVictims) {
                dealTrueDamage(p, 1.0f); // 1 heart = 2 health
                p.method_18800(0, 1.85, 0); // Launch player high in the sky!
                p.field_6037 = true;
                world.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), class_3417.field_14649, class_3419.field_15251, 3.0f, 0.7f);
            }
        }

        // HIT 3: BOSS LEAPS INTO AIR next to the launched player
        if (phaseTick == 34) {
            class_1657 targetAir = world.method_18460(this, 40.0);
            if (targetAir != null) {
                // Boss teleports up next to the airborne player
                method_48105(world, targetAir.method_23317() + 1.8, targetAir.method_23318() + 0.5, targetAir.method_23321() + 1.2, Set.of(), this.method_36454(), 0);
                
                // The boss keeps its own yaw across the teleport, and the previous-tick fields are
                // set to match so it does not turn on arrival.
                this.field_6241 = this.method_36454();
                this.field_6259 = this.method_36454();
                this.field_6283 = this.method_36454();
                this.field_6220 = this.method_36454();
                method_36457(0.0f);
                
                // Hover in the air
                method_18800(0, 0.04, 0);
                this.field_6037 = true;

                world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14879, class_3419.field_15251, 3.5f, 1.3f);
                world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14550, class_3419.field_15251, 3.0f, 1.0f);
                
                drawWynnVerticalPolygon(world, method_19538().method_1031(0, 1.2, 0), method_5720(), 1.5, 4, Math.PI / 4.0, WYNN_MAGENTA);
            }
        }

        // Blade glint while hovering before the cleave
        if (phaseTick >= 36 && phaseTick < 48) {
            if (phaseTick % 3 == 0) {
                world.method_14199(ExampleMod.BLADE_GLINT, method_23317(), method_23318() + 1.0, method_23321(), 1, 0.4, 0.3, 0.4, 0.02);
            }
        }

        // HIT 3 FINAL: aerial cleave
        if (phaseTick == 48) {
            broadcastActionbar(world, class_2561.method_43470("§d§l[3/4] AERIAL VOID CLEAVE!"));
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14706, class_3419.field_15251, 4.0f, 0.6f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15016, class_3419.field_15251, 3.5f, 0.7f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_38830, class_3419.field_15251, 3.5f, 1.4f);
            
            // Two crossing arcs tilted by +0.65 and -0.65 radians
            drawWynnSlashArc(world, method_19538().method_1031(0, 1.0, 0), method_5720(), 3.8, 0.65, WYNN_MAGENTA, WYNN_WHITE);
            drawWynnSlashArc(world, method_19538().method_1031(0, 1.0, 0), method_5720(), 3.8, -0.65, WYNN_VIOLET, WYNN_CYAN);
            
            // Knock nearby players outward and down
            List<class_1657> airVictims = world.method_8390(class_1657.class, this.method_5829().method_1014(5.5), p -> true);
            for (class_1657 p : airVictims) {
                dealTrueDamage(p, 1.0f); // 1 heart = 2 health
                class_243 push = p.method_19538().method_1020(method_19538()).method_1029().method_1021(1.5);
                p.method_18800(push.field_1352, -0.65, push.field_1350); // Knock player flat downward to ground!
                p.field_6037 = true;
            }
        }

        // Telegraph the final slam around the boss
        if (phaseTick >= 54 && phaseTick < 75) {
            // Warns around the boss for ticks 54..74, while it is still hovering at the height of
            // the cleave.
            spawnTelegraphRing(world, method_23317(), method_23318(), method_23321(), 7.0, 24);
        }
        if (phaseTick == 56) {
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_23116, class_3419.field_15251, 4.0f, 1.4f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14703, class_3419.field_15251, 3.5f, 1.5f);
            drawWynn3DOctahedron(world, method_19538().method_1031(0, 1.2, 0), 1.8, 0.0, WYNN_CRIMSON);
        }
        
        // Dive down toward the ground
        if (phaseTick == 68) {
            // The dive starts at tick 68. The crush at tick 76 strikes wherever the boss is by
            // then.
            this.method_18800(0, -2.8, 0);
            this.field_6037 = true;
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14702, class_3419.field_15251, 4.0f, 0.4f);
        }

        // HIT 4: CELESTIAL METEOR CRUSH!!!
        if (phaseTick == 76) {
            broadcastActionbar(world, class_2561.method_43470("§4§l[4/4] CELESTIAL METEOR CRUSH!"));
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15152.comp_349(), class_3419.field_15251, 5.0f, 0.5f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14833, class_3419.field_15251, 5.0f, 0.6f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_38830, class_3419.field_15251, 4.5f, 0.6f);

            drawWynnOctagram(world, method_19538().method_1031(0, 0.25, 0), 7.0, 0.0, WYNN_CRIMSON, WYNN_GOLD);
            world.method_14199(ExampleMod.ASTRAL_BLAST, method_23317(), method_23318() + 0.5, method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
            
            // Wreak terrain destruction!
            int craterBlocks = 24;
            // 24 blocks with distances cycling 2.0, 3.5 and 5.0 by i mod 3.
            for (int i = 0; i < craterBlocks; i++) {
                double angle = i * Math.PI * 2.0 / craterBlocks;
                double dist = 2.0 + (i % 3) * 1.5;
                double cx = method_23317() + Math.cos(angle) * dist;
                double cz = method_23321() + Math.sin(angle) * dist;
                spawnShockwaveBlock(world, cx, cz, 0.95 + this.field_5974.method_43058() * 0.35, 0.45);
            }
            
            // Smash slam targets
            List<class_1657> slamVictims = world.method_8390(class_1657.class, this.method_5829().method_1014(8.0), p -> true);
            for (class_1657 p : slamVictims) {
                dealTrueDamage(p, 1.0f); // 1 heart = 2 health
                class_243 fling = p.method_19538().method_1020(method_19538()).method_1029().method_1021(2.2);
                p.method_5762(fling.field_1352, 1.0, fling.field_1350);
                p.field_6037 = true;
            }

            // Stagger after the combo finisher
            staggerTicks = 75;
            this.method_18800(0, -0.3, 0);
            this.field_6037 = true;
        }
    }

    // Ends the current Phase-2 attack, starts the cooldown and picks the next attack
    private void finishPhase2Attack() {
        // Resets phaseTick and discards the helpers of the finished attack before the cooldown.
        phaseTick = 0;
        cleanupPhaseEntities();
        // 50 ticks pass before the next attack.
        phase2CooldownTicks = 50;
        // Pick a random non-repeating attack (0–7).
        int next;
        // Rolls again until the index differs from the current one, so no attack runs twice in a
        // row; each roll succeeds with chance 7/8.
        do { next = this.field_5974.method_43048(8); } while (next == phase2AttackIndex);
        phase2AttackIndex = next;
    }

    // PHASE 2: ASTRAL STARFALL (orbital beam barrage)
    private void executeAstralStarfall(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world, class_2561.method_43470("§b§l✦ ASTRAL STARFALL ✦ §e— §f§lDODGE ORBITAL BEAMS!"));
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14891, class_3419.field_15251, 4.0f, 0.7f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_26980, class_3419.field_15251, 3.5f, 1.2f);
        }

        // Every 15 ticks from tick 15 to 60 a strike location is chosen near the nearest player;
        // each strike lands 12 ticks after its location was chosen.
        for (int startTick = 15; startTick <= 60; startTick += 15) {
            // Strike points are picked at ticks 15, 30, 45 and 60, each within ±1.5 blocks of the
            // nearest player's feet.
            if (phaseTick == startTick) {
                class_1657 target = world.method_18460(this, 50.0);
                class_243 strikeTarget = (target != null)
                        ? target.method_19538().method_1031((this.field_5974.method_43058() * 3.0) - 1.5, 0, (this.field_5974.method_43058() * 3.0) - 1.5)
                        : method_19538();
                // Each pick overwrites cachedTargetPos. Its impact comes 12 ticks later and the
                // next pick 15 ticks later, so every impact uses its own point: 15 → 27, 30 → 42.
                cachedTargetPos = strikeTarget;
                world.method_43128(null, strikeTarget.field_1352, strikeTarget.field_1351, strikeTarget.field_1350,
                        class_3417.field_23116, class_3419.field_15251, 2.5f, 1.5f);
            }
        }

        // Telegraph ring under the current strike location
        if (phaseTick >= 15 && phaseTick <= 72 && cachedTargetPos != null) {
            // The ring follows the latest pick from tick 15 to 72, including the three ticks after
            // each impact.
            spawnTelegraphRing(world, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, 3.5, 18);
        }

        // One impact per strike, 12 ticks after each strike-tick.
        for (int strikeTick = 27; strikeTick <= 72; strikeTick += 15) {
            if (phaseTick == strikeTick && cachedTargetPos != null) {
                world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                        class_3417.field_14865, class_3419.field_15251, 3.5f, 0.5f);
                world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                        class_3417.field_26979, class_3419.field_15251, 3.0f, 0.8f);
                world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350,
                        class_3417.field_15152.comp_349(), class_3419.field_15251, 3.0f, 0.6f);

                // CRISP WYNN BEAM FROM SKY via drawing beam segments + center crystal rune
                drawWynnLine(world, cachedTargetPos.method_1031(0, 18, 0), cachedTargetPos, WYNN_CYAN, 0.45);
                drawWynnHexagram(world, cachedTargetPos.method_1031(0, 0.2, 0), 3.5, phaseTick * 0.2, WYNN_CYAN, WYNN_WHITE);
                world.method_14199(ExampleMod.ASTRAL_BLAST, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 0.5, cachedTargetPos.field_1350, 1, 0, 0, 0, 0);

                // Sparse shockwave around the strike
                for (int i = 0; i < 6; i++) {
                    double angle = i * Math.PI * 2.0 / 6.0;
                    double bx = cachedTargetPos.field_1352 + Math.cos(angle) * 2.0;
                    double bz = cachedTargetPos.field_1350 + Math.sin(angle) * 2.0;
                    spawnShockwaveBlock(world, bx, bz, 0.75 + this.field_5974.method_43058() * 0.25, 0.25);
                }

                // The strike box is ±3.5 horizontally, from 2 below to 4 above: 6 damage and a 0.6
                // upward push.
                List<class_1657> victims = world.method_8390(class_1657.class,
                        new class_238(cachedTargetPos.field_1352 - 3.5, cachedTargetPos.field_1351 - 2, cachedTargetPos.field_1350 - 3.5,
                                cachedTargetPos.field_1352 + 3.5, cachedTargetPos.field_1351 + 4.0, cachedTargetPos.field_1350 + 3.5),
                        p -> true);
                for (class_1657 p : victims) {
                    dealBossDamage(p, this.method_48923().method_48812(this), 6.0f);
                    p.method_5762(0, 0.6, 0);
                    p.field_6037 = true;
                }
            }
        }
    }

    // PHASE 2: PHANTOM CONVERGENT DASH
    // Three phantom armor stands holding swords surround the target, then dash into its
    // position while the boss dashes toward it too.
    private void executePhantomConvergentDash(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world, class_2561.method_43470("§d§l✦ SPECTRAL PHANTOMS ✦ §e— §f§lCONVERGING DASH!"));
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14879, class_3419.field_15251, 4.0f, 0.8f);

            // Spawn 3 phantom entities surrounding the target at 120° positions
            class_1657 target = world.method_18460(this, 40.0);
            cachedTargetPos = (target != null) ? target.method_19538() : method_19538();
            phantomEntities.clear();

            double radius = 8.5;
            // Three armor stands at 120° steps on an 8.5 circle around the target, at the target's
            // height, each holding the field_8791 item in the head slot.
            for (int i = 0; i < 3; i++) {
                double angle = i * Math.PI * 2.0 / 3.0;
                double px = cachedTargetPos.field_1352 + Math.cos(angle) * radius;
                double pz = cachedTargetPos.field_1350 + Math.sin(angle) * radius;
                double py = cachedTargetPos.field_1351;

                // Invisible armor stand holding the phantom's item
                class_1531 phantom = new class_1531(world, px, py, pz);
                phantom.method_5648(true);
                phantom.method_5875(true);
                phantom.method_5684(true);
                phantom.method_5803(true);
                phantom.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8791));
                phantom.method_6925(new class_2379(270.0f, 0.0f, 0.0f));
                world.method_8649(phantom);
                phantomEntities.add(phantom);
            }
        }

        // Arcane dust frames on the phantoms facing the target
        if (phaseTick >= 5 && phaseTick < 38 && phaseTick % 4 == 0 && cachedTargetPos != null) {
            // Rotating triangles facing the target
            for (class_1531 phantom : phantomEntities) {
                // toCenter is not normalized; drawWynnVerticalPolygon builds a normalized basis
                // from it.
                class_243 toCenter = cachedTargetPos.method_1020(phantom.method_19538());
                drawWynnVerticalPolygon(world, phantom.method_19538().method_1031(0, 1.2, 0), toCenter, 1.3, 3, phaseTick * 0.1, WYNN_MAGENTA);
            }
        }

        // Telegraph warning lines converging on the target
        if (phaseTick >= 20 && phaseTick < 42 && cachedTargetPos != null) {
            spawnTelegraphRing(world, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, 3.5, 16);
            if (phaseTick % 3 == 0) {
                // Connecting dust laser lines from phantoms towards center!
                for (class_1531 phantom : phantomEntities) {
                    // Dust lines run from each stand to the target, 0.8 above both ends.
                    drawWynnLine(world, phantom.method_19538().method_1031(0, 0.8, 0), cachedTargetPos.method_1031(0, 0.8, 0), WYNN_CRIMSON, 0.45);
                }
            }
        }

        // Warning sound just before the dash
        if (phaseTick == 38 && cachedTargetPos != null) {
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, class_3417.field_23116, class_3419.field_15251, 4.0f, 1.8f);
        }

        // The dash: phantoms and boss rush toward the target position
        if (phaseTick == 42 && cachedTargetPos != null) {
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, class_3417.field_38830, class_3419.field_15251, 4.0f, 0.9f);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, class_3417.field_14706, class_3419.field_15251, 4.0f, 0.6f);

            // Launch phantoms toward the center
            for (class_1531 phantom : phantomEntities) {
                // At tick 42 each stand gets a 1.8 velocity straight at the target.
                class_243 dir = cachedTargetPos.method_1020(phantom.method_19538()).method_1029().method_1021(1.8);
                phantom.method_18799(dir);
                phantom.field_6037 = true;
            }

            // Boss dashes toward the center as well
            class_243 bossDir = cachedTargetPos.method_1020(method_19538()).method_1029().method_1021(1.6);
            // The boss dashes 1.6 horizontally toward the target with a 0.2 lift.
            this.method_18800(bossDir.field_1352, 0.2, bossDir.field_1350);
            this.field_6037 = true;
        }

        // Detonation at the center, then the phantoms are removed
        if (phaseTick == 50 && cachedTargetPos != null) {
            drawWynnHexagram(world, cachedTargetPos.method_1031(0, 0.5, 0), 5.0, 0.0, WYNN_MAGENTA, WYNN_WHITE);
            world.method_14199(ExampleMod.WARP_FLASH, cachedTargetPos.field_1352, cachedTargetPos.field_1351 + 1.0, cachedTargetPos.field_1350, 2, 0.4, 0.4, 0.4, 0.04);
            world.method_43128(null, cachedTargetPos.field_1352, cachedTargetPos.field_1351, cachedTargetPos.field_1350, class_3417.field_15152.comp_349(), class_3419.field_15251, 4.0f, 0.6f);

            // Wave-back knockback hit
            List<class_1657> victims = world.method_8390(class_1657.class,
                    new class_238(cachedTargetPos.field_1352 - 5.5, cachedTargetPos.field_1351 - 2, cachedTargetPos.field_1350 - 5.5,
                            cachedTargetPos.field_1352 + 5.5, cachedTargetPos.field_1351 + 4.0, cachedTargetPos.field_1350 + 5.5),
                    p -> true);
            // The detonation box is ±5.5 horizontally, from 2 below to 4 above: 8 damage and a 1.8
            // push outward plus 0.8 up.
            for (class_1657 p : victims) {
                dealBossDamage(p, this.method_48923().method_48812(this), 8.0f);
                class_243 knock = p.method_19538().method_1020(cachedTargetPos).method_1029().method_1021(1.8);
                p.method_5762(knock.field_1352, 0.8, knock.field_1350);
                p.field_6037 = true;
            }

            // Remove the phantoms
            phantomEntities.forEach(e -> e.method_31472());
            phantomEntities.clear();
        }
    }

    // PHASE 2: VOIDFLAME TEMPEST (dragon breath cone)
    // The boss breathes a continuous cone of fire toward the nearest player.
    private void executeVoidflameTempest(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world, class_2561.method_43470("§3§l✦ VOIDFLAME TEMPEST ✦ §e— §f§lDRAGON BREATH CONE!"));
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14671, class_3419.field_15251, 4.0f, 0.6f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15013, class_3419.field_15251, 3.5f, 0.5f);
        }

        // Active breathing frames 15 -> 70
        if (phaseTick >= 15 && phaseTick <= 70) {
            // Aim at the nearest player, otherwise along the look direction
            class_1657 target = world.method_18460(this, 35.0);
            class_243 lookDir;
            if (target != null) {
                // method_33571 is the eye position, so the breath aims from the boss's eyes to the
                // player's eyes.
                lookDir = target.method_33571().method_1020(method_33571()).method_1029();
            } else {
                lookDir = method_5720();
            }

            // The cone starts 1.2 blocks out from the eyes. The particles, the hexagon and the hit
            // test all measure from this point.
            class_243 startPos = method_33571().method_1019(lookDir.method_1021(1.2));
            double range = 14.0;
            
            // Rotating hexagon frame at the mouth of the breath
            if (phaseTick % 4 == 0) {
                drawWynnVerticalPolygon(world, startPos, lookDir, 1.5, 6, phaseTick * 0.12, WYNN_CYAN);
            }

            // Fill the cone with dragon breath particles along lookDir
            if (phaseTick % 2 == 0) {
                // Five samples at d = 2, 5, 8, 11 and 14, each jittered by up to ±spread/2, where
                // spread = d/14 × 1.4. At d = 8 that is ±0.4.
                for (double d = 2.0; d <= range; d += 3.0) {
                    double spread = d / range * 1.4; // Cone widens dynamically up to 1.4 blocks wide
                    double rx = (this.field_5974.method_43058() - 0.5) * spread;
                    double ry = (this.field_5974.method_43058() - 0.5) * spread;
                    double rz = (this.field_5974.method_43058() - 0.5) * spread;

                    class_243 pPos = startPos.method_1019(lookDir.method_1021(d)).method_1031(rx, ry, rz);
                    world.method_14199(ExampleMod.DRAGON_FIRE, pPos.field_1352, pPos.field_1351, pPos.field_1350, 1, 0.0, 0.0, 0.0, 0.01);
                }
            }

            if (phaseTick % 8 == 0) {
                world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14550, class_3419.field_15251, 2.5f, 0.8f);
                world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14993, class_3419.field_15251, 2.5f, 1.0f);
            }

            // AOE cone damage check (cos(angle) > 0.72)
            List<class_1657> coneVictims = world.method_8390(class_1657.class, this.method_5829().method_1014(range),
                    p -> {
                        class_243 toP = p.method_33571().method_1020(startPos);
                        double dist = toP.method_1033();
                        // Players closer than 1 block to the mouth or farther than 14 are
                        // excluded.
                        if (dist > range || dist < 1.0) return false;
                        double dot = toP.method_1029().method_1026(lookDir);
                        return dot > 0.72; // Approx 44 degree half-angle
                    });

            for (class_1657 p : coneVictims) {
                // 1.2 damage on every tick a player stays in the cone, for up to 56 ticks
                // (15..70).
                dealBossDamage(p, this.method_48923().method_48812(this), 1.2f);
                p.method_6092(new class_1293(class_1294.field_5909, 30, 0, false, false));
                class_243 push = lookDir.method_1021(0.12);
                p.method_5762(push.field_1352, 0.02, push.field_1350);
                p.field_6037 = true;
            }
        }
    }

    // PHASE 2: CELESTIAL SATELLITES (orbital blocks + straight targeted shots)
    // FallingBlocks orbit the boss, then are launched one by one at the nearest player.
    private void executeCelestialSatellites(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world, class_2561.method_43470("§9§l✦ CELESTIAL SATELLITES ✦ §e— §f§lORBITING BARRAGE!"));
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_23116, class_3419.field_15251, 3.5f, 1.2f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15045, class_3419.field_15251, 3.5f, 1.4f);

            // Spawn 4 orbiting blocks in a circle around the boss
            satelliteBlocks.clear();
            class_2680[] satTypes = new class_2680[]{
                    net.minecraft.class_2246.field_10174.method_9564(),
                    net.minecraft.class_2246.field_22423.method_9564(),
                    net.minecraft.class_2246.field_37572.method_9564(),
                    net.minecraft.class_2246.field_37573.method_9564()
            };
            // Four blocks at 90° on a 3-block circle, 1.8 above the boss. Occupied spots are
            // skipped.
            for (int i = 0; i < 4; i++) {
                double angle = i * Math.PI * 2.0 / 4.0;
                double sx = method_23317() + Math.cos(angle) * 3.0;
                double sz = method_23321() + Math.sin(angle) * 3.0;
                double sy = method_23318() + 1.8;
                class_2338 bp = class_2338.method_49637(sx, sy, sz);
                // Spawning from a block clears its position, so an occupied one is skipped.
                if (!world.method_8320(bp).method_26215()) continue;
                class_1540 fb = class_1540.method_40005(world, bp, satTypes[i]);
                world.method_8652(bp, net.minecraft.class_2246.field_10124.method_9564(), 3);
                fb.field_7193 = false;
                fb.method_49181();
                fb.field_7192 = 1;
                fb.method_5834(true);
                satelliteBlocks.add(fb);
            }
        }

        // 40 ticks of satellite orbits
        if (phaseTick >= 5 && phaseTick < 45) {
            double orbitAngle = phaseTick * 0.22;
            for (int i = 0; i < satelliteBlocks.size(); i++) {
                class_1540 fb = satelliteBlocks.get(i);
                if (fb.method_5805()) {
                    fb.field_7192 = 1;
                    double curAngle = orbitAngle + (i * Math.PI * 2.0 / 4.0);
                    double targetX = method_23317() + Math.cos(curAngle) * 3.0;
                    double targetZ = method_23321() + Math.sin(curAngle) * 3.0;
                    double targetY = method_23318() + 1.8 + Math.sin(phaseTick * 0.15 + i) * 0.4;
                    // The same 45%-of-gap chase as the singularity. The orbit centers on the
                    // boss's current position, so the ring moves with it.
                    fb.method_18799(new class_243(targetX - fb.method_23317(), targetY - fb.method_23318(), targetZ - fb.method_23321()).method_1021(0.45));
                    fb.field_6037 = true;
                }
            }
        }

        // BARRAGE strike frames 45 -> 69: one satellite is fired at the player every 8 ticks
        if (phaseTick >= 45 && phaseTick <= 69 && ((phaseTick - 45) % 8 == 0)) {
            // Fires at ticks 45, 53, 61 and 69. launchIndex 0..3 picks list positions, so a list
            // shorter than four fires fewer shots.
            int launchIndex = (phaseTick - 45) / 8;
            if (launchIndex >= 0 && launchIndex < satelliteBlocks.size()) {
                class_1540 fb = satelliteBlocks.get(launchIndex);
                if (fb.method_5805()) {
                    class_1657 target = world.method_18460(this, 40.0);
                    // A straight 1.75-speed shot from the block's position toward the player's
                    // eyes. The orbit loop ended at tick 44, so nothing changes the velocity
                    // afterwards.
                    class_243 aim = (target != null)
                            ? target.method_33571().method_1020(fb.method_19538()).method_1029().method_1021(1.75)
                            : method_5720().method_1021(1.75);
                    fb.method_18799(aim);
                    fb.field_6037 = true;

                    world.method_43128(null, fb.method_23317(), fb.method_23318(), fb.method_23321(), class_3417.field_14702, class_3419.field_15251, 3.5f, 0.6f);
                    world.method_43128(null, fb.method_23317(), fb.method_23318(), fb.method_23321(), class_3417.field_15231, class_3419.field_15251, 3.0f, 0.8f);
                }
            }
        }

        // Collision & visual drop frames
        if (phaseTick >= 45 && phaseTick < 80) {
            // Collisions are checked through tick 79; each block can hit one player.
            checkFallingBlockPlayerCollisions(world, satelliteBlocks); // Use existing collision check!
            if (phaseTick % 2 == 0) {
                for (class_1540 fb : satelliteBlocks) {
                    if (fb.method_5805()) {
                        world.method_14199(ExampleMod.COSMIC_EMBER, fb.method_23317(), fb.method_23318(), fb.method_23321(), 1, 0.1, 0.1, 0.1, 0.01);
                    }
                }
            }
        }

        // Wrap-up drop & clean up entities
        if (phaseTick == 80) {
            // Blocks still alive at tick 80 get a diamond and a sound and are discarded.
            for (class_1540 fb : satelliteBlocks) {
                if (fb.method_5805()) {
                    drawWynn3DOctahedron(world, fb.method_19538(), 1.2, 0.0, WYNN_CYAN);
                    world.method_43128(null, fb.method_23317(), fb.method_23318(), fb.method_23321(), class_3417.field_15152.comp_349(), class_3419.field_15251, 3.0f, 0.7f);
                    fb.method_31472();
                }
            }
            satelliteBlocks.clear();
        }
    }

    // PHASE 2 ONLY: corrupts the top surface blocks around the boss, remembering the
    // original states so they can be restored later.
    private void corruptTerrainToEnd(class_3218 world) {
        // The columns are centered on the boss's block position.
        class_2338 center = this.method_24515();
        int radius = 3;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // A disc of radius 3: dx² + dz² ≤ 9 selects 29 columns.
                if (dx * dx + dz * dz <= radius * radius) {
                    // Scans each column from 2 above to 3 below the boss and changes only the
                    // first surface found, then breaks.
                    for (int dy = 2; dy >= -3; dy--) {
                        class_2338 p = center.method_10069(dx, dy, dz);
                        class_2680 st = world.method_8320(p);

                        // A surface block is non-air, passes method_26216, and has air or a block
                        // failing method_26216 above it.
                        if (!st.method_26215() && st.method_26216(world, p)) {
                            class_2338 above = p.method_10084();
                            class_2680 aboveSt = world.method_8320(above);
                            if (aboveSt.method_26215() || !aboveSt.method_26216(world, above)) {
                                // A non-air block above the surface is recorded and replaced with
                                // air before the surface itself is changed.
                                if (!aboveSt.method_26215()) {
                                    // Only the first state seen at a position is recorded, so when
                                    // a block is corrupted again its original is kept.
                                    // method_10062 stores an immutable copy of the position.
                                    if (!corruptedBlocks.containsKey(above.method_10062())) {
                                        corruptedBlocks.put(above.method_10062(), aboveSt);
                                    }
                                    world.method_8652(above, net.minecraft.class_2246.field_10124.method_9564(), 3);
                                }

                                if (!corruptedBlocks.containsKey(p.method_10062())) {
                                    corruptedBlocks.put(p.method_10062(), st);
                                }

                                // Weighted pick of the four replacement states: 68%, 16%, 10% and
                                // 6%.
                                double rnd = world.field_9229.method_43058();
                                class_2680 corrupted;
                                if (rnd < 0.68) {
                                    corrupted = net.minecraft.class_2246.field_10471.method_9564();
                                } else if (rnd < 0.84) {
                                    corrupted = net.minecraft.class_2246.field_10462.method_9564();
                                } else if (rnd < 0.94) {
                                    corrupted = net.minecraft.class_2246.field_10286.method_9564();
                                } else {
                                    corrupted = net.minecraft.class_2246.field_22423.method_9564();
                                }

                                world.method_8652(p, corrupted, 3);
                                // Running every 2 ticks, the corruption keeps re-rolling the same
                                // surfaces under a standing boss, while the map still holds their
                                // originals.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // PHASE 1 ATTACKS (each announced on the actionbar before it lands)
    // -------------------------------------------------------------------------
    private void executeGlacialIceSnake(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world,
                    class_2561.method_43470("§b§l✦ GLACIAL ICE SNAKE ✦ §e— §f§lJUMP OVER FROST!"));
            // The snake starts from the boss's position and heads along the normalized difference
            // toward the nearest player within 35, or else along the look vector.
            class_1657 target = world.method_18460(this, 35.0);
            if (target != null) {
                cachedTargetPos = method_19538();
                cachedDirection = target.method_19538().method_1020(cachedTargetPos).method_1029();
            } else {
                cachedTargetPos = method_19538();
                cachedDirection = method_5720();
            }
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14908, class_3419.field_15251, 3.0f, 0.8f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15081, class_3419.field_15251, 3.0f, 0.6f);
        }

        if (phaseTick >= 10 && phaseTick <= 60 && phaseTick % 2 == 0 && cachedTargetPos != null && cachedDirection != null) {
            // step runs 0..25, one step every second tick from 10 to 60.
            int step = (phaseTick - 10) / 2;
            // The snake moves 1.3 blocks forward per step and sin(0.8·step) × 1.5 sideways. Step
            // 10 is 13 blocks out with an offset of sin(8) × 1.5 ≈ 1.48.
            double snakeWiggle = Math.sin(step * 0.8) * 1.5;

            // perp is the direction turned 90° in the horizontal plane, giving the sideways axis
            // of the wiggle.
            class_243 perp = new class_243(-cachedDirection.field_1350, 0, cachedDirection.field_1352);
            double fx = cachedTargetPos.field_1352 + cachedDirection.field_1352 * (step * 1.3) + perp.field_1352 * snakeWiggle;
            double fz = cachedTargetPos.field_1350 + cachedDirection.field_1350 * (step * 1.3) + perp.field_1350 * snakeWiggle;
            double fy = this.method_23318();

            // Ground is sampled half a block below the boss's feet; if that is air, one block
            // lower.
            class_2338 groundPos = class_2338.method_49637(fx, fy - 0.5, fz);
            class_2680 state = world.method_8320(groundPos);
            if (state.method_26215()) {
                groundPos = groundPos.method_10074();
                state = world.method_8320(groundPos);
            }

            // The ice state alternates between two blocks by step parity.
            class_2680 iceBlock = (step % 2 == 0) ? net.minecraft.class_2246.field_10384.method_9564() : net.minecraft.class_2246.field_10225.method_9564();
            class_2338 spawnPos = groundPos.method_10084();

            // Spawning from a block clears its position, so no ice rises where a block stands.
            if (world.method_8320(spawnPos).method_26215()) {
                class_1540 fb = class_1540.method_40005(world, spawnPos, iceBlock);
                world.method_8652(spawnPos, net.minecraft.class_2246.field_10124.method_9564(), 3);
                fb.field_7193 = false;
                fb.method_49181();
                fb.field_7192 = 1;
                // Each piece pops upward at 0.6 and is not kept in any list.
                fb.method_18800(0, 0.6, 0);
            }

            world.method_14199(ExampleMod.GLACIAL_FROST, fx, fy + 0.5, fz, 1, 0, 0, 0, 0);
            if (step % 2 == 0) {
                world.method_14199(ExampleMod.ICE_SHARD, fx, fy + 0.6, fz, 1, 0, 0, 0, 0);
            }

            world.method_43128(null, fx, fy, fz, class_3417.field_15081, class_3419.field_15251, 1.8f, 1.2f);
            world.method_43128(null, fx, fy, fz, class_3417.field_27853, class_3419.field_15251, 1.6f, 0.9f);

            // The hit box is ±2 around the snake's head, from 1 below to 3 above: 6 damage, a
            // 60-tick effect at amplifier 3 and 0.8 up. It runs every other tick, so a player in
            // the path can be hit by several steps.
            List<class_1657> victims = world.method_8390(class_1657.class,
                    new class_238(fx - 2, fy - 1, fz - 2, fx + 2, fy + 3, fz + 2),
                    p -> true);
            for (class_1657 p : victims) {
                dealBossDamage(p, this.method_48923().method_48812(this), 6.0f);
                p.method_6092(new class_1293(class_1294.field_5909, 60, 3, false, false));
                p.method_5762(0, 0.8, 0);
                p.field_6037 = true;
            }
        }
    }

    private void executeArcanistChaosRay(class_3218 world) {
        // Without a player within 40, the whole tick is skipped, including the announcement at
        // tick 5.
        class_1657 target = world.method_18460(this, 40.0);
        if (target == null) return;

        class_243 bossEye = this.method_33571();
        class_243 targetCenter = target.method_33571();
        // The beam is re-aimed at the target's eyes every tick, so it tracks the player
        // throughout.
        class_243 beamDir = targetCenter.method_1020(bossEye).method_1029();

        // Ticks below 25 charge the ray: a spinning lens of two opposed triangles and a warning
        // line.
        if (phaseTick < 25) {
            if (phaseTick == 5) {
                broadcastActionbar(world,
                        class_2561.method_43470("§c§l✦ ARCANIST CHAOS RAY ✦ §e— §f§lMOVE LATERALLY!"));
                world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14891, class_3419.field_15251, 4.0f, 0.7f);
                world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_26980, class_3419.field_15251, 3.5f, 1.2f);
            }

            if (phaseTick % 3 == 0) {
                class_243 lensPos = bossEye.method_1019(beamDir.method_1021(2.4));
                drawWynnVerticalPolygon(world, lensPos, beamDir, 1.6, 3, phaseTick * 0.14, WYNN_MAGENTA);
                drawWynnVerticalPolygon(world, lensPos, beamDir, 1.6, 3, -phaseTick * 0.14 + Math.PI, WYNN_CYAN);
                
                world.method_14199(ExampleMod.ARCANE_LENS, lensPos.field_1352, lensPos.field_1351, lensPos.field_1350, 1, 0, 0, 0, 0);
            }
            if (phaseTick >= 5 && phaseTick % 3 == 0) {
                // The warning line runs from 3 to 30 blocks out along the aim.
                drawWynnLine(world, bossEye.method_1019(beamDir.method_1021(3.0)), bossEye.method_1019(beamDir.method_1021(30.0)), WYNN_CRIMSON, 0.65);
            }
        }

        if (phaseTick >= 25 && phaseTick <= 95) {
            if (phaseTick % 12 == 0) {
                world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_38830, class_3419.field_15251, 3.5f, 0.9f);
            }

            double maxDist = 35.0;

            // Once firing, the beam is drawn every other tick, with a hexagon at the muzzle every
            // fourth tick.
            if (phaseTick % 2 == 0) {
                class_243 muzzle = bossEye.method_1019(beamDir.method_1021(2.0));
                drawWynnLine(world, muzzle, bossEye.method_1019(beamDir.method_1021(maxDist)), WYNN_MAGENTA, 0.55);
                
                if (phaseTick % 4 == 0) {
                    // Hexagon frame ring at the beam's muzzle
                    drawWynnVerticalPolygon(world, muzzle, beamDir, 1.4, 6, phaseTick * 0.2, WYNN_WHITE);
                }

                // CHAOS_BEAM particles at d = 4, 10, 16, 22, 28 and 34.
                for (double d = 4.0; d < maxDist; d += 6.0) {
                    class_243 point = bossEye.method_1019(beamDir.method_1021(d));
                    world.method_14199(ExampleMod.CHAOS_BEAM, point.field_1352, point.field_1351, point.field_1350, 1, 0, 0, 0, 0);
                }
            }

            // Projects each player's eye offset onto the beam. A player counts when 1.5 ≤
            // projection ≤ 35 and the squared distance to that beam point is under 3, about 1.73
            // blocks.
            List<class_1657> victims = world.method_8390(class_1657.class, this.method_5829().method_1014(maxDist),
                    p -> {
                        class_243 toVictim = p.method_33571().method_1020(bossEye);
                        double proj = toVictim.method_1026(beamDir);
                        if (proj < 1.5 || proj > maxDist) return false;
                        class_243 closestPoint = bossEye.method_1019(beamDir.method_1021(proj));
                        return closestPoint.method_1025(p.method_33571()) < 3.0;
                    });

            for (class_1657 p : victims) {
                // 1.2 damage per tick from tick 25 to 95, with a small push along the beam.
                dealBossDamage(p, this.method_48923().method_48812(this), 1.2f);
                p.method_5762(beamDir.field_1352 * 0.15, 0.05, beamDir.field_1350 * 0.15);
                p.field_6037 = true;
            }
        }
    }

    private void executeRiftWarpDash(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world,
                    class_2561.method_43470("§5§l✦ RIFT WARP DASH ✦ §e— §f§lTELEPORT SLASH!"));
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14716, class_3419.field_15251, 3.0f, 1.4f);
            
            // Vertical square frame in front of the boss
            drawWynnVerticalPolygon(world, method_19538().method_1031(0, 1.2, 0), method_5720(), 1.8, 4, Math.PI / 4.0, WYNN_VIOLET);
        }

        if (phaseTick == 25) {
            // The teleport happens at tick 25, 20 ticks after the announcement and the first
            // frame.
            class_1657 target = world.method_18460(this, 35.0);
            class_243 oldPos = method_19538();

            drawWynnVerticalPolygon(world, oldPos.method_1031(0, 1.2, 0), method_5720(), 1.8, 4, Math.PI / 4.0, WYNN_VIOLET);
            world.method_14199(ExampleMod.RIFT_SHADOW, oldPos.field_1352, oldPos.field_1351 + 1.2, oldPos.field_1350, 2, 0.5, 0.5, 0.5, 0.02);
            world.method_43128(null, oldPos.field_1352, oldPos.field_1351, oldPos.field_1350, class_3417.field_14879, class_3419.field_15251, 4.0f, 0.5f);

            class_243 dest;
            if (target != null) {
                // The destination lies 4 blocks behind the target along its look vector, using
                // only the horizontal part. Without a target the boss moves +10, +10 from its
                // spot.
                class_243 behind = target.method_5720().method_1021(-4.0);
                dest = target.method_19538().method_1031(behind.field_1352, 0, behind.field_1350);
            } else {
                dest = oldPos.method_1031(10.0, 0, 10.0);
            }

            // Teleports keeping its own yaw and pitch, then sets the previous-tick fields so it
            // does not turn on arrival.
            method_48105(world, dest.field_1352, dest.field_1351, dest.field_1350, Set.of(), this.method_36454(), this.method_36455());
            this.field_6241 = this.method_36454();
            this.field_6259 = this.method_36454();
            this.field_6283 = this.method_36454();
            this.field_6220 = this.method_36454();

            world.method_43128(null, dest.field_1352, dest.field_1351, dest.field_1350, class_3417.field_38830, class_3419.field_15251, 4.0f, 0.8f);
            world.method_43128(null, dest.field_1352, dest.field_1351, dest.field_1350, class_3417.field_26979, class_3419.field_15251, 3.5f, 0.7f);

            // Arrival frame plus a forward slash arc
            drawWynnVerticalPolygon(world, dest.method_1031(0, 1.2, 0), method_5720(), 1.8, 4, Math.PI / 4.0, WYNN_MAGENTA);
            drawWynnSlashArc(world, dest.method_1031(0, 1.2, 0), method_5720(), 4.2, 0.0, WYNN_MAGENTA, WYNN_WHITE);
            
            // Pop implosive/explosive particle rings
            world.method_14199(ExampleMod.WARP_FLASH, dest.field_1352, dest.field_1351 + 1.2, dest.field_1350, 2, 0.6, 0.6, 0.6, 0.04);

            // The hit uses the boss's box after the teleport, grown by 8: 6 damage and a 2.0 push
            // away from the destination plus 0.7 up.
            List<class_1657> victims = world.method_8390(class_1657.class, this.method_5829().method_1014(8.0), p -> true);
            for (class_1657 p : victims) {
                dealBossDamage(p, this.method_48923().method_48812(this), 6.0f);
                class_243 push = p.method_19538().method_1020(dest).method_1029().method_1021(2.0);
                p.method_5762(push.field_1352, 0.7, push.field_1350);
                p.field_6037 = true;
            }
        }
    }

    private void executeGravitationalDebrisVortex(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world,
                    class_2561.method_43470("§e§l✦ GRAVITATIONAL VORTEX ✦ §e— §f§lDEBRIS HURRICANE!"));
        }
        // Tick 10 spawns the debris blocks, 5 ticks after the announcement.
        if (phaseTick == 10) {
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14669, class_3419.field_15251, 3.5f, 0.5f);
            vortexBlocks.clear();

            class_2680[] vBlocks = new class_2680[]{
                    net.minecraft.class_2246.field_27159.method_9564(),
                    net.minecraft.class_2246.field_10384.method_9564(),
                    net.minecraft.class_2246.field_22423.method_9564(),
                    net.minecraft.class_2246.field_10540.method_9564()
            };

            // 14 blocks at about 25.7° steps on a radius-7 circle, 2 above the boss. Occupied
            // spots are skipped.
            for (int i = 0; i < 14; i++) {
                double angle = i * Math.PI * 2.0 / 14.0;
                double radius = 7.0;
                double bx = method_23317() + Math.cos(angle) * radius;
                double bz = method_23321() + Math.sin(angle) * radius;
                double by = method_23318() + 2.0;

                class_2338 bPos = class_2338.method_49637(bx, by, bz);
                // Spawning from a block clears its position, so an occupied one is skipped.
                if (!world.method_8320(bPos).method_26215()) continue;
                class_1540 fb = class_1540.method_40005(world, bPos, vBlocks[i % vBlocks.length]);
                world.method_8652(bPos, net.minecraft.class_2246.field_10124.method_9564(), 3);
                fb.field_7193 = false;
                fb.method_49181();
                fb.field_7192 = 1;
                fb.method_5834(true);
                vortexBlocks.add(fb);
            }
        }

        if (phaseTick > 10 && phaseTick < 80) {
            double vortexSpeed = 0.16;
            for (int i = 0; i < vortexBlocks.size(); i++) {
                class_1540 fb = vortexBlocks.get(i);
                if (fb != null && fb.method_5805()) {
                    fb.field_7192 = 1;
                    
                    // Slots are spread over the actual list size, so the blocks stay evenly spaced
                    // even when some spawns were skipped.
                    double curAngle = phaseTick * vortexSpeed + (i * Math.PI * 2.0 / vortexBlocks.size());
                    // The radius shrinks as phaseTick grows: 6.5 - 0.035·t gives 6.11 at tick 11
                    // and 3.74 at tick 79.
                    double radius = 6.5 - phaseTick * 0.035;
                    
                    double targetX = method_23317() + Math.cos(curAngle) * radius;
                    double targetZ = method_23321() + Math.sin(curAngle) * radius;
                    double targetY = method_23318() + 2.0 + Math.sin(phaseTick * 0.20 + i) * 1.5;

                    class_243 vel = new class_243(targetX - fb.method_23317(), targetY - fb.method_23318(), targetZ - fb.method_23321()).method_1021(0.40);
                    fb.method_18799(vel);

                    if (phaseTick % 3 == 0 && i % 2 == 0) {
                        world.method_14199(ExampleMod.VORTEX_SWIRL, fb.method_23317(), fb.method_23318() + 0.5, fb.method_23321(), 1, 0.1, 0.1, 0.1, 0.01);
                    }
                }
            }

            // Players in the boss's box grown by 22 are pulled 0.09 toward the boss plus 0.02 up,
            // every tick from 11 to 79.
            List<class_1657> players = world.method_8390(class_1657.class, this.method_5829().method_1014(22.0), p -> true);
            for (class_1657 p : players) {
                class_243 pull = method_19538().method_1020(p.method_19538()).method_1029().method_1021(0.09);
                p.method_5762(pull.field_1352, 0.02, pull.field_1350);
                p.field_6037 = true;
            }
        }

        if (phaseTick == 80) {
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15152.comp_349(), class_3419.field_15251, 4.0f, 0.5f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_26979, class_3419.field_15251, 4.0f, 0.8f);
            
            // Wynn vortex exit shockwave rings
            drawWynnOctagram(world, method_19538().method_1031(0, 1.0, 0), 8.0, 0.0, WYNN_VIOLET, WYNN_CYAN);

            for (int i = 0; i < vortexBlocks.size(); i++) {
                class_1540 fb = vortexBlocks.get(i);
                if (fb != null && fb.method_5805()) {
                    double angle = i * Math.PI * 2.0 / vortexBlocks.size();
                    // At tick 80 the blocks are flung outward by their slot angle, 1.3
                    // horizontally and 0.5 up, before the list is cleared.
                    fb.method_18800(Math.cos(angle) * 1.3, 0.5, Math.sin(angle) * 1.3);
                }
            }

            // Box grown by 10: 6 damage and a 1.6 push outward plus 0.6 up.
            List<class_1657> nearby = world.method_8390(class_1657.class, this.method_5829().method_1014(10.0), p -> true);
            for (class_1657 p : nearby) {
                dealBossDamage(p, this.method_48923().method_48812(this), 6.0f);
                class_243 blast = p.method_19538().method_1020(method_19538()).method_1029().method_1021(1.6);
                p.method_5762(blast.field_1352, 0.6, blast.field_1350);
                p.field_6037 = true;
            }
            vortexBlocks.clear();
        }
    }

    private void executeFloatingJudgmentBlades(class_3218 world) {
        if (phaseTick == 5) {
            broadcastActionbar(world,
                    class_2561.method_43470("§a§l✦ JUDGMENT BLADES ✦ §e— §f§lSUMMONED SWORDS!"));
        }

        if (phaseTick == 10) {
            floatingBlades.clear();
            // Six armor stands spawn 5 blocks above the boss, each holding the field_22022 item in
            // the main hand.
            for (int i = 0; i < 6; i++) {
                class_1531 blade = new class_1531(world, method_23317(), method_23318() + 5.0, method_23321());
                blade.method_5648(true);
                blade.method_5875(true);
                blade.method_5684(true);
                blade.method_5803(true);
                blade.method_5673(class_1304.field_6173, new class_1799(class_1802.field_22022));
                blade.method_6925(new class_2379(180.0f, 0.0f, 0.0f));
                
                world.method_8649(blade);
                floatingBlades.add(blade);
            }
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15119, class_3419.field_15251, 3.0f, 1.2f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_26980, class_3419.field_15251, 3.0f, 1.4f);
        }

        if (phaseTick > 10 && phaseTick < 70 && !floatingBlades.isEmpty()) {
            for (int i = 0; i < floatingBlades.size(); i++) {
                class_1531 blade = floatingBlades.get(i);
                // A radius-5 ring spinning 0.12 radians per tick at 60° spacing, 4 up with a ±0.8
                // bob. Each stand is moved to its slot with method_5859 every tick.
                double angle = phaseTick * 0.12 + (i * Math.PI * 2.0 / 6.0);
                double bx = method_23317() + Math.cos(angle) * 5.0;
                double bz = method_23321() + Math.sin(angle) * 5.0;
                double by = method_23318() + 4.0 + Math.sin(phaseTick * 0.20 + i) * 0.8;

                blade.method_5859(bx, by, bz);
                blade.method_36456((float)Math.toDegrees(-angle)); // Face the center
                blade.method_6925(new class_2379(phaseTick * 25, 0, 0)); // spin the blade

                if (phaseTick % 3 == 0) {
                    world.method_14199(ExampleMod.BLADE_GLINT, bx, by + 1.0, bz, 1, 0.05, 0.05, 0.05, 0.0);
                }
            }
        }

        if (phaseTick == 70) {
            class_1657 target = world.method_18460(this, 35.0);
            // At tick 70 every blade snaps to the target, 1.2 above its feet, and only that target
            // takes 6 damage. With no player in 35 blocks nothing happens and the blades stay
            // until tick 85.
            if (target != null) {
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14706, class_3419.field_15251, 3.0f, 0.7f);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_26982, class_3419.field_15251, 3.0f, 1.3f);

                for (class_1531 blade : floatingBlades) {
                    blade.method_5859(target.method_23317(), target.method_23318() + 1.2, target.method_23321());
                }

                // Perfect double X-slash cuts across player target at landing
                class_243 dir = target.method_19538().method_1020(method_19538());
                drawWynnSlashArc(world, target.method_19538().method_1031(0, 1.0, 0), dir, 2.6, 0.5, WYNN_CYAN, WYNN_WHITE);
                drawWynnSlashArc(world, target.method_19538().method_1031(0, 1.0, 0), dir, 2.6, -0.5, WYNN_GOLD, WYNN_WHITE);
                drawWynnHexagram(world, target.method_19538().method_1031(0, 0.2, 0), 2.8, 0.0, WYNN_CYAN, WYNN_GOLD);

                dealBossDamage(target, this.method_48923().method_48812(this), 6.0f);
            }
        }

        // The blades are discarded at tick 85, 15 ticks after the strike.
        if (phaseTick == 85) {
            floatingBlades.forEach(e -> e.method_31472());
            floatingBlades.clear();
        }
    }

    private void spawnShockwaveBlock(class_3218 world, double x, double z, double upwardVel, double outwardVel) {
        // Searches the column at (x, z) from 2 above the boss's feet down through 7 levels, so the
        // boss's height, not the point's, sets the search range.
        int startY = (int) Math.floor(this.method_23318()) + 2;
        class_2338 foundGround = null;
        for (int y = startY; y >= startY - 6; y--) {
            // Math.floor maps negative coordinates correctly; -0.5 becomes -1.
            class_2338 check = new class_2338((int) Math.floor(x), y, (int) Math.floor(z));
            class_2680 st = world.method_8320(check);
            // Ground is the first non-air block with an empty fluid state that passes
            // method_26216.
            if (!st.method_26215() && world.method_8316(check).method_15769() && st.method_26216(world, check)) {
                foundGround = check;
                break;
            }
        }
        if (foundGround != null) {
            class_2680 groundState = world.method_8320(foundGround);
            class_2338 spawnPos = foundGround.method_10084();
            // Throws only when the space above the ground is empty. The thrown block copies the
            // ground state into that space, and the ground itself stays.
            if (world.method_8320(spawnPos).method_26215()) {
                class_1540 fb = class_1540.method_40005(world, spawnPos, groundState);
                world.method_8652(spawnPos, net.minecraft.class_2246.field_10124.method_9564(), 3);
                fb.field_7193 = false;
                fb.method_49181();
                fb.field_7192 = 1;
                
                double dx = x - this.method_23317();
                double dz = z - this.method_23321();
                double dist = Math.sqrt(dx * dx + dz * dz);
                // A point at the boss's own x, z would divide by zero, so it is thrown along +X.
                if (dist < 0.001) { dx = 1.0; dist = 1.0; }
                // Unit outward direction times outwardVel horizontally, with upwardVel straight
                // up.
                fb.method_18800((dx / dist) * outwardVel, upwardVel, (dz / dist) * outwardVel);
            }
        }
    }

    /**
     * Discards and empties all six helper lists. Callers are the Phase 1 cycle, the half-health
     * trigger, finishPhase2Attack, startDeathCutscene, method_6078 and method_5650; empty lists
     * are left as they are.
     */
    private void cleanupPhaseEntities() {
        floatingBlades.forEach(e -> e.method_31472());
        floatingBlades.clear();
        vortexBlocks.forEach(e -> e.method_31472());
        vortexBlocks.clear();
        activeMeteorBlocks.forEach(e -> e.method_31472());
        activeMeteorBlocks.clear();
        singularityBlocks.forEach(e -> e.method_31472());
        singularityBlocks.clear();
        satelliteBlocks.forEach(e -> e.method_31472());
        satelliteBlocks.clear();
        phantomEntities.forEach(e -> e.method_31472());
        phantomEntities.clear();
    }

    @Override
    public void method_5837(class_3222 player) {
        // A player joins the bar when they start tracking the boss.
        super.method_5837(player);
        this.bossBar.method_14088(player);
    }

    @Override
    public void method_5742(class_3222 player) {
        // And leaves it when tracking stops, so only players near the boss see the bar.
        super.method_5742(player);
        this.bossBar.method_14089(player);
    }

    // DEATH CUTSCENE
    public void startDeathCutscene() {
        // Guarded by deathCutsceneTicks, so further lethal hits or method_6078 calls during the
        // cutscene do not restart it.
        if (deathCutsceneTicks > 0) return;
        deathCutsceneTicks = 1;
        this.field_6011.method_12778(DEATH_CUTSCENE_TICKS, 1);
        // Health is held at 1 so the boss stays alive through the 200 cutscene ticks.
        this.method_6033(1.0f);
        this.method_5684(true);
        this.method_5977(true);
        this.method_5875(true);
        // The server tick returns before its bar update during the cutscene, so the bar stays
        // empty under its new name.
        bossBar.method_5408(0.0f);
        bossBar.method_5413(class_2561.method_43470("§8§m✦ DRAGONS' SOUL — VANQUISHED ✦"));
        // Helpers of any running attack are discarded as the cutscene starts.
        cleanupPhaseEntities();

        if (method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14671, class_3419.field_15251, 4.0f, 0.5f);
            serverWorld.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_23117.comp_349(), class_3419.field_15251, 4.0f, 0.6f);
        }
    }

    private void executeDeathCutscene(class_3218 world) {
        // The first executed tick is 2, because startDeathCutscene already set 1.
        deathCutsceneTicks++;
        this.field_6011.method_12778(DEATH_CUTSCENE_TICKS, deathCutsceneTicks);

        // The locks are set again on every cutscene tick, and the boss rises at 0.035 per tick.
        this.method_5684(true);
        this.method_5977(true);
        this.method_5875(true);
        this.field_5960 = true;
        // Players within 400 blocks get the same protective effect and fall-distance reset as in
        // the spawn cutscene.
        this.method_18800(0, 0.035, 0); // Slowly ascend
        this.field_6037 = true;

        for (class_3222 player : world.method_18456()) {
            if (player.method_5858(this) < 160000.0D) {
                player.method_6092(new class_1293(class_1294.field_5907, 40, 4, false, false));
                player.field_6017 = 0.0f;
            }
        }

        if (deathCutsceneTicks % 3 == 0) {
            double rot = deathCutsceneTicks * 0.08;
            // Drawing core spinning Wynn Diamond Octahedron rune icons!
            drawWynn3DOctahedron(world, method_19538().method_1031(0, 1.5, 0), 2.0, rot, WYNN_CYAN);
            drawWynnHexagram(world, method_19538().method_1031(0, 0.2, 0), 3.6, -rot * 0.7, WYNN_GOLD, WYNN_VIOLET);
        }

        if (deathCutsceneTicks % 20 == 0) {
            // The pitch rises with progress: at tick 100, 0.8 + 0.5 × 0.5 = 1.05.
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_23117.comp_349(), class_3419.field_15251, 3.5f, 0.8f + deathCutsceneTicks / 200.0f * 0.5f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_26980, class_3419.field_15251, 3.0f, 0.7f + deathCutsceneTicks / 200.0f * 0.4f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15045, class_3419.field_15251, 3.0f, 1.2f);
        }

        if (deathCutsceneTicks == 20) {
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14671, class_3419.field_15251, 4.0f, 0.6f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14700, class_3419.field_15251, 3.5f, 0.8f);
            drawWynnOctagram(world, method_19538().method_1031(0, 1.5, 0), 4.5, 0.0, WYNN_VIOLET, WYNN_CYAN);
        }

        if (deathCutsceneTicks == 65) {
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14703, class_3419.field_15251, 4.0f, 0.7f);
            drawWynnOctagram(world, method_19538().method_1031(0, 1.5, 0), 5.0, Math.PI / 8.0, WYNN_CYAN, WYNN_GOLD);
        }

        if (deathCutsceneTicks == 110) {
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_38075, class_3419.field_15251, 3.5f, 0.5f);
            drawWynnOctagram(world, method_19538().method_1031(0, 1.5, 0), 5.5, 0.0, WYNN_CRIMSON, WYNN_GOLD);
        }

        if (deathCutsceneTicks == 155) {
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_19167, class_3419.field_15251, 4.0f, 0.8f);
            drawWynnOctagram(world, method_19538().method_1031(0, 1.5, 0), 6.0, Math.PI / 8.0, WYNN_GOLD, WYNN_WHITE);
        }

        // Gradual terrain restoration (40 -> 190 ticks)
        if (deathCutsceneTicks >= 40 && deathCutsceneTicks <= 190) {
            // purifyTerrainWave runs from tick 40 to 190 and restores a fraction of the remaining
            // blocks on each call.
            if (!corruptedBlocks.isEmpty()) {
                purifyTerrainWave(world);
            }
        }

        if (deathCutsceneTicks == 195) {
            // At tick 195 the saved time and every block still in the map are restored, five ticks
            // before the boss is removed.
            if (preFightTimeOfDay != -1L) world.method_29199(preFightTimeOfDay);
            restoreAllRemainingBlocks(world);
        }

        if (deathCutsceneTicks >= 200) {
            // Tick 200 ends the fight: sounds, runes, titles and effects for players within 400
            // blocks, item drops, experience, the ExampleMod callback, then discard.
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15195, class_3419.field_15248, 5.0f, 1.0f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14709, class_3419.field_15248, 5.0f, 0.8f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14931, class_3419.field_15248, 4.0f, 1.0f);
            world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14981, class_3419.field_15251, 3.5f, 1.2f);

            // Epic star explosion rings shape cascade in places
            drawWynnOctagram(world, method_19538().method_1031(0, 1.8, 0), 8.5, 0.0, WYNN_GOLD, WYNN_CYAN);
            drawWynnHexagram(world, method_19538().method_1031(0, 1.8, 0), 5.5, Math.PI / 6.0, WYNN_WHITE, WYNN_MAGENTA);
            drawWynn3DOctahedron(world, method_19538().method_1031(0, 1.8, 0), 3.5, 0.0, WYNN_GOLD);
            world.method_14199(ExampleMod.ASTRAL_BLAST, method_23317(), method_23318() + 2.0, method_23321(), 2, 0.5, 0.5, 0.5, 0.02);

            for (class_3222 player : world.method_18456()) {
                if (player.method_5858(this) < 160000.0D) {
                    player.field_13987.method_14364(new class_5905(10, 80, 20));
                    player.field_13987.method_14364(new class_5904(class_2561.method_43470("§6§l✦ V I C T O R Y ✦")));
                    player.field_13987.method_14364(new class_5903(class_2561.method_43470("§bThe Dragons' Soul has been put to rest.")));
                    player.method_6092(new class_1293(class_1294.field_18980, 1200, 0, false, false));
                    player.method_6092(new class_1293(class_1294.field_5924, 200, 1, false, false));
                    player.method_6092(new class_1293(class_1294.field_5904, 600, 1, false, false));
                }
            }

            this.method_5706(ExampleMod.OMEGA_CORE);
            this.method_5706(class_1802.field_8367);
            this.method_5706(class_1802.field_22020);

            for (int i = 0; i < 4; i++) this.method_5706(class_1802.field_8477);
            for (int i = 0; i < 2; i++) this.method_5706(class_1802.field_8613);

            // class_1303.method_31493 spawns 3000 experience as orbs at the boss's position.
            class_1303.method_31493(world, method_19538(), 3000);

            broadcastActionbar(world, class_2561.method_43470(
                    "§6§l✦ DRAGONS' SOUL HAS BEEN PUT TO REST ✦ §e— §f§lVICTORY!"));
            // The ExampleMod callback runs before the discard, while the boss is still in the
            // world.
            ExampleMod.onBossDefeated(world);
            // The discard reaches method_5650 with field_26999 while the tracked value is 200,
            // still active, so method_5650 skips its own restore.
            this.method_31472();
        }
    }

    private void broadcastTitles(class_3218 world, String title, String subtitle) {
        for (class_3222 player : world.method_18456()) {
            if (player.method_5858(this) < 160000.0D) {
                player.field_13987.method_14364(new class_5905(10, 45, 10));
                player.field_13987.method_14364(new class_5904(class_2561.method_43470(title)));
                player.field_13987.method_14364(new class_5903(class_2561.method_43470(subtitle)));
            }
        }
    }

    private void purifyTerrainWave(class_3218 world) {
        // Restores at most size/15 entries per call, at least 1, recomputed from the shrinking
        // map. 290 recorded blocks give 19 on the first call, then 271/15 = 18.
        int maxPerTick = Math.max(1, corruptedBlocks.size() / 15);
        // Entries come out in the HashMap's iteration order, not by distance from the boss.
        Iterator<Map.Entry<class_2338, class_2680>> it = corruptedBlocks.entrySet().iterator();
        int restoredThisTick = 0;

        while (it.hasNext() && restoredThisTick < maxPerTick) {
            Map.Entry<class_2338, class_2680> entry = it.next();
            class_2338 pos = entry.getKey();
            class_2680 originalState = entry.getValue();
            world.method_8652(pos, originalState, 3);
            world.method_14199(class_2398.field_11211, pos.method_10263() + 0.5, pos.method_10264() + 1.1, pos.method_10260() + 0.5, 1, 0.2, 0.2, 0.2, 0.02);
            // Removing the entry means later calls and restoreAllRemainingBlocks see only what is
            // left.
            it.remove();
            restoredThisTick++;
        }
    }

    /**
     * Writes every recorded original state back and empties the map. Also called from method_6078
     * and method_5650.
     */
    private void restoreAllRemainingBlocks(class_3218 world) {
        for (Map.Entry<class_2338, class_2680> entry : corruptedBlocks.entrySet()) {
            // Update flags 3 restore each block with neighbor and client updates, as when it was
            // corrupted.
            world.method_8652(entry.getKey(), entry.getValue(), 3);
            world.method_14199(class_2398.field_11211, entry.getKey().method_10263() + 0.5, entry.getKey().method_10264() + 1.1, entry.getKey().method_10260() + 0.5, 1, 0.2, 0.2, 0.2, 0.02);
        }
        corruptedBlocks.clear();
    }

    @Override
    public void method_6078(class_1282 source) {
        // A death outside the cutscene starts the cutscene instead of dying. One during the
        // cutscene runs the base death, discards the helpers and puts back the time and the
        // blocks.
        if (!isDeathCutsceneActive()) {
            startDeathCutscene();
        } else {
            super.method_6078(source);
            cleanupPhaseEntities();
            if (method_37908() instanceof class_3218 serverWorld) {
                if (preFightTimeOfDay != -1L) serverWorld.method_29199(preFightTimeOfDay);
                restoreAllRemainingBlocks(serverWorld);
            }
        }
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // Discarded before its death cutscene (as on peaceful), the boss takes its helpers with it
        // and puts back the clock and the corrupted blocks, as its death does. An unloaded boss
        // keeps them in its saved data instead.
        if (reason == class_1297.class_5529.field_26999 && !isDeathCutsceneActive()
                && method_37908() instanceof class_3218 serverWorld) {
            // Discards the helpers first, then puts back the time and the blocks.
            cleanupPhaseEntities();
            if (preFightTimeOfDay != -1L) serverWorld.method_29199(preFightTimeOfDay);
            restoreAllRemainingBlocks(serverWorld);
        }
        // Every removal reason is passed on to the base class.
        super.method_5650(reason);
    }

    /**
     * Saves the fight's progress, the clock to put back and the original blocks, so after a
     * restart or a chunk reload no cutscene or transition replays and the death still restores.
     */
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // phaseTick, the attack indexes, the cooldown and the stagger are not saved, so a reloaded
        // boss restarts its current cycle at index 0.
        nbt.method_10569("TicksSinceSpawn", ticksSinceSpawn);
        nbt.method_10556("Phase2Triggered", phase2Triggered);
        nbt.method_10569("DeathCutsceneTicks", deathCutsceneTicks);
        nbt.method_10544("PreFightTimeOfDay", preFightTimeOfDay);
        class_2499 blocks = new class_2499();
        corruptedBlocks.forEach((pos, state) -> {
            // method_10686 writes the state into a compound, and the position is added to that
            // same compound as X, Y and Z.
            class_2487 entry = class_2512.method_10686(state);
            entry.method_10569("X", pos.method_10263());
            entry.method_10569("Y", pos.method_10264());
            entry.method_10569("Z", pos.method_10260());
            blocks.add(entry);
        });
        nbt.method_10566("CorruptedBlocks", blocks);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // A missing key reads as 0 or false, so a boss without saved fight data starts at tick 0
        // and plays the spawn cutscene.
        ticksSinceSpawn = nbt.method_10550("TicksSinceSpawn");
        phase2Triggered = nbt.method_10577("Phase2Triggered");
        // PHASE_2_ACTIVE follows phase2Triggered, so a boss saved during the transition loads
        // directly into Phase 2 without finishing it.
        this.field_6011.method_12778(PHASE_2_ACTIVE, phase2Triggered);
        deathCutsceneTicks = nbt.method_10550("DeathCutsceneTicks");
        this.field_6011.method_12778(DEATH_CUTSCENE_TICKS, deathCutsceneTicks);
        // Read only when present; otherwise it stays -1 and the first server tick samples the
        // time.
        if (nbt.method_10545("PreFightTimeOfDay")) preFightTimeOfDay = nbt.method_10537("PreFightTimeOfDay");
        // Type 10 selects compound entries, the kind method_5652 writes.
        class_2499 blocks = nbt.method_10554("CorruptedBlocks", 10);
        for (int i = 0; i < blocks.size(); i++) {
            class_2487 entry = blocks.method_10602(i);
            // method_10681 rebuilds each state through the block registry lookup, and each entry
            // is put into the map under its saved position.
            corruptedBlocks.put(new class_2338(entry.method_10550("X"), entry.method_10550("Y"), entry.method_10550("Z")),
                    class_2512.method_10681(class_7923.field_41175.method_46771(), entry));
        }
    }
}
