// Stand-in for Brigadier: the texts suggested for an argument.
package com.mojang.brigadier.suggestion;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Holds plain strings with no text range, unlike Brigadier's Suggestion objects.
 */
public class Suggestions {
	private final List<String> list;

	public Suggestions(List<String> list) { this.list = list; }
	public List<String> getList() { return list; }

	public static CompletableFuture<Suggestions> empty() {
		return CompletableFuture.completedFuture(new Suggestions(Collections.emptyList()));
	}
}
