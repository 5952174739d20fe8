// Stand-in for Minecraft's entity.ai.goal.RevengeGoal (intermediary class_1399): targets whoever last attacked the mob.
package net.minecraft;

import java.util.EnumSet;

/**
 * Skips vanilla's last-attacked-time check, so any current attacker can start it again.
 */
public class class_1399 extends class_1405 {
    private final Class<?>[] field_6637; // noRevengeTypes

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        super(mob, true);
        this.field_6637 = noRevengeTypes;
        method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() { // canStart
        class_1309 attacker = field_6660.method_6065();
        if (attacker == null) return false;
        for (Class<?> type : field_6637) {
            if (type.isAssignableFrom(attacker.getClass())) return false;
        }
        return canTrack(attacker);
    }

    @Override
    public void method_6269() { // start
        field_6664 = field_6660.method_6065();
        field_6660.method_5980(field_6664);
    }
}
