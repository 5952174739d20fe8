// Stands in for Fabric Loader and the game's launcher: starts the mod from fabric.mod.json, then runs console commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Launches the mod the way the loader and game would, then drives the game from console lines.
 * start creates the main and then the client entrypoints named in fabric.mod.json, builds the
 * server with three dimensions, and then the client. run splits each line into a command that acts
 * on server-side players and entities, and time advances only when a tick command calls tick,
 * which moves the server's worlds and then the client.
 */
public class Host {
    public final MinecraftServer server;
    public final class_310 client;
    private boolean followed;
    private int soundsShown;

    private Host(MinecraftServer server, class_310 client) {
        this.server = server;
        this.client = client;
    }

    public static void main(String[] args) throws IOException {
        Host host = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            host.run(line);
        }
    }

    /** What Fabric Loader and the game do at launch: entrypoints, then the server with its worlds, then the client. */
    public static Host start() {
        String modJson = readModJson();
        for (String name : entrypoints(modJson, "main")) {
            ((ModInitializer) instantiate(name)).onInitialize();
        }
        for (String name : entrypoints(modJson, "client")) {
            ((ClientModInitializer) instantiate(name)).onInitializeClient();
        }
        MinecraftServer server = new MinecraftServer();
        for (class_5321<class_1937> key : List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181)) {
            server.worlds.put(key, new class_3218(server, key));
        }
        class_310 client = class_310.create(server);
        // Here the server and its worlds exist before CLIENT_STARTED fires; in the game the client
        // starts first, and an integrated server comes only when a world is opened.
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
        return new Host(server, client);
    }

    private static String readModJson() {
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json is not on the class path");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The class names listed under "entrypoints" / kind: a minimal reading of the JSON, strings only. */
    static List<String> entrypoints(String json, String kind) {
        List<String> names = new ArrayList<>();
        // Only a plain string array under the kind is read, taking the first match anywhere in the
        // text; Fabric Loader parses the JSON fully and also accepts entrypoint objects that carry
        // an adapter and a value.
        Matcher list = Pattern.compile("\"" + kind + "\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(json);
        if (list.find()) {
            Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(list.group(1));
            while (name.find()) names.add(name.group(1));
        }
        return names;
    }

    private static Object instantiate(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create entrypoint " + className, e);
        }
    }

    /** A dimension key: overworld, the_nether, the_end (with or without "minecraft:"). */
    private static class_5321<class_1937> dimension(String name) {
        return class_5321.method_29179(null, class_2960.method_60654(name));
    }

    /** Runs one console line; an unknown command or a bad argument prints "error: ..." and nothing else happens. */
    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        if (a[0].isEmpty()) return;
        try {
            command(a);
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            System.out.println("error: bad or missing argument in: " + line.trim());
        } catch (IllegalArgumentException e) {
            System.out.println("error: " + e.getMessage());
        }
    }

    private void command(String[] a) {
        switch (a[0]) {
            case "join" -> {
                class_3222 player = server.method_3760().join(a[1]);
                if (!followed) {
                    client.follow(player);
                    followed = true;
                }
            }
            case "tick" -> {
                int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < n; i++) tick();
            }
            case "tp" -> {
                class_3222 player = player(a[1]);
                player.method_48105(world(a, 5), d(a[2]), d(a[3]), d(a[4]), Set.of(), player.method_36454(), player.method_36455());
            }
            case "spawnpoint" -> player(a[1]).method_26284(world(a, 5).method_27983(),
                    class_2338.method_49637(d(a[2]), d(a[3]), d(a[4])), 0.0F, true, false);
            case "look" -> {
                class_3222 player = player(a[1]);
                player.method_36456(Float.parseFloat(a[2]));
                player.method_36457(Float.parseFloat(a[3]));
                player.field_6241 = player.method_36454();
            }
            case "sneak" -> {
                if (!a[2].equals("on") && !a[2].equals("off")) throw new IllegalArgumentException("sneak takes on or off, not " + a[2]);
                player(a[1]).method_5660(a[2].equals("on"));
            }
            case "give" -> {
                class_3222 player = player(a[1]);
                class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(a[2]));
                if (item == null) throw new IllegalArgumentException("unknown item " + a[2]);
                player.method_5673(class_1304.field_6173, new class_1799(item));
            }
            case "use" -> use(player(a[1]));
            case "summon" -> {
                class_1299<?> type = class_7923.field_41177.method_10223(class_2960.method_60654(a[1]));
                if (type == null || type == class_1299.field_6097) throw new IllegalArgumentException("cannot summon " + a[1]);
                class_3218 world = world(a, 5);
                class_1297 entity = type.method_5883(world);
                entity.method_5808(d(a[2]), d(a[3]), d(a[4]), 0.0F, 0.0F);
                world.method_8649(entity);
            }
            case "damage" -> {
                class_1297 target = target(a[1]);
                float amount = Float.parseFloat(a[2]);
                boolean hurt = target.method_5643(attackFrom(target), amount);
                System.out.println("[damage] " + name(target) + " " + amount + (hurt ? "" : " refused"));
            }
            case "kill" -> target(a[1]).method_5768();
            case "status" -> status();
            case "block" -> {
                class_2338 pos = class_2338.method_49637(d(a[1]), d(a[2]), d(a[3]));
                System.out.println("[block] " + pos + " " + world(a, 4).method_8320(pos).method_26204().id);
            }
            case "screenshot" -> client.screenshot(new File(a[1]));
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }

    /** One game tick: the server's worlds and END_SERVER_TICK, then the client. */
    public void tick() {
        for (class_3218 world : server.worlds.values()) world.tickEntities();
        // Only END_SERVER_TICK fires; Fabric's START_SERVER_TICK and per-world tick events are not
        // raised, and the client ticks in step after the server rather than on its own thread.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        client.tick();
    }

    /** Right-click with the main hand: on the block looked at within 5 blocks first, as vanilla's client does. */
    private void use(class_3222 player) {
        class_1799 stack = player.method_6047();
        if (stack.method_7960()) throw new IllegalArgumentException(player.name + " holds nothing");
        class_1792 item = stack.method_7909();
        class_239 hit = player.method_5745(5.0, 0.0F, false);
        if (hit instanceof class_3965 block && hit.method_17783() == class_239.class_240.field_1332) {
            // Only the item's use on the block runs, not the block's own use as in vanilla, and
            // only the main hand is tried, whereas vanilla's client also tries the off hand.
            class_1269 result = item.method_7884(new class_1838(player, class_1268.field_5808, block));
            if (result != class_1269.field_5811) return; // anything but PASS ends the use
        }
        item.method_7836(player.method_37908(), player, class_1268.field_5808);
    }

    /** A hit from the nearest other player in the target's world, or a generic one when there is none. */
    private static class_1282 attackFrom(class_1297 target) {
        class_1657 nearest = null;
        for (class_1657 p : target.method_37908().method_18456()) {
            if (p != target && (nearest == null || p.method_5858(target) < nearest.method_5858(target))) nearest = p;
        }
        return nearest != null ? target.method_37908().method_48963().method_48802(nearest)
                : target.method_37908().method_48963().method_48830();
    }

    private void status() {
        for (class_3218 world : server.worlds.values()) {
            System.out.println("world " + world.method_27983() + " time " + world.time + " day " + world.timeOfDay);
        }
        for (class_3222 p : server.method_3760().method_14571()) {
            List<String> effects = new ArrayList<>();
            for (class_1293 e : p.activeEffects.values()) {
                effects.add(e.method_5579().comp_349() + " " + e.amplifier + " " + e.duration + "t");
            }
            class_1799 hand = p.method_6047();
            System.out.println("player " + p.name + " " + where(p) + " yaw " + num(p.method_36454()) + " pitch " + num(p.method_36455())
                    + " health " + p.method_6032() + " tags " + p.method_5752() + " effects " + effects
                    + " hand " + (hand.method_7960() ? "empty" : class_7923.field_41178.method_10221(hand.method_7909())));
            for (class_3213 bar : class_3213.seenBy(p)) {
                System.out.println("bossbar " + p.name + " " + bar.method_5414().getString().replaceAll("§.", "") + " " + num(bar.method_5412() * 100.0F) + "%");
            }
        }
        for (class_3218 world : server.worlds.values()) {
            for (class_1297 e : world.entities) {
                if (e instanceof class_3222 || !(e instanceof class_1309 || e instanceof class_1542)) continue;
                System.out.println("entity #" + e.id + " " + class_1937.describe(e) + " " + where(e)
                        + (e instanceof class_1309 living ? " health " + living.method_6032() : ""));
            }
        }
        for (class_3218 world : server.worlds.values()) {
            if (!world.particleCounts.isEmpty()) System.out.println("particles " + world.method_27983() + " " + counts(world.particleCounts));
            world.particleCounts.clear();
        }
        System.out.println(client.cameraStatus());
        System.out.println("client particles " + counts(client.liveParticleCounts()));
        List<String> played = client.method_1483().played;
        Map<String, Integer> sounds = new TreeMap<>();
        for (String id : played.subList(soundsShown, played.size())) sounds.merge(id, 1, Integer::sum);
        soundsShown = played.size();
        System.out.println("client sounds " + counts(sounds));
    }

    private static String counts(Map<String, Integer> counts) {
        if (counts.isEmpty()) return "none";
        StringBuilder s = new StringBuilder();
        new TreeMap<>(counts).forEach((type, n) -> s.append(s.length() == 0 ? "" : " ").append(type).append('=').append(n));
        return s.toString();
    }

    private static String name(class_1297 e) {
        return "#" + e.id + " " + e.method_5864();
    }

    private static String where(class_1297 e) {
        return e.method_37908().method_27983() + " " + class_1937.position(e);
    }

    private static String num(double v) {
        return String.valueOf(Math.round(v * 100.0) / 100.0);
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }

    private class_3222 player(String name) {
        for (class_3222 p : server.method_3760().method_14571()) {
            if (p.name.equals(name)) return p;
        }
        throw new IllegalArgumentException("no player " + name);
    }

    /** "#id" for an entity in any world, otherwise a player's name. */
    private class_1297 target(String arg) {
        if (!arg.startsWith("#")) return player(arg);
        int id = Integer.parseInt(arg.substring(1));
        for (class_3218 world : server.worlds.values()) {
            for (class_1297 e : world.entities) {
                if (e.id == id) return e;
            }
        }
        throw new IllegalArgumentException("no entity " + arg);
    }

    /** The world named by the optional argument at index i (the Overworld when it is absent). */
    private class_3218 world(String[] a, int i) {
        if (a.length <= i) return server.method_30002();
        class_3218 world = server.worlds.get(dimension(a[i]));
        if (world == null) throw new IllegalArgumentException("unknown dimension " + a[i]);
        return world;
    }
}
