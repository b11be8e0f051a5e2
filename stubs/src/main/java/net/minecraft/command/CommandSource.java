// Stand-in for Minecraft: who runs a command, where, and with what permission.
package net.minecraft.command;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;

public class CommandSource implements ISuggestionProvider {
	private final ServerWorld world;
	private final Vector3d pos;
	private final int permissionLevel;
	private final Entity entity;
	private final boolean feedback;

	public CommandSource(ServerWorld world, Vector3d pos, int permissionLevel, @Nullable Entity entity, boolean feedback) {
		this.world = world;
		this.pos = pos;
		this.permissionLevel = permissionLevel;
		this.entity = entity;
		this.feedback = feedback;
	}

	public boolean func_197034_c(int level) { return permissionLevel >= level; }
	public ServerWorld func_197023_e() { return world; }
	public Vector3d func_197036_d() { return pos; }

	public ServerPlayerEntity func_197035_h() throws CommandSyntaxException {
		if (entity instanceof ServerPlayerEntity)
			return (ServerPlayerEntity) entity;
		throw new CommandSyntaxException(() -> "A player is required to run this command here");
	}

	public CommandSource func_201009_a(Vector3d pos) {
		return new CommandSource(world, pos, permissionLevel, entity, feedback);
	}

	public CommandSource func_201003_a(ServerWorld world) { return new CommandSource(world, pos, permissionLevel, entity, feedback); }
	public CommandSource func_197031_a() { return new CommandSource(world, pos, permissionLevel, entity, false); }
	/**
	 * Ignores allowLogging and sends only to this source, while Minecraft also relays the message
	 * to operators and the log when it is allowed.
	 */
	public void func_197030_a(ITextComponent message, boolean allowLogging) { func_197021_a(message); }

	/**
	 * Sends the message as given, unlike Minecraft, which colours errors red; a source that is no
	 * player prints to standard output.
	 */
	public void func_197021_a(ITextComponent message) {
		if (!feedback)
			return;
		if (entity instanceof PlayerEntity)
			((PlayerEntity) entity).func_146105_b(message, false);
		else
			System.out.println(message.getString());
	}
}
