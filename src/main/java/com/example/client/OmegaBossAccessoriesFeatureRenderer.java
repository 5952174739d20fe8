/*
 * Draws a second, animated set of bone, wing, tail, claw, shard and book parts over an
 * OmegaBossEntity, on top of the parent model supplied through the context. The constructor builds
 * every part once from one shared texture layout. On each frame, method_4199 calls
 * renderAccessories twice: first with the base texture and the incoming light, then with the glow
 * texture and a fixed light. renderAccessories anchors each group to the parent model's field_3398
 * or field_3391 through method_17165(). It animates every group from a single time value and the
 * entity's casting, cutscene and phase flags. It briefly overwrites the parent head angles and
 * restores them before it moves on.
 */
package com.example.client;

import com.example.entity.OmegaBossEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_630;
import net.minecraft.class_7833;

/**
 * The generic parameters tie this layer to OmegaBossEntity and its class_572 model. That is why
 * renderAccessories can read field_3398 and field_3391 from method_17165() without casting, and
 * can call isSpellCasting, isPhase2 and the cutscene checks directly on the entity.
 */
class OmegaBossAccessoriesFeatureRenderer extends class_3887<OmegaBossEntity, class_572<OmegaBossEntity>> {
    /**
     * Both passes draw exactly the same parts and method_32101 offsets, once with each of these
     * two images. Any change to an offset in the constructor therefore has to be matched in both
     * texture files.
     */
    private static final class_2960 ACCESSORIES_TEXTURE = class_2960.method_60655("modid", "textures/entity/omega_boss_spirit.png");
    private static final class_2960 ACCESSORIES_GLOW_TEXTURE = class_2960.method_60655("modid", "textures/entity/omega_boss_spirit_glow.png");

    /**
     * Each field holds one named child baked from root in the constructor. renderAccessories never
     * changes these parts; every frame it places them only by transforming matrices before each
     * method_22698 call.
     */
    private final class_630 headAccessories;
    private final class_630 headJaw;
    private final class_630 torsoAccessories;
    private final class_630 leftWing;
    private final class_630 rightWing;
    private final class_630 tailSeg1;
    private final class_630 tailSeg2;
    private final class_630 tailSeg3;
    private final class_630 tailSeg4;
    private final class_630 tailSeg5;
    private final class_630 tailSeg6;
    private final class_630 leftPauldron;
    private final class_630 rightPauldron;
    private final class_630 leftClaws;
    private final class_630 rightClaws;
    private final class_630 soulFlame;
    private final class_630 bookSpine;
    private final class_630 bookCoverLeft;
    private final class_630 bookCoverRight;
    private final class_630 bookPagesLeft;
    private final class_630 bookPagesRight;
    private final class_630 bookGem;

