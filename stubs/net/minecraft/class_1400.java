// Stand-in for Minecraft's entity.ai.goal.ActiveTargetGoal (intermediary class_1400): targets the nearest trackable entity of a class.
package net.minecraft;

import java.util.EnumSet;

public class class_1400<T extends class_1309> extends class_1405 {
    protected final Class<T> field_6643; // targetClass
    protected class_1309 field_6644; // targetEntity

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        super(mob, checkVisibility);
        this.field_6643 = targetClass;
        method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() { // canStart
        method_18415();
        return field_6644 != null;
    }

    /** The nearest trackable one within the follow range horizontally and 4 blocks vertically of the mob's box. */
    protected void method_18415() { // findClosestTarget
        double range = method_6326();
        class_238 box = field_6660.method_5829();
        class_238 search = new class_238(box.field_1323 - range, box.field_1322 - 4.0, box.field_1321 - range,
                box.field_1320 + range, box.field_1325 + 4.0, box.field_1324 + range);
        field_6644 = null;
        double best = Double.MAX_VALUE;
        for (T candidate : field_6660.method_37908().method_8390(field_6643, search, this::canTrack)) {
            double d = field_6660.method_5858(candidate);
            if (d < best) {
                best = d;
                field_6644 = candidate;
            }
        }
    }

    @Override
    public void method_6269() { // start
        field_6660.method_5980(field_6644);
    }
}
