// Stand-in for Minecraft: an item lying in the world.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.World;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.field_190927_a;

	public ItemEntity(EntityType<ItemEntity> type, World world) { super(type, world); }

	public ItemEntity(World world, double x, double y, double z, ItemStack item) {
		this(EntityType.field_200765_E, world);
		func_70107_b(x, y, z);
		this.item = item;
	}

	public ItemStack func_92059_d() { return item; }

	@Override
	public CompoundNBT func_189511_e(CompoundNBT nbt) {
		// Stores only Item, while Minecraft also saves age, health and pickup delay.
		super.func_189511_e(nbt).func_218657_a("Item", item.func_77955_b(new CompoundNBT()));
		return nbt;
	}

	@Override
	public void func_70020_e(CompoundNBT nbt) {
		super.func_70020_e(nbt);
		item = ItemStack.func_199557_a(nbt.func_74775_l("Item"));
	}
}