    public OmegaBossAccessoriesFeatureRenderer(class_3883<OmegaBossEntity, class_572<OmegaBossEntity>> context) {
        super(context);
        // Every child below is added with the same class_5603.field_27701 argument. Where each
        // part sits and how it turns on screen is decided entirely in renderAccessories, so the
        // numbers here only shape the pieces.
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();

        // Left and right pieces are mirrored by hand rather than generated. For example, the left
        // temple horn starts at x 3.0 with width 2.2 and ends at 5.2, while the right one starts
        // at -5.2 and ends at -3.0. Editing one side means editing its twin.
        root.method_32117("head_acc", class_5606.method_32108()
                .method_32101(0, 0).method_32097(-3.5f, -6.5f, -2.5f, 7.0f, 6.5f, 5.5f) // Skull
                .method_32101(14, 0).method_32097(-2.5f, -3.5f, -7.5f, 5.0f, 3.5f, 5.0f) // Skeletal snout
                .method_32101(24, 0).method_32097(-2.0f, -3.0f, -9.0f, 4.0f, 2.5f, 1.5f) // Snout tip
                .method_32101(10, 16).method_32097(-3.8f, -6.8f, -4.0f, 7.6f, 1.8f, 2.5f) // Brow ridge
                .method_32101(96, 0).method_32097(-1.2f, -11.5f, -1.0f, 2.4f, 5.0f, 2.0f) // Crown spike
                .method_32101(104, 0).method_32097(1.0f, -10.0f, -0.8f, 1.6f, 3.8f, 1.6f) // Left crown
                .method_32101(104, 0).method_32097(-2.6f, -10.0f, -0.8f, 1.6f, 3.8f, 1.6f) // Right crown
                .method_32101(64, 0).method_32097(3.0f, -7.5f, -0.5f, 2.2f, 3.2f, 2.4f) // Left temple horn
                .method_32101(72, 0).method_32097(4.6f, -11.0f, 0.6f, 2.6f, 4.5f, 2.6f) // Left main horn
                .method_32101(80, 0).method_32097(6.8f, -15.5f, 1.8f, 2.0f, 5.0f, 2.2f) // Left sharp horn tip
                .method_32101(64, 0).method_32097(-5.2f, -7.5f, -0.5f, 2.2f, 3.2f, 2.4f) // Right temple horn
                .method_32101(72, 0).method_32097(-7.2f, -11.0f, 0.6f, 2.6f, 4.5f, 2.6f) // Right main horn
                .method_32101(80, 0).method_32097(-8.8f, -15.5f, 1.8f, 2.0f, 5.0f, 2.2f) // Right sharp horn tip
                .method_32101(0, 32).method_32097(-2.0f, 0.0f, -1.5f, 4.0f, 3.0f, 3.5f), class_5603.field_27701); // Spine crest

        // The jaw is its own part, not a box inside head_acc. This lets renderAccessories rotate
        // it by jawOpen on its own while it still inherits the clamped head transform.
        root.method_32117("head_jaw", class_5606.method_32108()
                .method_32101(0, 16).method_32097(-2.0f, -1.0f, -8.0f, 4.0f, 1.6f, 5.5f), class_5603.field_27701);

        // All twelve torso boxes sit in one part. The corePulse scale in renderAccessories
        // therefore grows and shrinks the spine, ribs and gem shell together about the same
        // origin.
        root.method_32117("torso_acc", class_5606.method_32108()
                .method_32101(0, 32).method_32097(-1.5f, 0.0f, 0.5f, 3.0f, 12.0f, 2.5f) // Main spine
                .method_32101(8, 32).method_32097(-4.0f, 1.0f, -2.0f, 8.0f, 3.0f, 4.0f) // Upper abdomen cage
                .method_32101(20, 32).method_32097(1.6f, 1.5f, -2.5f, 2.9f, 1.5f, 4.5f) // Left Rib 1
                .method_32101(20, 32).method_32097(-4.5f, 1.5f, -2.5f, 2.9f, 1.5f, 4.5f) // Right Rib 1
                .method_32101(20, 32).method_32097(1.5f, 4.0f, -2.8f, 3.3f, 1.5f, 5.0f) // Left Rib 2
                .method_32101(20, 32).method_32097(-4.8f, 4.0f, -2.8f, 3.3f, 1.5f, 5.0f) // Right Rib 2
                .method_32101(20, 32).method_32097(1.4f, 6.5f, -2.5f, 3.1f, 1.5f, 4.5f) // Left Rib 3
                .method_32101(20, 32).method_32097(-4.5f, 6.5f, -2.5f, 3.1f, 1.5f, 4.5f) // Right Rib 3
                .method_32101(20, 32).method_32097(1.2f, 9.0f, -2.0f, 2.8f, 1.5f, 3.8f) // Left Rib 4
                .method_32101(20, 32).method_32097(-4.0f, 9.0f, -2.0f, 2.8f, 1.5f, 3.8f) // Right Rib 4
                .method_32101(32, 32).method_32097(-2.0f, 3.5f, -1.5f, 4.0f, 4.0f, 3.0f) // Mid-belly vertebrae
                .method_32101(40, 32).method_32097(-1.2f, 4.3f, -1.0f, 2.4f, 2.4f, 2.0f), // Abdomen core gem shell
                class_5603.field_27701);

        // The boxes extend toward positive x from the part origin; for instance, the main feather
        // binding runs from 9.0 to 22.0. The origin is the wing root, which renderAccessories
        // offsets by 0.22 and rotates about.
        root.method_32117("left_wing", class_5606.method_32108()
                .method_32101(64, 64).method_32097(0.0f, -10.0f, 0.0f, 7.0f, 10.0f, 4.0f) // Arm bone
                .method_32101(74, 64).method_32097(6.5f, -11.0f, 3.5f, 3.5f, 3.0f, 2.0f) // Elbow wrist joint
                .method_32101(80, 64).method_32097(9.0f, -16.5f, 3.5f, 2.0f, 5.5f, 2.0f) // Thumb wing claw
                .method_32101(86, 64).method_32097(9.0f, -10.5f, 4.0f, 13.0f, 3.5f, 5.0f) // Main feather binding
                .method_32101(86, 64).method_32097(8.5f, -1.5f, 3.5f, 10.0f, 8.0f, 4.0f) // Middle feather section
                .method_32101(86, 64).method_32097(7.5f, 7.5f, 3.0f, 7.0f, 9.0f, 2.5f) // Inner wing skin fold
                .method_32101(64, 76).method_32097(2.0f, -1.0f, 2.0f, 18.0f, 11.0f, 0.3f) // Wing skin lobe 1
                .method_32101(64, 94).method_32097(3.0f, 9.0f, 2.5f, 14.0f, 12.0f, 0.3f) // Wing skin lobe 2
                .method_32101(96, 94).method_32097(4.0f, 20.0f, 2.5f, 10.0f, 8.5f, 0.3f), // Wing skin lobe 3
                class_5603.field_27701);

        // This mirrors left_wing on x: the main feather binding here runs from -22.0 to -9.0, and
        // the arm bone from -7.0 to 0.0. The two lists must be kept in step.
        root.method_32117("right_wing", class_5606.method_32108()
                .method_32101(64, 64).method_32097(-7.0f, -10.0f, 0.0f, 7.0f, 10.0f, 4.0f) // Arm bone
                .method_32101(74, 64).method_32097(-10.0f, -11.0f, 3.5f, 3.5f, 3.0f, 2.0f) // Elbow wrist joint
                .method_32101(80, 64).method_32097(-11.0f, -16.5f, 3.5f, 2.0f, 5.5f, 2.0f) // Thumb wing claw
                .method_32101(86, 64).method_32097(-22.0f, -10.5f, 4.0f, 13.0f, 3.5f, 5.0f) // Main feather binding
                .method_32101(86, 64).method_32097(-18.5f, -1.5f, 3.5f, 10.0f, 8.0f, 4.0f) // Middle feather section
                .method_32101(86, 64).method_32097(-14.5f, 7.5f, 3.0f, 7.0f, 9.0f, 2.5f) // Inner wing skin fold
                .method_32101(64, 76).method_32097(-20.0f, -1.0f, 2.0f, 18.0f, 11.0f, 0.3f) // Wing skin lobe 1
                .method_32101(64, 94).method_32097(-17.0f, 9.0f, 2.5f, 14.0f, 12.0f, 0.3f) // Wing skin lobe 2
                .method_32101(96, 94).method_32097(-14.0f, 20.0f, 2.5f, 10.0f, 8.5f, 0.3f), // Wing skin lobe 3
                class_5603.field_27701);

        // The tail is six separate parts so that renderAccessories can bend between them. Each
        // starts at y 0 and grows in +y, and widths narrow from 5.6 here to 2.2 on tail_seg6.
        root.method_32117("tail_seg1", class_5606.method_32108()
                .method_32101(0, 64).method_32097(-2.8f, 0.0f, -1.5f, 5.6f, 4.0f, 3.0f) // Segment 1 ribbed cage
                .method_32101(48, 64).method_32097(-0.4f, -2.0f, 1.5f, 0.8f, 6.5f, 3.5f), // Segment 1 spinal blade
                class_5603.field_27701);

        root.method_32117("tail_seg2", class_5606.method_32108()
                .method_32101(8, 64).method_32097(-2.4f, 0.0f, -2.0f, 4.8f, 4.5f, 4.0f), class_5603.field_27701);

        root.method_32117("tail_seg3", class_5606.method_32108()
                .method_32101(16, 64).method_32097(-2.0f, 0.0f, -2.0f, 4.0f, 4.5f, 4.0f), class_5603.field_27701);

        root.method_32117("tail_seg4", class_5606.method_32108()
                .method_32101(24, 64).method_32097(-1.7f, 0.0f, -1.7f, 3.4f, 4.5f, 3.5f), class_5603.field_27701);

        root.method_32117("tail_seg5", class_5606.method_32108()
                .method_32101(32, 64).method_32097(-1.4f, 0.0f, -2.0f, 2.8f, 4.0f, 4.0f), class_5603.field_27701);

        root.method_32117("tail_seg6", class_5606.method_32108()
                .method_32101(40, 64).method_32097(-1.1f, 0.0f, -1.7f, 2.2f, 3.5f, 3.5f), class_5603.field_27701);

        // The guard spans x -2.0 to 2.5 here and -2.5 to 2.0 on the right. The quill spans -0.2 to
        // 2.2 here and -2.2 to 0.2 on the right, a hand-built mirror.
        root.method_32117("left_pauldron", class_5606.method_32108()
                .method_32101(64, 32).method_32097(-2.0f, -2.0f, -2.5f, 4.5f, 4.0f, 5.0f) // Shoulder joint skull guard
                .method_32101(74, 32).method_32097(-0.2f, -6.0f, -1.2f, 2.4f, 4.5f, 2.4f), // Raised bone quill
                class_5603.field_27701);

        root.method_32117("right_pauldron", class_5606.method_32108()
                .method_32101(64, 32).method_32097(-2.5f, -2.0f, -2.5f, 4.5f, 4.0f, 5.0f) // Shoulder joint skull guard
                .method_32101(74, 32).method_32097(-2.2f, -6.0f, -1.2f, 2.4f, 4.5f, 2.4f), // Raised bone quill
                class_5603.field_27701);

        // The gauntlet and forearm shell are centred on x, so they are identical on both sides.
        // Only the four claws are mirrored; the outer claw spans -1.9 to -0.5 here and 0.5 to 1.9
        // in right_claws.
        root.method_32117("left_claws", class_5606.method_32108()
                .method_32101(88, 32).method_32097(-1.4f, 0.0f, -1.5f, 2.8f, 6.5f, 3.0f) // Wrist gauntlet
                .method_32101(96, 32).method_32097(-1.5f, 6.0f, -1.8f, 3.0f, 4.5f, 3.6f) // Forearm shell
                .method_32101(108, 32).method_32097(-1.9f, 10.0f, -1.8f, 1.4f, 4.3f, 1.0f) // Outer claw
                .method_32101(108, 32).method_32097(-0.7f, 10.5f, -1.0f, 1.2f, 5.3f, 1.0f) // Inner claw 1
                .method_32101(108, 32).method_32097(0.3f, 11.0f, 0.0f, 1.2f, 5.8f, 1.0f) // Inner claw 2
                .method_32101(108, 32).method_32097(1.1f, 10.0f, 1.0f, 1.2f, 4.8f, 0.8f), class_5603.field_27701); // Center thumb claw

        root.method_32117("right_claws", class_5606.method_32108()
                .method_32101(88, 32).method_32097(-1.4f, 0.0f, -1.5f, 2.8f, 6.5f, 3.0f) // Wrist gauntlet
                .method_32101(96, 32).method_32097(-1.5f, 6.0f, -1.8f, 3.0f, 4.5f, 3.6f) // Forearm shell
                .method_32101(108, 32).method_32097(0.5f, 10.0f, -1.8f, 1.4f, 4.3f, 1.0f) // Outer claw
                .method_32101(108, 32).method_32097(-0.5f, 10.5f, -1.0f, 1.2f, 5.3f, 1.0f) // Inner claw 1
                .method_32101(108, 32).method_32097(-1.5f, 11.0f, 0.0f, 1.2f, 5.8f, 1.0f) // Inner claw 2
                .method_32101(108, 32).method_32097(-2.3f, 10.0f, 1.0f, 1.2f, 4.8f, 0.8f), class_5603.field_27701); // Center thumb claw

        // The box is centred on its origin (-1.5 to 1.5 on x and z, -2.0 to 2.0 on y). The spin
        // and stretch applied to each orbiting shard therefore happen about the shard's middle.
        root.method_32117("soul_flame", class_5606.method_32108()
                .method_32101(112, 0).method_32097(-1.5f, -2.0f, -1.5f, 3.0f, 4.0f, 3.0f), class_5603.field_27701);

        // The spine straddles x 0. Left covers and pages start at or just past x 0, and right ones
        // end at or just before it. Because of this, a plain method_22907 rotation with no
        // translation swings them open about the spine.
        root.method_32117("book_spine", class_5606.method_32108()
                .method_32101(0, 48).method_32097(-0.5f, -3.75f, -0.9f, 1.0f, 7.5f, 1.8f), class_5603.field_27701);

        root.method_32117("book_cover_left", class_5606.method_32108()
                .method_32101(8, 48).method_32097(0.0f, -3.75f, -0.8f, 5.5f, 7.5f, 0.5f), class_5603.field_27701);
        root.method_32117("book_cover_right", class_5606.method_32108()
                .method_32101(24, 48).method_32097(-5.5f, -3.75f, -0.8f, 5.5f, 7.5f, 0.5f), class_5603.field_27701);

        root.method_32117("book_pages_left", class_5606.method_32108()
                .method_32101(40, 48).method_32097(0.2f, -3.4f, -0.6f, 4.8f, 6.8f, 1.2f), class_5603.field_27701);
        root.method_32117("book_pages_right", class_5606.method_32108()
                .method_32101(40, 48).method_32097(-5.0f, -3.4f, -0.6f, 4.8f, 6.8f, 1.2f), class_5603.field_27701);

        // The gem is a 2-unit cube centred on its origin, so its continuous spins in both branches
        // stay in place instead of orbiting.
        root.method_32117("book_gem", class_5606.method_32108()
                .method_32101(54, 48).method_32097(-1.0f, -1.0f, -1.0f, 2.0f, 2.0f, 2.0f), class_5603.field_27701);

        // Each lookup uses exactly the string passed to method_32117 above. Renaming a part
        // requires changing both places.
        class_630 rootPart = root.method_32112(128, 128);
        headAccessories = rootPart.method_32086("head_acc");
        headJaw = rootPart.method_32086("head_jaw");
        torsoAccessories = rootPart.method_32086("torso_acc");
        leftWing = rootPart.method_32086("left_wing");
        rightWing = rootPart.method_32086("right_wing");
        tailSeg1 = rootPart.method_32086("tail_seg1");
        tailSeg2 = rootPart.method_32086("tail_seg2");
        tailSeg3 = rootPart.method_32086("tail_seg3");
        tailSeg4 = rootPart.method_32086("tail_seg4");
        tailSeg5 = rootPart.method_32086("tail_seg5");
        tailSeg6 = rootPart.method_32086("tail_seg6");
        leftPauldron = rootPart.method_32086("left_pauldron");
        rightPauldron = rootPart.method_32086("right_pauldron");
        leftClaws = rootPart.method_32086("left_claws");
        rightClaws = rootPart.method_32086("right_claws");
        soulFlame = rootPart.method_32086("soul_flame");
        bookSpine = rootPart.method_32086("book_spine");
        bookCoverLeft = rootPart.method_32086("book_cover_left");
        bookCoverRight = rootPart.method_32086("book_cover_right");
        bookPagesLeft = rootPart.method_32086("book_pages_left");
        bookPagesRight = rootPart.method_32086("book_pages_right");
        bookGem = rootPart.method_32086("book_gem");
    }

