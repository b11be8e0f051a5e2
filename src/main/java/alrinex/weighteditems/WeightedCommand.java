/*
 * A pool entry whose content is a command string. Generating it runs that command at a block
 * position in the given world. Virtual generation does the same and leaves the container and stack
 * unused. The text is stored as an NBT string, and its item form is a data item with a cmd tag.
 */
package alrinex.weighteditems;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.StringNBT;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;

import alrinex.api.RandomContainer;
import alrinex.api.weighteditems.WeightedActivable;
import alrinex.registries.Registries;

public class WeightedCommand extends WeightedActivable<String,StringNBT> {

	public WeightedCommand(CompoundNBT nbt){
		super(nbt);
	}
	public WeightedCommand(String command,int weight) {
		super(command,weight);
	}

	@Override
	public void generate(ServerWorld world, BlockPos pos) {
		MinecraftServer server = world.func_73046_m();
		// The source sits at the centre of the block on x and z. For pos (0, 10, 0) it is at (0.5,
		// 10, 0.5), so setblock ~ ~1 ~ stone places stone at (0, 11, 0), as GenerationTest
		// expects.
		Vector3d at = new Vector3d(pos.func_177958_n()+0.5, pos.func_177956_o(), pos.func_177952_p()+0.5);
		server.func_195571_aL().func_197059_a(server.func_195573_aM().func_201009_a(at).func_201003_a(world).func_197031_a(), this.getItem());
	}

	@Override
	public void vgenerate(RandomContainer container,ServerWorld world, BlockPos pos,ItemStack stack) {
		generate(world, pos);
	}

	@Override
	public String getString() {
		return "command:"+this.getItem()+";"+this.field_76292_a;
	}

	@Override
	public StringNBT serializeItem() {
		return StringNBT.func_229705_a_(this.getItem());
	}

	@Override
	public ItemStack toStack(int count) {
		ItemStack stack=new ItemStack(Registries.dataItem,count);
		stack.func_196082_o().func_74778_a("cmd", this.getItem());
		return stack;
	}

	@Override
	protected String deserializeItem(StringNBT content) {
		return content.func_150285_a_();
	}
}
