// Stand-in for Minecraft's client.render.entity.LivingEntityRenderer (intermediary class_922): poses a living entity's model and its features.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737; // model
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>(); // features

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    /** Public here so the feature-registration helper can add to any renderer. */
    public final boolean method_4046(class_3887<T, M> feature) { return field_4738.add(feature); } // addFeature

    @Override
    public M method_4038() { return field_4737; } // getModel

    /** As vanilla: scale, turn by the body yaw, flip into model space, pose the model, draw it, then every feature. */
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) { // render
        matrices.method_22903();
        float bodyYaw = lerpAngle(tickDelta, entity.field_6220, entity.field_6283);
        float headYaw = lerpAngle(tickDelta, entity.field_6259, entity.field_6241) - bodyYaw;
        float headPitch = entity.field_6004 + (entity.method_36455() - entity.field_6004) * tickDelta;
        float scale = entity.scale();
        matrices.method_22905(scale, scale, scale);
        float animationProgress = entity.field_6012 + tickDelta;
        method_4058(entity, matrices, animationProgress, bodyYaw, tickDelta, scale);
        matrices.method_22905(-1.0F, -1.0F, 1.0F);
        matrices.method_46416(0.0F, -1.501F, 0.0F);
        float limbDistance = 0.0F, limbAngle = 0.0F;
        if (entity.method_5805()) {
            limbDistance = Math.min(entity.field_42108.method_48570(tickDelta), 1.0F);
            limbAngle = entity.field_42108.method_48572(tickDelta);
        }
        field_4737.method_2819(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
        boolean showBody = !entity.method_5767();
        class_1921 layer = method_24302(entity, showBody, false, false);
        if (layer != null) {
            field_4737.method_2828(matrices, vertexConsumers.getBuffer(layer), light, class_4608.field_21444, -1);
        }
        if (!entity.method_7325()) {
            for (class_3887<T, M> feature : field_4738) {
                feature.method_4199(matrices, vertexConsumers, light, entity, limbAngle, limbDistance, tickDelta, animationProgress, headYaw, headPitch);
            }
        }
        matrices.method_22909();
    }

    /** Turns the model to face along the body yaw; a dying entity tips over as in vanilla. */
    protected void method_4058(T entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, float scale) { // setupTransforms
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - bodyYaw));
        if (entity.field_6213 > 0) {
            float fall = (float) Math.sqrt(Math.min((entity.field_6213 + tickDelta - 1.0F) / 20.0F * 1.6F, 1.0F));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(fall * 90.0F));
        }
    }

    protected class_1921 method_24302(T entity, boolean showBody, boolean translucent, boolean showOutline) { // getRenderLayer
        return showBody ? class_1921.method_23578(method_3931(entity)) : null;
    }

    private static float lerpAngle(float delta, float start, float end) {
        float diff = ((end - start) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return start + delta * diff;
    }
}
