/*
 * Names a random pool by its file path and, when activated, looks the pool up in a registry chosen
 * by a resource key and hands generation to it. The key is not written to NBT, so it must be set
 * with setKey before generate or vgenerate runs. The path is stored as a plain string tag.
 */
package alrinex.weighteditems;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.StringNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

import alrinex.api.RandomContainer;
import alrinex.api.AlriNexUtils;
import alrinex.api.weighteditems.WeightedActivable;
import alrinex.data.RandomPool;
import alrinex.registries.Registries;

public class WeightedRandomContent extends WeightedActivable<String,StringNBT>{

	private ResourceLocation key;
	
	public WeightedRandomContent(CompoundNBT nbt){
		super(nbt);
	}	
	public WeightedRandomContent(String filename,int weight) {
		super(filename,weight);
	}
	/**
	 * Keeps only the pool's file path, so every activation goes back through the registry lookup.
	 */
	public WeightedRandomContent(RandomPool<?> pool,int weight) {
		super(pool.getFilePath(),weight);
	}
	
	public void setKey(ResourceLocation registryKey) {
		this.key=registryKey;
	}
	
	@Override
	public void generate(ServerWorld world, BlockPos pos) {

		// An unknown path gives a null pool, and then the call does nothing.
		RandomPool<?> level=AlriNexUtils.get(this.key).getByKey(this.getItem());
		if (level!=null)
			level.generateRandom(world, pos);
	}
	
	@Override
	public void vgenerate(RandomContainer container,ServerWorld world, BlockPos pos,ItemStack stack) {
		RandomPool<?> level=AlriNexUtils.get(this.key).getByKey(this.getItem());
		if (level!=null)
			level.getRandom().vgenerate(container,world, pos,stack);		
	}
	
	@Override
	public StringNBT serializeItem() {
		return StringNBT.func_229705_a_(this.getItem());
	}

	@Override
	public ItemStack toStack(int count) {
		// The path is stored under the filename tag of a data item stack of the requested count.
		CompoundNBT nbt=new CompoundNBT();		
		nbt.func_74778_a("filename",this.getItem());
		ItemStack stack=new ItemStack(Registries.dataItem,count);
		stack.func_77982_d(nbt);
		return stack;
	}
	@Override
	protected String deserializeItem(StringNBT content) {
		return content.func_150285_a_();
	}



}
