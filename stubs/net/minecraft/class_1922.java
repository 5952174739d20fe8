// Stand-in for Minecraft's world.BlockView (intermediary class_1922).
package net.minecraft;

public interface class_1922 {
    class_2680 method_8320(class_2338 pos); // getBlockState

    class_3610 method_8316(class_2338 pos); // getFluidState

    class_3965 method_17742(class_3959 context); // raycast
}
