// Stand-in for Minecraft: changes or skips (null) each block a template places.
package net.minecraft.world.gen.feature.template;

import javax.annotation.Nullable;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;

public abstract class StructureProcessor {

	@Nullable
	public Template.BlockInfo process(IWorldReader world, BlockPos pos, Template.BlockInfo original, Template.BlockInfo blockInfo, PlacementSettings settings) {
		return blockInfo;
	}

	protected abstract IStructureProcessorType<?> func_215192_a();
}
