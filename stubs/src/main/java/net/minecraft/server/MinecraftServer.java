// Stand-in for Minecraft: the host that loads the mods, a world with a floor and one operator, and a console.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import net.minecraft.block.Blocks;
import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.resources.SimpleReloadableResourceManager;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.gen.feature.template.TemplateManager;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;

public class MinecraftServer {
	private final Commands commands = new Commands();
	private final TemplateManager templateManager = new TemplateManager(new SimpleReloadableResourceManager("data"));
	private final ServerWorld world = new ServerWorld(this);

	/**
	 * The world is a fixed floor 33 blocks square and four deep of one block, not generated
	 * terrain.
	 */
	private MinecraftServer() {
		for (int x = -16; x <= 16; x++)
			for (int y = 0; y < 4; y++)
				for (int z = -16; z <= 16; z++)
					world.func_175656_a(new BlockPos(x, y, z), Blocks.field_150348_b.func_176223_P());
	}

	public static MinecraftServer start() {
		ModLoader.loadMods();
		MinecraftServer server = new MinecraftServer();
		MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent(server));
		return server;
	}

	public ServerPlayerEntity join(int permissionLevel) {
		ServerPlayerEntity player = new ServerPlayerEntity(world, permissionLevel);
		player.func_70107_b(0.5, 4, 0.5);
		world.func_217376_c(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	public Commands func_195571_aL() { return commands; }
	public TemplateManager func_240792_aT_() { return templateManager; }
	public ServerWorld func_241755_D_() { return world; }
	/**
	 * Sits at the origin, while Minecraft's server source sits at the world spawn point.
	 */
	public CommandSource func_195573_aM() { return new CommandSource(world, new Vector3d(0, 0, 0), 4, null, true); }

	public static void main(String[] args) throws IOException {
		MinecraftServer server = start();
		ServerPlayerEntity player = server.join(4);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			if (!line.trim().isEmpty())
				server.commands.func_197059_a(player.func_195051_bN(), line.trim());
		}
	}
}
