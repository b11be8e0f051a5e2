package alrinex.api;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.ParsedCommandNode;

import java.util.List;

import net.minecraft.command.CommandSource;

/**
 * An implementation of a class you can extend in order to add automatically extra commands for your stuff.
 *
 * @param <T> The type of ExtraData that is returned.
 */
public interface ExtraDataCommand<T extends ExtraData> {

	public default ArgumentBuilder<CommandSource, ?> arguments(ArgumentBuilder<CommandSource, ?> arguments, Command<CommandSource> command){
		return arguments.executes(command);
	}
	
	/**
	 * 
	 * @param context The command context (including the previous command's arguments)
	 * @param extraDataNodes The nodes in the command execution, if needed for temporary variables.
	 * @return The extra data built from the command.
	 */
	public T fromCommand(CommandContext<CommandSource> context, List<ParsedCommandNode<CommandSource>> extraDataNodes);
}
