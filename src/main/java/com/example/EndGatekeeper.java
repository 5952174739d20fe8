package com.example;

import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Keeps the End shut to players who have not been shown the backstory. The server tick calls
 * this for every player before its End check, so a player turned back here is never recorded
 * as being in the End and no ambush follows.
 */
public final class EndGatekeeper {
	private EndGatekeeper() {}

	/**
	 * Sends a player found in the End without {@link ExampleMod#PROLOGUE_TAG} back to the
	 * Overworld's world spawn, keeping their facing, and says why in the action bar. Anyone else
	 * is left alone.
	 */
	public static void checkPlayerPortal(class_3222 player) {
		if (player.method_37908().method_27983() != class_1937.field_25181) return;
		if (player.method_5752().contains(ExampleMod.PROLOGUE_TAG)) return;

		class_3218 overworld = player.method_51469().method_8503().method_30002();
		class_2338 spawn = overworld.method_43126();
		player.method_48105(overworld,
				spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5,
				Set.of(), player.method_36454(), player.method_36455());
		player.method_7353(class_2561.method_43470(
				"§5§oThe End rejects you... the dragon's story has not yet reached you."), true);
	}
}
