package alrinex.api.weighteditems;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.WeightedRandom;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

import alrinex.api.RandomContainer;
import alrinex.registries.Registries;

/**
 * A weighted object that can be randomly picked and then generated in the world.
 * <p></>Weighted items are responsible for activating.
 */
public abstract class WeightedActivable<T, S extends INBT> extends WeightedRandom.Item {
	
	private final T item;
	
	public WeightedActivable(CompoundNBT nbt) {
		super(nbt.func_74762_e("weight"));
		// This is called from the constructor, so subclass field initializers have not run yet
		// inside deserializeItem. The cast to S is unchecked, so a mismatched tag type fails only
		// inside deserializeItem.
		item = deserializeItem((S) nbt.func_74781_a("content"));
	}
	
	protected WeightedActivable(T item, int weight) {
		super(weight);
		this.item = item;
	}
	
	protected abstract T deserializeItem(S content);
	
	protected abstract S serializeItem();
	
//HANDLE GENERATION: Allow moddders to use these methods that don't pass random item info
	
	/**
	 Removes the block at the position without drops, then generates the weightable there.
	 */ 
	public final void generateAndReplace(ServerWorld world, BlockPos pos) {
		// The false flag removes the block without drops. The position is cleared before generate
		// runs.
		world.func_175655_b(pos, false);
		generate(world, pos);
	}
	
	/**
	 Activate the weightable at the given position.
	 */ 
	public abstract void generate(ServerWorld world, BlockPos pos);
	
	public abstract void vgenerate(RandomContainer container, ServerWorld world, BlockPos pos, ItemStack stack);
	
//HANDLING EDITTING AND SERIALIZATION
	
	public String getString() {
		return "";
	}
	
	public final String getType() {
		// This is null for subclasses that are not present in classToType.
		return Registries.classToType.get(this.getClass());
	}
	
	public final CompoundNBT serializeJson() {
		CompoundNBT itemInfo = new CompoundNBT();
		// The keys match those read by the NBT constructor, so the output loads back into an equal
		// weight and item.
		itemInfo.func_74768_a("weight", field_76292_a);
		itemInfo.func_218657_a("content", serializeItem());
		return itemInfo;
	}

	public final CompoundNBT serializeGuaranteedJson(int mined) {
		CompoundNBT itemInfo = new CompoundNBT();
		// The mined value is stored under "block" with no "weight" key.
		itemInfo.func_74768_a("block", mined);
		itemInfo.func_218657_a("content", serializeItem());
		return itemInfo;
	}
	
	public T getItem() {
		return item;
	}
		
	public abstract ItemStack toStack(int count);
	
}
