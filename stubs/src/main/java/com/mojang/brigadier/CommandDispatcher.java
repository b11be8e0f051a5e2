// Stand-in for Brigadier: walks the input a word at a time and runs the last node.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true);

	public CommandNode<S> getRoot() { return root; }

	public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
		CommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		CommandContext<S> context = new CommandContext<>(source, root);
		CommandSyntaxException error = new CommandSyntaxException(() -> "Unknown or incomplete command: " + input);
		CommandNode<S> node = root;
		while (reader.canRead()) {
			if (node != root) {
				if (reader.peek() != ' ')
					throw error;
				reader.skip();
			}
			CommandNode<S> next = null;
			// Takes the first usable child that parses and ends at a space or the input's end,
			// never backtracking to an earlier word; Brigadier parses every relevant child and
			// keeps the best result.
			for (CommandNode<S> child : node.getRelevantNodes(reader)) {
				if (!child.canUse(source))
					continue;
				int start = reader.getCursor();
				try {
					Object value = child.parse(reader);
					if (!reader.canRead() || reader.peek() == ' ') {
						context.addNode(child, value);
						next = child;
						break;
					}
				} catch (CommandSyntaxException e) { error = e; }
				reader.setCursor(start);
			}
			if (next == null)
				throw error;
			node = next;
		}
		if (node.getCommand() == null)
			throw error;
		return node.getCommand().run(context);
	}

	public Map<CommandNode<S>, String> getSmartUsage(CommandNode<S> node, S source) {
		Map<CommandNode<S>, String> result = new LinkedHashMap<>();
		for (CommandNode<S> child : node.getChildren()) {
			if (child.canUse(source)) {
				Collection<String> next = getSmartUsage(child, source).values();
				String usage = next.size() == 1 ? next.iterator().next() : "(" + String.join("|", next) + ")";
				result.put(child, child.getUsageText() + (next.isEmpty() ? "" : child.getCommand() != null ? " [" + usage + "]" : " " + usage));
			}
		}
		return result;
	}
}
