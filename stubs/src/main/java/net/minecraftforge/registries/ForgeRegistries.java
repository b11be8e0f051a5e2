// Stand-in for Forge: the vanilla registries, filled with the stand-in's blocks, items and entity types.
package net.minecraftforge.registries;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityType;
import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistries {
	public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Block.class, new ResourceLocation("air"));
	public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Item.class, new ResourceLocation("air"));
	/**
	 * Forge's entity registry defaults to pig, but this stub passes null where the other
	 * registries pass a default key.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static final IForgeRegistry<EntityType<?>> ENTITIES = new ForgeRegistry<>((Class) EntityType.class, null);

	static {
		try {
			for (Class<?> vanilla : new Class<?>[] { Blocks.class, Items.class, EntityType.class })
				Class.forName(vanilla.getName());
		} catch (ClassNotFoundException e) { throw new ExceptionInInitializerError(e); }
	}
}
