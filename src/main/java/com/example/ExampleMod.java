package com.example;

import com.example.entity.OmegaBossEntity;
import com.example.item.GrimoireItem;
import com.example.item.GrimoireSpells;
import com.example.item.OmegaCoreItem;
import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1510;
import net.minecraft.class_1531;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_1826;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_6880;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.joml.Vector3f;

/**
 * Registers the mod's items, boss entity and particle types when the class loads, and drives all
 * per-player sequences from one server-tick callback. All state lives in static maps keyed by
 * player UUID; only the tick callback and onBossDefeated touch them.
 */
public class ExampleMod implements ModInitializer {
	public static final String MOD_ID = "modid";

	/** Command tag added to the player once the backstory has started. */
	public static final String PROLOGUE_TAG = "dragons_soul_backstory_seen";

	/** Custom name given to the prologue marker ArmorStand. */
	public static final String PROLOGUE_MARKER_NAME = "§0__ds_prologue__";

	// ── Omega Core item ──────────────────────────────────────────────────────────
	public static final class_2960 OMEGA_CORE_ID = class_2960.method_60655(MOD_ID, "omega_core");
	public static final class_1792 OMEGA_CORE = class_2378.method_10230(
			class_7923.field_41178,
			OMEGA_CORE_ID,
			new OmegaCoreItem(new class_1792.class_1793().method_7889(1))
	);

	// ── Grimoire of the Void item ────────────────────────────────────────────────
	public static final class_2960 GRIMOIRE_ID = class_2960.method_60655(MOD_ID, "grimoire_of_the_void");
	public static final class_1792 GRIMOIRE = class_2378.method_10230(
			class_7923.field_41178,
			GRIMOIRE_ID,
			new GrimoireItem(new class_1792.class_1793()
					.method_7889(1)
					.method_7894(class_1814.field_8904)
					.method_24359())
	);

	// ── Omega Boss entity type ────────────────────────────────────────────────────
	public static final class_2960 OMEGA_BOSS_ID = class_2960.method_60655(MOD_ID, "omega_boss");
	public static final class_1299<OmegaBossEntity> OMEGA_BOSS =
			class_2378.method_10230(
					class_7923.field_41177,
					OMEGA_BOSS_ID,
					FabricEntityTypeBuilder.create(class_1311.field_6302, OmegaBossEntity::new)
							.dimensions(class_4048.method_18385(1.4f, 4.2f))
							.build()
			);

	// ── Omega Boss Spawn Egg ──────────────────────────────────────────────────────
	public static final class_2960 OMEGA_BOSS_SPAWN_EGG_ID = class_2960.method_60655(MOD_ID, "omega_boss_spawn_egg");
	/**
	 * Static fields initialise in textual order, so OMEGA_BOSS must stay declared above this egg
	 * or the egg would be built with a null entity type.
	 */
	public static final class_1792 OMEGA_BOSS_SPAWN_EGG = class_2378.method_10230(
			class_7923.field_41178,
			OMEGA_BOSS_SPAWN_EGG_ID,
			new class_1826(OMEGA_BOSS, 0x0A0A28, 0x00E5FF, new class_1792.class_1793())
	);

	// ── Custom particle types ─────────────────────────────────────────────────────
	public static final class_2400 VOID_RUNE = class_2378.method_10230(
			class_7923.field_41180,
			class_2960.method_60655(MOD_ID, "void_rune"),
			FabricParticleTypes.simple(true));

	public static final class_2400 DRAGON_FIRE = class_2378.method_10230(
			class_7923.field_41180,
			class_2960.method_60655(MOD_ID, "dragon_fire"),
			FabricParticleTypes.simple(true));

	public static final class_2400 MANA_SPARK = class_2378.method_10230(
			class_7923.field_41180,
			class_2960.method_60655(MOD_ID, "mana_spark"),
			FabricParticleTypes.simple(true));

	public static final class_2400 COSMIC_SHARD = class_2378.method_10230(
			class_7923.field_41180,
			class_2960.method_60655(MOD_ID, "cosmic_shard"),
			FabricParticleTypes.simple(true));

	public static final class_2400 SPELL_CIRCLE = class_2378.method_10230(
			class_7923.field_41180,
			class_2960.method_60655(MOD_ID, "spell_circle"),
			FabricParticleTypes.simple(true));

