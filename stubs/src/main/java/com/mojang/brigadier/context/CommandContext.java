// Stand-in for Brigadier: the source, walked nodes and parsed arguments of a command.
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandContext<S> {
	private final Map<String, Object> arguments = new HashMap<>();
	private final List<ParsedCommandNode<S>> nodes = new ArrayList<>();
	private final S source;
	private final CommandNode<S> rootNode;

	public CommandContext(S source, CommandNode<S> rootNode) {
		this.source = source;
		this.rootNode = rootNode;
	}

	public void addNode(CommandNode<S> node, Object value) {
		nodes.add(new ParsedCommandNode<>(node));
		if (value != null)
			arguments.put(node.getName(), value);
	}

	public S getSource() { return source; }
	public CommandNode<S> getRootNode() { return rootNode; }
	public List<ParsedCommandNode<S>> getNodes() { return nodes; }

	@SuppressWarnings("unchecked")
	public <V> V getArgument(String name, Class<V> clazz) {
		if (!arguments.containsKey(name))
			throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
		// clazz is never checked, so a wrong type fails only where the value is used; Brigadier
		// throws here instead.
		return (V) arguments.get(name);
	}
}
