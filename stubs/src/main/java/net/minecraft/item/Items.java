// Stand-in for Minecraft: a few vanilla items that are no blocks.
package net.minecraft.item;

import net.minecraftforge.registries.ForgeRegistries;

public class Items {
	public static final Item field_190931_a = register("air");
	public static final Item field_151045_i = register("diamond");
	public static final Item field_151147_al = register("porkchop");

	private static Item register(String id) {
		Item item = new Item(new Item.Properties()).setRegistryName("minecraft", id);
		ForgeRegistries.ITEMS.register(item);
		return item;
	}
}
