// Stand-in for Minecraft's entity.mob.MobEntity (intermediary class_1308): goals, target, navigation, melee.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    public final class_1355 field_6201 = new class_1355(); // goalSelector
    public final class_1355 field_6185 = new class_1355(); // targetSelector
    private final class_1408 navigation;
    private class_1309 target;
    private boolean aiDisabled;
    public int field_6194; // experiencePoints

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.navigation = new class_1408(this);
        if (world != null && !world.method_8608()) method_5959();
    }

    public static class_5132.class_5133 method_26828() { return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0); } // createMobAttributes

    protected void method_5959() {} // initGoals

    public class_1408 method_5942() { return navigation; } // getNavigation

    public class_1309 method_5968() { return target; } // getTarget

    public void method_5980(class_1309 target) { this.target = target; } // setTarget

    public void method_5977(boolean aiDisabled) { this.aiDisabled = aiDisabled; } // setAiDisabled

    public boolean method_5987() { return aiDisabled; } // isAiDisabled

    @Override
    protected void tickAi() {
        if (aiDisabled) return;
        if (target != null && !target.method_5805()) target = null;
        field_6185.tick();
        field_6201.tick();
        navigation.tick();
    }

    /** As vanilla 1.21.1: the mob's box widened by sqrt(2.04) - 0.6 horizontally meets the target's box. */
    public boolean method_42150(class_1309 target) { // isInAttackRange
        class_238 box = method_5829();
        double range = Math.sqrt(2.04F) - 0.6F;
        return new class_238(box.field_1323 - range, box.field_1322, box.field_1321 - range,
                box.field_1320 + range, box.field_1325, box.field_1324 + range).method_994(target.method_5829());
    }

    /** Hits the target with the attack damage attribute. */
    @Override
    public boolean method_6121(class_1297 target) { // tryAttack
        float amount = (float) method_45325(class_5134.field_23721);
        return target.method_5643(method_48923().method_48812(this), amount);
    }
}
