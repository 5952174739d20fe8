// Stand-in for Minecraft's client.render.entity.EntityRendererFactory (intermediary class_5617): builds a renderer from a context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    public static class class_5618 { // Context
        /** Every layer asked for here is a biped: the standard biped parts, freshly baked. */
        public class_630 method_32167(class_5601 layer) { // getPart
            return class_572.bipedModelData().method_32109();
        }
    }
}
