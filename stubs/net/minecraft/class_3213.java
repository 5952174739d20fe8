// Stand-in for Minecraft's entity.boss.ServerBossBar (intermediary class_3213): a boss bar and the players who see it.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class class_3213 extends class_1259 {
    /** Every server boss bar that some player sees, so the host can list a player's bars. */
    private static final Set<class_3213> SHOWN = new LinkedHashSet<>();

    public final Set<class_3222> players = new LinkedHashSet<>();

    public class_3213(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
        super(name, color, style);
    }

    public void method_14088(class_3222 player) { // addPlayer
        players.add(player);
        SHOWN.add(this);
    }

    public void method_14089(class_3222 player) { // removePlayer
        players.remove(player);
        if (players.isEmpty()) SHOWN.remove(this);
    }

    /** The server boss bars the player sees, in the order they were first shown. */
    public static List<class_3213> seenBy(class_3222 player) {
        List<class_3213> bars = new ArrayList<>();
        for (class_3213 bar : SHOWN) {
            if (bar.players.contains(player)) bars.add(bar);
        }
        return bars;
    }
}
