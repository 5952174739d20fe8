// Stand-in for Minecraft's entity.FallingBlockEntity (intermediary class_1540): a block that falls and is placed where it lands.
package net.minecraft;

public class class_1540 extends class_1297 {
    /** Vanilla's default is sand, which the stand-in lacks; stone stands in for it. */
    private class_2680 block = class_2246.field_10340.method_9564();
    public int field_7192; // timeFalling
    public boolean field_7193 = true; // dropItem
    private boolean destroyedOnLanding;

    public class_1540(class_1299<? extends class_1540> type, class_1937 world) {
        super(type, world);
    }

    private class_1540(class_1937 world, double x, double y, double z, class_2680 block) {
        this(class_1299.field_6089, world);
        this.block = block;
        method_5808(x, y, z, 0.0F, 0.0F);
    }

    /** Takes the block out of the world (air is left) and spawns it, falling, at the block's centre. */
    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) { // spawnFromBlock
        class_1540 entity = new class_1540(world, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, state);
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        world.method_8649(entity);
        return entity;
    }

    public void method_49181() { destroyedOnLanding = true; } // setDestroyedOnLanding

    /**
     * Falls by gravity. On the ground it is placed in the block it stands in when that is air, unless it was set to be
     * destroyed on landing; if it cannot be placed it drops its item (when dropItem and the block has an item). After
     * 600 ticks of falling (or 100 below the world) it drops its item the same way and goes.
     */
    @Override
    public void method_5773() { // tick
        if (block.method_26215()) {
            method_31472();
            return;
        }
        super.method_5773();
        field_7192++;
        class_1937 world = method_37908();
        if (world.method_8608() || !method_5805()) return;
        class_2338 pos = method_24515();
        if (!method_24828()) {
            if (field_7192 > 600 || (field_7192 > 100 && pos.method_10264() < -64)) {
                dropBlockItem();
                method_31472();
            }
            return;
        }
        method_31472();
        if (destroyedOnLanding) return;
        if (world.method_8320(pos).method_26215() && world.method_8652(pos, block, 3)) return;
        dropBlockItem();
    }

    private void dropBlockItem() {
        class_1792 item = class_7923.field_41178.method_10223(block.method_26204().id);
        if (field_7193 && item != null) method_5706(item);
    }
}
