package com.example.client;

import com.example.ExampleMod;
import com.example.item.GrimoireItem;

import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;
import net.minecraft.class_7833;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Spectral Grimoire — a floating book held in the hand carrying it.
 *
 * The book is built from six ModelPart pieces (spine, two covers, two page blocks,
 * and a floating gem) and is drawn twice: once with the base texture and once
 * with an emissive glow overlay at full brightness.  Idle hover, drift and page
 * flutter effects are layered on top of the cast-open animation.
 */
@SuppressWarnings("null")
public class GrimoireFeatureRenderer
        extends class_3887<class_742, class_591<class_742>> {

    /**
     * The base and glow layers draw the same pieces, so this image and the glow image must share
     * one layout.
     */
    private static final class_2960 TEXTURE = class_2960.method_60655(
            "modid",
            "textures/entity/omega_boss_spirit.png"
    );
    private static final class_2960 GLOW = class_2960.method_60655(
            "modid",
            "textures/entity/omega_boss_spirit_glow.png"
    );

    private final class_630 spine;
    private final class_630 coverLeft;
    private final class_630 coverRight;
    private final class_630 pagesLeft;
    private final class_630 pagesRight;
    private final class_630 gem;

    /**
     * Kept per player, as one renderer draws every player. A player with no entry reads -1, so
     * that the first frame's tick count never matches it and the particle gate opens.
     */
    private final Map<class_742, Integer> lastParticleAge = new WeakHashMap<>();

    // ----------------------------------------------------------------
    // Constructor
    // ----------------------------------------------------------------

    public GrimoireFeatureRenderer(class_3883<class_742, class_591<class_742>> context) {
        super(context);
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();

        // Spine — thin vertical slab center of the book
        root.method_32117("spine", class_5606.method_32108()
                .method_32101(0, 48).method_32097(-0.5F, -3.75F, -0.9F, 1.0F, 7.5F, 1.8F),
                class_5603.field_27701);

        // Left cover — hinged at the spine
        root.method_32117("cover_left", class_5606.method_32108()
                .method_32101(8, 48).method_32097(0.0F, -3.75F, -0.8F, 5.5F, 7.5F, 0.5F),
                class_5603.field_27701);

        // Right cover — hinged at the spine
        root.method_32117("cover_right", class_5606.method_32108()
                .method_32101(24, 48).method_32097(-5.5F, -3.75F, -0.8F, 5.5F, 7.5F, 0.5F),
                class_5603.field_27701);

        // Left page block
        root.method_32117("pages_left", class_5606.method_32108()
                .method_32101(40, 48).method_32097(0.2F, -3.4F, -0.6F, 4.8F, 6.8F, 1.2F),
                class_5603.field_27701);

        // Right page block — rotates independently of the left one
        root.method_32117("pages_right", class_5606.method_32108()
                .method_32101(40, 48).method_32097(-5.0F, -3.4F, -0.6F, 4.8F, 6.8F, 1.2F),
                class_5603.field_27701);

        // Floating gem — small cube hovering near the spine
        root.method_32117("gem", class_5606.method_32108()
                .method_32101(54, 48).method_32097(-1.0F, -1.0F, -1.0F, 2.0F, 2.0F, 2.0F),
                class_5603.field_27701);

        // The lookup keys below must match the names added above exactly, or these lookups cannot
        // return the pieces.
        class_630 baked = class_5607.method_32110(data, 128, 128).method_32109();
        this.spine = baked.method_32086("spine");
        this.coverLeft = baked.method_32086("cover_left");
        this.coverRight = baked.method_32086("cover_right");
        this.pagesLeft = baked.method_32086("pages_left");
        this.pagesRight = baked.method_32086("pages_right");
        this.gem = baked.method_32086("gem");
    }

    // ----------------------------------------------------------------
    // Main render
    // ----------------------------------------------------------------

    @Override
    public void method_4199(class_4587 matrices, class_4597 buffers, int light,
                            class_742 player, float limbAngle, float limbDistance,
                            float tickDelta, float animationProgress,
                            float headYaw, float headPitch) {

        // This returns before the push, so an early exit leaves no matrix state unbalanced.
        if (player.method_5767()) {
            return;
        }

        class_1799 book;
        class_1306 arm;

        // The main hand is checked first, so if both hands hold a grimoire the main-hand one is
        // used. An off-hand book takes the other arm.
        if (player.method_6047().method_31574(ExampleMod.GRIMOIRE)) {
            book = player.method_6047();
            arm = player.method_6068();
        } else if (player.method_6079().method_31574(ExampleMod.GRIMOIRE)) {
            book = player.method_6079();
            arm = player.method_6068().method_5928();
        } else {
            return;
        }

        // Adding the partial tick keeps the motion smooth across frames that fall between ticks.
        float time = player.field_6012 + tickDelta;
        // Example: cast at 1000, world time 1010 and delta 0.5 give 10.5, which is fully open. At
        // 27 it is half closed. If the cast time is ahead of world time, the value is negative and
        // openAmount returns 0.
        float elapsedCast = player.method_37908().method_8510()
                - GrimoireItem.getCastTime(book)
                + tickDelta;
        float open = openAmount(elapsedCast);
        // Mirrors the x offsets and the Y/Z rotations between the two arms.
        float side = arm == class_1306.field_6183 ? -1.0F : 1.0F;

        // Paired with the pop after both layers, so base and glow share one transform.
        matrices.method_22903();

        // Place the book relative to the player's body
        this.method_17165().field_3391.method_22703(matrices);

        // ── STEADY HOVER ──
        float bobY = (float) Math.sin(time * 0.09F) * 0.055F;

        // ── WRIST DRIFT ──
        // Subtle sway while the book floats.
        float swayX = (float) Math.cos(time * 0.045F) * 0.035F;
        float swayZ = (float) Math.sin(time * 0.06F) * 0.03F;

        // Move from beside the body to in front of it as the book opens.
        float x = lerp(side * 0.64F + swayX, side * 0.32F, open);
        // Closed, this is 0.30 with a slow bob. Open, it is 0.02 with a faster, smaller bob.
        float y = lerp(0.30F + bobY, 0.02F + (float) Math.sin(time * 0.25F) * 0.035F, open);
        float z = lerp(-0.12F + swayZ, -0.68F, open);
        matrices.method_46416(x, y, z);

        // Follow head pitch partially while open
        float pitchTrack = Math.max(-25.0F, Math.min(25.0F, headPitch * 0.35F)) * open;

        // Head pitch is clamped to ±25 degrees after scaling, and is multiplied by open, so a
        // closed book ignores pitch.
        matrices.method_22907(class_7833.field_40714
                .rotationDegrees(lerp(18.0F, 32.0F + pitchTrack, open) + (float) Math.sin(time * 0.07F) * 3.5F));
        // The yaw wobble is scaled by (1 - open) and vanishes when the book is fully open.
        matrices.method_22907(class_7833.field_40716
                .rotationDegrees(-side * lerp(22.0F, 38.0F, open) + (float) Math.cos(time * 0.05F) * 4.0F * (1.0F - open)));
        matrices.method_22907(class_7833.field_40718
                .rotationDegrees(side * lerp(7.0F, -14.0F, open) + (float) Math.sin(time * 0.06F) * 3.5F));

        // Closed gives 0.64. Fully open gives 0.64 × (1.08 ± 0.045), which is about 0.662 to 0.72.
        float scale = 0.64F * (1.0F + open * (0.08F + (float) Math.sin(time * 0.45F) * 0.045F));
        matrices.method_22905(scale, scale, scale);

        class_4588 bookConsumer = buffers.getBuffer(class_1921.method_23580(TEXTURE));
        renderBook(matrices, bookConsumer, light, time, open);

        class_4588 glowConsumer = buffers.getBuffer(class_1921.method_23026(GLOW));
        // The glow pass reuses the same geometry at full brightness, so it must come after the
        // base pass on the same matrix.
        renderBook(matrices, glowConsumer, 0xF000F0, time, open);
        matrices.method_22909();

        // Trigger ambient book particle effects once per tick for each player
        if (player.field_6012 != lastParticleAge.getOrDefault(player, -1) && player.method_37908().method_8608()) {
            lastParticleAge.put(player, player.field_6012);
            spawnBookAmbientParticles(player, arm, open);
        }
    }

    // ----------------------------------------------------------------
    // Ambient book particles
    // ----------------------------------------------------------------

    private void spawnBookAmbientParticles(class_742 player, class_1306 arm, float open) {
        double side = arm == class_1306.field_6183 ? 1.0 : -1.0;
        
        // Player's sideways and forward direction vectors from body yaw
        double bodyYaw = Math.toRadians(player.field_6283);
        // At bodyYaw 0, forward is (0, +1) along Z and the side vector is (-side, 0).
        double sideX = -Math.cos(bodyYaw) * side;
        double sideZ = -Math.sin(bodyYaw) * side;
        double forwardX = -Math.sin(bodyYaw);
        double forwardZ = Math.cos(bodyYaw);
        
        // side / open factor to parameterize book's offset from body
        double fromSide = lerp(0.62F, 0.32F, open);
        double forward = lerp(0.14F, 0.68F, open);
        
        // Book center in world space
        double bookX = player.method_23317() + sideX * fromSide + forwardX * forward;
        double bookY = player.method_23318() + lerp(1.15F, 1.38F, open);
        double bookZ = player.method_23321() + sideZ * fromSide + forwardZ * forward;
    
        // More frequent particles while open
        if (open > 0.25F) {
            // Above 0.25 open, particles spawn every 5 ticks. Otherwise they spawn every 16 ticks.
            if (player.field_6012 % 5 == 0) {
                double px = bookX + (player.method_59922().method_43058() - 0.5) * 0.22;
                double pz = bookZ + (player.method_59922().method_43058() - 0.5) * 0.22;
                player.method_37908().method_8406(class_2398.field_11215,
                        px, bookY + 0.15, pz,
                        0.0, 0.12, 0.0);
            }
        } else if (player.field_6012 % 16 == 0) {
            // Idle: sparse particles
            double px = bookX + (player.method_59922().method_43058() - 0.5) * 0.18;
            double pz = bookZ + (player.method_59922().method_43058() - 0.5) * 0.18;
            player.method_37908().method_8406(class_2398.field_11215,
                    px, bookY + 0.1, pz,
                    0.0, 0.1, 0.0);
        }
    }

    // ----------------------------------------------------------------
    // renderBook — one layer (base or glow), interpolates all pivots
    // ----------------------------------------------------------------

    private void renderBook(class_4587 m, class_4588 v, int light, float time, float open) {
        int overlay = class_4608.field_21444;

        // Book piece angles lerp from closed → open.
        // idleBreath makes the covers wobble slightly when closed and fades
        // out as the book reaches its open angle.
        float idleBreath = (float) Math.sin(time * 0.1F) * 2.5F * (1.0F - open);
        // Closed, the cover sits at 16 ± 2.5 degrees and the pages at 8 ± 1.25. Fully open, they
        // reach 72 and 48.
        float cover       = 16.0F + idleBreath + 56.0F * open;
        float pages       =  8.0F + idleBreath * 0.5F + 40.0F * open;

        // ── PAGE FLUTTER ──
        // Fluttering on both page blocks, up to ±20 degrees when fully open.
        float pageFlutterL = ((float) Math.sin(time * 2.1F) * 14.0F + (float) Math.cos(time * 3.3F) * 6.0F) * open;
        float pageFlutterR = ((float) Math.cos(time * 1.9F) * 14.0F + (float) Math.sin(time * 3.1F) * 6.0F) * open;

        // Spine — stays straight
        spine.method_22698(m, v, light, overlay);

        // Left cover — rotates around Y-axis (hinged at spine)
        m.method_22903();
        // Opposite signs on the two covers make them swing apart around the spine.
        m.method_22907(class_7833.field_40716.rotationDegrees(-cover));
        coverLeft.method_22698(m, v, light, overlay);
        m.method_22909();

        // Right cover — mirror of left
        m.method_22903();
        m.method_22907(class_7833.field_40716.rotationDegrees(cover));
        coverRight.method_22698(m, v, light, overlay);
        m.method_22909();

        // Left page block
        m.method_22903();
        m.method_22907(class_7833.field_40716.rotationDegrees(-pages + pageFlutterL));
        pagesLeft.method_22698(m, v, light, overlay);
        m.method_22909();

        // Right page block — mirror of left
        m.method_22903();
        m.method_22907(class_7833.field_40716.rotationDegrees(pages - pageFlutterR));
        pagesRight.method_22698(m, v, light, overlay);
        m.method_22909();

        // Floating gem — hovers and spins, speed/size ramps with open
        m.method_22903();
        // Closed, the gem rests at -0.16 ± 0.025. Open, it rests at -0.25 ± 0.05.
        float gemHover = -0.16F - 0.09F * open + (float) Math.sin(time * (0.12F + 0.25F * open))
                * (0.025F + 0.025F * open);
        m.method_46416(0.0F, gemHover, -0.06F * open);

        // The angle grows without bound with time. The rotation repeats every 360 degrees.
        m.method_22907(class_7833.field_40716.rotationDegrees(time * (3.5F + 14.0F * open)));
        m.method_22907(class_7833.field_40714.rotationDegrees(time * (1.5F + 6.0F * open)));
        m.method_22907(class_7833.field_40718.rotationDegrees(25.0F * open + (float) Math.sin(time * 0.2F) * 10.0F));

        // Closed gives 0.72. Open gives 0.92 ± 0.05.
        float gemScale = 0.72F + 0.20F * open + (float) Math.sin(time * 0.4F) * 0.05F * open;
        m.method_22905(gemScale, gemScale, gemScale);
        gem.method_22698(m, v, light, overlay);
        m.method_22909();
    }

    // ----------------------------------------------------------------
    // Helpers
    // ----------------------------------------------------------------

    /**
     * Returns a [0..1] open fraction for the book animation, from the ticks
     * elapsed since the cast.
     *
     * Timeline:
     *   0  – 4  : ease-out quad ramp from 0 → 1 (book opens)
     *   4  – 24 : hold 1.0 (book is fully open)
     *   24 – 30 : decay 1 → 0 over 6 ticks (book closes)
     *   30+     : 0
     */
    static float openAmount(float elapsed) {
        // A negative elapsed value, with the cast time ahead of world time, yields a closed book.
        if (elapsed < 0.0F) return 0.0F;

        // Phase 1: ease-out quad ramp (0 → 1 over 4 ticks)
        if (elapsed < 4.0F) {
            float t = elapsed / 4.0F;
            // Example: elapsed 2 gives t = 0.5, which returns 0.75.
            return 1.0F - (1.0F - t) * (1.0F - t);
        }

        // Phase 2: hold full open until tick 24
        float hold = 24.0F;
        if (elapsed < hold) return 1.0F;

        // Phase 3: decay back to 0 over 6 ticks
        return Math.max(0.0F, 1.0F - (elapsed - hold) / 6.0F);
    }

    /**
     * Unclamped: t outside [0, 1] extrapolates. Every open value passed here comes from
     * openAmount, which stays in [0, 1].
     */
    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }
}
