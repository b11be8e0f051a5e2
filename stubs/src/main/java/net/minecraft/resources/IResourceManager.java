// Stand-in for Minecraft: finds and opens resources.
package net.minecraft.resources;

import java.io.IOException;
import java.util.Collection;
import java.util.function.Predicate;

import net.minecraft.util.ResourceLocation;

public interface IResourceManager {
	Collection<ResourceLocation> func_199003_a(String folder, Predicate<String> filter);

	boolean func_219533_b(ResourceLocation location);

	IResource func_199002_a(ResourceLocation location) throws IOException;
}
