// Stand-in for Minecraft: the block a ray met, or where it ended.
package net.minecraft.util.math;

public class BlockRayTraceResult extends RayTraceResult {
	private final BlockPos pos;

	public BlockRayTraceResult(Type type, BlockPos pos) {
		super(type);
		this.pos = pos;
	}

	public BlockPos func_216350_a() { return pos; }
}
