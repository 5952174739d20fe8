// Stand-in for Minecraft's server.world.ServerWorld (intermediary class_3218): a server world, its particles and biomes.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import com.mojang.datafixers.util.Pair;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    /** Server particles by type id since the last status. */
    public final Map<String, Integer> particleCounts = new LinkedHashMap<>();
    /** The biome at a position: Overworld plains unless a test sets another. */
    public Function<class_2338, class_5321<class_1959>> biomeAt;
    private final Map<class_5321<class_1959>, class_6880<class_1959>> biomeEntries = new HashMap<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key);
        this.server = server;
        class_5321<class_1959> biome = key == field_25181 ? class_1972.field_9411 : key == field_25180 ? class_1972.field_9461 : class_1972.field_9451;
        this.biomeAt = pos -> biome;
    }

    @Override
    public MinecraftServer method_8503() { return server; } // getServer

    public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; } // setTimeOfDay

    @Override
    public List<class_3222> method_18456() { // getPlayers
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_3222 p && !p.removed) players.add(p);
        return players;
    }

    public class_1297 method_14190(UUID uuid) { // getEntity
        for (class_1297 e : entities) if (e.method_5667().equals(uuid)) return e;
        return null;
    }

    public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) { // getEntitiesByType
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            T t = filter.method_31796(e);
            if (t != null && !e.removed && predicate.test(t)) found.add(t);
        }
        return found;
    }

    /** Counts the particles and hands each to the client, spread by the deltas as vanilla does. */
    public <T extends class_2394> int method_14199(T effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // spawnParticles
        particleCounts.merge(effect.method_10295().toString(), Math.max(count, 1), Integer::sum);
        if (count == 0) {
            class_310.serverParticle(this, effect, x, y, z, dx * speed, dy * speed, dz * speed);
        } else {
            for (int i = 0; i < count; i++) {
                class_310.serverParticle(this, effect, x + field_9229.method_43059() * dx, y + field_9229.method_43059() * dy,
                        z + field_9229.method_43059() * dz, field_9229.method_43059() * speed, field_9229.method_43059() * speed, field_9229.method_43059() * speed);
            }
        }
        // Unlike Minecraft, this counts every player in the world, which returns only the players
        // close enough to be sent the particle packet.
        return method_18456().size();
    }

    /** Searches rings of growing radius around the origin, one check every horizontal step. */
    public Pair<class_2338, class_6880<class_1959>> method_42108(Predicate<class_6880<class_1959>> predicate, class_2338 origin, int radius,
            int horizontalStep, int verticalStep) { // locateBiome
        // verticalStep is ignored and every check stays at the origin's height, unlike Minecraft,
        // which also steps through heights.
        for (int r = 0; r <= radius; r += horizontalStep) {
            for (int dx = -r; dx <= r; dx += horizontalStep) {
                for (int dz = -r; dz <= r; dz += horizontalStep) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != r) continue;
                    class_2338 pos = origin.method_10069(dx, 0, dz);
                    class_5321<class_1959> key = biomeAt.apply(pos);
                    class_6880<class_1959> entry = biomeEntries.computeIfAbsent(key, k -> new class_6880.class_6883<>(k, new class_1959()));
                    if (predicate.test(entry)) return Pair.of(pos, entry);
                }
            }
        }
        return null;
    }
}
