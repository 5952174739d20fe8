// Stand-in for Minecraft's server.PlayerManager (intermediary class_3324): the players who joined.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /** A new name joins at the world spawn (0.5, 64, 0.5) in the Overworld; a known one comes back as it was. */
    public class_3222 join(String name) {
        for (class_3222 player : players) {
            if (player.name.equals(name)) return player;
        }
        class_3218 overworld = server.method_30002();
        class_3222 player = new class_3222(server, overworld, name);
        class_2338 spawn = overworld.method_43126();
        player.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0.0F, 0.0F);
        players.add(player);
        overworld.method_8649(player);
        return player;
    }

    public List<class_3222> method_14571() { return players; } // getPlayerList

    public class_3222 method_14602(UUID uuid) { // getPlayer
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) return player;
        }
        return null;
    }
}
