// Stand-in for Minecraft: a chest of 27 slots.
package net.minecraft.tileentity;

import java.util.Arrays;

import net.minecraft.block.BlockState;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.nbt.ListNBT;

public class ChestTileEntity extends TileEntity implements IInventory {
	private final ItemStack[] items = new ItemStack[27];

	public ChestTileEntity() {
		super("minecraft:chest");
		Arrays.fill(items, ItemStack.field_190927_a);
	}

	@Override public int func_70302_i_() { return items.length; }
	@Override public ItemStack func_70301_a(int index) { return items[index]; }

	@Override
	public void func_70299_a(int index, ItemStack stack) {
		items[index] = stack;
		stack.func_190920_e(Math.min(stack.func_190916_E(), func_70297_j_()));
	}

	@Override
	public CompoundNBT func_189515_b(CompoundNBT nbt) {
		ListNBT list = new ListNBT();
		for (int slot = 0; slot < items.length; slot++) {
			if (!items[slot].func_190926_b()) {
				CompoundNBT item = items[slot].func_77955_b(new CompoundNBT());
				// Slot is stored as an int here; Minecraft stores a byte.
				item.func_74768_a("Slot", slot);
				list.add(item);
			}
		}
		super.func_189515_b(nbt).func_218657_a("Items", list);
		return nbt;
	}

	@Override
	public void func_230337_a_(BlockState state, CompoundNBT nbt) {
		super.func_230337_a_(state, nbt);
		Arrays.fill(items, ItemStack.field_190927_a);
		// An out-of-range Slot throws here, where Minecraft skips it.
		for (INBT item : nbt.func_150295_c("Items", 10))
			items[((CompoundNBT) item).func_74762_e("Slot")] = ItemStack.func_199557_a((CompoundNBT) item);
	}
}