    /**
     * Draws the whole accessory set twice with identical geometry and timing, because both calls
     * pass the same entity and tickDelta. Only the vertex consumer and the light value differ
     * between the two passes.
     */
    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, OmegaBossEntity entity,
             float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        // When method_5767 is true, the method returns before either buffer is requested, so
        // neither pass draws anything.
        if (entity.method_5767()) return;

        // Render base alpha/transparent texture
        class_4588 baseConsumer = vertexConsumers.getBuffer(class_1921.method_23580(ACCESSORIES_TEXTURE));
        // The first pass uses the caller's light. It passes class_4608.field_21444 as the overlay,
        // and the glow pass uses the same overlay.
        renderAccessories(matrices, baseConsumer, light, class_4608.field_21444, entity, tickDelta);

        // Render self-illuminated glow texture layer
        class_4588 glowConsumer = vertexConsumers.getBuffer(class_1921.method_23026(ACCESSORIES_GLOW_TEXTURE));
        // The constant 15728880 replaces the incoming light, so brightness in this pass does not
        // vary with the light argument. The glow buffer comes from class_1921.method_23026 rather
        // than method_23580.
        renderAccessories(matrices, glowConsumer, 15728880, class_4608.field_21444, entity, tickDelta);
    }

    /**
     * Draws all accessory groups into one consumer in a fixed order: head and jaw, torso, wings,
     * pauldrons and claws, tail, shards, book. Each group is wrapped in its own
     * method_22903/method_22909 scope, so a transform from one group never leaks into the next.
     * The one exception is the shard loop, whose scopes open and close per shard.
     */
    private void renderAccessories(class_4587 matrices, class_4588 vertices, int light, int overlay, OmegaBossEntity entity, float tickDelta) {
        // Every oscillation below is a function of this one value. Adding tickDelta to the integer
        // field_6012 makes the motion continuous between ticks and keeps both passes in phase.
        float fullTime = entity.field_6012 + tickDelta;
        boolean isCasting = entity.isSpellCasting();
        // A spawn cutscene and a death cutscene are treated the same. Both drive the wide jaw and
        // the -65 claw pose, but neither flag affects the wings, tail or book.
        boolean inSpawnOrDeath = entity.isCutsceneActive() || entity.isDeathCutsceneActive();

        // 1. HEAD ACCESSORIES
        matrices.method_22903();
        // The head angles on the shared parent model are saved here before they are overwritten.
        // They are written back only after both the head and the jaw have been drawn.
        float originalHeadYaw = method_17165().field_3398.field_3675;
        float originalHeadPitch = method_17165().field_3398.field_3654;
        // The angles are clamped so the accessories cannot turn past these limits even when the
        // parent head does. For example, a yaw of 1.2 becomes 0.78, and a pitch of -0.9 becomes
        // -0.60.
        method_17165().field_3398.field_3675 = class_3532.method_15363(originalHeadYaw, -0.78f, 0.78f);
        method_17165().field_3398.field_3654 = class_3532.method_15363(originalHeadPitch, -0.60f, 0.60f);
        // This applies the parent head transform using the just-clamped angles, so head_acc and
        // the nested jaw both follow the limited head rather than the real one.
        method_17165().field_3398.method_22703(matrices);
        headAccessories.method_22698(matrices, vertices, light, overlay);

        // Jaw accessory under head
        matrices.method_22903();
        // Idle, the jaw swings between 1 and 7 degrees, since 4 ± 3. When casting or in a cutscene
        // it opens between 14 and 30 degrees, since 22 ± 8, and at a faster rate of 0.45 instead
        // of 0.1.
        float jawOpen = 4.0f + (float) Math.sin(fullTime * 0.1f) * 3.0f;
        if (isCasting || inSpawnOrDeath) {
            jawOpen = 22.0f + (float) Math.sin(fullTime * 0.45f) * 8.0f;
        }
        // This scope is nested inside the head scope. The small offset moves the jaw pivot
        // relative to the head before the field_40714 rotation opens it.
        matrices.method_46416(0.0f, -0.05f, -0.15f);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(jawOpen));
        headJaw.method_22698(matrices, vertices, light, overlay);
        matrices.method_22909();

        // The original angles are restored because method_17165() returns the parent's model.
        // Anything that reads its head fields later would otherwise see the clamped values.
        method_17165().field_3398.field_3675 = originalHeadYaw;
        method_17165().field_3398.field_3654 = originalHeadPitch;
        matrices.method_22909();

        // 2. TORSO ACCESSORIES
        matrices.method_22903();
        // The torso and every later group except the shards start from the parent field_3391
        // transform, so they follow that part's movement.
        method_17165().field_3391.method_22703(matrices);
        float timePulse = fullTime * 0.08f;
        // At rest the scale stays between 0.95 and 1.05, moving at rate 0.12 (0.08 × 1.5). While
        // casting it ranges from 0.92 to 1.08 at rate 0.224 (0.08 × 2.8).
        float corePulse = 1.0f + (float) Math.sin(timePulse * (isCasting ? 2.8f : 1.5f)) * (isCasting ? 0.08f : 0.05f);
        matrices.method_22905(corePulse, corePulse, corePulse);
        torsoAccessories.method_22698(matrices, vertices, light, overlay);
        matrices.method_22909();

        // 3. WINGS
        float wingSpeed = (entity.isPhase2() || isCasting) ? 0.18f : 0.10f;
        float time = fullTime * wingSpeed;
        // Phase 2 or casting raises the wing rate to 0.18. Only phase 2 widens the flap, from
        // ±0.26 to ±0.42, so casting before phase 2 flaps faster but no wider. The sweep always
        // stays within ±0.16.
        float flap = (float) Math.sin(time) * (entity.isPhase2() ? 0.42f : 0.26f);
        float sweep = (float) Math.cos(time) * 0.16f;

        // Left wing
        matrices.method_22903();
        method_17165().field_3391.method_22703(matrices);
        // This offset is shared by both wings because they sit in one outer scope. Each wing then
        // adds its own ±0.22 x offset in an inner scope.
        matrices.method_22904(0.0, -0.18, 0.26); // Wing anchor pivot on back spine
        matrices.method_22903();
        matrices.method_22904(0.22, -0.06, 0.0);
        // With a phase 1 flap of ±0.26, the field_40716 angle stays between -40.32 and -23.68
        // degrees. The field_40718 angle stays between -20.16 and -11.84.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-32.0f - (flap * 32.0f))); // Y Rotation (Folding/Flapping)
        matrices.method_22907(class_7833.field_40718.rotationDegrees(-16.0f - (flap * 16.0f))); // Z Rotation (Sweeping)
        matrices.method_22907(class_7833.field_40714.rotationDegrees(10.0f + (sweep * 18.0f))); // X Rotation (Tilt)
        matrices.method_22905(1.42f, 1.42f, 1.42f);
        leftWing.method_22698(matrices, vertices, light, overlay);
        matrices.method_22909();

        // Right wing
        matrices.method_22903();
        matrices.method_22904(-0.22, -0.06, 0.0);
        // The right wing negates the field_40716 and field_40718 angles but keeps the same
        // field_40714 tilt, so the wings flap as mirror images. The 1.42 scale comes after the
        // rotations and so enlarges each wing about its root.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(32.0f + (flap * 32.0f)));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(16.0f + (flap * 16.0f)));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(10.0f + (sweep * 18.0f)));
        matrices.method_22905(1.42f, 1.42f, 1.42f);
        rightWing.method_22698(matrices, vertices, light, overlay);
        matrices.method_22909();

        // This closes the shared wing scope opened before the left wing.
        matrices.method_22909();

        // 5. PAULDRONS & CLAWS
        matrices.method_22903();
        method_17165().field_3391.method_22703(matrices);
        float armFloatTime = fullTime * 0.08f;
        // armDrift stays within ±0.035. The left side adds it and the right side subtracts it, so
        // the two shoulders bob in opposite directions.
        float armDrift = (float) Math.sin(armFloatTime) * 0.035f;

        // Left Pauldron
        matrices.method_22903();
        // The pauldrons tilt outward at ±14 degrees, and at ±22 degrees while casting, with
        // opposite signs on each side.
        matrices.method_22904(0.44, 0.02 + armDrift, 0.0);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(-14.0f - (isCasting ? 8.0f : 0.0f)));
        leftPauldron.method_22698(matrices, vertices, light, overlay);
        matrices.method_22909();

        // Right Pauldron
        matrices.method_22903();
        matrices.method_22904(-0.44, 0.02 - armDrift, 0.0);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(14.0f + (isCasting ? 8.0f : 0.0f)));
        rightPauldron.method_22698(matrices, vertices, light, overlay);
        matrices.method_22909();

        // Left Claws
        float clawPitchOffset = isCasting ? -42.0f + (float)Math.sin(fullTime * 0.35f) * 12.0f : (inSpawnOrDeath ? -65.0f : 18.0f + (float)Math.cos(armFloatTime) * 7.0f);
        float clawYawInward = isCasting ? -28.0f : -12.0f;
        matrices.method_22903();
        // While casting, the claws move 0.1 up, because y becomes 0.18 + drift − 0.1, and move
        // forward from z -0.05 to -0.22. The rotations that follow are applied in the order
        // field_40718, field_40714, field_40716.
        matrices.method_22904(0.68, 0.18 + armDrift - (isCasting ? 0.1 : 0.0), isCasting ? -0.22 : -0.05);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(-24.0f)); // Shoulder slight outward sway
        matrices.method_22907(class_7833.field_40714.rotationDegrees(clawPitchOffset)); // Wrist curl/point
        matrices.method_22907(class_7833.field_40716.rotationDegrees(clawYawInward)); // Hand angle
        leftClaws.method_22698(matrices, vertices, light, overlay);
        matrices.method_22909();

        // Right Claws
        matrices.method_22903();
        matrices.method_22904(-0.68, 0.18 - armDrift - (isCasting ? 0.1 : 0.0), isCasting ? -0.22 : -0.05);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(24.0f)); // Shoulder slight outward sway
        // The right claw negates the field_40718 sway and the field_40716 yaw but uses the same
        // pitch, so both hands curl the same way while angling toward each other.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(clawPitchOffset));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-clawYawInward));
        rightClaws.method_22698(matrices, vertices, light, overlay);
        matrices.method_22909();

        // This closes the scope shared by the pauldrons and claws.
        matrices.method_22909();

        // 6. SPIKED PROCEDURAL SKELETAL TAIL
        matrices.method_22903();
        method_17165().field_3391.method_22703(matrices);
        matrices.method_22904(0.0, 0.68, 0.02);
        // Casting speeds the tail wave from 0.12 to 0.18 per unit of fullTime.
        float tailWave = fullTime * (isCasting ? 0.18f : 0.12f);

        // Segment 1
        matrices.method_22907(class_7833.field_40714.rotationDegrees(12.0f + (float)Math.sin(tailWave) * 5.0f));
        // The segments form a chain. No scope is opened between them, so each translate and rotate
        // builds on all the ones before it, and the base pitches add up: 12+16+14-24-32-22 gives
        // -36 degrees at the tip when the wave is zero. Adding a scope between segments would
        // detach the chain.
        matrices.method_22907(class_7833.field_40716.rotationDegrees((float)Math.cos(tailWave * 0.7f) * 4.0f));
        tailSeg1.method_22698(matrices, vertices, light, overlay);

        // Segment 2
        matrices.method_22904(0.0, 0.24, 0.02);
        // Each later segment lags the previous one by 0.3 in phase and swings wider: the pitch
        // amplitude grows 5, 7, 9, 11, 13, 15, and the yaw amplitude 4, 5, 6, 8, 9, 10. This makes
        // the wave travel and grow toward the tip.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(16.0f + (float)Math.sin(tailWave - 0.3f) * 7.0f));
        matrices.method_22907(class_7833.field_40716.rotationDegrees((float)Math.cos(tailWave * 0.7f - 0.3f) * 5.0f));
        tailSeg2.method_22698(matrices, vertices, light, overlay);

        // Segment 3
        matrices.method_22904(0.0, 0.26, 0.05);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(14.0f + (float)Math.sin(tailWave - 0.6f) * 9.0f));
        matrices.method_22907(class_7833.field_40716.rotationDegrees((float)Math.cos(tailWave * 0.7f - 0.6f) * 6.0f));
        tailSeg3.method_22698(matrices, vertices, light, overlay);

        // Segment 4
        matrices.method_22904(0.0, 0.26, 0.06);
        // The base pitch turns negative here (-24, then -32 and -22). Because these add on top of
        // the positive 42 from the first three segments, the lower tail curls back.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(-24.0f + (float)Math.sin(tailWave - 0.9f) * 11.0f));
        matrices.method_22907(class_7833.field_40716.rotationDegrees((float)Math.cos(tailWave * 0.7f - 0.9f) * 8.0f));
        tailSeg4.method_22698(matrices, vertices, light, overlay);

        // Segment 5
        matrices.method_22904(0.0, 0.24, -0.06);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(-32.0f + (float)Math.sin(tailWave - 1.2f) * 13.0f));
        matrices.method_22907(class_7833.field_40716.rotationDegrees((float)Math.cos(tailWave * 0.7f - 1.2f) * 9.0f));
        tailSeg5.method_22698(matrices, vertices, light, overlay);

        // Segment 6
        matrices.method_22904(0.0, 0.22, -0.08);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(-22.0f + (float)Math.sin(tailWave - 1.5f) * 15.0f));
        matrices.method_22907(class_7833.field_40716.rotationDegrees((float)Math.cos(tailWave * 0.7f - 1.5f) * 10.0f));
        tailSeg6.method_22698(matrices, vertices, light, overlay);
        // A single close undoes the whole tail chain, since only one scope was opened for it.
        matrices.method_22909();

        // 7. ORBITAL SOULFIRE SHARDS
        for (int i = 0; i < 4; i++) {
            // No part transform is applied before the shards, so they circle the entity's incoming
            // matrices rather than the torso. Casting raises the orbit rate from 0.048 to 0.085.
            double orbSpeed = isCasting ? 0.085 : 0.048;
            // The offset of i × π/2 spaces the four shards a quarter turn apart. At fullTime 0
            // they sit at 0, 90, 180 and 270 degrees around the orbit.
            double orbAngle = fullTime * orbSpeed + (i * Math.PI * 0.5);
            // The radius stays between 1.47 and 1.83, and the height between -0.37 and 0.27. The
            // per-shard phase offsets of i and i × 1.57 keep the shards from rising and spreading
            // in unison.
            double orbDist = 1.65 + Math.sin(fullTime * 0.07 + i) * 0.18;
            double orbY = Math.sin(fullTime * 0.10 + i * 1.57) * 0.32 - 0.05;

            matrices.method_22903();
            matrices.method_22904(Math.cos(orbAngle) * orbDist, orbY, Math.sin(orbAngle) * orbDist);
            // The spin adds i × 90 degrees so that neighbouring shards are never facing the same
            // way. It is applied after the orbit translation, so each shard turns about its own
            // centre.
            matrices.method_22907(class_7833.field_40716.rotationDegrees((float)(fullTime * 6.0 + i * 90)));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(22.0f));
            float flamePulse = 0.9f + (float) Math.sin(fullTime * 0.25f + i) * 0.15f;
            // flamePulse ranges from 0.75 to 1.05. The y axis gets 1.2 × flamePulse and x and z
            // get 0.85 ×, so each shard is always taller than it is wide.
            matrices.method_22905(0.85f * flamePulse, 1.2f * flamePulse, 0.85f * flamePulse);
            soulFlame.method_22698(matrices, vertices, light, overlay);
            matrices.method_22909();
        }

        // 8. FLOATING OMEGA BOOK
        matrices.method_22903();
        // Both branches below draw all six book parts in the same order. Only the placement,
        // opening angles and gem motion differ.
        method_17165().field_3391.method_22703(matrices);

        float bookTime = fullTime;
        // This branch is taken only while casting. It moves the book forward to z -0.68 and raises
        // its base scale to between 1.01 and 1.15, since 1.08 ± 0.07.
        if (isCasting) {
            // Channeling state: rises and tilts towards casting hand
            float castBob = (float) Math.sin(bookTime * 0.2f) * 0.06f;
            float castSway = (float) Math.cos(bookTime * 0.1f) * 0.04f;

            // Move forward, towards the left arm
            matrices.method_22904(0.38 + castSway, 0.06 + castBob, -0.68);
            // The rotation order here is field_40714, then field_40716, then field_40718. Changing
            // that order changes where the book faces, because each rotation is applied in the
            // frame left by the one before.
            matrices.method_22907(class_7833.field_40714.rotationDegrees(30.0f + (float)Math.sin(bookTime * 0.18f) * 5.0f));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-35.0f + (float)Math.cos(bookTime * 0.12f) * 4.0f));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(-12.0f));

            float pulse = 1.08f + (float) Math.sin(bookTime * 0.4f) * 0.07f;
            matrices.method_22905(pulse, pulse, pulse);

            // Draw the book spine
            bookSpine.method_22698(matrices, vertices, light, overlay);

            // Dynamic Fluttering Pages & Open Covers
            matrices.method_22903();
            // Each cover gets its own scope, so its opening angle does not carry over to the other
            // cover or to the pages. Both still inherit the book's shared placement and pulse
            // scale.
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-74.0f)); // Rotated open cover left
            bookCoverLeft.method_22698(matrices, vertices, light, overlay);
            matrices.method_22909();

            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(74.0f)); // Rotated open cover right
            bookCoverRight.method_22698(matrices, vertices, light, overlay);
            matrices.method_22909();

            // Fluttering pages
            float pageFlutterL = (float) Math.sin(bookTime * 1.85f) * 18.0f + (float) Math.cos(bookTime * 2.90f) * 6.0f;
            // Each flutter mixes two waves for up to ±24 degrees. Added to the ±46 base, the left
            // pages range from -70 to -22 and the right pages from 22 to 70.
            float pageFlutterR = (float) Math.cos(bookTime * 1.65f) * 18.0f + (float) Math.sin(bookTime * 2.70f) * 6.0f;

            matrices.method_22903();
            // The pages stay open at 46 degrees, less than the 74 degrees of the covers, so they
            // flutter between the covers and the spine.
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-46.0f + pageFlutterL));
            bookPagesLeft.method_22698(matrices, vertices, light, overlay);
            matrices.method_22909();

            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(46.0f + pageFlutterR));
            bookPagesRight.method_22698(matrices, vertices, light, overlay);
            matrices.method_22909();

            // Floating center magic gem
            matrices.method_22903();
            // The gem hangs 0.24 below the spine origin, bobbing ±0.05. It spins continuously on
            // two axes, at 14 and 9 degrees per unit of fullTime.
            matrices.method_22904(0.0, -0.24 + Math.sin(bookTime * 0.35f) * 0.05, -0.06);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(bookTime * 14.0f));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(bookTime * 9.0f));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(35.0f));
            // This scale multiplies the outer pulse, so the gem's effective size is 0.92 × pulse.
            // At a pulse of 1.08 that is about 0.99.
            matrices.method_22905(0.92f, 0.92f, 0.92f);
            bookGem.method_22698(matrices, vertices, light, overlay);
            matrices.method_22909();
        } else {
            // Idle state: smoothly hovers beside the left arm
            float idleBob = (float) Math.sin(bookTime * 0.09f) * 0.055f;
            // When idle, the book sits further back and higher than when casting: it is at 0.52 ±
            // 0.035 on x, 0.18 ± 0.055 on y, and -0.36 on z, and it is drawn without the pulse
            // scale.
            float idleSway = (float) Math.sin(bookTime * 0.045f) * 0.035f;

            // Anchor book near left arm / pauldron
            matrices.method_22904(0.52 + idleSway, 0.18 + idleBob, -0.36);
            // The idle tilts wobble by only 3 to 3.5 degrees around their base angles of 16, -24
            // and 6.
            matrices.method_22907(class_7833.field_40714.rotationDegrees(16.0f + (float)Math.sin(bookTime * 0.06f) * 3.5f));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-24.0f + (float)Math.cos(bookTime * 0.05f) * 3.0f));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(6.0f + (float)Math.cos(bookTime * 0.05f) * 3.0f));

            bookSpine.method_22698(matrices, vertices, light, overlay);

            // Rhythmic breathing closure of pages
            float breatheOpen = 18.0f + (float) Math.sin(bookTime * 0.08f) * 4.0f;

            // The covers open between 14 and 22 degrees, since breatheOpen is 18 ± 4, and use
            // opposite signs so they part symmetrically about the spine.
            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-breatheOpen));
            bookCoverLeft.method_22698(matrices, vertices, light, overlay);
            matrices.method_22909();

            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(breatheOpen));
            bookCoverRight.method_22698(matrices, vertices, light, overlay);
            matrices.method_22909();

            matrices.method_22903();
            // The pages open to 0.55 of the cover angle, which is 9.9 degrees when the covers are
            // at 18, so they stay tucked inside the covers.
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-breatheOpen * 0.55f));
            bookPagesLeft.method_22698(matrices, vertices, light, overlay);
            matrices.method_22909();

            matrices.method_22903();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(breatheOpen * 0.55f));
            bookPagesRight.method_22698(matrices, vertices, light, overlay);
            matrices.method_22909();

            // Subtle spin of the gem
            matrices.method_22903();
            // The idle gem moves less than the casting one. It sits at -0.16 with a bob of ±0.025,
            // spins only around field_40716 at 4 degrees per unit, and is scaled to 0.75.
            matrices.method_22904(0.0, -0.16 + Math.sin(bookTime * 0.12f) * 0.025, 0.0);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(bookTime * 4.0f));
            matrices.method_22907(class_7833.field_40718.rotationDegrees(20.0f));
            matrices.method_22905(0.75f, 0.75f, 0.75f);
            bookGem.method_22698(matrices, vertices, light, overlay);
            matrices.method_22909();
        }

        // This closes the book scope. It balances the method_22903 call made at the start of this
        // group.
        matrices.method_22909();
    }
}
