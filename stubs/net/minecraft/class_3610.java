// Stand-in for Minecraft's fluid.FluidState (intermediary class_3610): there are no fluids here.
package net.minecraft;

public class class_3610 {
    public static final class_3610 EMPTY = new class_3610();

    public boolean method_15769() { return true; } // isEmpty
}
