/*
 * Weighted entry holding a whole entity compound, used unchanged as both its item and its saved
 * form. load rebuilds an entity from it through EntityType.func_220335_a and places it on the
 * block at pos. generate tags that entity with EntityUtils.setGenerated and adds it to the world.
 * vgenerate turns an item entity into the container's only output, or spawns a living one with
 * silence from container.muteEntities and hits it with the container's damage source.
 */
package alrinex.weighteditems;

import java.util.Collections;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

import alrinex.api.RandomContainer;
import alrinex.api.weighteditems.WeightedActivable;
import alrinex.registries.Registries;
import alrinex.weighteditems.utils.EntityUtils;

public class WeightedMob extends WeightedActivable<CompoundNBT,CompoundNBT> {

	public WeightedMob(CompoundNBT nbt){
		super(nbt);
	}
	public WeightedMob(CompoundNBT nbt,int weight) {
		super(nbt,weight);
	}

	private Entity load(ServerWorld world, BlockPos pos) {
		return EntityType.func_220335_a(this.getItem().func_74737_b(), world, entity -> {
			// Example: pos (3, 64, -2) puts the entity at (3.5, 64, -1.5), the centre of that
			// block, with a yaw from 0 up to 360 and pitch 0.
			entity.func_70012_b(pos.func_177958_n()+0.5, pos.func_177956_o(), pos.func_177952_p()+0.5, world.func_201674_k().nextFloat()*360, 0);
			return entity;
		});
	}

	@Override
	public void generate(ServerWorld world, BlockPos pos) {
		Entity entity = load(world, pos);
		if (entity != null) {
			EntityUtils.setGenerated(entity);
			world.func_217376_c(entity);
		}
	}

	@Override
	public void vgenerate(RandomContainer container,ServerWorld world, BlockPos pos,ItemStack stack) {
		Entity entity = load(world, pos);
		// An entity that is neither an item nor living is loaded but produces nothing.
		if (entity instanceof ItemEntity) {
			container.setOutputs(Collections.singletonList(((ItemEntity) entity).func_92059_d()));
		} else if (entity instanceof LivingEntity) {
			entity.func_174810_b(container.muteEntities());
			world.func_217376_c(entity);
			((LivingEntity) entity).func_70097_a(container.getDamageSource(), Float.MAX_VALUE);
		}
	}

	@Override
	public String getString() {
		return "entity:"+this.getItem()+";"+this.field_76292_a;
	}

	@Override
	public CompoundNBT serializeItem() {
		return this.getItem();
	}

	@Override
	public ItemStack toStack(int count) {
		// An item entity's stack is rebuilt from its Item compound, with count replacing the
		// stored count; any other entity becomes a dataItem stack tagged with the entity compound.
		if (this.getItem().func_74779_i("id").equals(EntityType.field_200765_E.getRegistryName().toString())) {
			ItemStack stack = ItemStack.func_199557_a(this.getItem().func_74775_l("Item"));
			stack.func_190920_e(count);
			return stack;
		}
		ItemStack stack=new ItemStack(Registries.dataItem,count);
		stack.func_77982_d(this.getItem().func_74737_b());
		return stack;
	}

	@Override
	protected CompoundNBT deserializeItem(CompoundNBT content) {
		return content;
	}
}
