// Stand-in for Minecraft: "x y z", each absolute or ~ relative to the source.
package net.minecraft.command.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Function;

import net.minecraft.command.CommandSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;

public class BlockPosArgument implements ArgumentType<Function<CommandSource, BlockPos>> {

	public static BlockPosArgument func_197276_a() { return new BlockPosArgument(); }

	@SuppressWarnings("unchecked")
	public static BlockPos func_197273_a(CommandContext<CommandSource> context, String name) throws CommandSyntaxException {
		return ((Function<CommandSource, BlockPos>) context.getArgument(name, Function.class)).apply(context.getSource());
	}

	@Override
	public Function<CommandSource, BlockPos> parse(StringReader reader) throws CommandSyntaxException {
		int[] values = new int[3];
		boolean[] relative = new boolean[3];
		for (int i = 0; i < 3; i++) {
			if (i > 0 && (!reader.canRead() || reader.peek() != ' '))
				throw new CommandSyntaxException(() -> "Incomplete (expected 3 coordinates)");
			if (i > 0)
				reader.skip();
			// Only absolute and ~ coordinates parse; Minecraft also accepts ^ local coordinates,
			// which here fail as an expected integer.
			relative[i] = reader.canRead() && reader.peek() == '~';
			if (relative[i])
				reader.skip();
			values[i] = relative[i] && (!reader.canRead() || reader.peek() == ' ') ? 0 : reader.readInt();
		}
		return source -> {
			Vector3d pos = source.func_197036_d();
			return new BlockPos(values[0] + (relative[0] ? Math.floor(pos.field_72450_a) : 0),
					values[1] + (relative[1] ? Math.floor(pos.field_72448_b) : 0), values[2] + (relative[2] ? Math.floor(pos.field_72449_c) : 0));
		};
	}
}
