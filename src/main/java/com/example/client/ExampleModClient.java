/*
 * Registers client renderers, particle factories, a sound filter, a HUD overlay and a per-tick
 * camera controller, and runs four cinematics from shared static state. Each END_CLIENT_TICK scans
 * the world for nearby class_1531 markers, class_1510 entities with field_7031 above zero, and
 * OmegaBossEntity instances. From these it sets cutscene flags and tick counters, moves and turns
 * the local player so the player acts as the camera, and queues shakes. The HUD callback only
 * reads those flags and counters to pick the letterbox and text to draw, so on-screen text follows
 * the tick handler's clock. Positions saved when a cutscene starts are used to put the player back
 * when it ends.
 */
package com.example.client;

import com.example.ExampleMod;
import com.example.client.particle.AttackParticle;
import com.example.client.particle.CosmicShardParticle;
import com.example.client.particle.DragonFireParticle;
import com.example.client.particle.ManaSparkParticle;
import com.example.client.particle.SoulFrostParticle;
import com.example.client.particle.SpellCircleParticle;
import com.example.client.particle.VoidRuneParticle;
import com.example.entity.OmegaBossEntity;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;
import net.minecraft.class_1510;
import net.minecraft.class_1531;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_5498;

/**
 * All state is static, so the HUD and tick callbacks registered in onInitializeClient share one
 * set of flags, counters and saved positions, and only the tick handler writes them.
 */
public class ExampleModClient implements ClientModInitializer {
	/**
	 * True while the tick handler runs the intro camera path for a boss whose isCutsceneActive()
	 * is true; while set, the prologue and dragon-defeat overlays are hidden and step shakes are
	 * skipped.
	 */
	private static boolean inCutscene = false;
	private static boolean inDeathCutscene = false;
	/**
	 * Copied each tick from the boss's getDeathCutsceneTicks(), not counted here; the HUD changes
	 * stanza at 65, 110 and 155.
	 */
	private static int deathCutsceneTickClient = 0;
	private static boolean inPrologueCutscene = false;
	/**
	 * Counted locally: reset to 0 when the prologue starts and incremented before use, so the
	 * first prologue tick reads 1.
	 */
	private static int prologueTickClient = 0;
	/**
	 * Yaw of the first marker in the query result, captured once at prologue start; the sway
	 * oscillates around it.
	 */
	private static float prologueBaseYaw = 0.0F;
	private static boolean inDragonDefeatCutscene = false;
	/**
	 * Copied from the first matching class_1510's field_7031 each tick, so text changes and shakes
	 * follow that value.
	 */
	private static int dragonDefeatTickClient = 0;
	/**
	 * Player position saved on the first intro tick; read for the snap after tick 125 and the
	 * restore at the end, then cleared only after that restore.
	 */
	private static class_243 initialPlayerPos = null;
	/**
	 * Player position saved when the death cutscene begins; it sets the orbit's starting side,
	 * distance and base height.
	 */
	private static class_243 deathInitialPlayerPos = null;
	/** Where the death camera last put the player; found elsewhere, the server has moved it. */
	private static class_243 deathCameraPos = null;
	/**
	 * Last orbit point of the intro, cleared at intro start so a stale value from an earlier intro
	 * is never used as the flight origin.
	 */
	private static class_243 orbitExitPos = null;
	/**
	 * Remaining shake ticks; each source overwrites it rather than adding, so a new shake restarts
	 * the countdown.
	 */
	private static int shakeTicks = 0;
	private static float shakeIntensity = 0.0F;
	/**
	 * Starts at -1, so the first step index computed from the boss counts as a change unless it is
	 * also -1.
	 */
	private static int lastStep = -1;

	/**
	 * Draws a dark bar barHeight pixels tall at the top and bottom of the screen, each with a
	 * one-pixel accent line on its inner edge.
	 */
	private static void renderCinemaLetterbox(class_332 drawContext, int screenW, int screenH, int barHeight, int accentColor) {
		drawContext.method_25294(0, 0, screenW, barHeight, 0xE605020A);
		// With barHeight 24 on a 240-high screen, the top accent fills row 23 and the bottom
		// accent fills row 216, the rows where the bars meet the picture.
		drawContext.method_25294(0, barHeight - 1, screenW, barHeight, accentColor);
		drawContext.method_25294(0, screenH - barHeight, screenW, screenH, 0xE605020A);
		drawContext.method_25294(0, screenH - barHeight, screenW, screenH - barHeight + 1, accentColor);
	}

