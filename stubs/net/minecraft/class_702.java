// Stand-in for Minecraft's client.particle.ParticleManager (intermediary class_702): builds particles with the registered factories and ticks them.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.client.particle.v1.FabricSpriteProvider;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

/**
 * Unlike Minecraft's manager, a type without a factory still yields a plain particle that ages
 * out, where the game returns null. Frames are read from the particle JSON with a regex and handed
 * out as texture ids, not atlas sprites. The live list has no cap and nothing is rendered.
 */
public class class_702 {
    private class_638 field_3834; // world
    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();
    private final List<Live> particles = new ArrayList<>();

    private record Live(class_703 particle, String typeId) {}

    public void method_3045(class_638 world) { // setWorld
        this.field_3834 = world;
        particles.clear();
    }

    /** Builds the particle with its type's factory (a plain short-lived one for types without a factory) and keeps it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_703 method_3056(class_2394 parameters, double x, double y, double z, double vx, double vy, double vz) { // addParticle
        class_2396<?> type = parameters.method_10295();
        class_707 factory = factories.computeIfAbsent(type, t -> {
            ParticleFactoryRegistry.PendingParticleFactory<?> pending = ParticleFactoryRegistry.getInstance().factories.get(t);
            return pending == null ? null : pending.create(new SpriteProvider(class_7923.field_41180.method_10221(t)));
        });
        class_703 particle = factory != null
                ? factory.method_3090(parameters, field_3834, x, y, z, vx, vy, vz)
                : new PlainParticle(field_3834, x, y, z, vx, vy, vz);
        if (particle != null) particles.add(new Live(particle, type.toString()));
        return particle;
    }

    /** Ticks every particle and drops the dead ones. */
    public void method_3057() { // tick
        for (Iterator<Live> it = particles.iterator(); it.hasNext(); ) {
            class_703 particle = it.next().particle();
            particle.method_3070();
            if (!particle.method_3086()) it.remove();
        }
    }

    /** The live particles counted by type id. */
    public Map<String, Integer> liveCounts() {
        Map<String, Integer> counts = new TreeMap<>();
        for (Live live : particles) counts.merge(live.typeId(), 1, Integer::sum);
        return counts;
    }

    /** A vanilla particle type drawn by the game itself: it just lives its default age. */
    private static final class PlainParticle extends class_703 {
        PlainParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
            super(world, x, y, z);
            this.field_3852 = vx;
            this.field_3869 = vy;
            this.field_3850 = vz;
        }

        @Override
        public class_3999 method_18122() { return class_3999.field_17829; }
    }

    /** The frames named by assets/<ns>/particles/<path>.json: "ns:name" is the texture ns:textures/particle/name.png. */
    private static final class SpriteProvider implements FabricSpriteProvider {
        private static final Pattern TEXTURES = Pattern.compile("\"textures\"\\s*:\\s*\\[([^\\]]*)\\]");
        private static final Pattern STRING = Pattern.compile("\"([^\"]*)\"");
        private final List<class_2960> frames = new ArrayList<>();

        SpriteProvider(class_2960 type) {
            String path = "assets/" + type.method_12836() + "/particles/" + type.method_12832() + ".json";
            try (InputStream in = class_702.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null) throw new IllegalStateException("Missing particle definition " + path);
                Matcher list = TEXTURES.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (!list.find()) throw new IllegalStateException("No textures in " + path);
                for (Matcher name = STRING.matcher(list.group(1)); name.find(); ) {
                    class_2960 id = class_2960.method_60654(name.group(1));
                    frames.add(class_2960.method_60655(id.method_12836(), "textures/particle/" + id.method_12832() + ".png"));
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + path, e);
            }
        }

        @Override
        public class_2960 method_18138(int age, int maxAge) { // getSprite
            return frames.get(age * (frames.size() - 1) / maxAge);
        }
    }
}
