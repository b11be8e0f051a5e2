// Stand-in for Forge: a registry of one type, with an optional default entry.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
	public static final List<ForgeRegistry<?>> ALL = new ArrayList<>();
	private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
	private final Class<V> type;
	private final ResourceLocation defaultKey;

	public ForgeRegistry(Class<V> type, ResourceLocation defaultKey) {
		this.type = type;
		this.defaultKey = defaultKey;
		ALL.add(this);
	}

	public Class<V> getRegistrySuperType() { return type; }
	/**
	 * A null or already used name is simply stored or replaces the old entry here, where Forge's
	 * registry throws.
	 */
	@Override public void register(V value) { entries.put(((ForgeRegistryEntry<?>) value).getRegistryName(), value); }

	@Override
	public V getValue(ResourceLocation key) {
		V value = entries.get(key);
		return value == null && defaultKey != null ? entries.get(defaultKey) : value;
	}

	@Override public Set<ResourceLocation> getKeys() { return entries.keySet(); }
}
