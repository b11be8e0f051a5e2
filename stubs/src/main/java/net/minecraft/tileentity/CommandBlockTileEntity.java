// Stand-in for Minecraft: a command block, holding its command.
package net.minecraft.tileentity;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;

public class CommandBlockTileEntity extends TileEntity {
	private final CommandBlockLogic logic = new CommandBlockLogic();

	public CommandBlockTileEntity() { super("minecraft:command_block"); }
	public CommandBlockLogic func_145993_a() { return logic; }

	@Override
	public CompoundNBT func_189515_b(CompoundNBT nbt) {
		// Saves only Command, while Minecraft also saves output, success count and powered state.
		super.func_189515_b(nbt).func_74778_a("Command", logic.func_145753_i());
		return nbt;
	}

	@Override
	public void func_230337_a_(BlockState state, CompoundNBT nbt) {
		super.func_230337_a_(state, nbt);
		logic.func_145752_a(nbt.func_74779_i("Command"));
	}
}
