// Stand-in for Minecraft's entity.ai.goal.MeleeAttackGoal (intermediary class_1366): walks to the target and hits it in reach.
package net.minecraft;

import java.util.EnumSet;

public class class_1366 extends class_1352 {
    protected final class_1314 field_6503; // mob
    private final double field_6500; // speed
    private final boolean field_6502; // pauseWhenMobIdle
    private double targetX, targetY, targetZ;
    private int updateCountdownTicks;
    private int cooldown;
    private long lastUpdateTime = -20L;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.field_6503 = mob;
        this.field_6500 = speed;
        this.field_6502 = pauseWhenMobIdle;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    /** At most once every 20 ticks, when the mob has a live target (a straight path always exists here). */
    @Override
    public boolean method_6264() { // canStart
        long time = field_6503.method_37908().method_8510();
        if (time - lastUpdateTime < 20L) return false;
        lastUpdateTime = time;
        class_1309 target = field_6503.method_5968();
        return target != null && target.method_5805();
    }

    @Override
    public boolean method_6266() { // shouldContinue
        class_1309 target = field_6503.method_5968();
        if (target == null || !target.method_5805()) return false;
        if (!field_6502) return !field_6503.method_5942().method_6357();
        return !(target instanceof class_1657 player && (player.method_7325() || player.method_7337()));
    }

    @Override
    public void method_6269() { // start
        field_6503.method_5942().method_6335(field_6503.method_5968(), field_6500);
        updateCountdownTicks = 0;
        cooldown = 0;
    }

    @Override
    public void method_6270() { // stop
        class_1309 target = field_6503.method_5968();
        if (target instanceof class_1657 player && (player.method_7325() || player.method_7337())) field_6503.method_5980(null);
        field_6503.method_5942().method_6340();
    }

    /** Repaths to the target every 4 to 10 ticks (longer when far) if it moved a block or by a 5% chance, then attacks. */
    @Override
    public void method_6268() { // tick
        class_1309 target = field_6503.method_5968();
        if (target == null) return;
        updateCountdownTicks = Math.max(updateCountdownTicks - 1, 0);
        boolean unset = targetX == 0.0 && targetY == 0.0 && targetZ == 0.0;
        if (updateCountdownTicks <= 0
                && (unset || target.method_5649(targetX, targetY, targetZ) >= 1.0 || field_6503.method_59922().method_43057() < 0.05F)) {
            targetX = target.method_23317();
            targetY = target.method_23318();
            targetZ = target.method_23321();
            updateCountdownTicks = 4 + field_6503.method_59922().method_43048(7);
            double d = field_6503.method_5858(target);
            if (d > 1024.0) updateCountdownTicks += 10;
            else if (d > 256.0) updateCountdownTicks += 5;
            if (!field_6503.method_5942().method_6335(target, field_6500)) updateCountdownTicks += 15;
        }
        cooldown = Math.max(cooldown - 1, 0);
        method_6288(target);
    }

    /** Hits with the mob's tryAttack when cooled down and the target is in its attack range. */
    protected void method_6288(class_1309 target) { // attack
        if (cooldown <= 0 && field_6503.method_42150(target)) {
            cooldown = 20;
            field_6503.method_6121(target);
        }
    }
}
