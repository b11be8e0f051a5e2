/*
 * Weighted entry whose item is a list of other weighted entries. generate and vgenerate each draw
 * one child by weight with the world's random and pass the whole call to it. Children are saved as
 * their serializeJson compounds plus a type key, and loaded by looking that key up in
 * RandomContentsData.WeightedDeserializers.
 */
package alrinex.weighteditems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

import alrinex.AlriNex;
import alrinex.api.RandomContainer;
import alrinex.api.weighteditems.WeightedActivable;
import alrinex.data.RandomContentsData;
import alrinex.registries.Registries;

public class WeightedRandom extends WeightedActivable<List<WeightedActivable<?,?>>,ListNBT> {

	public WeightedRandom(CompoundNBT nbt){
		super(nbt);
	}

	private WeightedActivable<?,?> pick(ServerWorld world) {
		// The total is summed again on every pick, so it follows the current list. Example:
		// children weighted 3 and 1 give 4, so the first is drawn three times in four.
		int totalWeight = this.getItem().stream().mapToInt(item -> item.field_76292_a).sum();
		return net.minecraft.util.WeightedRandom.func_76273_a(world.func_201674_k(), this.getItem(), totalWeight);
	}

	@Override
	public void generate(ServerWorld world, BlockPos pos) {
		pick(world).generate(world, pos);
	}

	@Override
	public void vgenerate(RandomContainer container,ServerWorld world, BlockPos pos,ItemStack stack) {
		pick(world).vgenerate(container, world, pos, stack);
	}

	@Override
	public String getString() {
		List<String> items = new ArrayList<>();
		this.getItem().forEach(item -> items.add(item.getString()));
		return "random:"+items+";"+this.field_76292_a;
	}

	@Override
	public ListNBT serializeItem() {
		ListNBT list = new ListNBT();
		for (WeightedActivable<?,?> item : this.getItem()) {
			CompoundNBT nbt = item.serializeJson();
			// A type without a colon gets the AlriNex.MODID namespace, so it names the same
			// deserializer that the ResourceLocation in deserializeItem resolves; namespaced types
			// are kept as they are.
			nbt.func_74778_a("type", item.getType().contains(":") ? item.getType() : AlriNex.MODID+":"+item.getType());
			list.add(nbt);
		}
		return list;
	}

	@Override
	public ItemStack toStack(int count) {
		ItemStack stack=new ItemStack(Registries.dataItem,count);
		stack.func_196082_o().func_74778_a("type", AlriNex.MODID+":"+this.getType());
		stack.func_77978_p().func_218657_a("content", serializeItem());
		return stack;
	}

	@Override
	protected List<WeightedActivable<?,?>> deserializeItem(ListNBT content) {
		List<WeightedActivable<?,?>> items = new ArrayList<>();
		for (INBT nbt : content) {
			CompoundNBT item = (CompoundNBT) nbt;
			items.add(RandomContentsData.WeightedDeserializers.getValue(new ResourceLocation(item.func_74779_i("type"))).createWeightedItem(item, null));
		}
		return items;
	}
}
