// Stand-in for Minecraft: the server's command dispatcher, with vanilla setblock and replaceitem.
package net.minecraft.command;

import static com.mojang.brigadier.arguments.IntegerArgumentType.getInteger;
import static com.mojang.brigadier.arguments.IntegerArgumentType.integer;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.command.arguments.BlockPosArgument;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.registries.ForgeRegistries;

public class Commands {
	private final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();

	public Commands() {
		// setblock takes only a block id, sets its func_176223_P state and always reports success;
		// Minecraft's takes a full block state with properties and NBT, offers replace, destroy
		// and keep modes, and fails when nothing changes.
		dispatcher.register(func_197057_a("setblock").requires(source -> source.func_197034_c(2))
				.then(func_197056_a("pos", BlockPosArgument.func_197276_a())
						.then(func_197056_a("block", ResourceLocation::func_195826_a).executes(Commands::setBlock))));
		dispatcher.register(func_197057_a("replaceitem").requires(source -> source.func_197034_c(2))
				.then(func_197057_a("block").then(func_197056_a("pos", BlockPosArgument.func_197276_a())
						.then(func_197056_a("slot", Commands::slot).then(func_197056_a("item", ResourceLocation::func_195826_a)
								.executes(context -> replaceItem(context, 1))
								.then(func_197056_a("count", integer(1)).executes(context -> replaceItem(context, getInteger(context, "count")))))))));
	}

	public static LiteralArgumentBuilder<CommandSource> func_197057_a(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public static <T> RequiredArgumentBuilder<CommandSource, T> func_197056_a(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	public CommandDispatcher<CommandSource> func_197054_a() { return dispatcher; }

	public int func_197059_a(CommandSource source, String command) {
		try {
			return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
		} catch (CommandSyntaxException e) {
			source.func_197021_a(new StringTextComponent(e.getMessage()));
		} catch (RuntimeException e) {
			e.printStackTrace();
			source.func_197021_a(new StringTextComponent("An unexpected error occurred trying to execute that command: " + e));
		}
		return 0;
	}

	private static int setBlock(CommandContext<CommandSource> context) throws CommandSyntaxException {
		BlockPos pos = BlockPosArgument.func_197273_a(context, "pos");
		context.getSource().func_197023_e().func_175656_a(pos, ForgeRegistries.BLOCKS.getValue(context.getArgument("block", ResourceLocation.class)).func_176223_P());
		context.getSource().func_197030_a(new StringTextComponent("Changed the block at " + pos), true);
		return 1;
	}

	private static int slot(StringReader reader) throws CommandSyntaxException {
		String slot = reader.readUnquotedString();
		// Only container.N slots exist here; Minecraft also names slots such as weapon.mainhand
		// and armor.head.
		if (!slot.matches("container\\.[0-9]+"))
			throw new CommandSyntaxException(() -> "Unknown slot '" + slot + "'");
		return Integer.parseInt(slot.substring("container.".length()));
	}

	private static int replaceItem(CommandContext<CommandSource> context, int count) throws CommandSyntaxException {
		BlockPos pos = BlockPosArgument.func_197273_a(context, "pos");
		TileEntity tileEntity = context.getSource().func_197023_e().func_175625_s(pos);
		int slot = context.getArgument("slot", Integer.class);
		if (!(tileEntity instanceof IInventory) || slot >= ((IInventory) tileEntity).func_70302_i_())
			throw new CommandSyntaxException(() -> "Target block is not a container, or has no such slot");
		ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(context.getArgument("item", ResourceLocation.class)), count);
		((IInventory) tileEntity).func_70299_a(slot, stack);
		context.getSource().func_197030_a(new StringTextComponent("Replaced a slot at " + pos + " with " + stack), true);
		return 1;
	}
}
