// Stand-in for Minecraft's entity.ai.goal.SwimGoal (intermediary class_1347): keeps a mob afloat in fluids; the stand-in has none.
package net.minecraft;

import java.util.EnumSet;

public class class_1347 extends class_1352 {
    public class_1347(class_1308 mob) {
        method_6265(EnumSet.of(class_1352.class_4134.field_18407));
    }

    /** Vanilla starts when the mob is in water or lava above its swim height; there are no fluids here. */
    @Override
    public boolean method_6264() { return false; }
}
