// Stand-in for Minecraft: a player on the server, with its permission level.
package net.minecraft.entity.player;

import net.minecraft.command.CommandSource;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;

public class ServerPlayerEntity extends PlayerEntity {
	private final int permissionLevel;

	public ServerPlayerEntity(ServerWorld world, int permissionLevel) {
		super(world);
		this.permissionLevel = permissionLevel;
	}

	/**
	 * Uses the level given at construction, not Minecraft's operator list lookup.
	 */
	public CommandSource func_195051_bN() {
		return new CommandSource((ServerWorld) field_70170_p,
				new Vector3d(func_226277_ct_(), func_226278_cu_(), func_226281_cx_()), permissionLevel, this, true);
	}
}
