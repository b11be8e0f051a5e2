// Stand-in for Minecraft: a few vanilla blocks, each with its item.
package net.minecraft.block;

import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.tileentity.ChestTileEntity;
import net.minecraft.tileentity.CommandBlockTileEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
	public static final Block field_150350_a = register("air", new Block(false, null));
	public static final Block field_150348_b = register("stone", new Block(true, null));
	public static final Block field_150486_ae = register("chest", new Block(false, ChestTileEntity::new));
	public static final Block field_150483_bI = register("command_block", new Block(true, CommandBlockTileEntity::new));

	private static Block register(String id, Block block) {
		ForgeRegistries.BLOCKS.register(block.setRegistryName("minecraft", id));
		// Air's item comes from Items as a plain item, unlike Minecraft, where it is an AirItem
		// bound to the air block.
		if (!id.equals("air"))
			ForgeRegistries.ITEMS.register(new BlockItem(block, new Item.Properties()).setRegistryName("minecraft", id));
		return block;
	}
}
