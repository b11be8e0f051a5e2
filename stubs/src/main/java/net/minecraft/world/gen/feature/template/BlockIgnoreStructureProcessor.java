// Stand-in for Minecraft: skips the blocks it names (air; no structure blocks here).
package net.minecraft.world.gen.feature.template;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;

public class BlockIgnoreStructureProcessor extends StructureProcessor {
	public static final BlockIgnoreStructureProcessor field_215206_c = new BlockIgnoreStructureProcessor(ImmutableList.of(Blocks.field_150350_a));
	private final List<Block> toSkip;

	public BlockIgnoreStructureProcessor(List<Block> toSkip) { this.toSkip = toSkip; }

	@Override
	public Template.BlockInfo process(IWorldReader world, BlockPos pos, Template.BlockInfo original, Template.BlockInfo blockInfo, PlacementSettings settings) {
		return toSkip.contains(blockInfo.field_186243_b.func_177230_c()) ? null : blockInfo;
	}

	@Override protected IStructureProcessorType<?> func_215192_a() { return IStructureProcessorType.field_214919_a; }
}
