// Stand-in for Brigadier: a literal (no type) or argument node of the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class CommandNode<S> {
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	private final String name;
	private final ArgumentType<?> type;
	private final Command<S> command;
	private final Predicate<S> requirement;

	public CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement) {
		this.name = name;
		this.type = type;
		this.command = command;
		this.requirement = requirement;
	}

	public String getName() { return name; }
	public Command<S> getCommand() { return command; }
	public Collection<CommandNode<S>> getChildren() { return children.values(); }
	public CommandNode<S> getChild(String name) { return children.get(name); }
	/**
	 * A child with the same name is replaced; Brigadier instead merges the new node's command and
	 * children into the existing child.
	 */
	public void addChild(CommandNode<S> node) { children.put(node.name, node); }
	public boolean canUse(S source) { return requirement.test(source); }
	public String getUsageText() { return type == null ? name : "<" + name + ">"; }

	public Object parse(StringReader reader) throws CommandSyntaxException {
		if (type != null)
			return type.parse(reader);
		if (!reader.getRemaining().split(" ", -1)[0].equals(name))
			throw new CommandSyntaxException(() -> "Expected " + name);
		reader.setCursor(reader.getCursor() + name.length());
		return null;
	}

	public Collection<? extends CommandNode<S>> getRelevantNodes(StringReader input) {
		CommandNode<S> literal = children.get(input.getRemaining().split(" ", -1)[0]);
		if (literal != null && literal.type == null)
			return Collections.singleton(literal);
		return children.values().stream().filter(child -> child.type != null).collect(Collectors.toList());
	}
}
