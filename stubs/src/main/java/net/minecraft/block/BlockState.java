// Stand-in for Minecraft: a block's state (a block has one here).
package net.minecraft.block;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockState {
	private final Block block;

	BlockState(Block block) { this.block = block; }

	public Block func_177230_c() { return block; }
	public boolean func_200132_m() { return block.solid; }
	public boolean hasTileEntity() { return block.tileEntity != null; }
	public TileEntity createTileEntity(World world) { return block.tileEntity.get(); }
}