	/**
	 * Draws a backdrop box near the bottom of the screen and centres a border, a header, two lines
	 * and a second border on it, one above another.
	 */
	private static void renderNarrativeBox(class_332 drawContext, class_310 client, int screenW, int screenH, class_2561 header, class_2561 line1, class_2561 line2) {
		class_2561 border = class_2561.method_43470("\u00a75\u00a7m\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u00a7r \u00a7b\u2726 \u00a79\u00a7m\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501");
		int titleW = client.field_1772.method_27525(header);
		int l1W = client.field_1772.method_27525(line1);
		int l2W = client.field_1772.method_27525(line2);
		int bW = client.field_1772.method_27525(border);
		// The border is included in the width so the backdrop fits the widest of all four strings,
		// not only the text lines.
		int maxTextW = Math.max(Math.max(titleW, l1W), Math.max(l2W, bW));
		// For screenH 240, baseY is 164. The box spans rows 158 to 214 and the rows drawn are 164,
		// 174, 187, 198 and 208, so the box ends just above a 24-pixel bottom bar starting at 216.
		int baseY = screenH - 76;
		// The backdrop is centred and padded by 14 pixels on each side of the widest string.
		drawContext.method_25294((screenW - maxTextW - 28) / 2, baseY - 6, (screenW + maxTextW + 28) / 2, baseY + 50, 0xB8060312);
		drawContext.method_27535(client.field_1772, border, (screenW - bW) / 2, baseY, 0x00E5FF);
		drawContext.method_27535(client.field_1772, header, (screenW - titleW) / 2, baseY + 10, 0xFFFFFF);
		drawContext.method_27535(client.field_1772, line1, (screenW - l1W) / 2, baseY + 23, 0xFFFFFF);
		drawContext.method_27535(client.field_1772, line2, (screenW - l2W) / 2, baseY + 34, 0xFFFFFF);
		drawContext.method_27535(client.field_1772, border, (screenW - bW) / 2, baseY + 44, 0x00E5FF);
	}

