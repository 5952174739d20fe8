// Stand-in for Minecraft's block.BlockState (intermediary class_2680): a block's one state; all but air are full cubes.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() { return block; } // getBlock

    public boolean method_26215() { return block == class_2246.field_10124; } // isAir

    public boolean method_26216(class_1922 world, class_2338 pos) { return !method_26215(); } // isOpaqueFullCube

    @Override
    public String toString() { return block.id.toString(); }
}
