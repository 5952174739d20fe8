package com.example.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Grimoire of the Void. Using it while sneaking selects the next spell; using it otherwise casts
 * the selected one through {@link GrimoireSpells}. The selected spell and the time of the last
 * successful cast live in the stack's custom data, so each book keeps its own.
 */
public class GrimoireItem extends class_1792 {
    private static final String SPELL_KEY = "GrimoireSpell";
    private static final String CAST_TIME_KEY = "GrimoireCastTime";

    /** Spell indices stored on the stack, in SPELL_NAMES order; 0, Meteor, is the default. */
    private static final int BLINK = 1;
    private static final int SINGULARITY = 2;
    private static final String[] SPELL_NAMES = {"Meteor", "Blink", "Singularity"};

    /**
     * Read for a book never cast. Half of Long.MIN_VALUE keeps world time minus this value from
     * overflowing, and the elapsed time it gives is far past the renderer's open animation, so the
     * book stays closed.
     */
    private static final long NEVER_CAST = Long.MIN_VALUE / 2;

    public GrimoireItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Selection and casting happen on the server only; the client just swings the hand.
        if (!world.method_8608()) {
            class_3218 serverWorld = (class_3218) world;
            if (user.method_5715()) {
                // Meteor, Blink, Singularity, then back to Meteor.
                int next = (getSpell(stack) + 1) % SPELL_NAMES.length;
                class_9279.method_57452(class_9334.field_49628, stack, nbt -> nbt.method_10569(SPELL_KEY, next));
                user.method_7353(class_2561.method_43470("\u00a75\u00a7l\u2726 \u00a7dSpell selected: " + SPELL_NAMES[next]), true);
            } else {
                boolean cast = switch (getSpell(stack)) {
                    case BLINK -> GrimoireSpells.castBlink(serverWorld, (class_3222) user);
                    case SINGULARITY -> GrimoireSpells.castSingularity(serverWorld, user);
                    default -> GrimoireSpells.castMeteor(serverWorld, user);
                };
                // A failed cast (Blink with no room) leaves the cast time alone, so the book
                // does not open.
                if (!cast) {
                    return class_1271.method_22431(stack);
                }
                long now = world.method_8510();
                class_9279.method_57452(class_9334.field_49628, stack, nbt -> nbt.method_10544(CAST_TIME_KEY, now));
                GrimoireSpells.bookCastFx(serverWorld, user, hand);
            }
        }
        return class_1271.method_29237(stack, world.method_8608());
    }

    /** World time of the last successful cast, or a time long past for a book never cast. */
    public static long getCastTime(class_1799 stack) {
        class_2487 nbt = customData(stack);
        return nbt.method_10545(CAST_TIME_KEY) ? nbt.method_10537(CAST_TIME_KEY) : NEVER_CAST;
    }

    /** Reads 0, Meteor, when no spell has been selected yet. */
    private static int getSpell(class_1799 stack) {
        return customData(stack).method_10550(SPELL_KEY);
    }

    /** A copy of the stack's custom data, empty when the stack has none. */
    private static class_2487 customData(class_1799 stack) {
        return stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
    }
}
