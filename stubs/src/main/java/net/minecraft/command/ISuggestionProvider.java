// Stand-in for Minecraft: a source that commands suggest to.
package net.minecraft.command;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.util.ResourceLocation;

public interface ISuggestionProvider {

	static CompletableFuture<Suggestions> func_197014_a(Iterable<ResourceLocation> candidates, SuggestionsBuilder builder) {
		String remaining = builder.getRemaining();
		for (ResourceLocation candidate : candidates) {
			// The prefix test is case-sensitive, unlike Minecraft, which lowercases the typed text
			// first.
			if (candidate.toString().startsWith(remaining) || candidate.func_110623_a().startsWith(remaining))
				builder.suggest(candidate.toString());
		}
		return builder.buildFuture();
	}
}
