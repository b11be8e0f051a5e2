// Stand-in for Brigadier: a node that the dispatcher walked.
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

/**
 * Brigadier's also keeps the range of input the node covered.
 */
public class ParsedCommandNode<S> {
	private final CommandNode<S> node;

	public ParsedCommandNode(CommandNode<S> node) { this.node = node; }
	public CommandNode<S> getNode() { return node; }
}