	/**
	 * Runs once at client start. It only registers hooks and registry entries; the cinematic work
	 * happens later inside the HUD and tick callbacks.
	 */
	@Override
	public void onInitializeClient() {
		EntityRendererRegistry.register(
			ExampleMod.OMEGA_BOSS,
			OmegaBossRenderer::new);

		LivingEntityFeatureRendererRegistrationCallback.EVENT.register(
			(entityType, entityRenderer, helper, context) -> {
				// GrimoireFeatureRenderer is added only to renderers that are class_1007; other
				// entity types get nothing from this callback.
				if ((Object) entityRenderer instanceof class_1007 playerRenderer) {
					helper.register(new GrimoireFeatureRenderer(playerRenderer));
				}
			});

		// Each named particle type gets its own Factory constructor; types without their own class
		// use AttackParticle.GenericFactory below.
		ParticleFactoryRegistry.getInstance().register(
			ExampleMod.VOID_RUNE,
			VoidRuneParticle.Factory::new);
			
		ParticleFactoryRegistry.getInstance().register(
			ExampleMod.DRAGON_FIRE,
			DragonFireParticle.Factory::new);
			
		ParticleFactoryRegistry.getInstance().register(
			ExampleMod.MANA_SPARK,
			ManaSparkParticle.Factory::new);
			
		ParticleFactoryRegistry.getInstance().register(
			ExampleMod.COSMIC_SHARD,
			CosmicShardParticle.Factory::new);
			
		ParticleFactoryRegistry.getInstance().register(
			ExampleMod.SPELL_CIRCLE,
			SpellCircleParticle.Factory::new);

		ParticleFactoryRegistry.getInstance().register(
			ExampleMod.SOUL_FROST,
			SoulFrostParticle.Factory::new);
			
		// Register the generic attack particle factories
		ParticleFactoryRegistry.getInstance().register(
			ExampleMod.SPAWN_AURA,
			sp -> new AttackParticle.GenericFactory(sp, 1.15f, 24, 0.02f, true, true, 0xF000F0));
		// All GenericFactory entries pass the same final 0xF000F0 and differ in the first float
		// (0.70 to 1.45), the int (12 to 25), the second float (0.0 to 0.08) and the two flags; a
		// new type can follow the same pattern.
		ParticleFactoryRegistry.getInstance().register(
			ExampleMod.VOID_RIFT,
			sp -> new AttackParticle.GenericFactory(sp, 0.85f, 18, 0.0f, false, false, 0xF000F0));
		ParticleFactoryRegistry.getInstance().register(
			ExampleMod.MANA_SURGE,
			sp -> new AttackParticle.GenericFactory(sp, 0.75f, 18, 0.02f, true, true, 0xF000F0));
		ParticleFactoryRegistry.getInstance().register(
			ExampleMod.METEOR_SIGIL,
			sp -> new AttackParticle.GenericFactory(sp, 1.45f, 25, 0.01f, true, false, 0xF000F0));
		ParticleFactoryRegistry.getInstance().register(
			ExampleMod.COSMIC_EMBER,
			sp -> new AttackParticle.GenericFactory(sp, 0.75f, 16, 0.03f, false, false, 0xF000F0));
		ParticleFactoryRegistry.getInstance().register(
			ExampleMod.ASTRAL_BLAST,
			sp -> new AttackParticle.GenericFactory(sp, 1.15f, 14, 0.04f, true, false, 0xF000F0));
		ParticleFactoryRegistry.getInstance().register(
			ExampleMod.GLACIAL_FROST,
			sp -> new AttackParticle.GenericFactory(sp, 1.05f, 20, 0.02f, true, true, 0xF000F0));
		ParticleFactoryRegistry.getInstance().register(
			ExampleMod.ICE_SHARD,
			sp -> new AttackParticle.GenericFactory(sp, 0.80f, 18, 0.08f, false, false, 0xF000F0));
		ParticleFactoryRegistry.getInstance().register(
			ExampleMod.ARCANE_LENS,
			sp -> new AttackParticle.GenericFactory(sp, 1.25f, 18, 0.02f, false, false, 0xF000F0));
		ParticleFactoryRegistry.getInstance().register(
			ExampleMod.CHAOS_BEAM,
			sp -> new AttackParticle.GenericFactory(sp, 0.85f, 12, 0.0f, false, false, 0xF000F0));
		ParticleFactoryRegistry.getInstance().register(
			ExampleMod.RIFT_SHADOW,
			sp -> new AttackParticle.GenericFactory(sp, 0.85f, 20, 0.01f, true, false, 0xF000F0));
		ParticleFactoryRegistry.getInstance().register(
			ExampleMod.WARP_FLASH,
			sp -> new AttackParticle.GenericFactory(sp, 1.10f, 12, 0.04f, true, false, 0xF000F0));
		ParticleFactoryRegistry.getInstance().register(
			ExampleMod.VORTEX_SWIRL,
			sp -> new AttackParticle.GenericFactory(sp, 0.80f, 20, 0.06f, false, true, 0xF000F0));
		ParticleFactoryRegistry.getInstance().register(
			ExampleMod.BLADE_GLINT,
			sp -> new AttackParticle.GenericFactory(sp, 0.70f, 14, 0.03f, true, true, 0xF000F0));

		// Stop the dragon death sounds as soon as they start playing
		ClientLifecycleEvents.CLIENT_STARTED.register(client -> {
			// The listener is added once the client has started and sees every sound the sound
			// system plays from then on.
			client.method_1483().method_4878((sound, soundSet, range) -> {
				// The first test matches any sound id whose path contains that text, in any
				// namespace; the second matches only the exact id of class_3417.field_14773.
				if (sound.method_4775().method_12832().contains("ender_dragon.death") || 
				    sound.method_4775().equals(class_3417.field_14773.method_14833())) {
					// The matched sound is stopped inside the listener, right after it starts.
					client.method_1483().method_4870(sound);
				}
			});
		});

		// Register HUD Rendering Callback for Cinematic Bars and Subtitles
		HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
			class_310 client = class_310.method_1551();
			// Nothing is drawn without both field_1687 and field_1724; the tick handler returns on
			// the same check, so neither side acts without the other.
			if (client.field_1687 == null || client.field_1724 == null) return;
			int screenW = drawContext.method_51421();
			int screenH = drawContext.method_51443();

			// Intro letterbox cinematic
			if (inCutscene) {
				// The intro bars are 26 pixels tall, so the text rows at 28, 39, 52 and 63 start
				// just below the top bar instead of over the middle of the screen.
				renderCinemaLetterbox(drawContext, screenW, screenH, 26, 0xAA00E5FF);
				class_2561 borderTop = class_2561.method_43470("\u00a79\u00a7m\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u00a7r \u00a7b\u25c6 \u00a75\u00a7m\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501");
				class_2561 title = class_2561.method_43470("§b§l✦   §d§lD  R  A  G  O  N  S  '   S  O  U  L   §b§l✦");
				class_2561 subtitle = class_2561.method_43470("§3§o—  THE CORRUPTED RIFTWALKER  —");
				class_2561 borderBot = class_2561.method_43470("\u00a75\u00a7m\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u00a7r \u00a7b\u25c6 \u00a79\u00a7m\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501");
				int topW = client.field_1772.method_27525(borderTop);
				int titleW = client.field_1772.method_27525(title);
				int subW = client.field_1772.method_27525(subtitle);
				int botW = client.field_1772.method_27525(borderBot);
				drawContext.method_27535(client.field_1772, borderTop, (screenW - topW) / 2, 28, 0x00E5FF);
				drawContext.method_27535(client.field_1772, title, (screenW - titleW) / 2, 39, 0xFFFFFF);
				drawContext.method_27535(client.field_1772, subtitle, (screenW - subW) / 2, 52, 0xAA00FF);
				drawContext.method_27535(client.field_1772, borderBot, (screenW - botW) / 2, 63, 0x00E5FF);
			}

			// Death lament letterbox cinematic
			if (inDeathCutscene) {
				renderCinemaLetterbox(drawContext, screenW, screenH, 24, 0xAA9D4EDD);
				class_2561 stanzaTitle;
				class_2561 line1;
				class_2561 line2;
				// Stanza ranges: ticks 0–64, 65–109, 110–154, and 155 onward. At tick 100 the
				// second stanza shows.
				if (deathCutsceneTickClient < 65) {
					stanzaTitle = class_2561.method_43470("§5§l✦  T H E   D R A G O N ' S   L A M E N T  ✦");
					line1 = class_2561.method_43470("§d\"You pierced the void, you slew the skies,");
					line2 = class_2561.method_43470("§7Where solitary monarchs rise...\"");
				} else if (deathCutsceneTickClient < 110) {
					stanzaTitle = class_2561.method_43470("§9§l✦  S T O L E N   R E A L M S  ✦");
					line1 = class_2561.method_43470("§b\"You chained our realm of obsidian spires,");
					line2 = class_2561.method_43470("§3And stole the spark of ancient fires...\"");
				} else if (deathCutsceneTickClient < 155) {
					stanzaTitle = class_2561.method_43470("§c§l✦  V E N G E F U L   G R I E F  ✦");
					line1 = class_2561.method_43470("§f\"A shattered soul, in wrathful grief,");
					line2 = class_2561.method_43470("§dSought in your world its grim relief...\"");
				} else {
					stanzaTitle = class_2561.method_43470("§a§l✦  T H E   S O U L   R E S T S  ✦");
					line1 = class_2561.method_43470("§e\"Now fade the scars... the rift grows still;");
					line2 = class_2561.method_43470("§aThe dragon sleeps upon the hill.\"");
				}
				renderNarrativeBox(drawContext, client, screenW, screenH, stanzaTitle, line1, line2);
			}

			// Prologue whisper cinematic
			if (inPrologueCutscene && !inCutscene && !inDeathCutscene) {
				renderCinemaLetterbox(drawContext, screenW, screenH, 24, 0xAA7B2CBF);
				class_2561 actTitle;
				class_2561 line1;
				class_2561 line2;
				// Act ranges: 0–69, 70–134, 135–199, then 200 onward. The third act starts at 135,
				// the same tick the tick handler raises the target pitch.
				if (prologueTickClient < 70) {
					actTitle = class_2561.method_43470("§5§l✦  A   W H I S P E R   B E Y O N D   T H E   V E I L  ✦");
					line1 = class_2561.method_43470("§7\"Have you ever wondered why the beast of the End never leaves its barren throne?\"");
					line2 = class_2561.method_43470("§8\"Why it circles those obsidian spires in eternal, mindless silence?\"");
				} else if (prologueTickClient < 135) {
					actTitle = class_2561.method_43470("§9§l✦  T H E   H O L L O W   C R O W N  ✦");
					line1 = class_2561.method_43470("§b\"Look closer at the dark between the stars—faint threads descend from the abyss.\"");
					line2 = class_2561.method_43470("§3\"What mortals call a Dragon is merely a vessel. Its breath is borrowed; its crown, a lie.\"");
				} else if (prologueTickClient < 200) {
					actTitle = class_2561.method_43470("§d§l✦  U N S E E N   S T R I N G S  ✦");
					line1 = class_2561.method_43470("§f\"Something vast and nameless peers through the creature's hollow eyes...\"");
					line2 = class_2561.method_43470("§d\"A greater entity beyond the rift, pulling the strings from the dark.\"");
				} else {
					actTitle = class_2561.method_43470("§c§l✦  T H E   G A Z E   S H I F T S  ✦");
					line1 = class_2561.method_43470("§7\"The unseen threads tremble across the void...\"");
					line2 = class_2561.method_43470("§c\"Whatever hides behind the vessel has just noticed your arrival.\"");
				}
				renderNarrativeBox(drawContext, client, screenW, screenH, actTitle, line1, line2);
			}

			// Dragon defeat cinematic lines overlay
			if (inDragonDefeatCutscene && !inCutscene && !inDeathCutscene) {
				renderCinemaLetterbox(drawContext, screenW, screenH, 24, 0xAAFF4D6D);
				class_2561 actTitle;
				class_2561 line1;
				class_2561 line2;
				// Text ranges: 0–64, 65–129, and 130 onward. The 130 boundary matches one of the
				// shake ticks in the tick handler.
				if (dragonDefeatTickClient < 65) {
					actTitle = class_2561.method_43470("§d§l✦  T H E   V E S S E L   S H A T T E R S  ✦");
					line1 = class_2561.method_43470("§7\"The hollow dragon collapses, its empty shell fracturing into starlight...\"");
					line2 = class_2561.method_43470("§5\"Above its corpse, six unseen puppet-strings of void-mana snap across the sky!\"");
				} else if (dragonDefeatTickClient < 130) {
					actTitle = class_2561.method_43470("§b§l✦  T H E   S T R I N G S   A R E   S E V E R E D  ✦");
					line1 = class_2561.method_43470("§b\"No longer bound to scale and bone, the nameless presence stirs in the dark.\"");
					line2 = class_2561.method_43470("§3\"Its severed essence coils into the Exit Portal, retreating toward the waking world...\"");
				} else {
					actTitle = class_2561.method_43470("§c§l✦  B E Y O N D   T H E   R I F T  ✦");
					line1 = class_2561.method_43470("§e\"The puppet is dead... yet its true master now waits on the other side.\"");
					line2 = class_2561.method_43470("§d\"Step into the portal when you dare.\"");
				}
				renderNarrativeBox(drawContext, client, screenW, screenH, actTitle, line1, line2);
			}
		});

		// Register Client Tick Event for camera paths and camera shakes
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// The three queries below run in a fixed order, prologue, then dragon, then boss.
			// Angles set by an earlier block can be overwritten by a later one on the same tick,
			// and the shake is applied last on top of all of them.
			if (client.field_1687 == null || client.field_1724 == null) return;

			// --- PROLOGUE CUTSCENE CAMERA CONTROL ---
			List<class_1531> prologueMarkers = client.field_1687.method_8390(
				class_1531.class,
				client.field_1724.method_5829().method_1014(36.0),
				e -> e.method_5797() != null && ExampleMod.PROLOGUE_MARKER_NAME.equals(e.method_5797().getString())
			);

			// Only a class_1531 within 36 blocks whose name is exactly PROLOGUE_MARKER_NAME starts
			// the prologue.
			if (!prologueMarkers.isEmpty()) {
				// Entering the prologue resets the counter and takes the yaw of whichever marker
				// the query returned first.
				if (!inPrologueCutscene) {
					inPrologueCutscene = true;
					prologueTickClient = 0;
					prologueBaseYaw = prologueMarkers.get(0).method_36454();
				}
				// The sway uses sin(t·0.02)·3, so yaw swings ±3 degrees around the base with a
				// period of about 314 ticks.
				prologueTickClient++;

				// Slow side-to-side camera look sway
				float targetYaw = prologueBaseYaw + (float)Math.sin(prologueTickClient * 0.02f) * 3.0f;
				// Tilt the view slightly upward, then further up from tick 135 on
				float targetPitch = prologueTickClient >= 135 ? -14.0f : -4.0f;
				
				// Smooth camera transition
				client.field_1724.method_36456(class_3532.method_17821(0.12f, client.field_1724.method_36454(), targetYaw));
				// Pitch eases toward -4, then toward -14 from tick 135. Each tick moves yaw and
				// pitch only 0.12 of the way, so the view glides rather than jumps.
				client.field_1724.method_36457(class_3532.method_16439(0.12f, client.field_1724.method_36455(), targetPitch));
			} else if (inPrologueCutscene) {
				// The prologue ends as soon as no marker is in range; if a marker reappears later,
				// the counter and base yaw start over.
				inPrologueCutscene = false;
				prologueTickClient = 0;
			}

			// --- DRAGON DEFEAT CUTSCENE CAMERA CONTROL ---
			List<class_1510> dyingDragons = client.field_1687.method_8390(
				class_1510.class,
				client.field_1724.method_5829().method_1014(220.0),
				d -> d.field_7031 > 0
			);

			// Only the first entity in the list is followed, even when several match within 220
			// blocks.
			if (!dyingDragons.isEmpty()) {
				class_1510 dyingDragon = dyingDragons.get(0);
				inDragonDefeatCutscene = true;
				dragonDefeatTickClient = dyingDragon.field_7031;
				
				// Smoothly aim player camera towards the dying dragon body
				double dx = dyingDragon.method_23317() - client.field_1724.method_23317();
				// The aim point is 3 blocks above the dragon's y, measured from the player's
				// method_23320 height.
				double dy = dyingDragon.method_23318() + 3.0 - client.field_1724.method_23320();
				double dz = dyingDragon.method_23321() - client.field_1724.method_23321();
				double hDist = Math.sqrt(dx * dx + dz * dz);
				// Aiming is skipped within 1 horizontal block, where atan2 would swing the yaw
				// wildly for small moves.
				if (hDist > 1.0) {
					// Yaw is atan2(dz, dx) in degrees minus 90. A target straight along +Z gives
					// 90 − 90 = 0, and one along +X gives −90.
					float targetYaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f;
					float targetPitch = (float) -Math.toDegrees(Math.atan2(dy, hDist));
					
					client.field_1724.method_36456(class_3532.method_17821(0.10f, client.field_1724.method_36454(), targetYaw));
					// The target pitch is clamped to −65…45 before easing; a negative pitch comes
					// from a target above the player.
					client.field_1724.method_36457(class_3532.method_16439(0.10f, client.field_1724.method_36455(), class_3532.method_15363(targetPitch, -65.0f, 45.0f)));
				}

				// Trigger camera shakes on death phases
				if (dragonDefeatTickClient == 15 || dragonDefeatTickClient == 70 || dragonDefeatTickClient == 130 || dragonDefeatTickClient == 185) {
					// Because the counter is copied rather than incremented, each shake fires only
					// on a tick where field_7031 equals one of these values exactly.
					shakeTicks = 12;
					shakeIntensity = 0.85f;
				}
			} else if (inDragonDefeatCutscene) {
				// The defeat flag drops as soon as no class_1510 has field_7031 above zero within
				// range.
				inDragonDefeatCutscene = false;
				dragonDefeatTickClient = 0;
			}

			// Take the first boss found within range
			List<OmegaBossEntity> nearbyBosses = client.field_1687.method_8390(
				OmegaBossEntity.class,
				client.field_1724.method_5829().method_1014(75.0),
				e -> true
			);
			// Only the first boss within the 75-block expansion is used for all three boss
			// sections below.
			OmegaBossEntity activeBoss = nearbyBosses.isEmpty() ? null : nearbyBosses.get(0);

			// 1. Intro cinematic camera
			if (activeBoss != null && activeBoss.isCutsceneActive()) {
				int cTicks = activeBoss.getCutsceneTicks();
				if (!inCutscene) {
					inCutscene = true;
					initialPlayerPos = client.field_1724.method_19538();
					// The perspective switch happens only on entry; leaving the cutscene here does
					// not switch it back.
					orbitExitPos = null;
					// Switch the camera perspective
					client.field_1690.method_31043(class_5498.field_26664);
				}

				double bossCenterX = activeBoss.method_23317();
				double bossCenterY = activeBoss.method_23318() + 3.2;
				double bossCenterZ = activeBoss.method_23321();

				// Phases by cutscene tick: orbit through 70, flight from 71 to 125, hold at the
				// saved spot after 125.
				if (cTicks <= 70) {
					// Tick 0 to 70: orbital sweep around the boss
					double angle = cTicks * 0.065; // Slow orbit (rotating ~260 degrees over 70 ticks)
					// Radius shrinks smoothly from 10.5 to 8.0
					double orbitRadius = 10.5 - (cTicks / 70.0) * 2.5; 
					double px = bossCenterX + Math.cos(angle) * orbitRadius;
					double pz = bossCenterZ + Math.sin(angle) * orbitRadius;
					// Camera slowly floats upward with a slight bob
					double py = activeBoss.method_23318() + 1.2 + (cTicks / 70.0) * 2.4 + Math.sin(cTicks * 0.06) * 0.6;

					// Keep the camera above the ground
					if (client.field_1687 != null) {
						// The ground height comes from the field_13197 heightmap at the camera's
						// block column; the camera is lifted to at least 1.6 above it.
						int ground = client.field_1687.method_8624(class_2902.class_2903.field_13197, (int) Math.floor(px), (int) Math.floor(pz));
						if (py < ground + 1.6) {
							py = ground + 1.6;
						}
					}

					// field_5960 is set while the player is moved along the path and cleared when
					// the path ends.
					client.field_1724.field_5960 = true;
					client.field_1724.method_5814(px, py, pz);
					// These three fields get the same coordinates as the new position, so they
					// match the teleported spot on the same tick.
					client.field_1724.field_6014 = px;
					client.field_1724.field_6036 = py;
					client.field_1724.field_5969 = pz;
					client.field_1724.method_18800(0, 0, 0);

					// Face the boss directly
					double dx = bossCenterX - px;
					// The vertical offset is measured from py plus the player's method_5751().
					double dy = bossCenterY - (py + client.field_1724.method_5751());
					double dz = bossCenterZ - pz;
					double hDist = Math.sqrt(dx * dx + dz * dz);
					float targetYaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f;
					float targetPitch = (float) -Math.toDegrees(Math.atan2(dy, hDist));

					// Orbit angles are set outright, not eased, and copied into field_5982 and
					// field_6004 as well.
					client.field_1724.method_36456(targetYaw);
					client.field_1724.field_5982 = targetYaw;
					client.field_1724.method_36457(targetPitch);
					client.field_1724.field_6004 = targetPitch;

					// This is rewritten on every orbit tick, so the flight phase starts from the
					// last orbit point. If no orbit tick of this cutscene has run yet, the flight
					// uses the player's current position instead.
					orbitExitPos = new class_243(px, py, pz);
				} else if (cTicks <= 125) {
					// Tick 70 to 125: fly up and away from the orbit exit point
					double flyProg = (cTicks - 70) / 55.0; // 0 to 1
					// If no orbit tick ran this cutscene, the flight starts from wherever the
					// player is on each tick. The origin then moves with the player instead of
					// staying fixed.
					class_243 start = orbitExitPos != null ? orbitExitPos : client.field_1724.method_19538();

					// At tick 98, flyProg is 28/55 ≈ 0.51, giving about +13.2 in X, +8.1 in Y and
					// +3.0 in Z. Z returns to the start at tick 125 because sin(π) is 0.
					double flyX = start.field_1352 + flyProg * 26.0; // Travel along +X
					double flyY = start.field_1351 + flyProg * 16.0; // Lift up away from boss
					double flyZ = start.field_1350 + Math.sin(flyProg * Math.PI) * 3.0; // Sideways arc along Z

					// Ground collision safety (never dip under 2 blocks)
					if (client.field_1687 != null) {
						// The flight floor is 2 blocks above ground, higher than the orbit's 1.6.
						int ground = client.field_1687.method_8624(class_2902.class_2903.field_13197, (int) Math.floor(flyX), (int) Math.floor(flyZ));
						if (flyY < ground + 2.0) {
							flyY = ground + 2.0; // Stay at least 2 blocks above ground
						}
					}

					client.field_1724.field_5960 = true;
					client.field_1724.method_5814(flyX, flyY, flyZ);
					client.field_1724.field_6014 = flyX;
					client.field_1724.field_6036 = flyY;
					client.field_1724.field_5969 = flyZ;
					client.field_1724.method_18800(0, 0, 0);

					// Look out toward the horizon so the view shifts from the boss
					float targetSunYaw = -90.0f; // Face +X
					float targetSunPitch = -12.0f; // Looking slightly upward

					// Smooth camera orientation rotation
					float newYaw = class_3532.method_17821(0.12f, client.field_1724.method_36454(), targetSunYaw);
					float newPitch = class_3532.method_16439(0.10f, client.field_1724.method_36455(), targetSunPitch);

					client.field_1724.method_36456(newYaw);
					client.field_1724.field_5982 = newYaw;
					client.field_1724.method_36457(newPitch);
					client.field_1724.field_6004 = newPitch;
				} else {
					// After Tick 125: snap the player back to the original spot
					if (initialPlayerPos != null) {
						// While the boss still reports an active cutscene past tick 125, this
						// branch re-teleports the player every tick. The player is held in place
						// until the cutscene flag drops.
						client.field_1724.method_5814(initialPlayerPos.field_1352, initialPlayerPos.field_1351, initialPlayerPos.field_1350);
						client.field_1724.field_6014 = initialPlayerPos.field_1352;
						client.field_1724.field_6036 = initialPlayerPos.field_1351;
						client.field_1724.field_5969 = initialPlayerPos.field_1350;
						client.field_1724.method_18800(0, 0, 0);
						client.field_1724.field_5960 = false;

						// Snap view to look directly at the boss
						double dx = bossCenterX - initialPlayerPos.field_1352;
						double dy = bossCenterY - (initialPlayerPos.field_1351 + client.field_1724.method_5751());
						double dz = bossCenterZ - initialPlayerPos.field_1350;
						double hDist = Math.sqrt(dx * dx + dz * dz);
						float snapYaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f;
						float snapPitch = (float) -Math.toDegrees(Math.atan2(dy, hDist));

						client.field_1724.method_36456(snapYaw);
						client.field_1724.field_5982 = snapYaw;
						client.field_1724.method_36457(snapPitch);
						client.field_1724.field_6004 = snapPitch;
					}
				}
			} else if (inCutscene) {
				// Intro cinematic finished, restore the player position
				inCutscene = false;
				// field_5960 is cleared even if no position was saved.
				client.field_1724.field_5960 = false;
				if (initialPlayerPos != null) {
					client.field_1724.method_5814(initialPlayerPos.field_1352, initialPlayerPos.field_1351, initialPlayerPos.field_1350);
					client.field_1724.field_6014 = initialPlayerPos.field_1352;
					client.field_1724.field_6036 = initialPlayerPos.field_1351;
					client.field_1724.field_5969 = initialPlayerPos.field_1350;
					client.field_1724.method_18800(0, 0, 0);
					initialPlayerPos = null;
				}
			}

			// 2. Death Lament cinematic camera
			if (activeBoss != null && activeBoss.isDeathCutsceneActive()) {
				// The HUD reads this copied value to choose the stanza.
				deathCutsceneTickClient = activeBoss.getDeathCutsceneTicks();
				if (!inDeathCutscene) {
					inDeathCutscene = true;
					// The position is captured only on entry, so later ticks orbit from a fixed
					// anchor even though the player is moved.
					deathInitialPlayerPos = client.field_1724.method_19538();
					// Switch the camera perspective
					client.field_1690.method_31043(class_5498.field_26664);
				}

				double bossCenterX = activeBoss.method_23317();
				double bossCenterY = activeBoss.method_23318() + 2.5; // Boss body center
				double bossCenterZ = activeBoss.method_23321();

				// Position the player had when the death cutscene began
				class_243 originalLocation = deathInitialPlayerPos != null ? deathInitialPlayerPos : client.field_1724.method_19538();
				
				// Start the orbit on the side of the boss the player stood on
				double dx = originalLocation.field_1352 - bossCenterX;
				// baseAngle points from the boss toward the anchor, so the camera starts on the
				// side the player was standing.
				double dz = originalLocation.field_1350 - bossCenterZ;
				double baseAngle = Math.atan2(dz, dx);
				
				// Keep the camera 10 to 18 blocks from the boss
				double currentDist = Math.sqrt(dx * dx + dz * dz);
				// An anchor directly above the boss would give distance 0 and an undefined side,
				// so 12 is used instead.
				if (currentDist < 0.01) currentDist = 12.0;
				// An anchor 5 blocks away gives a 10-block orbit, 25 blocks gives 18, and 14 stays
				// 14.
				double camDist = Math.max(10.0, Math.min(18.0, currentDist));

				// Orbit slowly around the boss
				double slowOrbitAngle = baseAngle + deathCutsceneTickClient * 0.012;
				double camX = bossCenterX + Math.cos(slowOrbitAngle) * camDist;
				double camZ = bossCenterZ + Math.sin(slowOrbitAngle) * camDist;
				// Camera slowly rises, by at most 2.8 blocks
				double camY = originalLocation.field_1351 + Math.min(2.8, deathCutsceneTickClient * 0.018);

				// Keep the camera above the ground
				if (client.field_1687 != null) {
					// camY is the anchor's y plus 0.018 per tick, capped at 2.8 from about tick
					// 156; this clamp then keeps it 1.6 above the ground column below the camera.
					int ground = client.field_1687.method_8624(class_2902.class_2903.field_13197, (int) Math.floor(camX), (int) Math.floor(camZ));
					if (camY < ground + 1.6) {
						camY = ground + 1.6;
					}
				}

				client.field_1724.field_5960 = true;
				client.field_1724.method_5814(camX, camY, camZ);
				client.field_1724.field_6014 = camX;
				client.field_1724.field_6036 = camY;
				client.field_1724.field_5969 = camZ;
				client.field_1724.method_18800(0, 0, 0);
				deathCameraPos = new class_243(camX, camY, camZ);

				// Keep the view on the boss
				double lookDx = bossCenterX - camX;
				double lookDy = bossCenterY - (camY + client.field_1724.method_5751());
				double lookDz = bossCenterZ - camZ;
				double hDist = Math.sqrt(lookDx * lookDx + lookDz * lookDz);

				float targetYaw = (float) Math.toDegrees(Math.atan2(lookDz, lookDx)) - 90.0f;
				float targetPitch = (float) -Math.toDegrees(Math.atan2(lookDy, hDist));

				// Angles are set outright each tick, as in the intro orbit, so the boss stays
				// centred as the camera circles.
				client.field_1724.method_36456(targetYaw);
				client.field_1724.field_5982 = targetYaw;
				client.field_1724.method_36457(targetPitch);
				client.field_1724.field_6004 = targetPitch;
			} else if (inDeathCutscene) {
				// Death cutscene finished, return to normal
				inDeathCutscene = false;
				// The death branch, like the intro, leaves the perspective switched when it ends.
				client.field_1724.field_5960 = false;
				// A player the server sent away at the end (onBossDefeated's return) stays there.
				if (deathInitialPlayerPos != null && client.field_1724.method_19538().method_1025(deathCameraPos) < 1.0) {
					client.field_1724.method_5814(deathInitialPlayerPos.field_1352, deathInitialPlayerPos.field_1351, deathInitialPlayerPos.field_1350);
					client.field_1724.field_6014 = deathInitialPlayerPos.field_1352;
					client.field_1724.field_6036 = deathInitialPlayerPos.field_1351;
					client.field_1724.field_5969 = deathInitialPlayerPos.field_1350;
					client.field_1724.method_18800(0, 0, 0);
					// deathInitialPlayerPos is cleared only here; if the restore is skipped, it
					// keeps its value until the next death cutscene overwrites it.
					deathInitialPlayerPos = null;
				}
			}

			// 3. Camera shake on the boss's steps
			if (activeBoss != null && !inCutscene && !inDeathCutscene) {
				// Steps are read only when field_42108.method_48571() is true; no shake is queued
				// otherwise.
				if (activeBoss.field_42108.method_48571()) {
					// The index is method_48569() × 1.5, truncated: 0.66 gives 0, 0.99 gives 1 and
					// 1.34 gives 2. A shake fires each time the index changes.
					int currentStep = (int) (activeBoss.field_42108.method_48569() * 1.5f);
					if (currentStep != lastStep) {
						lastStep = currentStep;
						// Check distance to player to modulate shaking
						double dist = client.field_1724.method_5739(activeBoss);
						if (dist < 32.0) {
							shakeTicks = 6;
							// At 8 blocks the intensity is 1 − 0.25 = 0.75; at 30 blocks it would
							// be 0.0625 and is raised to the 0.2 floor.
							shakeIntensity = (float) Math.max(0.2, 1.0 - (dist / 32.0));
						}
					}
				}
			}

			// Apply camera shake directly to player camera angles
			if (shakeTicks > 0) {
				// Each shake tick adds a random offset within ±0.7·intensity to pitch and
				// ±0.45·intensity to yaw. At 0.85 that is about ±0.6 and ±0.38 degrees.
				shakeTicks--;
				float offsetPitch = (float) ((Math.random() - 0.5) * 1.4 * shakeIntensity);
				float offsetYaw = (float) ((Math.random() - 0.5) * 0.9 * shakeIntensity);
				// The offsets are added to whatever angles earlier blocks set this tick, so
				// dragon-defeat shakes land on top of the eased aim.
				client.field_1724.method_36457(client.field_1724.method_36455() + offsetPitch);
				client.field_1724.method_36456(client.field_1724.method_36454() + offsetYaw);
			}
		});
	}
}
