// Stand-in for Forge: creates a registry for a type.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public class RegistryBuilder<T> {
	private Class<T> type;

	public RegistryBuilder<T> setType(Class<T> type) {
		this.type = type;
		return this;
	}

	public RegistryBuilder<T> setName(ResourceLocation name) { return this; }
	public IForgeRegistry<T> create() { return new ForgeRegistry<>(type, null); }
}
