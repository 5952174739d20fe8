// Stand-in for Minecraft's entity.LivingEntity (intermediary class_1309): health, attributes, effects, equipment, death.
package net.minecraft;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    public final Map<class_6880<class_1320>, class_1324> attributeInstances;
    public final Map<class_6880<class_1291>, class_1293> activeEffects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private class_1309 attacker;
    public int field_6213; // deathTime
    public int field_6235; // hurtTime
    public int field_6008; // timeUntilRegen
    protected float field_6253; // lastDamageTaken
    public float field_6283, field_6220; // bodyYaw, prevBodyYaw
    public float field_6241, field_6259; // headYaw, prevHeadYaw
    public final class_8080 field_42108 = new class_8080(); // limbAnimator

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.attributeInstances = class_5135.method_26873(type).createInstances();
        this.health = method_6063();
    }

    public static class_5132.class_5133 method_26827() { // createLivingAttributes
        return class_5132.method_26861()
                .method_26867(class_5134.field_23716)
                .method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719)
                .method_26867(class_5134.field_23724)
                .method_26867(class_5134.field_47760);
    }

    // ── Attributes and health ──────────────────────────────────────────────────
    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributeInstances.get(attribute); } // getAttributeInstance

    public double method_45325(class_6880<class_1320> attribute) { // getAttributeValue
        class_1324 instance = attributeInstances.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.comp_349());
        return instance.method_6194();
    }

    @Override
    protected float scale() {
        class_1324 instance = attributeInstances.get(class_5134.field_47760);
        return instance == null ? 1.0F : (float) instance.method_6194();
    }

    @Override
    protected double gravity() { return 0.08; }

    @Override
    protected double airDrag() { return 0.91; }

    public float method_6032() { return health; } // getHealth

    public void method_6033(float health) { this.health = Math.max(0.0F, Math.min(health, method_6063())); } // setHealth

    public float method_6063() { return (float) method_45325(class_5134.field_23716); } // getMaxHealth

    public boolean method_29504() { return health <= 0.0F; } // isDead

    @Override
    public boolean method_5805() { return !removed && health > 0.0F; } // isAlive

    public class_1309 method_6065() { return attacker; } // getAttacker

    /**
     * Refused when invulnerable (a kill goes through) or dead. As vanilla's: within 10 ticks of a hit only a
     * larger hit counts, by its excess; Resistance takes a fifth a level; at 0 health the entity dies.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) { // damage
        if (method_5655() && !source.bypassesInvulnerability()) return false;
        if (method_29504() || removed) return false;
        if (source.method_5529() instanceof class_1309 living) attacker = living;
        if (field_6008 > 10 && !source.bypassesInvulnerability()) {
            if (amount <= field_6253) return false;
            applyDamage(source, amount - field_6253);
            field_6253 = amount;
        } else {
            field_6253 = amount;
            field_6008 = 20;
            applyDamage(source, amount);
            field_6235 = 10;
        }
        if (method_29504()) method_6078(source);
        return true;
    }

    private void applyDamage(class_1282 source, float amount) {
        method_6033(health - method_6036(source, method_6132(source, amount)));
    }

    /** Worn armour loses a quarter of the damage, at least one point, as vanilla's does; armour points are not modelled. */
    protected float method_6132(class_1282 source, float amount) { // applyArmorToDamage
        if (!source.wearsArmor()) return amount;
        for (class_1304 slot : new class_1304[]{class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169}) {
            class_1799 stack = method_6118(slot);
            if (!stack.method_7960() && stack.method_7963()) stack.method_7974(stack.method_7919() + Math.max(1, (int) (amount / 4.0F)));
        }
        return amount;
    }

    protected float method_6036(class_1282 source, float amount) { // modifyAppliedDamage
        class_1293 resistance = activeEffects.get(class_1294.field_5907);
        if (resistance == null || source.bypassesInvulnerability()) return amount;
        // Enchantment protection is not applied here, unlike vanilla.
        return Math.max(amount * (25 - (resistance.amplifier + 1) * 5) / 25.0F, 0.0F);
    }

    @Override
    public void method_5768() { method_5643(method_48923().method_51847(), Float.MAX_VALUE); } // kill

    public void method_6078(class_1282 source) { // onDeath
        // Only equipment drops here; vanilla's onDeath also drops loot and experience and credits
        // the attacker.
        if (method_37908() instanceof class_3218 world) method_6099(world, source, source.method_5529() instanceof class_1657);
    }

    protected void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) {} // dropEquipment

    // ── Saving: the stand-in keeps no save; the game writes and reads an entity's own data through these ──
    public void method_5652(class_2487 nbt) {} // writeCustomDataToNbt

    public void method_5749(class_2487 nbt) {} // readCustomDataFromNbt

    /** Removes the body 20 ticks after death. */
    protected void method_6108() { // updatePostDeath
        // Vanilla removes the body only on the server, with the killed reason and a death status;
        // here it is discarded on either side.
        if (++field_6213 >= 20 && !removed) method_31472();
    }

    // ── Effects and equipment ──────────────────────────────────────────────────
    public boolean method_6092(class_1293 effect) { // addStatusEffect
        // This replaces any effect of the same type; vanilla refuses effects the entity can't have
        // and merges into an existing one, keeping the stronger or longer.
        activeEffects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6059(class_6880<class_1291> effect) { return activeEffects.containsKey(effect); } // hasStatusEffect

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); } // getEquippedStack

    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); } // equipStack

    public class_1799 method_6047() { return method_6118(class_1304.field_6173); } // getMainHandStack

    public class_1799 method_6079() { return method_6118(class_1304.field_6171); } // getOffHandStack

    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? method_6047() : method_6079(); } // getStackInHand

    /**
     * This is always the right arm here; vanilla mobs and players can be left-handed.
     */
    public class_1306 method_6068() { return class_1306.field_6183; } // getMainArm

    public boolean method_6121(class_1297 target) { return false; } // tryAttack

    // ── Tick ───────────────────────────────────────────────────────────────────
    @Override
    public void method_5773() { // tick
        if (field_6235 > 0) field_6235--;
        if (field_6008 > 0) field_6008--;
        if (method_29504()) method_6108();
        for (Iterator<class_1293> it = activeEffects.values().iterator(); it.hasNext(); ) {
            // A duration of -1, which vanilla treats as infinite, is removed here after one tick.
            if (--it.next().duration <= 0) it.remove();
        }
        field_6220 = field_6283;
        field_6259 = field_6241;
        if (!method_37908().method_8608() && !method_29504()) tickAi();
        double px = method_23317(), pz = method_23321();
        super.method_5773();
        double dx = method_23317() - px, dz = method_23321() - pz;
        field_42108.updateLimbs((float) Math.sqrt(dx * dx + dz * dz));
    }

    protected void tickAi() {}
}
