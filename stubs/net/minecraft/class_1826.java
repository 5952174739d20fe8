// Stand-in for Minecraft's item.SpawnEggItem (intermediary class_1826): used on a block, spawns its mob on top of it.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1308> type;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
    }

    /**
     * On a server world: creates the mob on the block above the clicked one (centred, random yaw), spawns it and
     * uses up one egg; CONSUME, as vanilla returns. On the client only SUCCESS.
     */
    @Override
    public class_1269 method_7884(class_1838 context) { // useOnBlock
        class_1937 world = context.method_8045();
        if (!(world instanceof class_3218)) return class_1269.field_5812;
        class_2338 pos = context.method_8037().method_10084();
        class_1308 mob = type.method_5883(world);
        if (mob != null) {
            float yaw = class_3532.method_15393(mob.method_59922().method_43057() * 360.0F);
            mob.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0.0F);
            mob.field_6241 = yaw;
            mob.field_6283 = yaw;
            world.method_8649(mob);
            context.method_8041().method_7934(1);
        }
        return class_1269.field_21466;
    }
}
