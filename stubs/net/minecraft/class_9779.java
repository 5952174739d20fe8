// Stand-in for Minecraft's client.render.RenderTickCounter (intermediary class_9779): the partial tick handed to HUD callbacks.
package net.minecraft;

public interface class_9779 {
    float method_60637(boolean ignoreFreeze); // getTickDelta
}
