// Stand-in for Minecraft's entity.boss.dragon.EnderDragonEntity (intermediary class_1510): a hovering boss that dies over 200 ticks.
package net.minecraft;

public class class_1510 extends class_1308 implements class_1569 {
    public int field_7031; // ticksSinceDeath

    public class_1510(class_1299<? extends class_1510> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
    }

    public static class_5132.class_5133 method_26914() { // createEnderDragonAttributes
        return class_1308.method_26828().method_26868(class_5134.field_23716, 200.0);
    }

    /** It flies: no gravity pulls it down. */
    @Override
    protected double gravity() { return 0.0; }

    /**
     * As vanilla's: counts the ticks since death; on the first the death sound plays as a global world event; it
     * rises 0.1 and turns 20 degrees a tick, sheds experience every 5 ticks after 150 and the rest at 200, when it
     * is removed.
     */
    @Override
    protected void method_6108() { // updatePostDeath
        field_7031++;
        class_1937 world = method_37908();
        if (field_7031 == 1) {
            class_310.serverSound(world, null, method_23317(), method_23318(), method_23321(), class_3417.field_14773, 5.0F, 1.0F);
        }
        if (world instanceof class_3218 server && field_7031 > 150 && field_7031 % 5 == 0) {
            class_1303.method_31493(server, method_19538(), (int) Math.floor(500 * 0.08F));
        }
        method_5814(method_23317(), method_23318() + 0.1, method_23321());
        method_36456(method_36454() + 20.0F);
        field_6283 = method_36454();
        if (field_7031 == 200 && world instanceof class_3218 server) {
            class_1303.method_31493(server, method_19538(), (int) Math.floor(500 * 0.2F));
            method_31472();
        }
    }
}
