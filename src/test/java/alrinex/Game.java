/*
 * Deletes the config folder, starts a server with a player, and runs commands as that player,
 * returning what they printed.
 */
package alrinex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.server.ServerWorld;

import org.apache.commons.io.FileUtils;

// A started server with its operator, as the tests' player uses it
class Game {
	final MinecraftServer server;
	final ServerWorld world;
	final ServerPlayerEntity player;

	Game() {
		// Deleting config first means each test class's Game starts with no pool files left by an
		// earlier one.
		FileUtils.deleteQuietly(new File("config"));
		server = MinecraftServer.start();
		world = server.func_241755_D_();
		player = server.join(4);
	}

	String run(ServerPlayerEntity player, String command) {
		return said(() -> server.func_195571_aL().func_197059_a(player.func_195051_bN(), command));
	}

	String run(String... commands) {
		StringBuilder said = new StringBuilder();
		for (String command : commands)
			said.append(run(player, command));
		return said.toString();
	}

	/**
	 * Swaps System.out for a buffer while the action runs and restores it in finally, so capturing
	 * stops even if the action throws.
	 */
	static String said(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream said = new ByteArrayOutputStream();
		System.setOut(new PrintStream(said, true));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		return said.toString();
	}
}
