// Stand-in for Minecraft's server.network.ServerPlayerEntity (intermediary class_3222): a player on the server.
package net.minecraft;

import java.util.Set;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;
    public final class_3244 field_13987 = new class_3244(this); // networkHandler
    private class_5321<class_1937> spawnDimension = class_1937.field_25179;
    private class_2338 spawnPos;
    private float spawnAngle;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.server = server;
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); } // getServerWorld

    public class_2338 method_26280() { return spawnPos; } // getSpawnPointPosition

    public class_5321<class_1937> method_26281() { return spawnDimension; } // getSpawnPointDimension

    public float method_30631() { return spawnAngle; } // getSpawnAngle

    /**
     * forced and sendMessage are ignored here, unlike Minecraft, which stores the forced flag and
     * can message the player.
     */
    public void method_26284(class_5321<class_1937> dimension, class_2338 pos, float angle, boolean forced, boolean sendMessage) { // setSpawnPoint
        this.spawnDimension = dimension;
        this.spawnPos = pos;
        this.spawnAngle = angle;
    }

    @Override
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> flags, float yaw, float pitch) { // teleport
        super.method_48105(world, x, y, z, flags, yaw, pitch);
        printTeleport();
        return true;
    }

    @Override
    public void method_5859(double x, double y, double z) { // requestTeleport
        super.method_5859(x, y, z);
        printTeleport();
    }

    private void printTeleport() {
        System.out.println("[teleport] " + name + " " + method_37908().method_27983() + " " + class_1937.position(this));
    }
}
