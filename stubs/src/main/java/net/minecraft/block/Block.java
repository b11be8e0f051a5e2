// Stand-in for Minecraft: a block, solid or not, with or without a tile entity.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Block extends ForgeRegistryEntry<Block> {
	private final BlockState defaultState = new BlockState(this);
	final boolean solid;
	final Supplier<TileEntity> tileEntity;

	public Block(boolean solid, Supplier<TileEntity> tileEntity) {
		this.solid = solid;
		this.tileEntity = tileEntity;
	}

	public BlockState func_176223_P() { return defaultState; }
	public Item func_199767_j() { return ForgeRegistries.ITEMS.getValue(getRegistryName()); }

	public static Block func_149634_a(Item item) {
		return item instanceof BlockItem ? ((BlockItem) item).func_179223_d() : Blocks.field_150350_a;
	}

	/**
	 * Ignores world, position, tile, entity and tool, and gives one stack of the block's item, or
	 * none for air, unlike Minecraft, which rolls the block's loot table.
	 */
	public static List<ItemStack> func_220077_a(BlockState state, ServerWorld world, BlockPos pos, TileEntity tile, Entity entity, ItemStack tool) {
		List<ItemStack> drops = new ArrayList<>();
		Item item = state.func_177230_c().func_199767_j();
		if (item != Items.field_190931_a)
			drops.add(new ItemStack(item));
		return drops;
	}
}