	public static final class_2400 SOUL_FROST = class_2378.method_10230(
			class_7923.field_41180,
			class_2960.method_60655(MOD_ID, "soul_frost"),
			FabricParticleTypes.simple(true));

	public static final class_2400 SPAWN_AURA = class_2378.method_10230(
			class_7923.field_41180,
			class_2960.method_60655(MOD_ID, "spawn_aura"),
			FabricParticleTypes.simple(true));

	public static final class_2400 VOID_RIFT = class_2378.method_10230(
			class_7923.field_41180,
			class_2960.method_60655(MOD_ID, "void_rift"),
			FabricParticleTypes.simple(true));

	public static final class_2400 MANA_SURGE = class_2378.method_10230(
			class_7923.field_41180,
			class_2960.method_60655(MOD_ID, "mana_surge"),
			FabricParticleTypes.simple(true));

	public static final class_2400 METEOR_SIGIL = class_2378.method_10230(
			class_7923.field_41180,
			class_2960.method_60655(MOD_ID, "meteor_sigil"),
			FabricParticleTypes.simple(true));

	public static final class_2400 COSMIC_EMBER = class_2378.method_10230(
			class_7923.field_41180,
			class_2960.method_60655(MOD_ID, "cosmic_ember"),
			FabricParticleTypes.simple(true));

	public static final class_2400 ASTRAL_BLAST = class_2378.method_10230(
			class_7923.field_41180,
			class_2960.method_60655(MOD_ID, "astral_blast"),
			FabricParticleTypes.simple(true));

	public static final class_2400 GLACIAL_FROST = class_2378.method_10230(
			class_7923.field_41180,
			class_2960.method_60655(MOD_ID, "glacial_frost"),
			FabricParticleTypes.simple(true));

	public static final class_2400 ICE_SHARD = class_2378.method_10230(
			class_7923.field_41180,
			class_2960.method_60655(MOD_ID, "ice_shard"),
			FabricParticleTypes.simple(true));

	public static final class_2400 ARCANE_LENS = class_2378.method_10230(
			class_7923.field_41180,
			class_2960.method_60655(MOD_ID, "arcane_lens"),
			FabricParticleTypes.simple(true));

	public static final class_2400 CHAOS_BEAM = class_2378.method_10230(
			class_7923.field_41180,
			class_2960.method_60655(MOD_ID, "chaos_beam"),
			FabricParticleTypes.simple(true));

	public static final class_2400 RIFT_SHADOW = class_2378.method_10230(
			class_7923.field_41180,
			class_2960.method_60655(MOD_ID, "rift_shadow"),
			FabricParticleTypes.simple(true));

	public static final class_2400 WARP_FLASH = class_2378.method_10230(
			class_7923.field_41180,
			class_2960.method_60655(MOD_ID, "warp_flash"),
			FabricParticleTypes.simple(true));

	public static final class_2400 VORTEX_SWIRL = class_2378.method_10230(
			class_7923.field_41180,
			class_2960.method_60655(MOD_ID, "vortex_swirl"),
			FabricParticleTypes.simple(true));

	public static final class_2400 BLADE_GLINT = class_2378.method_10230(
			class_7923.field_41180,
			class_2960.method_60655(MOD_ID, "blade_glint"),
			FabricParticleTypes.simple(true));

