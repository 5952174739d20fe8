// Stand-in for Minecraft's world.World (intermediary class_1937): blocks over a flat generator, entities, time.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = key("overworld"); // OVERWORLD
    public static final class_5321<class_1937> field_25180 = key("the_nether"); // NETHER
    public static final class_5321<class_1937> field_25181 = key("the_end"); // END

    public final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_5321<class_1937> key;
    private final class_8109 damageSources = new class_8109();
    public final class_5819 field_9229 = class_5819.method_43047(); // random
    public long time, timeOfDay;

    protected class_1937(class_5321<class_1937> key) {
        this.key = key;
    }

    private static class_5321<class_1937> key(String path) {
        return class_5321.method_29179(null, class_2960.method_60655("minecraft", path));
    }

    public class_5321<class_1937> method_27983() { return key; } // getRegistryKey

    /**
     * Always false; Minecraft reports whether the world is on the client.
     */
    public boolean method_8608() { return false; } // isClient

    /**
     * Always null in this stub, where Minecraft's server worlds return their server.
     */
    public MinecraftServer method_8503() { return null; } // getServer

    public class_8109 method_48963() { return damageSources; } // getDamageSources

    public long method_8510() { return time; } // getTime

    public long method_8532() { return timeOfDay; } // getTimeOfDay

    /**
     * A fixed position here, while Minecraft reads the spawn point from the world's properties.
     */
    public class_2338 method_43126() { return new class_2338(0, 64, 0); } // getSpawnPos

    // ── Blocks ─────────────────────────────────────────────────────────────────
    /** Overworld: grass top at y 63, dirt under it, stone from 59 down; the End: end stone up to y 59. */
    private class_2680 generated(class_2338 pos) {
        int y = pos.method_10264();
        if (key == field_25181) return y <= 59 && y >= 0 ? class_2246.field_10471.method_9564() : class_2246.field_10124.method_9564();
        if (y > 63 || y < -64) return class_2246.field_10124.method_9564();
        if (key == field_25180) return class_2246.field_10515.method_9564();
        return (y == 63 ? class_2246.field_10219 : y >= 60 ? class_2246.field_10566 : class_2246.field_10340).method_9564();
    }

    @Override
    public class_2680 method_8320(class_2338 pos) { // getBlockState
        class_2680 state = blocks.get(pos);
        return state != null ? state : generated(pos);
    }

    /**
     * The flags are ignored and no neighbours or clients are told. True comes back even for an
     * unchanged state, where Minecraft returns false.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { // setBlockState
        blocks.put(pos, state);
        return true;
    }

    public boolean isSolid(class_2338 pos) { return !method_8320(pos).method_26215(); }

    @Override
    public class_3610 method_8316(class_2338 pos) { return class_3610.EMPTY; } // getFluidState

    /** The height above the highest solid block of the column. */
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) { // getTopY
        // The heightmap type is ignored and any non-air block counts, where Minecraft reads the
        // chosen heightmap.
        for (int y = 319; y >= -64; y--) {
            if (isSolid(new class_2338(x, y, z))) return y + 1;
        }
        return -64;
    }

    /**
     * A new chunk object on every call, where Minecraft returns the loaded chunk.
     */
    public class_2818 method_8497(int chunkX, int chunkZ) { return new class_2818(this, chunkX, chunkZ); } // getChunk

    /** Walks the line block by block and stops at the first solid one. */
    @Override
    public class_3965 method_17742(class_3959 context) { // raycast
        // Every non-air block counts as a full cube, and only the context's start and end are
        // read, unlike Minecraft, which also uses its shape and fluid options.
        class_243 a = context.start, d = context.end.method_1020(a);
        int bx = (int) Math.floor(a.field_1352), by = (int) Math.floor(a.field_1351), bz = (int) Math.floor(a.field_1350);
        int sx = (int) Math.signum(d.field_1352), sy = (int) Math.signum(d.field_1351), sz = (int) Math.signum(d.field_1350);
        double tx = boundary(a.field_1352, bx, d.field_1352), ty = boundary(a.field_1351, by, d.field_1351), tz = boundary(a.field_1350, bz, d.field_1350);
        double t = 0;
        while (true) {
            class_2338 pos = new class_2338(bx, by, bz);
            if (isSolid(pos)) return new class_3965(a.method_1019(d.method_1021(t)), pos, class_239.class_240.field_1332);
            if (tx <= ty && tx <= tz) { t = tx; bx += sx; tx += Math.abs(1 / d.field_1352); }
            else if (ty <= tz) { t = ty; by += sy; ty += Math.abs(1 / d.field_1351); }
            else { t = tz; bz += sz; tz += Math.abs(1 / d.field_1350); }
            if (t > 1) return new class_3965(context.end, class_2338.method_49637(context.end.field_1352, context.end.field_1351, context.end.field_1350), class_239.class_240.field_1333);
        }
    }

    private static double boundary(double start, int block, double delta) {
        if (delta == 0) return Double.POSITIVE_INFINITY;
        return (delta > 0 ? block + 1 - start : start - block) / Math.abs(delta);
    }

    /** True when no solid block meets the box. */
    public boolean method_8587(class_1297 entity, class_238 box) { // isSpaceEmpty
        // The entity is ignored and only blocks are checked, while Minecraft also counts entity
        // collisions and the world border.
        for (int x = (int) Math.floor(box.field_1323); x < Math.ceil(box.field_1320); x++)
            for (int y = (int) Math.floor(box.field_1322); y < Math.ceil(box.field_1325); y++)
                for (int z = (int) Math.floor(box.field_1321); z < Math.ceil(box.field_1324); z++)
                    if (isSolid(new class_2338(x, y, z))) return false;
        return true;
    }

    // ── Entities ───────────────────────────────────────────────────────────────
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) { // getEntitiesByClass
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (!e.removed && type.isInstance(e) && e.method_5829().method_994(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public List<? extends class_1657> method_18456() { // getPlayers
        return method_8390(class_1657.class, new class_238(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), p -> true);
    }

    public class_1657 method_18460(class_1297 entity, double range) { // getClosestPlayer
        class_1657 closest = null;
        double best = Double.MAX_VALUE;
        for (class_1657 p : method_18456()) {
            double d = p.method_5858(entity);
            if (!p.method_7325() && (range < 0 || d < range * range) && d < best) {
                best = d;
                closest = p;
            }
        }
        return closest;
    }

    /** Adds the entity and prints living entities and items. */
    public boolean method_8649(class_1297 entity) { // spawnEntity
        // Always true, even for an entity added twice, where Minecraft's server world refuses a
        // duplicate UUID.
        entities.add(entity);
        if (entity instanceof class_1309 || entity instanceof class_1542) {
            System.out.println("[spawn] #" + entity.id + " " + describe(entity) + " " + key + " " + position(entity));
        }
        startTracking(entity);
        return true;
    }

    public static String describe(class_1297 entity) {
        String type = entity.method_5864().toString();
        return entity instanceof class_1542 item ? type + " " + class_7923.field_41178.method_10221(item.method_6983().method_7909()) : type;
    }

    /** "x y z", each rounded to two decimals, as the console prints positions. */
    public static String position(class_1297 e) {
        return Math.round(e.method_23317() * 100) / 100.0 + " " + Math.round(e.method_23318() * 100) / 100.0 + " " + Math.round(e.method_23321() * 100) / 100.0;
    }

    public void startTracking(class_1297 entity) {
        for (class_1297 other : List.copyOf(entities)) {
            if (other == entity) continue;
            if (entity instanceof class_3222 player) other.method_5837(player);
            else if (other instanceof class_3222 player) entity.method_5837(player);
        }
    }

    public void stopTracking(class_1297 entity) {
        for (class_1297 other : List.copyOf(entities)) {
            if (other == entity) continue;
            if (entity instanceof class_3222 player) other.method_5742(player);
            else if (other instanceof class_3222 player) entity.method_5742(player);
        }
    }

    /** Ticks every entity, drops the removed ones, and advances the clocks. */
    public void tickEntities() {
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.removed && entity.method_37908() == this) entity.method_5773();
        }
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.removed) continue;
            entities.remove(entity);
            stopTracking(entity);
            if (entity instanceof class_1309 || entity instanceof class_1542) System.out.println("[removed] #" + entity.id + " " + entity.method_5864());
        }
        time++;
        timeOfDay++;
    }

    // ── Sounds and particles ───────────────────────────────────────────────────
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { // playSound
        class_310.serverSound(this, except, x, y, z, sound, volume, pitch);
    }

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {} // addParticle
}
