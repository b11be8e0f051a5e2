// Stand-in for Minecraft: an entity with a position, rotation and Forge's persistent data.
package net.minecraft.entity;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.nbt.NumberNBT;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Entity {
	private final EntityType<?> type;
	private CompoundNBT persistentData = new CompoundNBT();
	private double x, y, z;
	private boolean sneaking, silent;
	public World field_70170_p;
	public float field_70177_z;
	public float field_70125_A;

	public Entity(EntityType<?> type, World world) {
		this.type = type;
		this.field_70170_p = world;
	}

	public EntityType<?> func_200600_R() { return type; }
	public String func_70022_Q() { return type.getRegistryName().toString(); }
	public CompoundNBT getPersistentData() { return persistentData; }
	public BlockPos func_233580_cy_() { return new BlockPos(x, y, z); }
	public double func_226277_ct_() { return x; }
	public double func_226278_cu_() { return y; }
	public double func_226281_cx_() { return z; }

	public void func_70107_b(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
		func_70107_b(x, y, z);
		this.field_70177_z = yaw;
		this.field_70125_A = pitch;
	}

	public boolean func_213453_ef() { return sneaking; }
	public void func_226284_e_(boolean sneaking) { this.sneaking = sneaking; }
	public void func_174810_b(boolean silent) { this.silent = silent; }

	/**
	 * Saves only position, Silent and the Forge data; Minecraft also saves motion, rotation, UUID
	 * and other fields, so rotation set by func_70012_b is lost on a save and load.
	 */
	public CompoundNBT func_189511_e(CompoundNBT nbt) {
		ListNBT pos = new ListNBT();
		pos.add(new NumberNBT(x));
		pos.add(new NumberNBT(y));
		pos.add(new NumberNBT(z));
		nbt.func_218657_a("Pos", pos);
		nbt.func_74757_a("Silent", silent);
		nbt.func_218657_a("ForgeData", persistentData.func_74737_b());
		return nbt;
	}

	public void func_70020_e(CompoundNBT nbt) {
		ListNBT pos = nbt.func_150295_c("Pos", 6);
		if (pos.size() == 3)
			func_70107_b(pos.func_150309_d(0), pos.func_150309_d(1), pos.func_150309_d(2));
		silent = nbt.func_74767_n("Silent");
		persistentData = nbt.func_74775_l("ForgeData").func_74737_b();
	}
}
