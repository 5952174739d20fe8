// Stand-in for Minecraft's entity.damage.DamageSources (intermediary class_8109): makes a world's damage sources by type.
package net.minecraft;

public class class_8109 {
    private final class_1282 field_42310 = new class_1282("generic", null, null); // generic
    private final class_1282 field_42311 = new class_1282("magic", null, null); // magic
    private final class_1282 field_44867 = new class_1282("genericKill", null, null); // genericKill

    public class_1282 method_48830() { return field_42310; } // generic

    public class_1282 method_48831() { return field_42311; } // magic

    public class_1282 method_51847() { return field_44867; } // genericKill

    public class_1282 method_48812(class_1309 attacker) { return new class_1282("mob", attacker, attacker); } // mobAttack

    public class_1282 method_48802(class_1657 attacker) { return new class_1282("player", attacker, attacker); } // playerAttack

    public class_1282 method_48815(class_1297 source, class_1297 attacker) { return new class_1282("indirectMagic", source, attacker); } // indirectMagic
}
