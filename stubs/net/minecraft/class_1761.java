// Stand-in for Minecraft's item.ItemGroup (intermediary class_1761): a creative tab, known here only by its key.
package net.minecraft;

public class class_1761 {
    /** ItemGroup.Entries: what a tab lists. */
    public interface class_7704 {
        void method_45421(class_1935 item); // add
    }
}
