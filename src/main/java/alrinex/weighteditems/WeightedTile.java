/*
 * Holds tile entity data as NBT together with the block it belongs to; the block's registry id is
 * read from an alrinex tag, with Blocks.field_150486_ae as the fallback. generate places that
 * block and loads a copy of the data, stamped with the position, into its tile entity. vgenerate
 * builds a detached tile only to work out what breaking the block with a given stack would drop,
 * plus any non-empty inventory slots. toStack wraps the data in a data item.
 */
package alrinex.weighteditems;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;

import alrinex.api.RandomContainer;
import alrinex.api.weighteditems.WeightedActivable;
import alrinex.registries.Registries;

public class WeightedTile extends WeightedActivable<CompoundNBT,CompoundNBT>{
	
	private BlockState baseblock;
	
	public WeightedTile(CompoundNBT nbt){
		super(nbt);
	}	
	public WeightedTile(CompoundNBT nbt,int weight) {
		super(nbt,weight);
		this.setupBlock(nbt);
	}
	
	@Override
	public void generate(ServerWorld world, BlockPos pos) {
		// Works on a copy so the stored data is left unchanged; x, y and z are overwritten so the
		// tile loads at pos.
		CompoundNBT nbt = this.getItem().func_74737_b();
		world.func_175656_a(pos, this.baseblock);
		nbt.func_74768_a("x", pos.func_177958_n());
		nbt.func_74768_a("y", pos.func_177956_o());
		nbt.func_74768_a("z", pos.func_177952_p());	
		if (this.baseblock.hasTileEntity())
			world.func_175625_s(pos).func_230337_a_(this.baseblock, nbt);
		
	}
	
	@Override
	public void vgenerate(RandomContainer container,ServerWorld world, BlockPos pos,ItemStack stack) {
		
		TileEntity tile=null;
		if (this.baseblock.hasTileEntity()) {
			tile =this.baseblock.createTileEntity(world);
			tile.func_230337_a_(this.baseblock, this.getItem());
			tile.func_226984_a_(world, pos);
		}
		
		// Drops are computed with a null entity and the given stack as the tool; tile stays null
		// for blocks without a tile entity.
		List<ItemStack> drops=Block.func_220077_a(this.baseblock, world, pos,tile, null,stack);
		
		if (tile instanceof IInventory) {
			IInventory inv=(IInventory) tile;
			for(int i=0;i<inv.func_70302_i_();i++) {
				ItemStack itemstack=inv.func_70301_a(i);
				if (!itemstack.func_190926_b())
					drops.add(itemstack);				
			}
		}		
		container.setOutputs(drops);		
	}
	
	@Override
	public String getString() {
		return "tile"+this.getItem().toString()+";"+this.field_76292_a;
	}
	
	@Override
	public CompoundNBT serializeItem() {
		return this.getItem();
	}
	
	@Override
	public ItemStack toStack(int count) {
		ItemStack stack=new ItemStack(Registries.dataItem,count);
		stack.func_77982_d(this.getItem().func_74737_b());
		// A missing alrinex or id tag is filled with the fallback block's registry name; existing
		// values are kept.
		if (!stack.func_77978_p().func_74764_b("alrinex")) {
			stack.func_77978_p().func_74778_a("alrinex", Blocks.field_150486_ae.getRegistryName().toString());
			
		}				
		if (!stack.func_77978_p().func_74764_b("id")) {
			stack.func_77978_p().func_74778_a("id", Blocks.field_150486_ae.getRegistryName().toString());
			
		}
		return stack;
	}
	
	
	@Override
	protected CompoundNBT deserializeItem(CompoundNBT content) {	
		// Reading from NBT sets baseblock again, which the NBT-only constructor does not do
		// itself.
		setupBlock(content);
		return content;
	}
	
	
	private void setupBlock(CompoundNBT nbt) {
		if (nbt.func_74764_b("alrinex")) {	    	    						    					
			this.baseblock=ForgeRegistries.BLOCKS.getValue(new ResourceLocation(nbt.func_74779_i("alrinex"))).func_176223_P();					
		}
		else
			this.baseblock=Blocks.field_150486_ae.func_176223_P();
	}

	
	
	
	
	

}
