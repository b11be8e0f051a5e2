// Stand-in for Minecraft: the data a block holds.
package net.minecraft.tileentity;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileEntity {
	private final String id;
	protected World world;
	protected BlockPos pos = new BlockPos(0, 0, 0);

	/**
	 * Takes its id directly, whereas Minecraft looks it up from the registered TileEntityType.
	 */
	public TileEntity(String id) { this.id = id; }

	public void func_226984_a_(World world, BlockPos pos) {
		this.world = world;
		this.pos = pos;
	}

	public CompoundNBT func_189515_b(CompoundNBT nbt) {
		nbt.func_74778_a("id", id);
		nbt.func_74768_a("x", pos.func_177958_n());
		nbt.func_74768_a("y", pos.func_177956_o());
		nbt.func_74768_a("z", pos.func_177952_p());
		return nbt;
	}

	public void func_230337_a_(BlockState state, CompoundNBT nbt) {
		this.pos = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z"));
	}
}
