// Stand-in for Minecraft's client.MinecraftClient (intermediary class_310): the client that follows one player: world view, camera, HUD, sounds, particles, renderers.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;

    public final MinecraftServer server;
    public class_638 field_1687; // world
    public class_746 field_1724; // player
    public final class_315 field_1690 = new class_315(); // options
    public final class_327 field_1772; // textRenderer
    public final class_702 field_1713 = new class_702(); // particleManager
    private final class_1144 soundManager = new class_1144();
    private Map<class_1299<?>, class_922<?, ?>> renderers;
    private final Map<class_3222, class_746> otherPlayers = new LinkedHashMap<>();

    private class_310(MinecraftServer server) {
        System.setProperty("java.awt.headless", "true");
        this.server = server;
        this.field_1772 = new class_327();
    }

    /** Creates the client for the server and makes it the instance. */
    public static class_310 create(MinecraftServer server) {
        instance = new class_310(server);
        return instance;
    }

    public static class_310 method_1551() { return instance; } // getInstance

    public class_1144 method_1483() { return soundManager; } // getSoundManager

    /** Shows this player's world and mirrors the player. */
    public void follow(class_3222 player) {
        field_1687 = new class_638(player.method_37908(), field_1713);
        field_1713.method_3045(field_1687);
        field_1724 = new class_746(field_1687, player);
        field_1724.syncFromServer();
    }

    /**
     * One client tick: follow the player into another world, take what the server changed, fire END_CLIENT_TICK,
     * tick the particles, then send the player's position and rotation back.
     */
    public void tick() {
        if (field_1724 != null) {
            class_1937 world = field_1724.serverPlayer.method_37908();
            if (world != field_1687.server) {
                field_1687 = new class_638(world, field_1713);
                field_1713.method_3045(field_1687);
                field_1724.moveToWorld(field_1687);
            }
            field_1724.syncFromServer();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        field_1713.method_3057();
        if (field_1724 != null) field_1724.method_3136();
    }

    public Map<String, Integer> liveParticleCounts() { return field_1713.liveCounts(); }

    /** The eye position, rotation and perspective of the camera (the client player). */
    public String cameraStatus() {
        if (field_1724 == null) return "camera none";
        return String.format(Locale.ROOT, "camera %.1f %.1f %.1f yaw %.1f pitch %.1f perspective %s",
                field_1724.method_23317(), field_1724.method_23320(), field_1724.method_23321(),
                field_1724.method_36454(), field_1724.method_36455(), field_1690.method_31044());
    }

    // ── Server to client ──────────────────────────────────────────────────────
    private static boolean sees(class_1937 world) {
        return instance != null && instance.field_1724 != null && instance.field_1724.serverPlayer.method_37908() == world;
    }

    /** A sound played in a world: the client plays it when its player is there (and is not the one who made it). */
    public static void serverSound(class_1937 world, class_1657 except, double x, double y, double z, class_3414 sound, float volume, float pitch) {
        if (!sees(world) || except == instance.field_1724.serverPlayer) return;
        class_2960 id = sound.method_14833();
        class_1113 playing = () -> id;
        instance.soundManager.play(playing, volume);
    }

    /** A particle spawned in a world: the client builds it when its player is there. */
    public static void serverParticle(class_1937 world, class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        if (!sees(world)) return;
        instance.field_1713.method_3056(effect, x, y, z, vx, vy, vz);
    }

    // ── Screenshot ────────────────────────────────────────────────────────────
    /**
     * Draws the HUD callbacks over a 480x270 image and saves it as PNG, then renders each living entity within 64
     * blocks of the player with its renderer, printing the quads drawn per texture.
     */
    public void screenshot(File png) {
        BufferedImage image = new BufferedImage(480, 270, BufferedImage.TYPE_INT_ARGB);
        class_332 context = new class_332(image);
        HudRenderCallback.EVENT.invoker().onHudRender(context, ignoreFreeze -> 1.0F);
        context.method_51452();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (field_1724 != null) renderEntities();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renderEntities() {
        if (renderers == null) loadRenderers();
        class_746 camera = field_1724;
        for (class_1309 entity : field_1687.method_8390(class_1309.class, camera.method_5829().method_1014(64.0), e -> e.method_5739(camera) <= 64.0F)) {
            class_1309 shown = entity;
            if (entity instanceof class_3222 player) {
                shown = player == camera.serverPlayer ? camera : otherPlayers.computeIfAbsent(player, p -> new class_746(field_1687, p));
                if (shown != camera) ((class_746) shown).syncFromServer();
            }
            class_922 renderer = renderers.get(shown.method_5864());
            if (renderer == null) continue;
            Map<class_2960, int[]> vertices = new LinkedHashMap<>();
            class_4597 consumers = layer -> (x, y, z, color, u, v, overlay, light, nx, ny, nz) -> vertices.computeIfAbsent(layer.texture, t -> new int[1])[0]++;
            class_4587 matrices = new class_4587();
            matrices.method_22904(shown.method_23317() - camera.method_23317(), shown.method_23318() - camera.method_23320(), shown.method_23321() - camera.method_23321());
            renderer.method_4054(shown, shown.method_36454(), 1.0F, matrices, consumers, 0xF000F0);
            vertices.forEach((texture, count) -> System.out.println("[rendered] " + entity.method_5864() + " " + texture + " " + count[0] / 4 + " quads"));
        }
    }

    /** Builds a renderer for every registered entity type and the player renderer, then lets mods add their features. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void loadRenderers() {
        renderers = new LinkedHashMap<>();
        class_5617.class_5618 context = new class_5617.class_5618();
        EntityRendererRegistry.FACTORIES.forEach((type, factory) -> {
            if (factory.create(context) instanceof class_922<?, ?> living) renderers.put(type, living);
        });
        renderers.put(class_1299.field_6097, new class_1007(context, false));
        renderers.forEach((type, renderer) -> LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(
                (class_1299) type, renderer, new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
                    @Override
                    public <T extends class_1309> void register(class_3887<T, ? extends class_583<T>> feature) {
                        ((class_922) renderer).method_4046(feature);
                    }
                }, context));
    }
}
