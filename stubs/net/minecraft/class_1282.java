// Stand-in for Minecraft's entity.damage.DamageSource (intermediary class_1282): a damage type with its source and attacker.
package net.minecraft;

import java.util.Set;

public class class_1282 {
    /** Vanilla's bypasses_armor tag, among the types made here. */
    private static final Set<String> BYPASSES_ARMOR = Set.of("generic", "genericKill", "magic", "indirectMagic", "outOfWorld");
    /** Vanilla's bypasses_invulnerability tag. */
    private static final Set<String> BYPASSES_INVULNERABILITY = Set.of("genericKill", "outOfWorld");

    private final String name;
    private final class_1297 source;
    private final class_1297 attacker;

    /** The damage type's message id (as vanilla's getName gives), the direct source and the attacker. */
    public class_1282(String name, class_1297 source, class_1297 attacker) {
        this.name = name;
        this.source = source;
        this.attacker = attacker;
    }



    public class_1297 method_5529() { return attacker; } // getAttacker

    /** Worn armour takes part of the hit (the type is not in the bypasses_armor tag). */
    public boolean wearsArmor() { return !BYPASSES_ARMOR.contains(name); }

    /** Hurts even invulnerable entities (kill, the void). */
    public boolean bypassesInvulnerability() { return BYPASSES_INVULNERABILITY.contains(name); }

    @Override
    public String toString() { return "DamageSource (" + name + ")"; }
}
