// Stand-in for Minecraft: a structure's size and blocks, placed mirrored and rotated.
package net.minecraft.world.gen.feature.template;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;

public class Template {
	private final List<BlockInfo> blocks = new ArrayList<>();
	private final BlockPos size;

	Template(CompoundNBT nbt) {
		size = position(nbt.func_150295_c("size", 3));
		List<BlockState> palette = new ArrayList<>();
		for (INBT state : nbt.func_150295_c("palette", 10))
			palette.add(ForgeRegistries.BLOCKS.getValue(new ResourceLocation(((CompoundNBT) state).func_74779_i("Name"))).func_176223_P());
		for (INBT tag : nbt.func_150295_c("blocks", 10)) {
			CompoundNBT block = (CompoundNBT) tag;
			blocks.add(new BlockInfo(position(block.func_150295_c("pos", 3)), palette.get(block.func_74762_e("state")),
					block.func_150297_b("nbt", 10) ? block.func_74775_l("nbt") : null));
		}
	}

	private static BlockPos position(ListNBT list) {
		return new BlockPos(list.func_186858_c(0), list.func_186858_c(1), list.func_186858_c(2));
	}

	public BlockPos func_186259_a() { return size; }

	/**
	 * The pivot, random and flags are ignored, rotation turns about the template's own origin, and
	 * no entities are placed.
	 */
	public boolean func_237146_a_(ServerWorld world, BlockPos pos, BlockPos pivot, PlacementSettings settings, Random random, int flags) {
		for (BlockInfo original : blocks) {
			BlockPos relative = original.field_186242_a;
			switch (settings.func_186212_b()) {
				case LEFT_RIGHT: relative = new BlockPos(relative.func_177958_n(), relative.func_177956_o(), -relative.func_177952_p()); break;
				case FRONT_BACK: relative = new BlockPos(-relative.func_177958_n(), relative.func_177956_o(), relative.func_177952_p()); break;
				default: break;
			}
			BlockInfo info = new BlockInfo(relative.func_190942_a(settings.func_186215_c()).func_177971_a(pos), original.field_186243_b, original.field_186244_c);
			for (StructureProcessor processor : settings.processors)
				info = info == null ? null : processor.process(world, pos, original, info, settings);
			if (info != null) {
				world.func_175656_a(info.field_186242_a, info.field_186243_b);
				TileEntity tileEntity = world.func_175625_s(info.field_186242_a);
				if (tileEntity != null && info.field_186244_c != null) {
					tileEntity.func_230337_a_(info.field_186243_b, info.field_186244_c);
					tileEntity.func_226984_a_(world, info.field_186242_a);
				}
			}
		}
		return true;
	}

	public static class BlockInfo {
		public final BlockPos field_186242_a;
		public final BlockState field_186243_b;
		public final CompoundNBT field_186244_c;

		public BlockInfo(BlockPos pos, BlockState state, CompoundNBT nbt) {
			this.field_186242_a = pos;
			this.field_186243_b = state;
			this.field_186244_c = nbt;
		}
	}
}
