// Stand-in for Minecraft's item.ItemUsageContext (intermediary class_1838): who used which stack on which block.
package net.minecraft;

public class class_1838 {
    private final class_1937 field_8945; // world
    private final class_1657 field_8942; // player
    private final class_1268 field_19176; // hand
    private final class_1799 field_8941; // stack
    private final class_3965 field_17543; // hit

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this(player.method_37908(), player, hand, player.method_5998(hand), hit);
    }

    public class_1838(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this.field_8945 = world;
        this.field_8942 = player;
        this.field_19176 = hand;
        this.field_8941 = stack;
        this.field_17543 = hit;
    }

    public class_1937 method_8045() { return field_8945; } // getWorld

    public class_1657 method_8036() { return field_8942; } // getPlayer

    public class_1268 method_20287() { return field_19176; } // getHand

    public class_1799 method_8041() { return field_8941; } // getStack

    public class_2338 method_8037() { return field_17543.method_17777(); } // getBlockPos

    public class_243 method_17698() { return field_17543.method_17784(); } // getHitPos
}
