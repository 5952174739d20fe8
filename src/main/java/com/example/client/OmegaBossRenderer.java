/*
 * Draws the boss with a biped model whose parts are hidden every frame, so only the feature layer
 * added in the constructor is drawn. The render override switches the part flags off before
 * delegating to the superclass. The transform override then layers an age-driven hover, sway, tilt
 * and pulse on the superclass's setup. The layer and the texture share one lookup.
 */
package com.example.client;

import com.example.entity.OmegaBossEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_7833;
import net.minecraft.class_909;

class OmegaBossRenderer extends class_909<OmegaBossEntity, class_572<OmegaBossEntity>> {

    public OmegaBossRenderer(class_5617.class_5618 context) {
        super(context, new class_572<>(context.method_32167(class_5602.field_27631)), 1.8f);
        this.method_4046(new OmegaBossAccessoriesFeatureRenderer(this));
    }

    @Override
    protected class_1921 method_24302(OmegaBossEntity entity, boolean showBody, boolean translucent, boolean showOutline) {
        // The layer is built from the texture lookup below, so changing that path changes both.
        return class_1921.method_23580(this.method_3931(entity));
    }

    @Override
    public void method_4054(OmegaBossEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Hide every vanilla biped part so only the custom accessories are seen
        this.method_4038().field_3398.field_3665 = false;
        this.method_4038().field_3394.field_3665 = false;
        this.method_4038().field_3391.field_3665 = false;
        this.method_4038().field_27433.field_3665 = false;
        this.method_4038().field_3401.field_3665 = false;
        this.method_4038().field_3397.field_3665 = false;
        this.method_4038().field_3392.field_3665 = false;
        
        // The flags must be set before this call, because the superclass draws the model using
        // them; nothing here turns them back on.
        super.method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    protected void method_4058(OmegaBossEntity entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, float scale) {
        // The superclass runs first, so the offsets below stack on top of its base transforms.
        super.method_4058(entity, matrices, animationProgress, bodyYaw, tickDelta, scale);
        
        float age = entity.field_6012 + tickDelta;
        // At an age of 0 the phase is 0, so hoverY is 0.08 and the final offset is -0.17. Overall
        // the vertical offset stays between -0.81 and 0.31.
        float hoverPhase = age * 0.08f;
        
        // Floating up and down
        float hoverY = (float) Math.sin(hoverPhase) * 0.48f + (float) Math.cos(hoverPhase * 2.0f) * 0.08f;
        
        // 3-D Swaying/Tilting for a ghostly flying effect
        float swayX = (float) Math.sin(hoverPhase * 0.5f) * 0.14f;
        float tiltZ = (float) Math.sin(hoverPhase * 0.6f) * 6.5f;
        float tiltX = (float) Math.cos(hoverPhase * 0.5f) * 4.5f;
        
        // Lean further while spell casting
        if (entity.isSpellCasting()) {
            // The tilt normally swings within ±4.5 degrees; casting shifts that range to 0.5
            // through 9.5.
            tiltX += 5.0f;
        }
        
        // Sway sideways, hover, and sit slightly lower
        matrices.method_46416(swayX, hoverY - 0.25f, 0.0f);
        
        matrices.method_22907(class_7833.field_40718.rotationDegrees(tiltZ));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(tiltX));
        
        // Pulsate slightly to simulate ethereal life
        float pulsePhase = hoverPhase * 0.6f;
        // The scale stays between 0.955 and 1.045 and is applied last, so it also scales the sway
        // and tilt already set.
        float scalePulse = 1.0f + (float) Math.sin(pulsePhase) * 0.045f;
        matrices.method_22905(scalePulse, scalePulse, scalePulse);
    }

    @Override
    public class_2960 method_3931(OmegaBossEntity entity) {
        return class_2960.method_60655("modid", "textures/entity/omega_boss_spirit.png");
    }
}
