// Stand-in for Minecraft's server.MinecraftServer: the three worlds and the player manager.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

/**
 * Callers fill the public world map; the real server creates its worlds itself.
 */
public class MinecraftServer {
    public final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);

    public class_3324 method_3760() { return playerManager; } // getPlayerManager

    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); } // getWorld

    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); } // getOverworld
}
