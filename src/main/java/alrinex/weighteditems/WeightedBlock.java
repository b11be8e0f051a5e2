/*
 * Weighted entry holding one Block. generate writes the block's func_176223_P state into the world
 * at pos, while vgenerate makes no func_175656_a call and instead hands container.setOutputs the
 * list Block.func_220077_a returns for that state, pos and tool stack. The block is saved as its
 * registry-name string and looked up again in the Forge block registry on load.
 */
package alrinex.weighteditems;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.StringNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;

import alrinex.api.RandomContainer;
import alrinex.api.weighteditems.WeightedActivable;

public class WeightedBlock extends WeightedActivable<Block,StringNBT> {

	public WeightedBlock(CompoundNBT nbt){
		super(nbt);
	}
	public WeightedBlock(Block block,int weight) {
		super(block,weight);
	}

	@Override
	public void generate(ServerWorld world, BlockPos pos) {
		world.func_175656_a(pos, this.getItem().func_176223_P());
	}

	@Override
	public void vgenerate(RandomContainer container,ServerWorld world, BlockPos pos,ItemStack stack) {
		container.setOutputs(Block.func_220077_a(this.getItem().func_176223_P(), world, pos, null, null, stack));
	}

	@Override
	public String getString() {
		// Example: block minecraft:stone with weight field_76292_a of 5 gives
		// block:minecraft:stone;5.
		return "block:"+this.getItem().getRegistryName()+";"+this.field_76292_a;
	}

	@Override
	public StringNBT serializeItem() {
		return StringNBT.func_229705_a_(this.getItem().getRegistryName().toString());
	}

	@Override
	public ItemStack toStack(int count) {
		return new ItemStack(this.getItem().func_199767_j(),count);
	}

	@Override
	protected Block deserializeItem(StringNBT content) {
		return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(content.func_150285_a_()));
	}
}
