// Stand-in for Minecraft: a namespace:path name.
package net.minecraft.util;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ResourceLocation implements Comparable<ResourceLocation> {
	private final String namespace;
	private final String path;

	public ResourceLocation(String location) {
		this(location.contains(":") ? location.substring(0, location.indexOf(':')) : "minecraft", location.substring(location.indexOf(':') + 1));
	}

	/**
	 * No character check is made here, whereas Minecraft throws on invalid namespace or path
	 * characters.
	 */
	public ResourceLocation(String namespace, String path) {
		this.namespace = namespace.isEmpty() ? "minecraft" : namespace;
		this.path = path;
	}

	public String func_110623_a() { return path; }
	public String func_110624_b() { return namespace; }

	public static ResourceLocation func_195826_a(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		while (reader.canRead() && (StringReader.isAllowedInUnquotedString(reader.peek()) || reader.peek() == ':' || reader.peek() == '/'))
			reader.skip();
		String location = reader.getString().substring(start, reader.getCursor());
		if (location.isEmpty() || location.endsWith(":"))
			throw new CommandSyntaxException(() -> "Invalid ID: " + location);
		return new ResourceLocation(location);
	}

	@Override public String toString() { return namespace + ":" + path; }

	@Override
	public boolean equals(Object other) { return other instanceof ResourceLocation && toString().equals(other.toString()); }
	@Override public int hashCode() { return toString().hashCode(); }
	/**
	 * Orders by the whole namespace:path text; Minecraft compares paths first.
	 */
	@Override public int compareTo(ResourceLocation other) { return toString().compareTo(other.toString()); }
}
