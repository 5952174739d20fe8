// Stand-in for Minecraft's entity.ai.goal.TrackTargetGoal (intermediary class_1405): keeps a mob's target while it stays valid.
package net.minecraft;

public abstract class class_1405 extends class_1352 {
    protected final class_1308 field_6660; // mob
    protected final boolean field_6658; // checkVisibility
    protected class_1309 field_6664; // target

    public class_1405(class_1308 mob, boolean checkVisibility) {
        this.field_6660 = mob;
        this.field_6658 = checkVisibility;
    }

    /** The follow range attribute, 32 blocks when the mob has none. */
    protected double method_6326() { // getFollowRange
        class_1324 range = field_6660.method_5996(class_5134.field_23717);
        return range == null ? 32.0 : range.method_6194();
    }

    /** Alive, not the mob itself, not a creative or spectator player, and within the follow range. */
    protected boolean canTrack(class_1309 target) {
        if (target == null || target == field_6660 || !target.method_5805()) return false;
        if (target instanceof class_1657 player && (player.method_7337() || player.method_7325())) return false;
        double range = method_6326();
        return field_6660.method_5858(target) <= range * range;
    }

    @Override
    public boolean method_6266() { // shouldContinue
        class_1309 target = field_6660.method_5968();
        if (target == null) target = field_6664;
        if (!canTrack(target)) return false;
        field_6660.method_5980(target);
        return true;
    }

    @Override
    public void method_6270() { // stop
        field_6660.method_5980(null);
        field_6664 = null;
    }
}
