// Stand-in for Minecraft's entity.Entity (intermediary class_1297): position, motion, rotation, flags and tags.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class class_1297 {
    private static int nextId = 1;

    public final int id = nextId++;
    private final class_1299<?> type;
    private class_1937 world;
    private final UUID uuid;
    public boolean removed;
    private double x, y, z;
    private class_243 velocity = class_243.field_1353;
    private float yaw, pitch;
    private boolean onGround, sneaking;
    private final Set<String> commandTags = new HashSet<>();
    private class_2561 customName;
    private boolean customNameVisible, invisible, invulnerable, noGravity, glowing, silent;
    public boolean field_5960; // noClip
    public double field_6014, field_6036, field_5969; // prevX, prevY, prevZ
    public float field_5982, field_6004; // prevYaw, prevPitch
    public class_5819 field_5974 = class_5819.method_43047(); // random
    public boolean field_5992; // verticalCollision
    public class_2945 field_6011; // dataTracker
    public int field_6012; // age
    public float field_6017; // fallDistance
    public boolean field_6037; // velocityModified

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        // Both halves are raw random longs, without the version 4 bits that vanilla's random UUIDs
        // carry.
        this.uuid = new UUID(field_5974.method_43055(), field_5974.method_43055());
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.method_56911();
    }

    protected void method_5693(class_2945.class_9222 builder) {} // initDataTracker

    public class_1299<?> method_5864() { return type; } // getType

    public class_1937 method_37908() { return world; } // getWorld

    public UUID method_5667() { return uuid; } // getUuid

    // ── Position and rotation ──────────────────────────────────────────────────
    public double method_23317() { return x; } // getX

    public double method_23318() { return y; } // getY

    public double method_23321() { return z; } // getZ

    public class_243 method_19538() { return new class_243(x, y, z); } // getPos

    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); } // getBlockPos

    public void method_5814(double x, double y, double z) { // setPosition
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) { // refreshPositionAndAngles
        method_5814(x, y, z);
        this.field_6014 = x;
        this.field_6036 = y;
        this.field_5969 = z;
        method_36456(yaw);
        method_36457(pitch);
        this.field_5982 = yaw;
        this.field_6004 = pitch;
    }

    public void method_5859(double x, double y, double z) { // requestTeleport
        method_5808(x, y, z, yaw, pitch);
    }

    /**
     * Moves the entity to the given world (leaving its old one) and place; a player also hears of it.
     */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> flags, float yaw, float pitch) { // teleport
        // Unlike vanilla, which copies a non-player entity into a new one when it changes world,
        // the same object moves here; the flags are ignored and true is always returned.
        moveToWorld(world);
        method_5808(x, y, z, yaw, pitch);
        return true;
    }

    public void moveToWorld(class_1937 target) {
        if (target == world) return;
        world.entities.remove(this);
        world.stopTracking(this);
        world = target;
        target.entities.add(this);
        target.startTracking(this);
    }

    public float method_36454() { return yaw; } // getYaw

    public float method_36455() { return pitch; } // getPitch

    public void method_36456(float yaw) { this.yaw = yaw; } // setYaw

    public void method_36457(float pitch) { this.pitch = pitch; } // setPitch

    public class_243 method_5720() { // getRotationVector
        float f = pitch * (float) (Math.PI / 180.0);
        float g = -yaw * (float) (Math.PI / 180.0);
        double h = Math.cos(g), i = Math.sin(g), j = Math.cos(f), k = Math.sin(f);
        return new class_243(i * j, -k, h * j);
    }

    public double method_5649(double x, double y, double z) { // squaredDistanceTo
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) { return method_5649(other.x, other.y, other.z); } // squaredDistanceTo

    public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); } // distanceTo

    // ── Size ───────────────────────────────────────────────────────────────────
    protected float scale() { return 1.0F; }

    public float method_17682() { return type.method_18386().height * scale(); } // getHeight

    public float width() { return type.method_18386().width * scale(); }

    public class_238 method_5829() { // getBoundingBox
        double w = width() / 2.0;
        return new class_238(x - w, y, z - w, x + w, y + method_17682(), z + w);
    }

    public float method_5751() { return method_17682() * 0.85F; } // getStandingEyeHeight

    public double method_23320() { return y + method_5751(); } // getEyeY

    public class_243 method_33571() { return new class_243(x, method_23320(), z); } // getEyePos

    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) { // raycast
        class_243 eye = method_33571();
        class_243 end = eye.method_1019(method_5720().method_1021(maxDistance));
        // tickDelta and includeFluids are ignored, so fluids are never hit, whereas vanilla hits
        // any fluid when includeFluids is true.
        return world.method_17742(new class_3959(eye, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, this));
    }

    // ── Motion ─────────────────────────────────────────────────────────────────
    public class_243 method_18798() { return velocity; } // getVelocity

    public void method_18799(class_243 velocity) { this.velocity = velocity; } // setVelocity

    public void method_18800(double x, double y, double z) { this.velocity = new class_243(x, y, z); } // setVelocity

    public void method_5762(double x, double y, double z) { this.velocity = velocity.method_1031(x, y, z); } // addVelocity

    public boolean method_24828() { return onGround; } // isOnGround

    protected double gravity() { return 0.04; }

    /** What is left of the horizontal velocity after a tick in the air. */
    protected double airDrag() { return 0.98; }

    /** Moves by the velocity, stopping on solid ground, then falls and slows down. */
    public void method_5773() { // tick
        // Vanilla's base entity tick does not move the entity; here every entity moves, falls and
        // slows.
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
        field_5982 = yaw;
        field_6004 = pitch;
        field_6012++;
        move();
        if (!noGravity) velocity = velocity.method_1031(0, -gravity(), 0);
        double drag = onGround ? 0.6 * 0.91 : airDrag();
        velocity = new class_243(velocity.field_1352 * drag, velocity.field_1351 * 0.98, velocity.field_1350 * drag);
    }

    protected void move() {
        double nx = x + velocity.field_1352, ny = y + velocity.field_1351, nz = z + velocity.field_1350;
        field_5992 = false;
        // Only the block under the new position stops a fall; walls, ceilings and other entities
        // are not checked, as they are by vanilla's collision.
        if (!field_5960 && velocity.field_1351 <= 0) {
            class_2338 below = class_2338.method_49637(nx, ny - 1.0E-7, nz);
            if (world.isSolid(below)) {
                ny = below.method_10264() + 1;
                field_5992 = true;
                velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
            }
        }
        if (field_5992 || velocity.field_1351 > 0) field_6017 = 0;
        else field_6017 += (float) (y - ny);
        onGround = field_5992;
        x = nx;
        y = ny;
        z = nz;
    }

    // ── Flags, names and tags ──────────────────────────────────────────────────
    public Set<String> method_5752() { return commandTags; } // getCommandTags

    /**
     * There is no cap on the number of tags, unlike vanilla, which refuses tags past 1024.
     */
    public boolean method_5780(String tag) { return commandTags.add(tag); } // addCommandTag

    public void method_5665(class_2561 name) { this.customName = name; } // setCustomName

    public class_2561 method_5797() { return customName; } // getCustomName

    public void method_5880(boolean visible) { this.customNameVisible = visible; } // setCustomNameVisible

    public void method_5648(boolean invisible) { this.invisible = invisible; } // setInvisible

    public boolean method_5767() { return invisible; } // isInvisible

    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; } // setInvulnerable

    public boolean method_5655() { return invulnerable; } // isInvulnerable

    public void method_5875(boolean noGravity) { this.noGravity = noGravity; } // setNoGravity

    public boolean method_5740() { return noGravity; } // hasNoGravity

    public void method_5834(boolean glowing) { this.glowing = glowing; } // setGlowing

    public void method_5803(boolean silent) { this.silent = silent; } // setSilent

    public void method_5660(boolean sneaking) { this.sneaking = sneaking; } // setSneaking

    public boolean method_5715() { return sneaking; } // isSneaking

    public boolean method_7325() { return false; } // isSpectator

    public class_5819 method_59922() { return field_5974; } // getRandom

    public class_8109 method_48923() { return world.method_48963(); } // getDamageSources

    // ── Life ───────────────────────────────────────────────────────────────────
    public boolean method_5805() { return !removed; } // isAlive

    /**
     * The damage source is not consulted here, unlike vanilla's invulnerability check.
     */
    public boolean method_5643(class_1282 source, float amount) { return !invulnerable; } // damage

    /**
     * Vanilla removes with the killed reason; here the entity is discarded.
     */
    public void method_5768() { method_31472(); } // kill

    public void method_31472() { method_5650(class_5529.field_26999); } // discard

    /**
     * The reason is not kept, unlike vanilla, which records it.
     */
    public void method_5650(class_5529 reason) { removed = true; } // remove

    /** RemovalReason: only discarding, the one way the stand-in removes entities. */
    public enum class_5529 { field_26999 } // DISCARDED

    public class_1542 method_5706(class_1935 item) { // dropItem
        // There is no check for an empty stack or a client world, and no pickup delay, unlike
        // vanilla's drop.
        class_1542 drop = new class_1542(world, x, y, z, new class_1799(item));
        world.method_8649(drop);
        return drop;
    }

    public void method_5837(class_3222 player) {} // onStartedTrackingBy

    public void method_5742(class_3222 player) {} // onStoppedTrackingBy
}
