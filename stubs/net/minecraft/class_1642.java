// Stand-in for Minecraft's entity.mob.ZombieEntity (intermediary class_1642): a hostile mob that hunts players and hits them.
package net.minecraft;

public class class_1642 extends class_1588 {
    public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
    }

    public class_1642(class_1937 world) {
        this(class_1299.field_6051, world);
    }

    public static class_5132.class_5133 method_26940() { // createZombieAttributes
        return class_1588.method_26918()
                .method_26868(class_5134.field_23717, 35.0)
                .method_26868(class_5134.field_23719, 0.23F)
                .method_26868(class_5134.field_23721, 3.0)
                .method_26868(class_5134.field_23724, 2.0);
    }

    @Override
    protected void method_5959() { // initGoals
        method_7208();
    }

    /** Vanilla's attack and targeting goals (the zombie attack goal is a melee attack goal). */
    protected void method_7208() { // initCustomGoals
        field_6201.method_6277(2, new class_1366(this, 1.0, false));
        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }
}
