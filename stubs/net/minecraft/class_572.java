// Stand-in for Minecraft's client.render.entity.model.BipedEntityModel (intermediary class_572): head, hat, body, two arms, two legs.
package net.minecraft;

/**
 * Poses only the head look and the walk swing: unlike Minecraft's biped, setAngles skips sneaking,
 * riding, arm poses and the attack swing, and render ignores its colour argument. Texture offsets
 * are dropped, and the hat is a box grown by half a pixel rather than a dilated copy of the head
 * box.
 */
public class class_572<T extends class_1309> extends class_583<T> {
    public final class_630 field_3398; // head
    public final class_630 field_3394; // hat
    public final class_630 field_3391; // body
    public final class_630 field_3401; // rightArm
    public final class_630 field_27433; // leftArm
    public final class_630 field_3392; // rightLeg
    public final class_630 field_3397; // leftLeg

    public class_572(class_630 root) {
        this.field_3398 = root.method_32086("head");
        this.field_3394 = root.method_32086("hat");
        this.field_3391 = root.method_32086("body");
        this.field_3401 = root.method_32086("right_arm");
        this.field_27433 = root.method_32086("left_arm");
        this.field_3392 = root.method_32086("right_leg");
        this.field_3397 = root.method_32086("left_leg");
    }

    /** Vanilla's biped layout (64x64 texture); the hat is the head box grown by half a pixel. */
    public static class_5607 bipedModelData() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-4, -8, -4, 8, 8, 8), class_5603.method_32090(0, 0, 0));
        root.method_32117("hat", class_5606.method_32108().method_32101(32, 0).method_32097(-4.5F, -8.5F, -4.5F, 9, 9, 9), class_5603.method_32090(0, 0, 0));
        root.method_32117("body", class_5606.method_32108().method_32101(16, 16).method_32097(-4, 0, -2, 8, 12, 4), class_5603.method_32090(0, 0, 0));
        root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16).method_32097(-3, -2, -2, 4, 12, 4), class_5603.method_32090(-5, 2, 0));
        root.method_32117("left_arm", class_5606.method_32108().method_32101(40, 16).method_32097(-1, -2, -2, 4, 12, 4), class_5603.method_32090(5, 2, 0));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16).method_32097(-2, 0, -2, 4, 12, 4), class_5603.method_32090(-1.9F, 12, 0));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(0, 16).method_32097(-2, 0, -2, 4, 12, 4), class_5603.method_32090(1.9F, 12, 0));
        return class_5607.method_32110(data, 64, 64);
    }

    /** Head follows the look; arms and legs swing with the walk. */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) { // setAngles
        float rad = (float) (Math.PI / 180.0);
        field_3398.field_3675 = headYaw * rad;
        field_3398.field_3654 = headPitch * rad;
        float swing = limbAngle * 0.6662F;
        field_3401.field_3654 = (float) Math.cos(swing + Math.PI) * limbDistance;
        field_27433.field_3654 = (float) Math.cos(swing) * limbDistance;
        field_3392.field_3654 = (float) Math.cos(swing) * 1.4F * limbDistance;
        field_3397.field_3654 = (float) Math.cos(swing + Math.PI) * 1.4F * limbDistance;
        field_3394.method_17138(field_3398);
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) { // render
        for (class_630 part : new class_630[]{field_3398, field_3391, field_3401, field_27433, field_3392, field_3397, field_3394}) {
            part.method_22698(matrices, vertices, light, overlay);
        }
    }
}
