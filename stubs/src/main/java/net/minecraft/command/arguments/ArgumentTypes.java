// Stand-in for Minecraft: the registered argument types and their serializers.
package net.minecraft.command.arguments;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class ArgumentTypes {
	private static final Map<ResourceLocation, IArgumentSerializer<?>> BY_ID = new HashMap<>();

	public static <T extends ArgumentType<?>> void func_218136_a(String id, Class<T> type, IArgumentSerializer<T> serializer) {
		// Ignores the class, while Minecraft rejects a class or id registered twice.
		BY_ID.put(new ResourceLocation(id), serializer);
	}

	public static IArgumentSerializer<?> get(ResourceLocation id) { return BY_ID.get(id); }
}