	@Override
	public void onInitialize() {
		// Attributes are registered for the boss type here, while the boss itself is only ever
		// spawned later from the tick handler.
		FabricDefaultAttributeRegistry.register(OMEGA_BOSS, OmegaBossEntity.createOmegaBossAttributes());

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205)
				.register(content -> content.method_45421(OMEGA_BOSS_SPAWN_EGG));

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202)
				.register(content -> {
					content.method_45421(OMEGA_CORE);
					content.method_45421(GRIMOIRE);
				});

		// GrimoireSpells.tick runs first, so it still runs on ticks where the overworld lookup
		// below returns null and the rest of the handler is skipped.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// Tick Grimoire spells
			GrimoireSpells.tick();

			class_3218 overworld = server.method_30002();
			if (overworld == null) return;

			class_3218 endWorld = server.method_3847(class_1937.field_25181);
			// The dragon cutscene only advances while at least one player is in the End.
			if (endWorld != null && !endWorld.method_18456().isEmpty()) {
				// Play the cutscene for every dying Ender Dragon while players are in the End
				List<? extends class_1510> dragons =
						endWorld.method_18198(
								class_1299.field_6116,
								d -> d.field_7031 > 0);
				for (class_1510 dragon : dragons) {
					tickEnderDragonDefeatedCutscene(endWorld, dragon, dragon.field_7031);
				}
			}


			for (class_3222 player : server.method_3760().method_14571()) {
				// ── Gatekeeper portal check ────────────────────────────────────────────
				EndGatekeeper.checkPlayerPortal(player);

				// ── First-join backstory prologue ────────────────────────────────────
				handleFirstJoinBackstory(player);

				// A UUID is recorded on every tick spent in the End. The ambush fires on the first
				// tick the player is found in field_25179 with that record. Removing the record
				// first makes it fire once per trip. Going from the End to any third dimension
				// keeps the record.
				var dim = player.method_37908().method_27983();
				if (dim == class_1937.field_25181) {
					playersInEnd.add(player.method_5667());
				} else if (playersInEnd.contains(player.method_5667()) && dim == class_1937.field_25179) {
					playersInEnd.remove(player.method_5667());

					// Snapshot where they slept (last bed spawn) before we teleport them
					class_2338 bedPos = player.method_26280();
					class_5321<class_1937> bedDim = player.method_26281();
					float bedAngle = player.method_30631();
					pendingSpawnReturns.put(
							player.method_5667(),
							new PlayerSpawnLocation(bedDim, bedPos, bedAngle)
					);

					// ── Intercept the player with a boss fight in the Plains ──────────
					// Search for a Plains biome near the world origin to hold the arena.
					class_2338 worldOrigin = new class_2338(0, 64, 0);
					Pair<class_2338, class_6880<class_1959>> plainsResult =
							overworld.method_42108(
									b -> b.method_40225(class_1972.field_9451)
									  || b.method_40225(class_1972.field_9455),
									worldOrigin, 6400, 32, 64);

					// A null result or a null position both fall back to (0, 64, 0).
					class_2338 arenaOrigin = (plainsResult != null && plainsResult.getFirst() != null)
							? plainsResult.getFirst()
							: worldOrigin;  // fallback: world origin

					// Teleport player to the arena center, at surface level
					overworld.method_8497(arenaOrigin.method_10263() >> 4, arenaOrigin.method_10260() >> 4);
					double tpX = arenaOrigin.method_10263() + 0.5;
					double tpZ = arenaOrigin.method_10260() + 0.5;
					int tpSurfaceY = overworld.method_8624(
							class_2902.class_2903.field_13203,
							arenaOrigin.method_10263(), arenaOrigin.method_10260());

					// Boss spawns 5 blocks ahead from the player's current facing.
					class_243 look = player.method_5720();
					// This is the horizontal length of the look vector. If the player looks almost
					// straight up or down, that length is 0.001 or less and the direction defaults
					// to +Z. For example, look (0.3, -0.9, 0.4) gives lookH 0.5 and direction
					// (0.6, 0.8), so the boss lands 3 blocks along X and 4 along Z.
					double lookH = Math.sqrt(look.field_1352 * look.field_1352 + look.field_1350 * look.field_1350);
					double dirX = lookH > 1.0E-3 ? (look.field_1352 / lookH) : 0.0;
					double dirZ = lookH > 1.0E-3 ? (look.field_1350 / lookH) : 1.0;
					double bossSpawnDistance = 5.0;
					double bossX = tpX + dirX * bossSpawnDistance;
					double bossZ = tpZ + dirZ * bossSpawnDistance;
					// Math.floor must come before the cast. For bossX = -0.5, floor gives -1 and
					// chunk -1, while a plain cast would give 0.
					overworld.method_8497((int) Math.floor(bossX) >> 4, (int) Math.floor(bossZ) >> 4);
					int bossGroundY = overworld.method_8624(
							class_2902.class_2903.field_13203,
							(int) Math.floor(bossX),
							(int) Math.floor(bossZ));
					// The floor is the lower of the two surface heights, but never below 62. For
					// example, 70 and 66 give 66, while 55 and 58 give 62.
					int arenaFloorY = Math.max(62, Math.min(tpSurfaceY, bossGroundY));

					// Build a 16-block-radius flat clearing (grass arena) + clear above for combat
					{
					// The clearing is centred on the boss, not on the player. The player stands 5
					// blocks away, well inside the 16-block radius.
					int cx = (int) Math.floor(bossX), cz = (int) Math.floor(bossZ);
					int r = 16;
					for (int dx = -r; dx <= r; dx++) for (int dz = -r; dz <= r; dz++) {
					// This keeps only points on or inside the circle, dx² + dz² ≤ 256. For
					// example, (11, 11) gives 242 and is kept, while (12, 12) gives 288 and is
					// skipped.
					if (dx*dx + dz*dz > r*r) continue;
					int bx = cx + dx, bz = cz + dz;
					// Clear 18 blocks above floor
					for (int dy = 1; dy <= 18; dy++) {
					class_2338 above = new class_2338(bx, arenaFloorY + dy, bz);
					// Only non-air blocks are rewritten, so already-empty space causes no block
					// updates.
					if (!overworld.method_8320(above).method_26215())
					overworld.method_8652(above, class_2246.field_10124.method_9564(), 3);
					}
					// Ensure solid floor
					class_2338 stand = new class_2338(bx, arenaFloorY, bz);
					class_2680 standSt = overworld.method_8320(stand);
					// The floor block is replaced when it is air or fails the method_26216 check.
					// The block below it is filled only when it is air.
					if (standSt.method_26215() || !standSt.method_26216(overworld, stand))
					overworld.method_8652(stand, class_2246.field_10219.method_9564(), 3);
					// One block deeper to prevent void falls
					class_2338 sub = stand.method_10074();
					if (overworld.method_8320(sub).method_26215())
					overworld.method_8652(sub, class_2246.field_10566.method_9564(), 3);
					}
					}

					// The player lands one block above the arena floor and keeps their current yaw
					// and pitch.
					player.method_48105(
							overworld,
						tpX,
						arenaFloorY + 1.0,
						tpZ,
							java.util.Set.of(),
							player.method_36454(),
							player.method_36455()
					);
					// Zeroed right after the move, as the prologue and onBossDefeated also do.
					player.field_6017 = 0.0F;
					// Title screen fade
					player.field_13987.method_14364(
							new class_5905(10, 70, 20));
					player.field_13987.method_14364(
							new class_5904(
									class_2561.method_43470("§5§l✦ THE DRAGON'S AMBUSH ✦")));
					player.field_13987.method_14364(
							new class_5903(
									class_2561.method_43470(
											"§dIntercepted in the Plains at ["
													+ arenaOrigin.method_10263() + ", " + arenaOrigin.method_10260() + "]!")));

					// Spawn the boss if no living boss is within 60 blocks
					List<OmegaBossEntity> existing = overworld.method_8390(
							OmegaBossEntity.class,
							new class_238(
									tpX - 60, -60, tpZ - 60,
									tpX + 60, 320, tpZ + 60),
							e -> e.method_5805());

					if (existing.isEmpty()) {
						OmegaBossEntity boss = new OmegaBossEntity(OMEGA_BOSS, overworld);
						// Yaw + 180 turns the boss half a turn from the player's facing, so it
						// looks back toward the player. Java's % keeps the sign: 90 gives 270, and
						// -200 gives -20.
						boss.method_5808(
								bossX, arenaFloorY + 1.0,
								bossZ,
								(player.method_36454() + 180.0F) % 360.0F, 0.0F);
						overworld.method_8649(boss);
					}
				}
			}
		});
	}

	/**
	 * dimension and pos may be null; onBossDefeated falls back to the Overworld and to world spawn
	 * respectively.
	 */
	public record PlayerSpawnLocation(
			class_5321<class_1937> dimension,
			class_2338 pos,
			float angle
	) {
	}

	/**
	 * A UUID enters playersInEnd while the player is in the End and leaves it on arrival in the
	 * Overworld. pendingSpawnReturns is emptied only by onBossDefeated.
	 */
	private static final Set<UUID> playersInEnd = new HashSet<>();
	private static final Map<UUID, PlayerSpawnLocation> pendingSpawnReturns = new HashMap<>();

	// ── First-join backstory tracking ──────────────────────────────────────────────
	/** Ticks the server thread waited after the player first appeared in the overworld. */
	private static final Map<UUID, Integer> playerJoinWaitTicks = new HashMap<>();
	/** Counts up during the active sequence; absent while idle. */
	private static final Map<UUID, Integer> playerPrologueTicks = new HashMap<>();
	/** The marker ArmorStand spawned for the prologue so we can read its yaw. */
	private static final Map<UUID, class_1531> playerPrologueMarkers = new HashMap<>();

	// ─────────────────────────────────────────────────────────────────────────────
	//  Particle rendering helpers
	// ─────────────────────────────────────────────────────────────────────────────

	/** Dust particle colours used by the cutscene geometry. */
	private static final class_2390 WYNN_VIOLET =
			new class_2390(new Vector3f(0.62f, 0.18f, 1.0f), 0.55f);
	private static final class_2390 WYNN_CYAN =
			new class_2390(new Vector3f(0.0f, 0.88f, 1.0f), 0.52f);
	private static final class_2390 WYNN_CRIMSON =
			new class_2390(new Vector3f(1.0f, 0.18f, 0.42f), 0.58f);
	private static final class_2390 WYNN_WHITE =
			new class_2390(new Vector3f(0.92f, 0.96f, 1.0f), 0.48f);

	/**
	 * Interpolates discrete particle samples along a line between two world-space points.
	 */
	private static void drawLine(class_3218 w, class_243 a,
			class_243 b, class_2394 effect, int steps) {
		// This draws steps + 1 samples, including both endpoints; with steps 3, t takes 0, 1/3,
		// 2/3 and 1. Math.max keeps steps 0 from dividing by zero, which leaves a single particle
		// at a.
		for (int i = 0; i <= steps; i++) {
			double t = (double) i / Math.max(1, steps);
			class_243 p = a.method_35590(b, t);
			w.method_14199(effect, p.field_1352, p.field_1351, p.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
		}
	}

	/**
	 * Draws a 3D octahedron at {@code center} with equatorial radius {@code r},
	 * rotated by {@code rotY} around the Y axis. Produces 12 wireframe edges
	 * visible from all angles.
	 */
	private static void draw3DOctahedron(class_3218 w, class_243 center,
			double r, double rotY, class_2394 effect) {
		// The apexes sit 1.25·r from the centre, so the shape is taller than it is wide; r 0.65
		// puts them 0.8125 up and down.
		class_243 top = center.method_1031(0, r * 1.25, 0);
		class_243 bot = center.method_1031(0, -r * 1.25, 0);
		class_243[] eq = new class_243[4];
		for (int i = 0; i < 4; i++) {
			double a = rotY + i * (Math.PI / 2.0);
			eq[i] = center.method_1031(Math.cos(a) * r, 0, Math.sin(a) * r);
		}
		// Each pass draws 3 edges, giving 12 edges of 4 samples, or 48 particles per call.
		for (int i = 0; i < 4; i++) {
			drawLine(w, top, eq[i], effect, 3);
			drawLine(w, bot, eq[i], effect, 3);
			drawLine(w, eq[i], eq[(i + 1) % 4], effect, 3);
		}
	}

	/**
	 * Draws the Seal of Solomon (two overlapping equilateral triangles) in the
	 * horizontal plane.
	 */
	private static void drawHexagram(class_3218 w, class_243 center,
			double r, double rotY, class_2394 effect) {
		for (int tri = 0; tri < 2; tri++) {
			// The second triangle is rotated 60° from the first; 6 edges of 5 samples give 30
			// particles.
			double offset = rotY + tri * (Math.PI / 3.0);
			class_243[] v = new class_243[3];
			for (int i = 0; i < 3; i++) {
				double a = offset + i * (2.0 * Math.PI / 3.0);
				v[i] = center.method_1031(Math.cos(a) * r, 0, Math.sin(a) * r);
			}
			for (int i = 0; i < 3; i++) {
				drawLine(w, v[i], v[(i + 1) % 3], effect, 4);
			}
		}
	}

	// ─────────────────────────────────────────────────────────────────────────────
	//  First-join backstory sequence
	// ─────────────────────────────────────────────────────────────────────────────

	/**
	 * Watches for a new player arriving in the Overworld.  After 65 ticks the
	 * prologue starts: a wireframe particle sequence with sound cues plays in
	 * front of the player for 260 ticks, then a closing message is shown.
	 */
	private static void handleFirstJoinBackstory(class_3222 player) {
		java.util.UUID uuid = player.method_5667();
		class_3218 world = player.method_51469();

		// Sequence is already running for this player
		if (playerPrologueTicks.containsKey(uuid)) {
			// ── ACTIVE ──────────────────────────────────────────────────────
			int t = playerPrologueTicks.get(uuid);
			class_1531 marker = playerPrologueMarkers.get(uuid);

			// Use the marker's yaw (set at spawn) as the base direction for all
			// screen-space vectors, and keep it 10 blocks above the player.
			// Falls back to player yaw.
			float baseYaw = player.method_36454();
			// A missing or dead marker falls back to the player's own yaw for this tick.
			if (marker != null && marker.method_5805()) {
				baseYaw = marker.method_36454();
				// The marker is moved every tick so it stays 10 blocks above the player.
				marker.method_5814(player.method_23317(), player.method_23318() + 10.0, player.method_23321());
			}

			// Reapply the status effect every tick and cancel fall damage.
			player.method_6092(new class_1293(class_1294.field_5907, 30, 4, false, false));
		player.field_6017 = 0.0F;

			// ── Camera-relative screen-space coordinate basis ────────────────
			// forward = straight ahead,
			// right   = 90° from forward.
			// Placing a point at focus + right*N  →  one side (N<0) or
			//                                          the other (N>0).
			double yr  = Math.toRadians(baseYaw);
			// At yaw 0, fwd is (0, 0, 1) and right is (1, 0, 0). At yaw 90, fwd is (-1, 0, 0) and
			// right is (0, 0, 1).
			class_243 fwd   =  new class_243(-Math.sin(yr), 0,  Math.cos(yr));
			class_243 right =  new class_243( Math.cos(yr), 0,  Math.sin(yr));

			// ── Per-tick visual effects ─────────────────────────────────────
			if (t % 3 == 0) {
				// Focus = 4.2 blocks forward, about eye height, with a slight bob.
				double marionetteJerk = (t >= 70 && t < 200)
						? Math.sin(t * 0.25) * 0.18
						: Math.sin(t * 0.08) * 0.06;
				class_243 focus = player.method_19538()
						.method_1031(0, 1.55 + marionetteJerk, 0)
						.method_1019(fwd.method_1021(4.2));

				// Phase 1: octahedron spinning at the focus point
				draw3DOctahedron(world, focus, 0.65, t * 0.06, WYNN_VIOLET);

				// Phase 2 (t 70–215): Strings pulling the octahedron up toward the sky —
				// drawn between the octahedron corners and upward sky-anchor points 2.3 blocks up.
				if (t >= 70 && t < 215) {
					for (int i = 0; i < 4; i++) {
						// The same angle as the octahedron's rotation keeps each string on a
						// corner. Anchors at radius 0.35 against corners at 0.65 make the strings
						// lean inward.
						double a = t * 0.06 + i * (Math.PI / 2.0);
						class_243 corner    = focus.method_1031(Math.cos(a) * 0.65, 0, Math.sin(a) * 0.65);
						class_243 skyAnchor = focus.method_1031(Math.cos(a) * 0.35, 2.3, Math.sin(a) * 0.35);
						drawLine(world, corner, skyAnchor, WYNN_CYAN, 4);
					}
				}

				// Phase 3 (t ≥ 135): Mimic eye — two arc-lines (upper + lower eyelid)
				// plus a bright centre line, 2.45 blocks above focus.
				if (t >= 135) {
					class_243 eyeCenter = focus.method_1031(0, 2.45, 0);
					// Corners of the eyelid spread along the camera-right axis
					class_243 leftTip    = eyeCenter.method_1019(right.method_1021(-1.15));
					class_243 rightTip   = eyeCenter.method_1019(right.method_1021( 1.15));
					class_243 topArc     = eyeCenter.method_1031(0, 0.48, 0);
					class_243 botArc     = eyeCenter.method_1031(0, -0.48, 0);
					// Upper eyelid
					drawLine(world, leftTip, topArc,  WYNN_CRIMSON, 3);
					drawLine(world, topArc,  rightTip, WYNN_CRIMSON, 3);
					// Lower eyelid
					drawLine(world, rightTip, botArc,  WYNN_CRIMSON, 3);
					drawLine(world, botArc,   leftTip, WYNN_CRIMSON, 3);
					// Iris
					drawLine(world, eyeCenter.method_1031(0, -0.35, 0), eyeCenter.method_1031(0, 0.35, 0), WYNN_WHITE, 2);
				}
			}

			// ── Sound cues ──────────────────────────────────────────────────
			if (t == 5) {
				world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
						class_3417.field_26980, class_3419.field_15256, 1.8f, 0.55f);
				world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
						class_3417.field_14632, class_3419.field_15256, 1.5f, 0.60f);
			} else if (t == 70) {
				world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
						class_3417.field_14550, class_3419.field_15256, 1.2f, 0.5f);
				world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
						class_3417.field_26942, class_3419.field_15256, 1.4f, 0.65f);
			} else if (t == 135) {
				world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
						class_3417.field_38068, class_3419.field_15256, 2.0f, 0.55f);
				world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
						class_3417.field_19167, class_3419.field_15256, 1.6f, 0.5f);
			} else if (t == 200) {
				world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
						class_3417.field_14967, class_3419.field_15256, 0.85f, 0.5f);
			}

			// ── End sequence ────────────────────────────────────────────────
			if (t >= 260) {
				playerPrologueTicks.remove(uuid);
				class_1531 m = playerPrologueMarkers.remove(uuid);
				if (m != null) m.method_31472();
				player.method_7353(class_2561.method_43470(
						"§5§o...A cold whisper lingers. Something beyond the End is watching."), true);
			} else {
				playerPrologueTicks.put(uuid, t + 1);
			}

		} else if (!player.method_5752().contains(PROLOGUE_TAG)) {
			// ── WAITING ─────────────────────────────────────────────────────
			// Only track while in the Overworld.
			if (world.method_27983() != class_1937.field_25179) return;

			int wait = playerJoinWaitTicks.getOrDefault(uuid, 0) + 1;
			playerJoinWaitTicks.put(uuid, wait);

			// After ~3.25 s (65 ticks), kick off the cutscene.
			if (wait >= 65) {
				playerJoinWaitTicks.remove(uuid);
				player.method_5780(PROLOGUE_TAG);
				// The count starts at 1, so t == 0 never occurs. The first visual tick is t = 3
				// and the first sound is at t = 5.
				playerPrologueTicks.put(uuid, 1);

				// Spawn an invisible marker ArmorStand 10 blocks above the player;
				// its yaw is the base direction of the sequence.
				class_1531 marker =
						new class_1531(
								class_1299.field_6131, world);
				marker.method_5808(
						player.method_23317(),
						player.method_23318() + 10,
						player.method_23321(),
						player.method_36454(), 0.0f);
				marker.method_5648(true);
				marker.method_5875(true);
				marker.method_5803(true);
				marker.method_5684(true);
				marker.method_5665(class_2561.method_43470(PROLOGUE_MARKER_NAME));
				marker.method_5880(false);
				world.method_8649(marker);
				playerPrologueMarkers.put(uuid, marker);
			}
		}
	}

	// ── Ender Dragon Defeated cutscene ────────────────────────────────────────
	private static void tickEnderDragonDefeatedCutscene(
			class_3218 endWorld,
			class_1510 dragon,
			int dTick) {

		// All effects and sounds are anchored 2.5 blocks above the dragon's position.
		double dx = dragon.method_23317(), dy = dragon.method_23318() + 2.5, dz = dragon.method_23321();
		class_243 dragonCenter  = new class_243(dx, dy, dz);
		class_243 skySealCenter = new class_243(dx, dy + 15.0, dz);

		// ── Visual layers — refresh every 4 ticks to keep particles alive ────────
		if (dTick % 4 == 0 && dTick <= 190) {

			// ── Sky Seal: big slow-spinning hexagram at 15 blocks above dragon ──
			drawHexagram(endWorld, skySealCenter, 5.0, dTick * 0.03, WYNN_VIOLET);

			// ── Six chain strings pulling the dragon's soul skyward (decaying) ──
			int intactStrings = Math.max(0, 6 - (dTick / 25));
			for (int s = 0; s < intactStrings; s++) {
				double ang  = s * Math.PI * 2.0 / 6.0 + dTick * 0.03;
				class_243 topPt = skySealCenter.method_1031(Math.cos(ang) * 5.0, 0, Math.sin(ang) * 5.0);
				class_243 botPt = dragonCenter.method_1031(Math.cos(ang) * 1.8, 0, Math.sin(ang) * 1.8);
				drawLine(endWorld, botPt, topPt, WYNN_CYAN, 6);
			}

			// ── Octahedron pulses travelling from the dragon to the exit portal ──
			if (dTick >= 65) {
				// Exit portal position above the arena centre (Y≈68.5)
				class_243 portalCenter = new class_243(0.5, 68.5, 0.5);
				// Counter-rotating seal above the exit portal
				drawHexagram(endWorld, portalCenter, 2.8, -dTick * 0.05, WYNN_CRIMSON);
				// Souls travelling along dragon→portal arc (40-tick loop)
				double t = ((dTick - 65) % 40) / 40.0;
				class_243 pulsePt =
						dragonCenter.method_35590(portalCenter, t)
								.method_1031(0, Math.sin(t * Math.PI) * 4.0, 0);
				draw3DOctahedron(endWorld, pulsePt, 0.55, dTick * 0.1, WYNN_CYAN);
			}
		}

		// ── Sound cues at key beats ───────────────────────────────────────────
		if (dTick == 5) {
			endWorld.method_43128(null, dx, dy, dz,
					class_3417.field_14979, class_3419.field_15251, 3.5f, 0.60f);
			endWorld.method_43128(null, dx, dy, dz,
					class_3417.field_26942, class_3419.field_15251, 3.0f, 0.55f);
		} else if (dTick == 70) {
			endWorld.method_43128(null, dx, dy, dz,
					class_3417.field_19167, class_3419.field_15251, 3.5f, 0.60f);
			endWorld.method_43128(null, dx, dy, dz,
					class_3417.field_38068, class_3419.field_15251, 3.0f, 0.55f);
		} else if (dTick == 135) {
			endWorld.method_43128(null, dx, dy, dz,
					class_3417.field_14981, class_3419.field_15251, 3.0f, 0.70f);
		} else if (dTick == 190) {
			endWorld.method_14199(class_2398.field_17909,
					dx, dy, dz, 1, 0.0, 0.0, 0.0, 0.0);
			// White hexagram at the exit portal position
			drawHexagram(endWorld, new class_243(0.5, 68.5, 0.5), 4.2, 0.0, WYNN_WHITE);
		}
	}

	/**
	 * Returns every pending player to their saved spot, or to world spawn, then drops all entries.
	 * Players not found or not alive at this moment are skipped and still removed by the clear.
	 */
	public static void onBossDefeated(class_3218 overworld) {
		if (overworld == null || overworld.method_8503() == null) return;
		for (Map.Entry<UUID, PlayerSpawnLocation> entry : pendingSpawnReturns.entrySet()) {
			class_3222 player = overworld.method_8503()
					.method_3760().method_14602(entry.getKey());
			if (player == null || !player.method_5805()) continue;
			PlayerSpawnLocation loc = entry.getValue();
			// Resolve the dimension (fall back to Overworld if somehow null)
			class_3218 targetWorld = loc.dimension() != null
					? overworld.method_8503().method_3847(loc.dimension())
					: overworld;
			if (targetWorld == null) targetWorld = overworld;
			if (loc.pos() != null) {
				// The target is the block centre, lifted 0.1, with the saved angle as yaw and a
				// level pitch.
				player.method_48105(targetWorld,
						loc.pos().method_10263() + 0.5,
						loc.pos().method_10264() + 0.1,
						loc.pos().method_10260() + 0.5,
						java.util.Set.of(), loc.angle(), 0.0F);
			} else {
				// No bed set — use world spawn
				class_2338 ws = targetWorld.method_43126();
				player.method_48105(targetWorld,
						ws.method_10263() + 0.5, ws.method_10264() + 1.0, ws.method_10260() + 0.5,
						java.util.Set.of(), 0.0F, 0.0F);
			}
			player.field_6017 = 0.0F;
			// Victory title fade
			player.field_13987.method_14364(new class_5905(10, 70, 20));
			player.field_13987.method_14364(new class_5904(
					class_2561.method_43470("§6§l✦ SAFE AT LAST ✦")));
			player.field_13987.method_14364(new class_5903(
					class_2561.method_43470("§aThe dragon's spirit rests. You return to your sanctuary.")));
		}
		// Clearing after the loop, rather than removing during iteration, avoids a
		// ConcurrentModificationException from the HashMap.
		pendingSpawnReturns.clear();
	}
}
