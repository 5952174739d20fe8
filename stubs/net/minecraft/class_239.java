// Stand-in for Minecraft's util.hit.HitResult (intermediary class_239): where a trace ended, and on what.
package net.minecraft;

public abstract class class_239 {
    protected final class_243 pos;

    protected class_239(class_243 pos) {
        this.pos = pos;
    }

    public class_243 method_17784() { return pos; } // getPos

    public abstract class_240 method_17783(); // getType

    public enum class_240 { field_1333, field_1332 }
}
