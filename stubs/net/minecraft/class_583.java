// Stand-in for Minecraft's client.render.entity.model.EntityModel (intermediary class_583): poses and draws an entity's parts.
package net.minecraft;

public abstract class class_583<T extends class_1297> {
    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch); // setAngles

    public abstract void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color); // render
}
