// Stand-in for Minecraft's client.render.entity.EntityRenderer (intermediary class_897): draws one kind of entity.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected float field_4673; // shadowRadius

    protected class_897(class_5617.class_5618 context) {
    }

    public abstract class_2960 method_3931(T entity); // getTexture
}
