// Stand-in for Minecraft's entity.ai.pathing.EntityNavigation (intermediary class_1408): walks a mob in a straight line to a point.
package net.minecraft;

public class class_1408 {
    protected final class_1308 field_6684; // entity
    private class_243 target;
    private double speed;

    public class_1408(class_1308 mob) {
        this.field_6684 = mob;
    }

    public boolean method_6337(double x, double y, double z, double speed) { // startMovingTo
        this.target = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    /** Heads for where the entity stands now; callers repath as it moves, as vanilla's goals do. */
    public boolean method_6335(class_1297 entity, double speed) { // startMovingTo
        return method_6337(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed);
    }

    public void method_6340() { target = null; } // stop

    public boolean method_6357() { return target == null; } // isIdle

    /**
     * One step: done once within vanilla's node reach proximity (horizontally); otherwise, as vanilla's travel, the
     * walk adds to the velocity the mob already has (knockback, pulls): on the ground what ground friction
     * (0.6 x 0.91) takes each tick from a walk of speed times the movement speed attribute (not past the target), so
     * it settles there; in the air 0.02 of that walk. The yaw turns toward it by at most 90 degrees, as the move
     * control does.
     */
    public void tick() {
        if (target == null) return;
        class_1308 mob = field_6684;
        double dx = target.field_1352 - mob.method_23317(), dz = target.field_1350 - mob.method_23321();
        double distance = Math.sqrt(dx * dx + dz * dz);
        float width = mob.width();
        double proximity = width > 0.75F ? width / 2.0F : 0.75F - width / 2.0F;
        class_243 velocity = mob.method_18798();
        if (distance < proximity) {
            target = null;
            mob.method_18800(0.0, velocity.field_1351, 0.0);
            return;
        }
        double step = Math.min(distance, speed * mob.method_45325(class_5134.field_23719));
        double push = mob.method_24828() ? step * (1.0 - 0.6 * 0.91) : step * 0.02;
        mob.method_18800(velocity.field_1352 + dx / distance * push, velocity.field_1351, velocity.field_1350 + dz / distance * push);
        float targetYaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        float turn = class_3532.method_15363(class_3532.method_15393(targetYaw - mob.method_36454()), -90.0F, 90.0F);
        float yaw = mob.method_36454() + turn;
        mob.method_36456(yaw);
        mob.field_6283 = yaw;
        mob.field_6241 = yaw;
    }
}
